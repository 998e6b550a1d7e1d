/*
 * Holds the title text and image of one tocaslika_row item, found once by id and reused by
 * PodatkiZaTocoAdapter for rows of type 1.
 */
package ales.veluscek.dez;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class PodatkiZaTocoSlikaRowHolder  extends RecyclerView.ViewHolder {
        protected TextView Kraj;
        protected ImageView icon;

        public PodatkiZaTocoSlikaRowHolder(View view) {
            super(view);
            this.Kraj = view.findViewById(R.id.toca_kraj);
            this.icon = view.findViewById(R.id.toca_kraj_ikona);
        }
    }

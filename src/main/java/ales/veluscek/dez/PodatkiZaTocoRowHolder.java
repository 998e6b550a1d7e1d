/*
 * Holds the four views of one toca_row item, found once by id, so PodatkiZaTocoAdapter can set the
 * title, station image, hazard icon and hazard text on each bind.
 */
package ales.veluscek.dez;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class PodatkiZaTocoRowHolder  extends RecyclerView.ViewHolder {
        protected TextView Kraj;
        protected ImageView icon;
        protected ImageView tippostaje;
        protected TextView podatek;

        public PodatkiZaTocoRowHolder(View view) {
            super(view);
            this.Kraj = view.findViewById(R.id.toca_kraj);
            this.icon = view.findViewById(R.id.toca_kraj_ikona);
            this.tippostaje = view.findViewById(R.id.toca_tip_postaje);
            this.podatek = view.findViewById(R.id.toca_podatek);
        }
    }

/*
 * Holds the title, image and note views of one vertikalnasondaza_row, found once by id, so
 * PodatkiZaVertikalnoSondazoAdapter can fill them on each bind.
 */
package ales.veluscek.dez;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class PodatkiZaVertikalnoSondazoRowHolder extends RecyclerView.ViewHolder {
        protected TextView Kraj;
        protected ImageView Slika;
        protected TextView podatek;

        public PodatkiZaVertikalnoSondazoRowHolder(View view) {
            super(view);
            this.Kraj = view.findViewById(R.id.vertikalna_kraj);
            this.Slika = view.findViewById(R.id.vertikalna_slika);
            this.podatek = view.findViewById(R.id.vertikalna_navodilo);
        }
    }

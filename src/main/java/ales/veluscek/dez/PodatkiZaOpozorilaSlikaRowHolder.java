/*
 * Holds the title, date, station-type icon and picture views of a picture-type warning row, looked
 * up once from the row layout.
 */
package ales.veluscek.dez;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class PodatkiZaOpozorilaSlikaRowHolder extends RecyclerView.ViewHolder{
    protected TextView Kraj;
    protected TextView Datum;
    protected ImageView tippostaje;
    protected ImageView Slika;
    public PodatkiZaOpozorilaSlikaRowHolder(View v) {
        super(v);
        this.Kraj = v.findViewById(R.id.opozorila_kraj);
        this.Datum = v.findViewById(R.id.opozorila_datum);
        this.tippostaje = v.findViewById(R.id.opozorila_tip_postaje);
        this.Slika = v.findViewById(R.id.opozorilo_slika);
    }
}

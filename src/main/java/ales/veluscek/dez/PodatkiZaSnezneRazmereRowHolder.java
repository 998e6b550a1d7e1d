/*
 * Holds the four TextViews of one snow observation row, looked up by ID once when the row view is
 * created, so binding only sets their text.
 */
package ales.veluscek.dez;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class PodatkiZaSnezneRazmereRowHolder extends RecyclerView.ViewHolder
{


    protected TextView Kraj;
    protected TextView Sneg;
    protected TextView Padavine;
    protected TextView Novozapadli;

    public PodatkiZaSnezneRazmereRowHolder(View itemView) {
        super(itemView);

        Kraj = itemView.findViewById(R.id.snezne_kraj);
        Sneg = itemView.findViewById(R.id.snezne_sneg);
        Padavine = itemView.findViewById(R.id.snezne_padavine);
        Novozapadli = itemView.findViewById(R.id.snezne_novozapadli);
    }
}

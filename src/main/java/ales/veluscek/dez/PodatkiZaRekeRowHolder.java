/*
 * Holds the views of one river row, looked up by id once when the holder is created, for
 * PodatkiZaRekeAdapter to fill: the card container and the text fields for name and place, height,
 * flow and flow status.
 */
package ales.veluscek.dez;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class PodatkiZaRekeRowHolder extends RecyclerView.ViewHolder{
    protected TextView Reka, Visina, Pretok, PretokStatus, datum;
    protected LinearLayout cardLayout;
    public PodatkiZaRekeRowHolder(View view) {
        super(view);
        this.cardLayout = view.findViewById(R.id.card_reka);
        this.Reka     = view.findViewById(R.id.reka);
        this.Visina     = view.findViewById(R.id.reka_visina);
        this.Pretok = view.findViewById(R.id.reka_pretok);
        this.PretokStatus = view.findViewById(R.id.reka_status);
    }
}

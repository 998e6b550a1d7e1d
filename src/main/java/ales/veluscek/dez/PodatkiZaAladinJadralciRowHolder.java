/*
 * Looks up the three views of an aladinjadralci_row once by id, so the adapter's onBindViewHolder
 * can set the place name, the station-type icon and the chart image without searching again.
 */
package ales.veluscek.dez;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class PodatkiZaAladinJadralciRowHolder extends RecyclerView.ViewHolder {
    protected TextView Kraj;
    protected ImageView tippostaje;
    protected ImageView Slika;

    public PodatkiZaAladinJadralciRowHolder(View view) {
        super(view);
        this.Kraj = view.findViewById(R.id.jadralci_kraj);
        this.Slika = view.findViewById(R.id.jadralci_slika);
        this.tippostaje = view.findViewById(R.id.jadralci_tip_postaje);
    }
}

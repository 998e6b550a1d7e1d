/*
 * Caches the views of one inflated kraj_row card, so PodatkiZaKrajAdapter can fill them on each
 * bind without looking them up again. The constructor finds each field by its ID in the row view,
 * and cardLayout is the view that receives the click listener.
 */
package ales.veluscek.dez;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class PodatkiZaKrajRowHolder extends RecyclerView.ViewHolder {

    protected TextView Kraj;
    protected TextView datum;
    protected ImageView icon;
    protected ImageView tippostaje;
    protected TextView temp;
    protected TextView wind;
    protected ImageView winddir;
    protected TextView pressure;
    protected TextView humidity;
    protected LinearLayout cardLayout;

    /**
     * Each lookup returns null if its ID is missing from the inflated layout.
     */
    public PodatkiZaKrajRowHolder(View view) {
        super(view);
        this.cardLayout = view.findViewById(R.id.card_kraj);
        this.Kraj = view.findViewById(R.id.kraj);
        this.icon = view.findViewById(R.id.kraj_ikona);
        this.tippostaje = view.findViewById(R.id.tip_postaje);
        this.temp = view.findViewById(R.id.kraj_temp);
        this.wind = view.findViewById(R.id.Wind);
        this.winddir= view.findViewById(R.id.winddir);
        this.pressure= view.findViewById(R.id.Pressure);
        this.humidity =  view.findViewById(R.id.Humidity);
    }

}

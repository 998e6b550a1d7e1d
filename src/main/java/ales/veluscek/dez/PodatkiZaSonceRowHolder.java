/*
 * Holds the views of one sun row so the adapter can fill them without repeated lookups. The
 * constructor finds, in the inflated layout, the Kraj title, the tippostaje image and the time,
 * delay and location text views for sunrise and sunset. The adapter's bind step writes to these
 * protected fields directly.
 */
package ales.veluscek.dez;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class PodatkiZaSonceRowHolder extends RecyclerView.ViewHolder {

    protected TextView Kraj;
    protected ImageView tippostaje;

    protected TextView  sunset_time,sunset_delay,sunset_location;
    protected TextView  sunrise_time,sunrise_delay,sunrise_location;

    public PodatkiZaSonceRowHolder(View view) {
        super(view);
        this.Kraj = view.findViewById(R.id.sonce_kraj);
        this.tippostaje = view.findViewById(R.id.sonce_tip_postaje);
        this.sunrise_time = view.findViewById(R.id.sonce_sunrise_time);
        this.sunrise_delay = view.findViewById(R.id.sonce_sunrise_delay);
        this.sunrise_location = view.findViewById(R.id.sonce_sunrise_location);
        this.sunset_time = view.findViewById(R.id.sonce_sunset_time);
        this.sunset_delay = view.findViewById(R.id.sonce_sunset_delay);
        this.sunset_location = view.findViewById(R.id.sonce_sunset_location);
    }


}

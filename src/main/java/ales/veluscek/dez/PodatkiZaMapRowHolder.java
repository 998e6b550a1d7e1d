/*
 * Holds the MapView of one row; the field initializer runs right after super(view) has set
 * itemView, so the lookup finds the view.
 */
package ales.veluscek.dez;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;

public class PodatkiZaMapRowHolder extends RecyclerView.ViewHolder   {

    MapView mapView = itemView.findViewById(R.id.mapview);

    public PodatkiZaMapRowHolder(View view) {
        super(view);

    }

}

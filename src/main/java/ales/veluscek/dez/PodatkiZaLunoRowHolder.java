/*
 * Caches the views of one row of moon data: the rise and set times, the five mpd text fields, a
 * percentage and a phase image. Each view is looked up by its ID once, when the holder is built,
 * so whatever binds the row can set these views directly. Nothing is filled in here; the class
 * only holds the references. A lookup returns null if its ID is absent from the layout passed in.
 */
package ales.veluscek.dez;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class PodatkiZaLunoRowHolder extends RecyclerView.ViewHolder {

    protected TextView Kraj;
    protected TextView moonrise_time;
    protected TextView moonset_time;
    protected ImageView tippostaje;
    protected TextView moon_mp1;
    protected TextView moon_mp2;
    protected TextView moon_mp3;
    protected TextView moon_mp4;
    protected TextView moon_mp5;
    protected TextView moonphasepercent;
    protected ImageView moonphase;


    public PodatkiZaLunoRowHolder(View view) {
        super(view);

        this.Kraj = view.findViewById(R.id.luna_kraj);
        this.tippostaje = view.findViewById(R.id.luna_tip_postaje);
        this.moonrise_time = view.findViewById(R.id.Moonrise);
        this.moonset_time= view.findViewById(R.id.Moonset);
        this.moon_mp1=view.findViewById(R.id.mpd1);
        this.moon_mp2=view.findViewById(R.id.mpd2);
        this.moon_mp3=view.findViewById(R.id.mpd3);
        this.moon_mp4=view.findViewById(R.id.mpd4);
        this.moon_mp5=view.findViewById(R.id.mpd5);
        this.moonphasepercent =view.findViewById(R.id.MoonPerc);
        this.moonphase = view.findViewById(R.id.Moonphase);

    }

}

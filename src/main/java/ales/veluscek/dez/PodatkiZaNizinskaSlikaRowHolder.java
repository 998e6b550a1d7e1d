/*
 * Holds the row's place name, picture and note views, found once by ID when the row is inflated,
 * so that binding can fill them without searching the layout again.
 */
package ales.veluscek.dez;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class PodatkiZaNizinskaSlikaRowHolder extends RecyclerView.ViewHolder
{
    protected TextView Kraj;
    protected ImageView Slika;
    protected TextView podatek;

    public PodatkiZaNizinskaSlikaRowHolder(View view)
    {
        super(view);
        this.Kraj = view.findViewById(R.id.nizinskaslika_kraj);
        this.Slika = view.findViewById(R.id.nizinskaslika_slika);
        this.podatek = view.findViewById(R.id.nizinskaslika_navodilo);
    }
}

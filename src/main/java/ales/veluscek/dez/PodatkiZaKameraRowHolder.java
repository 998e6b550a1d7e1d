/*
 * Holds the place label and image views of one inflated camera row, looked up once so binding does
 * not search the layout again.
 */
package ales.veluscek.dez;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class PodatkiZaKameraRowHolder extends RecyclerView.ViewHolder {
    protected TextView Kraj;
    protected ImageView Slika;

    public PodatkiZaKameraRowHolder(View v) {
        super(v);

        Kraj= v.findViewById(R.id.kamera_kraj);
        Slika= v.findViewById(R.id.kamera_slika);
    }
}

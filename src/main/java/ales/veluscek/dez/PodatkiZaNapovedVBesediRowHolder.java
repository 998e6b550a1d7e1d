/*
 * Keeps the text, title and drag handle views of one forecast row, so that onBindViewHolder can
 * fill both text views without looking them up again.
 */
package ales.veluscek.dez;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class PodatkiZaNapovedVBesediRowHolder extends RecyclerView.ViewHolder {
    protected TextView Napoved;
    protected TextView  NapovedTitle;
    protected ImageView movingHandle;

    public PodatkiZaNapovedVBesediRowHolder(View view) {
        super(view);
        this.Napoved = view.findViewById(R.id.napovedvbesedi);
        this.NapovedTitle = view.findViewById(R.id.napovedvbesedititle);
        this.movingHandle =  view.findViewById(R.id.MovingHandle);

    }

}

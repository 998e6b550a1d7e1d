/*
 * Holds the title, drag handle and date picker views of one row; each is looked up by id once in
 * the constructor from the inflated row view.
 */
package ales.veluscek.dez;

import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class PodatkiZaNapovedVBesediDatePickerRowHolder extends RecyclerView.ViewHolder {
    protected TextView      NapovedTitle;
    protected ImageView     movingHandle;
    protected DatePicker datePicker;
    /**
     * findViewById returns null for an id the row layout does not contain, and that field then
     * stays null.
     */
    public PodatkiZaNapovedVBesediDatePickerRowHolder(View view) {
        super(view);
        this.NapovedTitle = view.findViewById(R.id.napovedvbesedititle);
        this.movingHandle =  view.findViewById(R.id.MovingHandle);
        this.datePicker =  view.findViewById(R.id.dpResult);
    }
}

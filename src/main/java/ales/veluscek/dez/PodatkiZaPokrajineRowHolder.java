/*
 * Holds the views of one region card, found once by id when the holder is built, so
 * PodatkiZaPokrajineAdapter can fill them on each bind without searching the layout again. The
 * widgets come in five numbered sets, day1 to day5, each with a day label, weather icon,
 * temperature, wind text and wind direction image, matching forecast indices 0 to 4 in the
 * adapter.
 */
package ales.veluscek.dez;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class PodatkiZaPokrajineRowHolder extends RecyclerView.ViewHolder {
    /**
     * The fields are protected, so classes in the same package, such as the adapter, set their
     * contents directly.
     */
    protected TextView pokrajina, day1, day2,day3,day4,day5,temp1,temp2,temp3,temp4,temp5,wind1,wind2,wind3,wind4,wind5;
    protected ImageView  pokrajinaSlika,  icon1, icon2, icon3, icon4,icon5,winddir1,winddir2,winddir3,winddir4,winddir5;


    protected LinearLayout cardLayout1;
    protected LinearLayout cardLayout2;
    public PodatkiZaPokrajineRowHolder(View view) {
        super(view);
        this.cardLayout1 = view.findViewById(R.id.card_pokrajina1);
        this.cardLayout2 = view.findViewById(R.id.card_pokrajina1);
        this.pokrajina     = view.findViewById(R.id.pokrajina);
        this.pokrajinaSlika = view.findViewById(R.id.pokrajinaSlika);

        this.day1  = view.findViewById(R.id.day1);
        this.icon1  = view.findViewById(R.id.icon1);

        // The ids for temperature and wind start with a capital letter (Temp1, Wind1) while the
        // others do not; the layout must use exactly these names.
        this.temp1  = view.findViewById(R.id.Temp1);
        this.wind1  = view.findViewById(R.id.Wind1);
        this.winddir1  = view.findViewById(R.id.winddir1);

        this.day2  = view.findViewById(R.id.day2);
        this.icon2 = view.findViewById(R.id.icon2);

        this.temp2  = view.findViewById(R.id.Temp2);
        this.wind2  = view.findViewById(R.id.Wind2);
        this.winddir2  = view.findViewById(R.id.winddir2);

        this.day3  = view.findViewById(R.id.day3);
        this.icon3 = view.findViewById(R.id.icon3);

        this.temp3  = view.findViewById(R.id.Temp3);
        this.wind3  = view.findViewById(R.id.Wind3);
        this.winddir3  = view.findViewById(R.id.winddir3);

        this.day4  = view.findViewById(R.id.day4);
        this.icon4 = view.findViewById(R.id.icon4);

        this.temp4  = view.findViewById(R.id.Temp4);
        this.wind4  = view.findViewById(R.id.Wind4);
        this.winddir4  = view.findViewById(R.id.winddir4);

        this.day5  = view.findViewById(R.id.day5);
        this.icon5 = view.findViewById(R.id.icon5);

        this.temp5  = view.findViewById(R.id.Temp5);
        this.wind5  = view.findViewById(R.id.Wind5);
        this.winddir5  = view.findViewById(R.id.winddir5);

    }
}

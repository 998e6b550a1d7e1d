/*
 * Shows region forecasts in a RecyclerView, one card per region with five days of weather, in an
 * order the user can change. SortItems maps each shown position to an index in feedItemList.
 * onBindViewHolder reads that mapping through VrniPolozaj, ZamenjajPolozaj rewrites it, and
 * SaveData and LoadData keep it in shared preferences under one key. ZamenjajPolozaj and SaveData
 * read SortItems directly, so SetNewData must first run with a non-empty list. SetMaxItems can cap
 * how many cards are shown.
 */
package ales.veluscek.dez;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class PodatkiZaPokrajineAdapter extends RecyclerView.Adapter<PodatkiZaPokrajineRowHolder> {
    /**
     * This is the caller's own list object; SetNewData clears and refills it in place, so the
     * caller sees the new contents too.
     */
    private List<Pokrajina> feedItemList;
    private int MaxItems =0;

    public void SetMaxItems(int Max){
        MaxItems=Max;
    }

    /**
     * Entry p holds the feedItemList index drawn at display position p; it stays null until the
     * first non-empty SetNewData.
     */
    private int[] SortItems;
    private Context mContext;

    public PodatkiZaPokrajineAdapter(Context context, List<Pokrajina> feedItemList) {
        this.feedItemList = feedItemList;
        this.mContext = context;
    }
    public void SetNewData(List<Pokrajina> List){
        feedItemList.clear();
        for(int i=0;i<List.size();i++)
            feedItemList.add(List.get(i));
        // An empty list leaves SortItems as it was; getItemCount then returns 0, so no row is
        // bound.
        if(List.size()>0) {
            // The order starts as identity, e.g. [0,1,2] for three rows, and LoadData may replace
            // it with a saved order.
            this.SortItems = new int[List.size()];
            for (int i = 0; i < List.size(); i++)
                SortItems[i] = i;
            LoadData();
        }
    }
    public void SaveData() {
        SharedPreferences prefs = mContext.getSharedPreferences("DezNG", Context.MODE_PRIVATE);
        StringBuilder builder = new StringBuilder();
        // Each entry is followed by a comma, so [2,0,1] is stored as "2,0,1,"; commit writes
        // synchronously before returning.
        for (int i = 0; i < SortItems.length; ++i) {
            builder.append(SortItems[i]).append(",");
        }
        prefs.edit().putString("SortPokrajine", builder.toString()).commit();
    }


    /**
     * A saved order is used only if it has as many entries as there are rows. String.split drops
     * the trailing empty piece, so "2,0,1," gives three entries.
     */
    public void LoadData(){
        final SharedPreferences prefs = mContext.getSharedPreferences("DezNG", Context.MODE_PRIVATE);
        String str = prefs.getString("SortPokrajine", "");
        if(str!=""){
            String[] splitted = str.split(",");
            if(splitted.length==SortItems.length) {
                for (int i = 0; i < SortItems.length; i++)
                    SortItems[i] = Integer.parseInt(splitted[i]);
            }
        }
    }

    /**
     * Takes the entry at display position indexFrom out, reinserts it at indexTo and shifts the
     * entries between by one, then saves. For [0,1,2,3], moving 3 to 1 gives [0,3,1,2], and moving
     * 0 to 2 gives [1,2,0,3]. Both indices must lie inside SortItems.
     */
    public void ZamenjajPolozaj(int indexFrom, int indexTo){
// premakne iz pozicije from in drugo pozicijo to
        int old = SortItems[indexFrom];
        if(indexFrom>indexTo) {
            for (int i = indexFrom; i > indexTo; i--)
                SortItems[i] = SortItems[i - 1];
            SortItems[indexTo] = old;
        }
        else{
            for(int i=indexFrom;i<indexTo;i++)
                SortItems[i]=SortItems[i+1];
            SortItems[indexTo]=old;
        }
        SaveData();
    }

    /**
     * Translates a display position to a list index; before any data has arrived, the position is
     * returned unchanged.
     */
    public int VrniPolozaj(int polozaj){
        if(SortItems!=null)
            return SortItems[polozaj];
        else
            return polozaj;
    }
    @Override
    public PodatkiZaPokrajineRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.pokrajine_row, viewGroup, false);
        PodatkiZaPokrajineRowHolder mh = new PodatkiZaPokrajineRowHolder(view);
        return mh;
    }

    @Override
    public void onBindViewHolder(PodatkiZaPokrajineRowHolder podatkiZaPokrajine, int i) {
        // From here on, i is the feedItemList index, not the adapter position.
        i=VrniPolozaj(i);
        Pokrajina feedItem = feedItemList.get(i);
        podatkiZaPokrajine.pokrajina.setText(feedItem.getName());
        podatkiZaPokrajine.pokrajinaSlika.setImageBitmap(feedItem.getPokrajinaSlika());

        // The five day columns read forecast indices 0 to 4 of the same Pokrajina.
        podatkiZaPokrajine.day1.setText(feedItem.getDay(0));
        podatkiZaPokrajine.icon1.setImageBitmap(feedItem.getIcon(0));
        // The cast to int drops any fraction, truncating toward zero, so a min of 7.8 and a max of
        // 15.2 show as "7˚/15˚".
        String Temp = (int)feedItem.getMinTemp(0)+"˚/"+(int)feedItem.getMaxTemp(0)+"˚";
        podatkiZaPokrajine.temp1.setText(Temp);
        String Wind = feedItem.getWind(0);
        podatkiZaPokrajine.wind1.setText(Wind);
        podatkiZaPokrajine.winddir1.setImageBitmap(feedItem.getWindDir(0));
        // An alpha of 128 out of 255 draws the wind arrow at about half opacity.
        podatkiZaPokrajine.winddir1.setImageAlpha(128);

        podatkiZaPokrajine.day2.setText(feedItem.getDay(1));
        podatkiZaPokrajine.icon2.setImageBitmap(feedItem.getIcon(1));
        Temp = (int)feedItem.getMinTemp(1)+"˚/"+(int)feedItem.getMaxTemp(1)+"˚";
        podatkiZaPokrajine.temp2.setText(Temp);
        Wind = feedItem.getWind(1);
        podatkiZaPokrajine.wind2.setText(Wind);
        podatkiZaPokrajine.winddir2.setImageBitmap(feedItem.getWindDir(1));
        podatkiZaPokrajine.winddir2.setImageAlpha(128);

        podatkiZaPokrajine.day3.setText(feedItem.getDay(2));
        podatkiZaPokrajine.icon3.setImageBitmap(feedItem.getIcon(2));
        Temp = (int)feedItem.getMinTemp(2)+"˚/"+(int)feedItem.getMaxTemp(2)+"˚";
        podatkiZaPokrajine.temp3.setText(Temp);
        Wind = feedItem.getWind(2);
        podatkiZaPokrajine.wind3.setText(Wind);
        podatkiZaPokrajine.winddir3.setImageBitmap(feedItem.getWindDir(2));
        podatkiZaPokrajine.winddir3.setImageAlpha(128);

        podatkiZaPokrajine.day4.setText(feedItem.getDay(3));
        podatkiZaPokrajine.icon4.setImageBitmap(feedItem.getIcon(3));
        Temp = (int)feedItem.getMinTemp(3)+"˚/"+(int)feedItem.getMaxTemp(3)+"˚";
        podatkiZaPokrajine.temp4.setText(Temp);
        Wind = feedItem.getWind(3);
        podatkiZaPokrajine.wind4.setText(Wind);
        podatkiZaPokrajine.winddir4.setImageBitmap(feedItem.getWindDir(3));
        podatkiZaPokrajine.winddir4.setImageAlpha(128);

        podatkiZaPokrajine.day5.setText(feedItem.getDay(4));
        podatkiZaPokrajine.icon5.setImageBitmap(feedItem.getIcon(4));
        Temp = (int)feedItem.getMinTemp(4)+"˚/"+(int)feedItem.getMaxTemp(4)+"˚";
        podatkiZaPokrajine.temp5.setText(Temp);
        Wind = feedItem.getWind(4);
        podatkiZaPokrajine.wind5.setText(Wind);
        podatkiZaPokrajine.winddir5.setImageBitmap(feedItem.getWindDir(4));
        podatkiZaPokrajine.winddir5.setImageAlpha(128);
    }

    @Override
    public int getItemCount() {
        if(feedItemList == null)
            return 0;
        // 0 means no cap. With MaxItems 3 and 10 rows, 3 is returned; a cap at or above the size
        // shows every row.
        if (MaxItems == 0)
            return feedItemList.size();
        else if (MaxItems < feedItemList.size())
            return MaxItems;
        else
            return feedItemList.size();
    }
}

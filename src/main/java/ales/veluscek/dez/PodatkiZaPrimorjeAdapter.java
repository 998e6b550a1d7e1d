/*
 * Shows text forecast entries, each a title and a body. Rows are drawn through the SortItems
 * mapping, which ZamenjajPolozaj edits and saves at once. SetNewData rebuilds the mapping from
 * identity and then tries the stored order. SaveData and ZamenjajPolozaj need SortItems, which
 * exists only after a SetNewData call with at least one entry.
 */
package ales.veluscek.dez;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Adapter for text forecast rows (NapovedVBesedi). It uses the same reorder scheme as the region
 * adapter, with its own order key "SortPrimorje".
 */
public class PodatkiZaPrimorjeAdapter extends RecyclerView.Adapter<PodatkiZaNapovedVBesediRowHolder> {
    /**
     * This is the caller's list object, emptied and refilled in place by SetNewData.
     */
    private List<NapovedVBesedi> feedItemList;
    /**
     * 0 means every entry is shown.
     */
    private int MaxItems =0;



    public void SetMaxItems(int Max){
        MaxItems=Max;
    }

    /**
     * Entry p is the feedItemList index drawn at display position p; it is null until the first
     * non-empty SetNewData.
     */
    private int[] SortItems;
    private Context mContext;

    public PodatkiZaPrimorjeAdapter(Context context, List<NapovedVBesedi> feedItemList) {
        this.feedItemList = feedItemList;
        this.mContext = context;
    }

    public void SetNewData(List<NapovedVBesedi> List){
        feedItemList.clear();
        for(int i=0;i<List.size();i++)
            feedItemList.add(List.get(i));
        if(List.size()>0) {
            // The order starts as identity, e.g. [0,1] for two entries, and stays so unless
            // LoadData finds a saved order of the same length.
            this.SortItems = new int[List.size()];
            for (int i = 0; i < List.size(); i++)
                SortItems[i] = i;
            LoadData();
        }
    }
    public void SaveData() {
        SharedPreferences prefs = mContext.getSharedPreferences("DezNG", Context.MODE_PRIVATE);
        StringBuilder builder = new StringBuilder();
        // Each index is followed by a comma, so [1,0] is stored as "1,0,", the form LoadData reads
        // back.
        for (int i = 0; i < SortItems.length; ++i) {
            builder.append(SortItems[i]).append(",");
        }
        prefs.edit().putString("SortPrimorje", builder.toString()).commit();
    }


    public void LoadData(){
        final SharedPreferences prefs = mContext.getSharedPreferences("DezNG", Context.MODE_PRIVATE);
        String str = prefs.getString("SortPrimorje", "");
        // A saved order applies only if it has as many entries as rows. "1,0," splits to two
        // entries.
        if(str!=""){
            String[] splitted = str.split(",");
            if(splitted.length==SortItems.length) {
                for (int i = 0; i < SortItems.length; i++)
                    SortItems[i] = Integer.parseInt(splitted[i]);
            }
        }
    }


    @Override
    public PodatkiZaNapovedVBesediRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.napovedvbesedi_row, viewGroup, false);
        PodatkiZaNapovedVBesediRowHolder mh = new PodatkiZaNapovedVBesediRowHolder(view);
        return mh;
    }
    public void ZamenjajPolozaj(int indexFrom, int indexTo){
        // premakne iz pozicije from in drugo pozicijo to
        int old = SortItems[indexFrom];
        // Moving from 2 to 0 in [0,1,2] shifts the earlier entries right, giving [2,0,1].
        if(indexFrom>indexTo) {
            for (int i = indexFrom; i > indexTo; i--)
                SortItems[i] = SortItems[i - 1];
            SortItems[indexTo] = old;
        }
        else if(indexFrom<indexTo){
            for(int i=indexFrom;i<indexTo;i++)
                SortItems[i]=SortItems[i+1];
            SortItems[indexTo]=old;
        }
        SaveData();
    }

    public int VrniPolozaj(int polozaj){
        if(SortItems!=null)
            return SortItems[polozaj];
        else
            return polozaj;
    }


    @Override
    public void onBindViewHolder(PodatkiZaNapovedVBesediRowHolder podatkiZaNapovedVBesediRowHolder, int i) {
        // i becomes the feedItemList index for this display position.
        i=VrniPolozaj(i);
        NapovedVBesedi feedItem = feedItemList.get(i);
        podatkiZaNapovedVBesediRowHolder.Napoved.setText(feedItem.getNapoved());
        podatkiZaNapovedVBesediRowHolder.NapovedTitle.setText(feedItem.getNapovedTitle());
    }

    @Override
    public int getItemCount() {
        if(feedItemList == null)
            return 0;
        // A nonzero MaxItems caps the count; MaxItems 2 with 5 entries shows 2 rows.
        if (MaxItems == 0)
            return feedItemList.size();
        else if (MaxItems < feedItemList.size())
            return MaxItems;
        else
            return feedItemList.size();
    }
}

/*
 * Shows river stations in a RecyclerView with height, flow and flow status, in an order the user
 * can change and that is kept in shared preferences. SortItems maps each display position to an
 * index in feedItemList. ZamenjajPolozaj moves an entry and saves at once. SetNewData rebuilds the
 * order and loads the saved one only for a full list, not for a search result.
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
 * Adapter for river rows, with a user order saved under "SortReke".
 */
public class PodatkiZaRekeAdapter extends RecyclerView.Adapter<PodatkiZaRekeRowHolder> {
    private List<Reka> feedItemList;
    private int MaxItems =0;

    public void SetMaxItems(int Max){
        MaxItems=Max;
    }

    private int[] SortItems;
    /**
     * This identity table, 0 to SteviloVsehRek-1, seeds SortItems.
     */
    private int[] listRekaDefault;
    private Context mContext;

    public PodatkiZaRekeAdapter(Context context, List<Reka> feedItemList) {
        this.feedItemList = feedItemList;
        this.mContext = context;
    }


    /**
     * List must have no more than PodatkiZaReke.SteviloVsehRek entries, since SortItems is seeded
     * from listRekaDefault by the same index. With an empty list, SortItems keeps its earlier
     * contents.
     */
    public void SetNewData(List<Reka> List, boolean Iskanje){
        this.listRekaDefault=new int[PodatkiZaReke.SteviloVsehRek];
        for(int i=0;i<PodatkiZaReke.SteviloVsehRek;i++)
            listRekaDefault[i]=i;

        feedItemList.clear();
        for(int i=0;i<List.size();i++)
            feedItemList.add(List.get(i));
        if(List.size()>0) {
            this.SortItems = new int[List.size()];
            for (int i = 0; i < List.size(); i++)
                SortItems[i] = listRekaDefault[i];
            // A search result keeps list order; the saved order indexes the full list.
            if(!Iskanje) LoadData();
        }
    }
    public void SaveData() {
        SharedPreferences prefs = mContext.getSharedPreferences("DezNG", Context.MODE_PRIVATE);
        StringBuilder builder = new StringBuilder();
        // The order is stored as comma-terminated indices, e.g. [3,0,1,2] becomes "3,0,1,2,".
        for (int i = 0; i < SortItems.length; ++i) {
            builder.append(SortItems[i]).append(",");
        }
        prefs.edit().putString("SortReke", builder.toString()).commit();
    }


    public void LoadData(){
        final SharedPreferences prefs = mContext.getSharedPreferences("DezNG", Context.MODE_PRIVATE);
        String str = prefs.getString("SortReke", "");
        // A saved order applies only with as many entries as rows; one saved for a longer list
        // is not used.
        if(str!=""){
            String[] splitted = str.split(",");
            if(splitted.length==SortItems.length) {
                for (int i = 0; i < SortItems.length; i++)
                    SortItems[i] = Integer.parseInt(splitted[i]);
            }
        }
    }

    @Override
    public PodatkiZaRekeRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.reka_row, viewGroup, false);
        PodatkiZaRekeRowHolder mh = new PodatkiZaRekeRowHolder(view);
        return mh;
    }

    /**
     * Takes the entry at display position indexFrom out and reinserts it at indexTo. For
     * [0,1,2,3], moving 1 to 3 gives [0,2,3,1], and moving 3 to 0 gives [3,0,1,2]. Both indices
     * must be valid positions.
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
     * Falls back to the position itself while SortItems is null.
     */
    public int VrniPolozaj(int polozaj){
        if(SortItems!=null)
            return SortItems[polozaj];
        else
            return polozaj;
    }


    @Override
    public void onBindViewHolder(PodatkiZaRekeRowHolder podatkiZaRekeRowHolder, int i) {
        i=VrniPolozaj(i);
        Reka feedItem = feedItemList.get(i);
        podatkiZaRekeRowHolder.Reka.setText(feedItem.getName()+" - "+feedItem.getKrajPozicija());
        // An empty value blanks the field, which clears text a recycled row may still show from
        // another station. Otherwise a unit is appended, e.g. "85" becomes "85cm" and "12.3"
        // becomes "12.3m3/s".
        String Visina= feedItem.getVisina();
        if(Visina.equals(""))
            podatkiZaRekeRowHolder.Visina.setText("");
        else
            podatkiZaRekeRowHolder.Visina.setText(Visina+"cm");
        String Pretok= feedItem.getPretok();
        if(Pretok.equals(""))
            podatkiZaRekeRowHolder.Pretok.setText("");
        else
            podatkiZaRekeRowHolder.Pretok.setText(Pretok+"m3/s");
        String PretokStatus= feedItem.getPretokStatus();
        if(PretokStatus.equals(""))
            podatkiZaRekeRowHolder.PretokStatus.setText("");
        else
            podatkiZaRekeRowHolder.PretokStatus.setText(""+PretokStatus);
        podatkiZaRekeRowHolder.cardLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.getContext();
                    }
                });

    }

    @Override
    public int getItemCount() {
        if(feedItemList == null)
            return 0;
        // 0 shows all rows; a positive cap smaller than the list limits the count to that cap.
        if (MaxItems == 0)
            return feedItemList.size();
        else if (MaxItems < feedItemList.size())
            return MaxItems;
        else
            return feedItemList.size();
    }
}

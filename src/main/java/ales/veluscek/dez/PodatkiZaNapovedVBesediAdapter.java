/*
 * RecyclerView adapter that shows title and text rows in an order the user can rearrange and that
 * is kept in SharedPreferences. SetNewData copies the new items and resets SortItems to the
 * natural order. LoadData then replaces that order with the saved one when its length matches the
 * item count. ZamenjajPolozaj moves one entry and saves the result at once. onBindViewHolder goes
 * through VrniPolozaj to map each display position to a data index. getItemCount can cap the
 * number of rows shown.
 */
package ales.veluscek.dez;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class PodatkiZaNapovedVBesediAdapter extends RecyclerView.Adapter<PodatkiZaNapovedVBesediRowHolder> {

    private List<NapovedVBesedi> feedItemList;
    private Context mContext;
    // display position -> index in feedItemList
    private int[] SortItems;
    /**
     * 0 means no cap; any positive value limits how many display positions are shown.
     */
    private int MaxItems=0;
    public void SetMaxItems(int MaxItems){
        this.MaxItems=MaxItems;
    }
    public PodatkiZaNapovedVBesediAdapter(Context context, List<NapovedVBesedi> feedItemList) {
        this.feedItemList = feedItemList;
        this.mContext = context;
    }
    /**
     * Refills the list passed to the constructor in place, so the caller's list is cleared as
     * well; with an empty n the previous SortItems array is kept.
     */
    public void SetNewData(List<NapovedVBesedi> n){
        feedItemList.clear();
        for(int i=0; i<n.size(); i++){
            feedItemList.add(n.get(i));
        }
        if(n.size()>0){
            SortItems= new int[n.size()];
            for(int i=0; i<n.size(); i++){
                SortItems[i]=i;
            }
            LoadData();
        }
    }
    /**
     * For SortItems [2,0,1] this stores "2,0,1,"; commit writes synchronously before returning.
     */
    public void SaveData(){
        SharedPreferences sharedPref = mContext.getSharedPreferences("DezNG",Context.MODE_PRIVATE);
        StringBuilder str = new StringBuilder();
        for (int i=0; i<SortItems.length; i++){
            str.append(SortItems[i]).append(",");
        }
        sharedPref.edit().putString("SortNapovedVBesedi" , str.toString()).commit();
    }
    public void LoadData(){
        SharedPreferences sharedPref = mContext.getSharedPreferences("DezNG",Context.MODE_PRIVATE);
        String savedString = sharedPref.getString("SortNapovedVBesedi", "");
        if(savedString=="")return;
        String[] st = savedString.split(",");
        // split drops the trailing empty piece, so "2,0,1," gives 3 entries. A saved order shorter
        // or longer than the current item count is ignored.
        if(st.length!=SortItems.length)return;
        for(int i=0; i<SortItems.length; i++){
            SortItems[i]=Integer.parseInt(st[i]);
        }
    }

    @Override
    public PodatkiZaNapovedVBesediRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.napovedvbesedi_row, parent, false);
        PodatkiZaNapovedVBesediRowHolder mh = new PodatkiZaNapovedVBesediRowHolder(v);
        return mh;
    }

    // Moves the entry at position from to position to, shifting the ones in between, and saves the order
    public void ZamenjajPolozaj(int from, int to){

        if(from > to){
            int ss=SortItems[from];
            while(from > to){
                SortItems[from]=SortItems[from-1];
                from=from-1;
            }
            SortItems[to]=ss;
        }
        else
        if(from < to){
            // Example with [0,1,2,3], from 0 to 2: saves 0, shifts to [1,2,2,3], then puts 0 at 2,
            // giving [1,2,0,3].
            int ss=SortItems[from];
            while(from < to){
                SortItems[from]=SortItems[from+1];
                from=from+1;
            }
            SortItems[to]=ss;
        }
        SaveData();
    }
    /**
     * Until SetNewData has built SortItems, each position maps to itself.
     */
    public int VrniPolozaj(int position){
        if(SortItems!=null)return SortItems[position];
        return position;
    }

    @Override
    public void onBindViewHolder(PodatkiZaNapovedVBesediRowHolder holder, int position) {

        int pos = VrniPolozaj(position);
        NapovedVBesedi feedItem = feedItemList.get(pos);
        holder.Napoved.setText(feedItem.getNapoved());
        holder.NapovedTitle.setText(feedItem.getNapovedTitle());
    }

    @Override
    public int getItemCount() {
        if(feedItemList==null)return 0;
        // With MaxItems 3 and six items, display positions 0 to 2 are shown, after SortItems has
        // mapped them, not simply the first three items of the list.
        if(MaxItems==0)return feedItemList.size();
        if(MaxItems<feedItemList.size())return MaxItems;
        return feedItemList.size();
    }


}

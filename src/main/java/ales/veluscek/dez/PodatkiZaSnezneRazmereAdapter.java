/*
 * Shows SnezneRazmere rows in a RecyclerView, in an order the user can change and that persists
 * between runs. SortItems maps each display position to an index in feedItemList, and both
 * getItemViewType and onBindViewHolder look items up through VrniPolozaj. ZamenjajPolozaj moves an
 * entry and saves the order, and LoadData restores a saved one. A non-empty SetNewData must come
 * before SaveData, LoadData or ZamenjajPolozaj, since they use SortItems.
 */
package ales.veluscek.dez;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class PodatkiZaSnezneRazmereAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private List<SnezneRazmere> feedItemList;
    private Context mContext;
    /**
     * 0 means no limit; see getItemCount.
     */
    private int MaxItems=0;
    private int[] SortItems;


    public void SetMaxItems(int maxitems) {  MaxItems = maxitems;}


    public PodatkiZaSnezneRazmereAdapter(Context context, List<SnezneRazmere> feedItemList)
    {
        this.feedItemList = feedItemList;
        this.mContext = context;
    }
    /**
     * Copies the items into the adapter's own list and resets SortItems to the order 0..n-1. An
     * empty list leaves the previous SortItems as they were.
     */
    public void SetNewData(List<SnezneRazmere> _feedItemList)
    {
        feedItemList.clear();
        for (int i=0; i<_feedItemList.size(); i++)
        {
            feedItemList.add(_feedItemList.get(i));
        }

        if (_feedItemList.size()>0) {
            SortItems = new int[_feedItemList.size()];
            for (int i = 0; i < _feedItemList.size(); i++)
                SortItems[i] = i;
        }
    }


    /**
     * Stores the order as comma-terminated indices under "SortSnezne" in the "DezNG" preferences,
     * so [2,0,1] becomes "2,0,1,". commit writes synchronously.
     */
    public void SaveData()
    {
        SharedPreferences sp = mContext.getSharedPreferences("DezNG",Context.MODE_PRIVATE);
        StringBuilder x = new StringBuilder();
        for (int i=0; i < SortItems.length; i++)
        {
            x.append(SortItems[i]).append(",");
        }

        sp.edit().putString("SortSnezne",x.toString()).commit();
    }
    /**
     * Call after SetNewData, as the saved text is matched against SortItems. A non-numeric entry
     * makes Integer.parseInt throw.
     */
    public void LoadData()
    {
        SharedPreferences sp = mContext.getSharedPreferences("DezNG",Context.MODE_PRIVATE);
        String x=sp.getString("SortSnezne","");

        // split drops the trailing empty field. A saved order is applied only if it has as many
        // entries as the current list. Values are not checked against the list size.
        if (x!="")
        {
            String[] y = x.split(",");
            if (y.length == SortItems.length) {
                for (int i = 0; i < SortItems.length; i++) {
                    SortItems[i] = Integer.parseInt(y[i]);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return feedItemList.get(VrniPolozaj(position)).getTip();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view;
        // Type 0 gets the snow row layout, and any other type gets the text row layout used for
        // heading rows.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sneznerazmere_row, parent, false);
            return new PodatkiZaSnezneRazmereRowHolder(view);
        }
        else
        {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.napovedvbesedi_row, parent, false);
            return new PodatkiZaNapovedVBesediRowHolder(view);

        }

    }

    /**
     * Moves the entry at display position s to d and shifts those between by one, then always
     * saves. From [0,1,2,3], s=3 and d=1 give [0,3,1,2], and s=0 and d=2 give [1,2,0,3]. Equal s
     * and d change nothing.
     */
    public void  ZamenjajPolozaj(int s, int d)
    {
        if (s>d)
        {
            int temp = SortItems[s];
            for (int i=s; i>d; i--)
            {
                SortItems[i] = SortItems[i-1];
            }
            SortItems[d] = temp;
        }
        else {
            int temp = SortItems[s];
            for (int i=s; i<d; i++)
            {
                SortItems[i] = SortItems[i+1];
            }
            SortItems[d] = temp;
        }



        SaveData();
    }

    /**
     * Without SortItems, display positions map straight to list indices.
     */
    public int VrniPolozaj(int s)
    {
        if (SortItems != null)
        {
            return SortItems[s];
        }
        return s;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {

        int pos = VrniPolozaj(position);
        SnezneRazmere feedItem = feedItemList.get(pos);
        feedItem.getTip();

        if (holder.getClass() == PodatkiZaSnezneRazmereRowHolder.class)
        {
            PodatkiZaSnezneRazmereRowHolder rowHolder = (PodatkiZaSnezneRazmereRowHolder) holder;
            rowHolder.Kraj.setText(feedItem.getKraj());
            rowHolder.Sneg.setText(feedItem.getSneg());
            rowHolder.Padavine.setText(feedItem.getPadavine());
            rowHolder.Novozapadli.setText(feedItem.getNovozapadliSneg());
        }
        else
        if (holder.getClass() == PodatkiZaNapovedVBesediRowHolder.class)
        {
            PodatkiZaNapovedVBesediRowHolder rowHolder = (PodatkiZaNapovedVBesediRowHolder) holder;
            rowHolder.NapovedTitle.setText(feedItem.getNapovedTitle());
            // Heading rows hide the drag handle; INVISIBLE keeps its space in the layout.
            rowHolder.movingHandle.setVisibility(View.INVISIBLE);
            rowHolder.Napoved.setText(feedItem.getNapoved());
        }

    }

    @Override
    public int getItemCount()
    {

        if (feedItemList == null)
            return 0;


        // A set MaxItems caps the count, so 5 items with MaxItems 3 show 3, and 2 items show 2.
        if (MaxItems == 0)
            return (feedItemList.size());
        else if (MaxItems < feedItemList.size())
            return MaxItems;

        return feedItemList.size();
    }


}

/*
 * Shows weather warnings in a RecyclerView in an order the user can change, and remembers that
 * order between runs. SortItems maps each display position to an index in feedItemList and is
 * saved as text in the "DezNG" preferences under "SortOpozorila". SetNewData refills the list,
 * resets the order to identity and then lets LoadData apply a saved order. Binding and view types
 * both go through VrniPolozaj, so every row follows the same mapping. ZamenjajPolozaj moves one
 * row and saves at once, and MaxItems can cap how many rows are shown.
 */
package ales.veluscek.dez;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class PodatkiZaOpozorilaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<Opozorila> feedItemList;
    /**
     * Permutation of list indexes by display position. It stays null until SetNewData receives a
     * non-empty list, and while null, positions map to themselves.
     */
    private int SortItems[];

    public PodatkiZaOpozorilaAdapter(Context context, List<Opozorila> feedItemList) {
        this.feedItemList = feedItemList;
        this.mContext = context;
    }


    /**
     * The held list is cleared and refilled, so the list object given to the constructor changes
     * in place. The order becomes identity, for example [0,1,2,3] for four items, before LoadData
     * may replace it, so LoadData always finds SortItems allocated.
     */
    public void SetNewData(List<Opozorila> feedItemList)
    {
        this.feedItemList.clear();
        for(int i=0;i<feedItemList.size();i++) this.feedItemList.add(feedItemList.get(i));
        if(feedItemList.size()>0)
        {
            SortItems=new int[feedItemList.size()];
            for(int i=0;i<SortItems.length;i++) SortItems[i]=i;
            LoadData();
        }
    }
    /**
     * Each entry is written followed by a comma, so [2,0,1] is stored as "2,0,1,". commit writes
     * synchronously, so the order is stored before the method returns.
     */
    public void SaveData()
    {
        SharedPreferences sp = mContext.getSharedPreferences("DezNG", Context.MODE_PRIVATE);
        StringBuilder sbuf = new StringBuilder();
        for(int i=0;i<SortItems.length;i++) sbuf.append(SortItems[i]).append(",");
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("SortOpozorila", sbuf.toString()).commit();
    }
    /**
     * Reads the string written by SaveData. split drops trailing empty pieces, so "2,0,1," yields
     * three entries and matches a three-item list.
     */
    public void LoadData()
    {
        SharedPreferences sp = mContext.getSharedPreferences("DezNG", Context.MODE_PRIVATE);
        String shlist = sp.getString("SortOpozorila","");
        if(shlist!="") {
            String[] shsplit = shlist.split(",");
            // A saved order is used only if it has as many entries as the list. For example,
            // "2,0,1,3," with three items is not used, as 3 is past the list. A non-numeric entry
            // makes parseInt throw NumberFormatException.
            if (shsplit.length == SortItems.length) {
                for (int i = 0; i < SortItems.length; i++) SortItems[i] = Integer.parseInt(shsplit[i]);
            }
        }

    }
    /**
     * The type comes from the item at the mapped position, so a row's layout follows the item
     * after reordering, not the raw position.
     */
    @Override
    public int getItemViewType(int position) {
        return feedItemList.get(VrniPolozaj(position)).getTip();
    }

    /**
     * Type 0 gives the warning row with icons, type 1 gives the picture row, and any other value
     * gives the napovedvbesedi_row layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        if(viewType==0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.opozorila_row, parent, false);
            viewHolder = new PodatkiZaOpozorilaRowHolder(view);
        }
        else if(viewType==1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.opozorilaslika_row, parent, false);
            viewHolder = new PodatkiZaOpozorilaSlikaRowHolder(view);
        }
        else{
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.napovedvbesedi_row, parent, false);
            viewHolder = new PodatkiZaNapovedVBesediRowHolder(view);
        }
        return viewHolder;
    }

    /**
     * A MaxItems of 0 means no cap. With 10 items, MaxItems 3 gives 3 and MaxItems 20 gives 10.
     */
    @Override
    public int getItemCount() {
        if(feedItemList == null) return 0;
        if(MaxItems==0)return feedItemList.size();
        if(MaxItems<feedItemList.size()) return MaxItems;
        return feedItemList.size();
    }

    /**
     * Moves the entry at Poz1 to Poz2 and shifts the entries between them by one. For [0,1,2,3],
     * moving 3 to 1 gives [0,3,1,2], and moving 0 to 2 gives [1,2,0,3]. Equal positions leave the
     * array unchanged. The new order is saved at once.
     */
    public void ZamenjajPolozaj(int Poz1,int Poz2)
    {
        if(Poz1>Poz2)
        {
            int temp=SortItems[Poz1];
            for(int i=Poz1;i>Poz2;i--)
            {
                SortItems[i]=SortItems[i-1];
            }
            SortItems[Poz2]=temp;
        }
        else
        {
            int temp=SortItems[Poz1];
            for(int i=Poz1;i<Poz2;i++)
            {
                SortItems[i]=SortItems[i+1];
            }
            SortItems[Poz2]=temp;
        }
        SaveData();
    }
    /**
     * Cap on displayed rows, read only by getItemCount; 0 means no cap.
     */
    int MaxItems=0;
    public void SetMaxItems(int pos)
    {
        this.MaxItems=pos;
    }
    /**
     * With SortItems [2,0,1], position 0 returns list index 2.
     */
    public int VrniPolozaj(int position)
    {
        int pos=position;
        if(SortItems!=null) pos=SortItems[position];

        return pos;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        int pos=VrniPolozaj(position);
        Opozorila feedItem = feedItemList.get(pos);
        feedItem.getTip();
        if(viewHolder.getClass()==PodatkiZaOpozorilaRowHolder.class) {
            PodatkiZaOpozorilaRowHolder podatkiZaOpozorilaRowHolder = (PodatkiZaOpozorilaRowHolder) viewHolder;
            podatkiZaOpozorilaRowHolder.Kraj.setText(feedItem.getNapovedTitle());
            podatkiZaOpozorilaRowHolder.Datum.setText(feedItem.getDatum());
            podatkiZaOpozorilaRowHolder.tippostaje.setImageBitmap(feedItem.getTipPostajeSlika());
            podatkiZaOpozorilaRowHolder.iconOpozorilaVeter.setImageBitmap(feedItem.getVeterSlika());
            podatkiZaOpozorilaRowHolder.iconOpozorilaDez.setImageBitmap(feedItem.getDezSlika());
            podatkiZaOpozorilaRowHolder.iconOpozorilaSneg.setImageBitmap(feedItem.getSnegSlika());
            podatkiZaOpozorilaRowHolder.iconOpozorilaStrela.setImageBitmap(feedItem.getStrelaSlika());
            podatkiZaOpozorilaRowHolder.iconOpozorilaTempHigh.setImageBitmap(feedItem.getTempHighSlika());
            podatkiZaOpozorilaRowHolder.iconOpozorilaTempLow.setImageBitmap(feedItem.getTempLowSlika());
            podatkiZaOpozorilaRowHolder.iconOpozorilaPozarGozd.setImageBitmap(feedItem.getPozarGozdSlika());
            podatkiZaOpozorilaRowHolder.iconOpozorilaMorske.setImageBitmap(feedItem.getMorskeSlika());
            podatkiZaOpozorilaRowHolder.iconOpozorilaPlazovi.setImageBitmap(feedItem.getPlazoviSlika());

            // Each of the nine warning slots is either collapsed or expanded. A zero from
            // getLayoutGreen hides the slot and sets its size to 0x0 so it takes no space. Because
            // holders are reused, the other branch must restore both visibility and full-width,
            // wrap-height params, and it fills the text as parsed HTML.
            for (int i = 0; i < 9; i++) {
                if (feedItem.getLayoutGreen(i) == 0) {
                    podatkiZaOpozorilaRowHolder.OpozoriloLL[i].setVisibility(LinearLayout.INVISIBLE);
                    podatkiZaOpozorilaRowHolder.OpozoriloLL[i].setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                    podatkiZaOpozorilaRowHolder.OpozoriloLLP[i].setVisibility(LinearLayout.INVISIBLE);
                    podatkiZaOpozorilaRowHolder.OpozoriloLLP[i].setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                } else {
                    podatkiZaOpozorilaRowHolder.OpozoriloLL[i].setVisibility(LinearLayout.VISIBLE);
                    podatkiZaOpozorilaRowHolder.OpozoriloLL[i].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    podatkiZaOpozorilaRowHolder.OpozoriloLLP[i].setVisibility(LinearLayout.VISIBLE);
                    podatkiZaOpozorilaRowHolder.OpozoriloLLP[i].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    podatkiZaOpozorilaRowHolder.OpozoriloTV[i].setText(Html.fromHtml(feedItem.getOpozorilo(i)));
                }
            }
        }
        // Picture rows get only title, date, station-type icon and the picture.
        if(viewHolder.getClass()==PodatkiZaOpozorilaSlikaRowHolder.class) {
            PodatkiZaOpozorilaSlikaRowHolder podatkiZaOpozorilaSlikaRowHolder = (PodatkiZaOpozorilaSlikaRowHolder) viewHolder;
            podatkiZaOpozorilaSlikaRowHolder.Kraj.setText(feedItem.getNapovedTitle());
            podatkiZaOpozorilaSlikaRowHolder.Datum.setText(feedItem.getDatum());
            podatkiZaOpozorilaSlikaRowHolder.tippostaje.setImageBitmap(feedItem.getTipPostajeSlika());
            podatkiZaOpozorilaSlikaRowHolder.Slika.setImageBitmap(feedItem.getSlika());
        }
    }
}

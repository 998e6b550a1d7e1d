/*
 * Feeds a RecyclerView with Toca items in an order the user can change and that survives restarts.
 * SetNewData copies the items and builds SortItems, the identity order, which LoadData may replace
 * with the order saved in the DezNG preferences under SortToca. VrniPolozaj then maps each
 * on-screen position to a list index for getItemViewType and onBindViewHolder. ZamenjajPolozaj
 * moves one entry and saves the order at once, and SetMaxItems can cap the row count.
 */
package ales.veluscek.dez;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class PodatkiZaTocoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row cap, where 0 means no cap: with MaxItems 3 and 5 items getItemCount gives 3, and with
     * MaxItems 8 it gives 5.
     */
    private int MaxItems = 0;

    public void SetMaxItems(int st)
    {
        MaxItems=st;
    }
    private Context mContext;
    private List<Toca> feedItemList;
    /**
     * Maps display position to index in feedItemList. It stays null until SetNewData gets a
     * non-empty list, and until then VrniPolozaj passes positions through unchanged.
     */
    private int[] SortItems;


    public PodatkiZaTocoAdapter(Context context, List<Toca> feedItemList) {
        this.feedItemList = feedItemList;
        this.mContext = context;
    }

    public void SetNewData(List<Toca> feedItemList)
    {
        // The adapter's own list object is refilled in place, so the RecyclerView keeps reading
        // the same reference. For an empty list, SortItems is left as it was.
        this.feedItemList.clear();
        for(int i=0;i<feedItemList.size();i++)
            this.feedItemList.add(feedItemList.get(i));
        if(feedItemList.size()>0)
        {

            // Starting from 0..n-1 means a missing or mismatched saved order still shows the items
            // as given.
            SortItems=new int[feedItemList.size()];
            for(int i=0;i<feedItemList.size();i++)
            SortItems[i]=i;
            LoadData();
        }
    }

    public void SaveData()
    {
        // Indices are stored comma-terminated, so [2,0,1] becomes "2,0,1,". commit writes
        // synchronously.
        SharedPreferences prefs = mContext.getSharedPreferences("DezNG", Context.MODE_PRIVATE);
        String str="";
        for(int i=0;i<SortItems.length;i++)
            str+=SortItems[i]+",";
        prefs.edit().putString("SortToca", str).commit();

    }

    /**
     * split drops the trailing empty field, so "2,0,1," gives three entries. The saved order is
     * applied only if it has as many entries as the list.
     */
    public void LoadData()
    {
        SharedPreferences prefs = mContext.getSharedPreferences("DezNG", Context.MODE_PRIVATE);
        String str=prefs.getString("SortToca","");
        if(str!="") {
            String[] oo = str.split(",");
            // A saved order for four items when three arrived is ignored, and the identity order
            // stays.
            if(oo.length==SortItems.length)
                for (int i = 0; i < SortItems.length; i++)
                    SortItems[i] = Integer.parseInt(oo[i]);
        }

    }



    @Override
    public int getItemViewType(int position) {
        // The type is read from the mapped item, so it matches what onBindViewHolder binds at the
        // same position.
        return feedItemList.get(VrniPolozaj(position)).getTip();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        // Type 0 inflates toca_row, type 1 inflates tocaslika_row, and any other type inflates
        // napovedvbesedi_row.
        if (viewType==0) {
            View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.toca_row, parent, false);
            viewHolder = new PodatkiZaTocoRowHolder(v1);
        }
        else
        if (viewType==1) {
            View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.tocaslika_row, parent, false);
            viewHolder = new PodatkiZaTocoSlikaRowHolder(v1);
        }
        else   {
            View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.napovedvbesedi_row, parent, false);
            viewHolder = new PodatkiZaNapovedVBesediRowHolder(v1);
        }
        return viewHolder;
    }

    /**
     * Moves the entry at display position i to position j and shifts the entries in between by
     * one. From [0,1,2,3], moving 3 to 1 gives [0,3,1,2], and moving 0 to 2 gives [1,2,0,3]. Both
     * positions must lie inside an existing SortItems.
     */
    public void ZamenjajPolozaj(int i,int j)
    {
        int x1;
        if(i>j)
        {
            x1=SortItems[i];
            while(i>j)
            {
                SortItems[i]=SortItems[i-1];
                i--;
            }
            SortItems[j]=x1;
        }
        else
        {
            x1=SortItems[i];
            while(i<j)
            {
                SortItems[i]=SortItems[i+1];
                i++;
            }
            SortItems[j]=x1;
        }
        SaveData();
    }

    public int  VrniPolozaj(int i)
    {
        if(SortItems!=null)
            return SortItems[i];
        else
            return i;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        int k=VrniPolozaj(i);
        Toca vreme = feedItemList.get(k);
        vreme.getTip();


        // Holders are told apart by exact class, matching the three classes onCreateViewHolder
        // creates.
        if(viewHolder.getClass() == PodatkiZaTocoRowHolder.class) {
            PodatkiZaTocoRowHolder toca = (PodatkiZaTocoRowHolder) viewHolder;

            toca.Kraj.setText(vreme.getNapovedTitle());
            toca.tippostaje.setImageBitmap(vreme.getTipPostajeSlika());


            // This icon is kept when the hazard string matches none of the four levels, and
            // podatek is then not set here.
            int id=R.drawable.toca_zelena;

            // The hazard string has the form level/3, and each level picks an icon, a colored bold
            // level and a word. For example, "2/3" is shown with Srednja.
            if(vreme.getNevarnost().equals("0/3")) {
                id = R.drawable.toca_zelena;
                toca.podatek.setText(Html.fromHtml("<b><font color=\"#23be09\">" + vreme.getNevarnost() + "</font></b>&nbsp;&nbsp;Zelo majhna"));
            }
            else if(vreme.getNevarnost().equals("1/3")) {
                id = R.drawable.toca_rumena;
                toca.podatek.setText(Html.fromHtml("<b><font color=\"#fae003\">" + vreme.getNevarnost() + "</font></b>&nbsp;&nbsp;Zaznavna"));
            }
            else if(vreme.getNevarnost().equals("2/3")) {
                id = R.drawable.toca_oranzna;
                toca.podatek.setText(Html.fromHtml("<b><font color=\"#fa7e03\">" + vreme.getNevarnost() + "</font></b>&nbsp;&nbsp;Srednja"));
            }
            else if(vreme.getNevarnost().equals("3/3")) {
                id = R.drawable.toca_rdeca;
                toca.podatek.setText(Html.fromHtml("<b><font color=\"#fa1003\">" + vreme.getNevarnost() + "</font></b>&nbsp;&nbsp;Velika"));
            }
            Bitmap icon = BitmapFactory.decodeResource(mContext.getResources(),
                   id);
            toca.icon.setImageBitmap(icon);


            }
        if(viewHolder.getClass() == PodatkiZaTocoSlikaRowHolder.class) {
            PodatkiZaTocoSlikaRowHolder toca = (PodatkiZaTocoSlikaRowHolder) viewHolder;
            toca.icon.setImageBitmap(vreme.getSlika());
            toca.Kraj.setText(vreme.getNapovedTitle());
        }
        else if(viewHolder.getClass() == PodatkiZaNapovedVBesediRowHolder.class)
        {
            PodatkiZaNapovedVBesediRowHolder toca = (PodatkiZaNapovedVBesediRowHolder)viewHolder;
            toca.NapovedTitle.setText(vreme.getNapovedTitle());
            toca.Napoved.setText(vreme.getNapoved());
        }

    }

    @Override
    public int getItemCount() {
        // Without a list the count is 0. Otherwise it is the list size, or MaxItems when that is
        // non-zero and smaller.
        if(feedItemList==null)
        return 0;
        else if(MaxItems==0)
            return  feedItemList.size();
        else if(MaxItems<feedItemList.size())
            return  MaxItems;
        else
            return feedItemList.size();
    }
}

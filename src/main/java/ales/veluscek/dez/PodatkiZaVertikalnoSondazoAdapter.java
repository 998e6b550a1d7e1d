/*
 * Shows VertikalnaSondaza items in a RecyclerView, in an order the user can change and that is
 * kept across restarts. SetNewData fills the list and an identity permutation, which LoadData may
 * replace with the order saved under SortVertikalnaSondaza. VrniPolozaj maps positions for every
 * lookup, and ZamenjajPolozaj moves one entry and saves. Every row uses one layout, and tapping an
 * image opens it full screen.
 */
package ales.veluscek.dez;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class PodatkiZaVertikalnoSondazoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private int MaxItems = 0;

    public void SetMaxItems(int st)
    {
        MaxItems=st;
    }
    private Context mContext;
    private List<VertikalnaSondaza> feedItemList;
    /**
     * Maps display position to list index. It stays null until SetNewData gets a non-empty list,
     * and until then positions pass through unchanged.
     */
    private int[] SortItems;


    public PodatkiZaVertikalnoSondazoAdapter(Context context, List<VertikalnaSondaza> feedItemList) {
        this.feedItemList = feedItemList;
        this.mContext = context;
    }

    public void SetNewData(List<VertikalnaSondaza> feedItemList)
    {
        this.feedItemList.clear();
        for(int i=0;i<feedItemList.size();i++)
            this.feedItemList.add(feedItemList.get(i));
        if(feedItemList.size()>0)
        {

            SortItems=new int[feedItemList.size()];
            for(int i=0;i<feedItemList.size();i++)
            SortItems[i]=i;
            LoadData();
        }
    }

    public void SaveData()
    {
        SharedPreferences prefs = mContext.getSharedPreferences("DezNG", Context.MODE_PRIVATE);
        String str="";
        for(int i=0;i<SortItems.length;i++)
            str+=SortItems[i]+",";
        // Indices are saved comma-terminated, so [2,0,1] becomes "2,0,1,".
        prefs.edit().putString("SortVertikalnaSondaza", str).commit();

    }

    /**
     * The saved order is applied only if it has as many entries as the list.
     */
    public void LoadData()
    {
        SharedPreferences prefs = mContext.getSharedPreferences("DezNG", Context.MODE_PRIVATE);
        String str=prefs.getString("SortVertikalnaSondaza","");
        if(str!="") {
            String[] oo = str.split(",");
            if(oo.length==SortItems.length)
                for (int i = 0; i < SortItems.length; i++)
                    SortItems[i] = Integer.parseInt(oo[i]);
        }

    }



    @Override
    public int getItemViewType(int position) {
        return feedItemList.get(VrniPolozaj(position)).getTip();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        // viewType is ignored, so every row inflates vertikalnasondaza_row.
        View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.vertikalnasondaza_row, parent, false);
            viewHolder = new PodatkiZaVertikalnoSondazoRowHolder(v1);

        return viewHolder;
    }

    /**
     * Moves the entry at display position i to j and shifts the entries in between by one. From
     * [0,1,2], moving 0 to 2 gives [1,2,0]. The new order is saved right away.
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
        VertikalnaSondaza vreme = feedItemList.get(k);
        vreme.getTip();


        if(viewHolder.getClass() == PodatkiZaVertikalnoSondazoRowHolder.class) {
            PodatkiZaVertikalnoSondazoRowHolder rowHolder = (PodatkiZaVertikalnoSondazoRowHolder) viewHolder;

            rowHolder.Kraj.setText(vreme.getName());
            rowHolder.podatek.setText(vreme.getOpomba());

            // Without an image the view is cleared and stops adjusting its bounds. With one, it
            // resizes to keep the bitmap's aspect ratio.
            final Bitmap icon = vreme.getSlika();
        if(icon==null)
        {
            rowHolder.Slika.setAdjustViewBounds(false);
            rowHolder.Slika.setImageBitmap(null);
        }
        else
        {
            rowHolder.Slika.setAdjustViewBounds(true);
            rowHolder.Slika.setImageBitmap(icon);
        }

        final ImageView im1=rowHolder.Slika;
        // Rows without an image get their listener removed, because recycled holders could keep a
        // listener from an earlier row.
        if( vreme.getSlika()!=null) {

            im1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // icon is final, so the listener opens the bitmap bound on this pass.
                    loadPhoto(icon,2052,1368);
                }
            });
        }
        else im1.setOnClickListener(null);
        }

    }

     // Opens the image full screen; the size arguments are not used
     private void loadPhoto(Bitmap icon,int s1,int s2)
     {
        // The bitmap goes through the static CommonResource.Slika field rather than the Intent,
        // and is set before the activity starts.
        Intent intent = new Intent(mContext, FullScreenImage.class);
        CommonResource.Slika=icon;
        mContext.startActivity(intent);
    }
    @Override
    public int getItemCount() {
        // Without a list the count is 0. Otherwise it is the list size, capped by a non-zero
        // MaxItems; for example, 3 items with MaxItems 2 give 2.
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

/*
 * Feeds Kamera rows to a RecyclerView in a user-chosen order. SortItems maps a display position to
 * a list index, and VrniPolozaj applies it when binding and when reporting view types.
 * ZamenjajPolozaj moves one entry and saves the order to shared preferences as a comma list.
 * SetNewData copies the items, resets the order to identity, and then adopts a saved order only if
 * its length matches. Tapping a row that has an image passes the bitmap through a static field and
 * opens a full-screen activity.
 */
package ales.veluscek.dez;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class PodatkiZaKameraAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * SetNewData clears and refills this list in place, so the list the caller passed in changes
     * too.
     */
    private List<Kamera> feedItemList;

    private Context mContext;
    /**
     * Cap on shown rows; 0 means no cap.
     */
    private int MaxItems=0;
    /**
     * SortItems[displayPos] is an index into feedItemList; while it is null, positions map to
     * themselves.
     */
    private int[] SortItems;

    public void SetMaxItems(int m) { MaxItems=m; }

    public PodatkiZaKameraAdapter(Context context, List<Kamera> feedItemList) {
        this.feedItemList = feedItemList;
        this.mContext = context;
    }

    public void SetNewData(List<Kamera> f)
    {
        feedItemList.clear();
        for(int i=0;i<f.size();i++)
        {
            feedItemList.add(f.get(i));
        }
        if(f.size()>0)
        {
            // Identity order first, so a missing or mismatched saved order leaves rows in the
            // order given.
            SortItems=new int[f.size()];
            for(int i=0;i<f.size();i++)
                SortItems[i]=i;
            LoadData();
        }
    }

    public void SaveData()
    {
        SharedPreferences prefs = mContext.getSharedPreferences("DezNG", Context.MODE_PRIVATE);
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < SortItems.length; i++) {
            str.append(SortItems[i]).append(",");
        }
        // Stored as, for example, "2,0,1," with a trailing comma; commit writes synchronously
        // before returning.
        prefs.edit().putString("SortKamera", str.toString()).commit();
    }

    public void LoadData()
    {
        SharedPreferences prefs = mContext.getSharedPreferences("DezNG", Context.MODE_PRIVATE);
        String word = prefs.getString("SortKamera", "");
        if(word=="")
            return;
        // split drops the trailing empty piece, so "2,0,1," gives three items. A saved order
        // shorter or longer than the current list is ignored.
        String [] items=word.split(",");
        if(items.length!=SortItems.length)
            return;
        for (int i = 0; i < SortItems.length; i++) {
            // Integer.parseInt throws on any piece that is not a number.
            SortItems[i]=Integer.parseInt(items[i]);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return feedItemList.get(VrniPolozaj(position)).getTip();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.kamera_row, viewGroup, false);
        holder = new PodatkiZaKameraRowHolder(v);
        return holder;
    }

    // Moves the item at oldpos to newpos, shifting the entries in between
    public void ZamenjajPolozaj(int oldpos,int newpos)
    {
        int zadnji;
        // Example: [a,b,c,d] with oldpos 3 and newpos 1 saves d, shifts c and b right, and gives
        // [a,d,b,c].
        if(oldpos>newpos)
        {
            zadnji=SortItems[oldpos];
            while (oldpos>newpos)
            {
                SortItems[oldpos]=SortItems[oldpos-1];
                oldpos--;
            }
            SortItems[newpos]=zadnji;
        }
        else
        {
            // Example: [a,b,c,d] with oldpos 0 and newpos 2 saves a, shifts b and c left, and
            // gives [b,c,a,d].
            zadnji=SortItems[oldpos];
            while (oldpos<newpos)
            {
                SortItems[oldpos]=SortItems[oldpos+1];
                oldpos++;
            }
            SortItems[newpos]=zadnji;
        }
        // Saved after every move, so the order is reused the next time SetNewData loads data of
        // the same length.
        SaveData();

    }

    public int VrniPolozaj(int i)
    {
        {
            if(SortItems!=null)
                return SortItems[i];
            else
                return i;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {

        // Translates the display position to the real item index before any lookup.
        final int i=VrniPolozaj(pos);

        final Kamera feedItem = feedItemList.get(i);
        int v=feedItem.getTip();

        // Exact class check: only PodatkiZaKameraRowHolder rows are filled.
        if(holder.getClass()==PodatkiZaKameraRowHolder.class)
        {
            final PodatkiZaKameraRowHolder holder1=(PodatkiZaKameraRowHolder)holder;

            holder1.Kraj.setText(feedItem.getName());
            holder1.Slika.setImageBitmap(feedItem.getSlika());
            final Bitmap vs=feedItem.getSlika();
            // The listener is cleared when there is no image, so a recycled view does not keep
            // opening an earlier row's bitmap.
            if(vs!=null)
                holder1.Slika.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadPhoto(vs, 2052, 1368);
                    }
                });
            else
                holder1.Slika.setOnClickListener(null);
        }

    }
        private void loadPhoto(Bitmap bmp,int width,int height) {
            Intent intent = new Intent(mContext, FullScreenImage.class);
            // The bitmap is handed over through a static field rather than through the Intent.
            CommonResource.Slika=bmp;
            mContext.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        if (feedItemList == null) {
            return 0;
        }
        // Example: MaxItems 5 with 34 items shows 5 rows; MaxItems 50 shows all 34.
        if(MaxItems==0)
            return feedItemList.size();
        else if(MaxItems<feedItemList.size())
            return MaxItems;
        else
            return feedItemList.size();
    }
}

/*
 * Shows a list of NizinskaSlika items in a RecyclerView in an order the user can rearrange, and
 * keeps that order in SharedPreferences. SetNewData copies the items into feedItemList, resets
 * SortItems to the identity order and then overlays any saved order through LoadData. VrniPolozaj
 * turns a displayed position into an index of feedItemList for getItemViewType and
 * onBindViewHolder. ZamenjajPolozaj moves one entry and saves at once. Tapping a picture passes
 * its bitmap through CommonResource.Slika and opens FullScreenImage.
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

public class PodatkiZaNizinskaSlikaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Maps each displayed position to an index in feedItemList; null until data with at least one
     * item arrives.
     */
    private int[] SortItems;
    /**
     * Zero means no cap on the row count; see getItemCount.
     */
    private int MaxItems=0;
    /**
     * The same list object the constructor received; SetNewData refills it in place.
     */
    private List<NizinskaSlika> feedItemList;

    private Context mContext;

    public void SetMaxItems(int value) {
        MaxItems=value;
    }


    public PodatkiZaNizinskaSlikaAdapter(Context context, List<NizinskaSlika> feedItemList) {
        this.feedItemList = feedItemList;
        this.mContext = context;
    }

    public void SetNewData(List<NizinskaSlika> feedItemListNew) {
        feedItemList.clear();
        int i;
        // Items are copied one by one, so the caller's new list is not kept.
        for(i=0;i<feedItemListNew.size();i++)feedItemList.add(feedItemListNew.get(i));
        if(feedItemListNew.size()>0) {
            SortItems = new int[feedItemListNew.size()];
            for(i=0;i<feedItemListNew.size();i++)SortItems[i]=i;
            LoadData();
        }
    }

    public void SaveData() {
        SharedPreferences pref = this.mContext.getSharedPreferences("DezNG", Context.MODE_PRIVATE);
        StringBuilder str=new StringBuilder();
        int i;
        // Stored as, for example, "2,0,1," with a trailing comma; split(",") in LoadData drops the
        // trailing empty piece, so three entries read back as three.
        for(i=0;i<SortItems.length;i++)str.append(SortItems[i]).append(",");
        pref.edit().putString("SortNizinskaSlika", str.toString()).commit();
    }

    public void LoadData() {
        SharedPreferences pref = this.mContext.getSharedPreferences("DezNG", Context.MODE_PRIVATE);
        String str=pref.getString("SortNizinskaSlika", "");
        if(str!="") {
            String[] items=str.split(",");
            // A saved order shorter or longer than the current data is ignored and the identity
            // order stays.
            if(items.length==SortItems.length) {
                int i;
                // A non-numeric entry makes parseInt throw a NumberFormatException.
                for(i=0;i<SortItems.length;i++)SortItems[i]=Integer.parseInt(items[i]);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        NizinskaSlika feedItem = this.feedItemList.get(VrniPolozaj(position));
        return feedItem.getTip();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v;
        v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.nizinskaslika_row, viewGroup, false);
        return new PodatkiZaNizinskaSlikaRowHolder(v);
    }

    public void ZamenjajPolozaj(int indexFrom, int indexTo) {
        int shrani=0,index;
        // Moving shifts the entries in between by one instead of swapping two. Example with
        // [0,1,2,3]: moving 3 to 1 gives [0,3,1,2], and moving 0 to 2 gives [1,2,0,3].
        if(indexTo<indexFrom) {
            shrani=SortItems[indexFrom];
            index=indexFrom;
            while(index>indexTo) {
                SortItems[index]=SortItems[index-1];
                index--;
            }
            SortItems[indexTo]=shrani;
        }
        else {
            shrani=SortItems[indexFrom];
            index=indexFrom;
            while(index<indexTo) {
                SortItems[index]=SortItems[index+1];
                index++;
            }
            SortItems[indexTo]=shrani;
        }
        // The new order is written on every move, so it survives a restart.
        SaveData();
    }

    public int VrniPolozaj(int steviloPrej) {
        int VrniVrednost=steviloPrej;

        // Before any data has arrived, positions map to themselves.
        if(SortItems!=null) {
            VrniVrednost=SortItems[steviloPrej];
        }

        return VrniVrednost;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int steviloPrej) {
        NizinskaSlika feedItem= this.feedItemList.get(VrniPolozaj(steviloPrej));
        feedItem.getTip();
        if(holder.getClass() == PodatkiZaNizinskaSlikaRowHolder.class) {
            PodatkiZaNizinskaSlikaRowHolder rowHolder = (PodatkiZaNizinskaSlikaRowHolder) holder;
            rowHolder.Kraj.setText(feedItem.getName());
            rowHolder.podatek.setText(feedItem.getOpomba());
            Bitmap Slika = feedItem.getSlika();
            // With no bitmap, bounds adjustment is turned off and the image is cleared, so a
            // recycled row doesn't keep the previous item's picture.
            if (Slika == null) {
                rowHolder.Slika.setAdjustViewBounds(false);
                rowHolder.Slika.setImageBitmap(null);

            } else {
                rowHolder.Slika.setAdjustViewBounds(true);
                rowHolder.Slika.setImageBitmap(Slika);
            }
            // The listener captures this item's bitmap. Because holders are recycled, each bind
            // either replaces the listener or clears it (see below), so a tap never opens another
            // item's picture.
            final ImageView imgview = rowHolder.Slika;
            final Bitmap photo = feedItem.getSlika();
            if (photo != null) {
                imgview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadPhoto(photo, 2052, 1368);
                    }
                });

            }
            else imgview.setOnClickListener(null);

        }
    }

    private void loadPhoto(Bitmap photo, int width, int height) {
        Intent povzetekIntent = new Intent(mContext, FullScreenImage.class);

        // The bitmap is handed over through a static field rather than the Intent, and it is set
        // before the activity starts.
        CommonResource.Slika = photo;
        mContext.startActivity(povzetekIntent);
    }

    @Override
    public int getItemCount() {
        if (null == feedItemList) return 0;
        else
        {
            if(MaxItems==0)
            {
                return feedItemList.size();
            }
            else
            {
                // Example: MaxItems 5 with 8 items shows 5 rows, and with 3 items shows 3.
                if(MaxItems<feedItemList.size()) {
                    return MaxItems;
                }
                else return feedItemList.size();
            }
        }
    }

}

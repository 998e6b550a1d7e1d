/*
 * Feeds a RecyclerView with one card per Kraj, and lets the user reorder the cards while keeping
 * that order across runs. SortItems maps each display position to an index into feedItemList.
 * SetNewData builds SortItems from listKrajiDefault or from the saved order, ZamenjajPolozaj
 * rearranges and saves it, and onBindViewHolder reads it through VrniPolozaj. The order is stored
 * in the DezNG preferences under SortKraji as comma-separated indexes. getItemCount can cap the
 * number of rows shown through SetMaxItems.
 */
package ales.veluscek.dez;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PodatkiZaKrajAdapter extends RecyclerView.Adapter<PodatkiZaKrajRowHolder> {

    /**
     * SetNewData clears and refills this list in place, so the list passed to the constructor is
     * changed as well.
     */
    private List<Kraj> feedItemList;
    private Context mContext;
    /**
     * Maps each display position to a feedItemList index; it stays null until SetNewData gets a
     * non-empty list.
     */
    private int[] SortItems;
    /**
     * Zero means there is no cap on the row count.
     */
    private int MaxItems=0;

    /**
     * Order used before any saved order is applied; entry i is the list index shown at position i.
     */
    private int[] listKrajiDefault = {0,   1,  2,  3,  4,  5,  6,  7,  8,  9,  10, 11, 12, 13,
            14, 15, 16, 17, 18, 19, 20, 21, 22, 23,
            24, 25, 63, 26, 27, 64, 65, 28, 29, 30,
            66, 67, 31, 33, 68, 34, 32, 35, 36, 38,
            39, 37, 40, 41, 42, 43, 44, 69, 45, 46,
            47, 48, 49, 50, 70, 51, 71, 52, 72, 53,
            54, 55, 56, 57, 58, 73, 59, 60, 74, 61,
            75, 62, 76, 77, 78, 79, 80, 81, 82, 83,
            84, 85, 86, 87, 88, 89, 90, 91, 92, 93,
            94, 95, 96, 97, 98, 99,100,101,102,103,
            104,105,106,107,108,109,110,111,112,113,
            114,115,116,117,118,119,120,121,122,123,
            124,125,126,127,128,129,130};

    public PodatkiZaKrajAdapter(Context context, List<Kraj> feedItemList){
        this.feedItemList = feedItemList;
        this.mContext = context;
    }
    public void SetMaxItems(int aMax)
    {
        MaxItems=aMax;
    }
    public void SetNewData(List<Kraj> feedList, boolean Iskanje)
    {
        // Items are copied one by one, so later changes to feedList do not affect the rows shown.
        feedItemList.clear();
        for (int i=0;i<feedList.size();i++)
        {
            feedItemList.add(feedList.get(i));
        }
        if (feedList.size()>0) {
            // The default order is filled in first, so a saved order that is too short still
            // leaves a complete mapping. A search result is shown in list order, since the
            // orders index the full list.
            SortItems = new int[feedList.size()];
            for (int i = 0; i < feedList.size(); i++) {
                SortItems[i]=Iskanje ? i : listKrajiDefault[i];
            }
            if (!Iskanje) LoadData();
        }
    }
    public void SaveData()
    {
        SharedPreferences sharedPrefs = mContext.getSharedPreferences("DezNG", Context.MODE_PRIVATE);
        // Each index is followed by a comma, so [2,0,1] is stored as "2,0,1,". split in LoadData
        // drops the trailing empty piece and gives back three entries.
        StringBuilder sb=new StringBuilder();
        for (int i=0;i<SortItems.length;i++)
        {
            sb.append(SortItems[i]);
            sb.append(",");
        }

        // commit writes synchronously before returning.
        sharedPrefs.edit()
                .putString("SortKraji", sb.toString())
                .commit();
    }
    public void LoadData()
    {
        SharedPreferences sharedPrefs= mContext.getSharedPreferences("DezNG", Context.MODE_PRIVATE);
        String sRes= sharedPrefs.getString("SortKraji", "");
        if (sRes!="")
        {
            String [] sArr = sRes.split(",");
            // A saved order is used only if it has one entry per current row. With 3 rows and
            // "2,0,1,3," saved, it is not used, as 3 is past the list. A non-numeric entry
            // throws NumberFormatException.
            if (sArr.length==SortItems.length)
            {
                for (int i=0;i<SortItems.length;i++)
                {
                    SortItems[i]=Integer.parseInt(sArr[i]);

                }
            }
        }
    }


    @Override
    public PodatkiZaKrajRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v1 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.kraj_row, viewGroup, false);
        return new PodatkiZaKrajRowHolder(v1);
    }
    /**
     * Moves the entry at frompos to topos and shifts the entries in between by one. With
     * [a,b,c,d], moving 3 to 1 copies c to 3 and b to 2, then puts d at 1, giving [a,d,b,c]. The
     * new order is saved at once.
     */
    public void ZamenjajPolozaj(int frompos, int topos)
    {
        if (frompos>topos)
        {
            int Start = SortItems[frompos];
            while (frompos>topos) {
                SortItems[frompos]=SortItems[frompos-1];
                frompos--;
            }
            SortItems[topos]=Start;
        }
        else
        {
            int Start = SortItems[frompos];
            while (frompos<topos) {
                SortItems[frompos]=SortItems[frompos+1];
                frompos++;
            }
            SortItems[topos]=Start;
        }
        SaveData();
    }
    /**
     * Maps a display position to a list index; before any order exists, each position maps to
     * itself.
     */
    public int VrniPolozaj(int i)
    {
        if (SortItems!=null) {
            return SortItems[i];
        }
        else
        {
            return i;
        }
    }
    @Override
    public void onBindViewHolder(PodatkiZaKrajRowHolder holder, int i) {
        // From here on, i is the index into feedItemList, not the adapter position.
        i=VrniPolozaj(i);
        Kraj krj = feedItemList.get(i);
        holder.Kraj.setText(krj.getName());

        holder.icon.setImageBitmap(krj.getIcon());
        holder.temp.setText( krj.getTemp()+"˚");

        //ponovna preveravba
        SimpleDateFormat dtformat = new SimpleDateFormat("d.M.y HH:mm");
        String sDate1=krj.getDate();
        // If the date fails to parse, date1 stays at the current time, so the difference is about
        // zero and the row counts as recent.
        Date date1=new Date(System.currentTimeMillis() );
        try {
            date1 = dtformat.parse(sDate1);
        }
        catch(Exception e)
        {
        }
        Date date2 = new Date(System.currentTimeMillis() );

        // minutes since the last measurement
        long differenceInMinutes = (date2.getTime() - date1.getTime())/1000/60;
        // A reading older than an hour replaces the station icon with a fixed drawable, chosen by
        // whether the station type ID is 0 or any other value.
        if (differenceInMinutes>60)
        {
            // vstavi Status OP
            if (krj.getTipPostajeID()==0) {
                Bitmap myBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.op_r);
                holder.tippostaje.setImageBitmap(myBitmap);
            }
            else
            {
                Bitmap myBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.sp_r);
                holder.tippostaje.setImageBitmap(myBitmap);
            }
        }
        else
        {
            holder.tippostaje.setImageBitmap(krj.getTipPostaje());
        }


        // A temperature of 500 or more is shown as dashes.
        if (krj.getTemp()<500) {
            holder.temp.setText(krj.getTemp() + "˚");
        }
        else
        {
            holder.temp.setText("---");
        }
        holder.wind.setText( krj.getWind());
        holder.winddir.setImageBitmap(krj.getWindDir());
        holder.winddir.setImageAlpha(128);

        int aPrs = krj.getPritisk();
        // A pressure or humidity of zero or less leaves its field empty.
        if (aPrs>0) {
            holder.pressure.setText(aPrs+"hPa");
        }else {
            holder.pressure.setText("");

        }

        if (krj.getHumidity()>0) {
            holder.humidity.setText(krj.getHumidity()+"%");
        }else {
            holder.humidity.setText("");
        }
        // These values are copied into finals so the click listener can capture them.
        final String nameK = krj.getName();
        final String datumK1 = krj.getDate();

        holder.cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            Context c = view.getContext();
                // The literal date "0.0.0 0:00" shows dashes in the toast instead of the date.
                if (datumK1.equals("0.0.0 0:00")) {
                    Toast.makeText(c, nameK+": ---", Toast.LENGTH_SHORT).show();
                }
                else {
                    Toast.makeText(c, nameK + ": " + datumK1, Toast.LENGTH_SHORT).show();
                }
        }});
    }

    @Override
    public int getItemCount() {
        if (feedItemList==null) {
            return 0;
        }
        else
        {
            // The row count is the smaller of MaxItems and the list size; with MaxItems 5 and 8
            // items, 5 rows are shown.
            if (MaxItems==0) {
                return feedItemList.size();
            }
            else
            {
                if (MaxItems < feedItemList.size()) {
                    return MaxItems;
                } else {
                    return feedItemList.size();
                }
            }
        }
    }
}

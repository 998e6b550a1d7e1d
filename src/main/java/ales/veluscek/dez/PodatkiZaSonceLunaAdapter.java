/*
 * A RecyclerView adapter that shows sun rows, moon rows and a date-picker row from a list of
 * SonceLunaP items, in an order the user can change. SetNewData refills the list, resets SortItems
 * to the identity order and then applies any order saved in the DezNG SharedPreferences. Every
 * lookup by screen position goes through VrniPolozaj to that order. ZamenjajPolozaj moves one
 * entry and saves the new order at once, and a date change in the picker row is passed to the
 * fragment's RefreshDate.
 */
package ales.veluscek.dez;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.List;

public class PodatkiZaSonceLunaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list object given to the constructor. SetNewData clears and refills this same object, so
     * the caller's list changes with it.
     */
    private List<SonceLunaP> feedItemList;
    /**
     * Upper bound on the rows shown; 0 means no bound (see getItemCount).
     */
    private int MaxItems;
    private Context mContext;
    /**
     * Maps a screen position to an index in feedItemList. It stays null, which gives the identity
     * mapping, until SetNewData receives a non-empty list.
     */
    private  int[] SortItems;

    PodatkiZaSonceLunaFragment delegate;
    public void SetMaxItems(int MI)
    {
        MaxItems = MI;
    }
    public PodatkiZaSonceLunaAdapter(PodatkiZaSonceLunaFragment delegate, Context context, List<SonceLunaP> feedItemList) {
        this.delegate = delegate;
        MaxItems = 0;
        this.feedItemList = feedItemList;
        this.mContext = context;
    }
    /**
     * Order matters here: SortItems is rebuilt to the new size before LoadData runs, because
     * LoadData accepts only a saved order of exactly that length. With an empty list, SortItems is
     * left as it was.
     */
    public void SetNewData(List<SonceLunaP> pok)
    {
        feedItemList.clear();
        for(int i = 0; i< pok.size(); i++)
        {
            feedItemList.add(pok.get(i));
        }

        if(pok.size() > 0) {
            SortItems = new int[pok.size()];
            for(int i = 0; i< SortItems.length; i++)
            {
                SortItems[i] = i;
            }
            LoadData();
        }
    }
    /**
     * Writes each index followed by a comma, so [0,3,1,2] is stored as "0,3,1,2," under
     * SortSonceLunaP, with a synchronous commit.
     */
    public void SaveData()
    {
        SharedPreferences spInt = mContext.getSharedPreferences("DezNG", Context.MODE_PRIVATE);
        String res = "";
        for(int i = 0; i< SortItems.length; i++)
        {
            res += Integer.toString(SortItems[i]) + ",";
        }
        spInt.edit().putString("SortSonceLunaP", res).commit();
    }
    public void LoadData()
    {
        SharedPreferences spInt = mContext.getSharedPreferences("DezNG", Context.MODE_PRIVATE);
        String Dat =  spInt.getString("SortSonceLunaP","");
        if(Dat != "")
        {
            // split drops the trailing empty piece, so "0,3,1,2," yields 4 entries and matches a
            // list of 4.
            String[] podatki = Dat.split(",");
            // A saved order with fewer or more entries than the list is ignored and the identity
            // order is kept.
            if(podatki.length == SortItems.length)
            {
                for(int i = 0; i< SortItems.length; i++)
                {
                    SortItems[i] = Integer.parseInt(podatki[i]);
                }
            }
        }
    }
    /**
     * The view type is the item's own getTip value, read through the saved order so that it
     * matches the item bound at that position.
     */
    @Override
    public int getItemViewType(int position)
    {
        SonceLunaP t = feedItemList.get(VrniPolozaj(position));
        return t.getTip();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int Tip) {

        // 0 inflates a sun row, 1 a moon row, and any other value the date-picker row.
        if(Tip == 0) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.sonce_row, parent, false);

            return new PodatkiZaSonceRowHolder(itemView);
        }
        else if(Tip == 1)
        {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.luna_row, parent, false);

            return new PodatkiZaLunoRowHolder(itemView);
        }
        else
        {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.napovedvbesedidatepicker_row, parent, false);

            return new PodatkiZaNapovedVBesediDatePickerRowHolder( itemView);
        }



    }
    /**
     * Moves the entry at start to konec and shifts the entries between them by one. For example,
     * [0,1,2,3] with start 3 and konec 1 becomes [0,3,1,2], and start 0 with konec 2 gives
     * [1,2,0,3]. Both indices must lie within SortItems, and the result is saved at once.
     */
    public void ZamenjajPolozaj(int start, int konec)
    {
        if(start > konec)
        {
            int i = SortItems[start];
            while(start > konec) {
                SortItems[start] = SortItems[start-1];
                start--;
            }
            SortItems[konec]= i;
        }
        else {
            int i = SortItems[start];
            while(start < konec) {
                SortItems[start] = SortItems[start + 1];
                start++;
            }
            SortItems[konec]= i;
        }
        SaveData();
    }
    /**
     * Translates a screen position through SortItems, falling back to the identity while no order
     * exists.
     */
    public int VrniPolozaj(int position)
    {
        if(SortItems != null)
            return SortItems[position];
        else
            return position;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        SonceLunaP Pok = feedItemList.get(VrniPolozaj(position));
        Pok.getTip();
        // Dispatch is by exact holder class, matching the classes that onCreateViewHolder creates.
        if(holder.getClass() == PodatkiZaSonceRowHolder.class) {
            PodatkiZaSonceRowHolder tPok = (PodatkiZaSonceRowHolder) holder;
            tPok.Kraj.setText(Pok.getNapovedTitle());
            tPok.tippostaje.setImageBitmap(Pok.getTipPostajeSlika());

            tPok.sunset_time.setText(Pok.getSunSetTime());
            tPok.sunset_delay.setText(Pok.getSunSetDelay());
            tPok.sunset_location.setText(Pok.getSunSetLocation());
            tPok.sunrise_time.setText(Pok.getSunRiseTime());
            tPok.sunrise_delay.setText(Pok.getSunRiseDelay());
            tPok.sunrise_location.setText(Pok.getSunRiseLocation());

        }
        else
        {
            if(holder.getClass() == PodatkiZaLunoRowHolder.class) {
                PodatkiZaLunoRowHolder tPok = (PodatkiZaLunoRowHolder) holder;
                tPok.Kraj.setText(Pok.getNapovedTitle());
                tPok.tippostaje.setImageBitmap(Pok.getTipPostajeSlika());


                tPok.moonrise_time.setText(Pok.getMoonRiseTime());
                tPok.moonset_time.setText(Pok.getMoonSetTime());
                tPok.moonphasepercent.setText(Pok.getMoonPhasePercent());
                tPok.moon_mp1.setText(Pok.getMoonMpd1());
                tPok.moon_mp2.setText(Pok.getMoonMpd2());
                tPok.moon_mp3.setText(Pok.getMoonMpd3());
                tPok.moon_mp4.setText(Pok.getMoonMpd4());
                tPok.moon_mp5.setText(Pok.getMoonMpd5());
                tPok.moonphase.setImageBitmap(Pok.getMoonphase());

            }
            else
            {
                if(holder.getClass() == PodatkiZaNapovedVBesediDatePickerRowHolder.class) {
                    PodatkiZaNapovedVBesediDatePickerRowHolder tPok = (PodatkiZaNapovedVBesediDatePickerRowHolder) holder;
                    tPok.NapovedTitle.setText(Pok.getNapovedTitle());
                    set_datepicker_text_colour(tPok.datePicker);
                    // init sets the shown date and installs the listener in one call. DatePicker
                    // counts months from 0, and the listener passes year, month and day to the
                    // fragment unchanged.
                    tPok.datePicker.init(Pok.getYear(), Pok.getMonth(), Pok.getDay(), new DatePicker.OnDateChangedListener() {
                        @Override
                        public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            if(delegate != null)
                            {
                                delegate.RefreshDate(year, monthOfYear, dayOfMonth);
                            }
                        }
                    });

                }

            }


        }
    }
    /**
     * Finds the year, month and day NumberPickers inside the DatePicker by the platform's own view
     * ids, looked up by name in the android package.
     */
    private void set_datepicker_text_colour(DatePicker datePicker) {
        Resources system = Resources.getSystem();
        int year = system.getIdentifier("year", "id", "android");
        int month = system.getIdentifier("month", "id", "android");
        int day = system.getIdentifier("day", "id", "android");
        NumberPicker yearPicker = datePicker.findViewById(year);
        NumberPicker monthPicker = datePicker.findViewById(month);
        NumberPicker dayPicker = datePicker.findViewById(day);
        set_numberpicker_text_colour(yearPicker);
        set_numberpicker_text_colour(monthPicker);
        set_numberpicker_text_colour(dayPicker);
    }
    /**
     * Recolours the wheel by reaching the picker's private mSelectorWheelPaint through reflection
     * and then setting each child's text to black70. The field is looked up on the runtime class;
     * if that class lacks it, the exception is swallowed before setTextColor runs, so that child
     * keeps its colour.
     */
    private void set_numberpicker_text_colour(NumberPicker number_picker) {
        final int count = number_picker.getChildCount();
        int color = mContext.getResources().getColor(R.color.black70);
        for (int i = 0; i < count; i++) {
            View child = number_picker.getChildAt(i);
            try {
                Field selectorwheelpaint_field = number_picker.getClass().getDeclaredField("mSelectorWheelPaint");
                selectorwheelpaint_field.setAccessible(true);
                ((Paint) selectorwheelpaint_field.get(number_picker)).setColor(color);
                ((EditText) child).setTextColor(color);
                number_picker.invalidate();
            }
            catch (NoSuchFieldException e) {
            }
            catch (IllegalAccessException e) {
            }
            catch (IllegalArgumentException e) {
            }
        }
    }
    @Override
    public int getItemCount() {
        // MaxItems 0 shows every item; otherwise the smaller of MaxItems and the list size is
        // used, so MaxItems 3 with 5 items gives 3.
        if(feedItemList == null)
            return  0;
        else
        if(MaxItems == 0)
            return (feedItemList.size());
        else
            if(MaxItems < feedItemList.size())
                return MaxItems;
            else
                return (feedItemList.size());

    }


}

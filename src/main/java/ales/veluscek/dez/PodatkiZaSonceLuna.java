/*
 * Builds the sun and moon page data for a chosen date. NaloziPodatkeZaSonceLuna only stores the
 * date and calls back the fragment delegate. getSonceLuna then computes everything from a new
 * SonceLuna for that date and returns three items in order: sun (type 0), moon (type 1) and date
 * (type 2). Icons are decoded from the resources of delegate, or failing that of delegateM, and
 * stay null when neither is set.
 */
package ales.veluscek.dez;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PodatkiZaSonceLuna
{
    static final int SteviloVsehVisinskeev = 63;


    int PodatkiNalozeni;

    PodatkiZaSonceLunaFragment delegate = null;
    PodatkiZaMixedFragment delegateM = null;

    /**
     * The chosen date. month is 0-based, as it is compared with Date.getMonth and passed to
     * Calendar.set.
     */
    int year;
    int month;
    int day;


    public PodatkiZaSonceLuna(Context con)
    {
        context = con;
        PodatkiNalozeni = 0;
        width = 720;
    }

    public void SetDelegate(PodatkiZaSonceLunaFragment delegat)
    {
        delegate = delegat;
    }
    public void SetDelegateM(PodatkiZaMixedFragment delegat)
    {
        delegateM = delegat;
    }
    Context context;

    /**
     * Nothing is computed here. PodatkiNalozeni becomes 1, and only delegate, not delegateM, is
     * called back.
     */
    public void NaloziPodatkeZaSonceLuna(int _year, int _month, int _day)
    {
        year = _year;
        month = _month;
        day = _day;
        PodatkiNalozeni = 1;
        if (delegate != null) {
            delegate.SonceLunaNalozena();
        }
    }



    private List<SonceLunaP> pok;

    /**
     * Refills one list object on every call, so a list returned earlier changes too.
     */
    public List<SonceLunaP> getSonceLuna()
    {
        SonceLuna sl = new SonceLuna(year, month, day);
        sl.InitData(context);

        if (pok == null)
            pok = new ArrayList<SonceLunaP>();

        pok.clear();

        {
            SonceLunaP item = new SonceLunaP();
            item.setTip(0);
            item.setNapovedTitle("Sonce");
            Bitmap bitmap = null;
            if (delegate != null)
            {
                bitmap = BitmapFactory.decodeResource(delegate.getResources(),R.drawable.i_sonce_c);
            }
            else if (delegateM != null)
            {
                bitmap = BitmapFactory.decodeResource(delegateM.getResources(), R.drawable.i_sonce_c);
            }
            item.setTipPostajeSlika(bitmap);


            // all times below are in minutes
            Date _currentDate = new Date();
            long currentminutes = _currentDate.getTime() / 1000 / 60;

            // Both calendars keep today's date and the current seconds, with only hour and minute
            // replaced. The differences therefore always compare the event time, placed on today,
            // with now, whatever date is shown.
            Calendar cal_sunset = Calendar.getInstance();
            cal_sunset.setTime(_currentDate);
            cal_sunset.set(Calendar.HOUR_OF_DAY, sl.SunSetHour);
            cal_sunset.set(Calendar.MINUTE, sl.SunSetMinute);
            long sunsetminutes = cal_sunset.getTime().getTime() / 1000 / 60;

            Calendar cal_sunrise = Calendar.getInstance();
            cal_sunrise.setTime(_currentDate);
            cal_sunrise.set(Calendar.HOUR_OF_DAY, sl.SunRiseHour);
            cal_sunrise.set(Calendar.MINUTE, sl.SunRiseMinute);
            long sunriseminutes = cal_sunrise.getTime().getTime() / 1000 / 60;

            // "-" means the event is still ahead and "+"
            // means it has passed. For example, with sunrise at 06:30 and the time now 08:45, the
            // difference is -135 and the text is "+2:15".
            long difference = sunriseminutes - currentminutes;
            int hours = (int) (Math.abs(difference) / 60);
            int minutes = (int) (Math.abs(difference) % 60);

            item.setSunRiseTime(sl.Sunrise);
            String sundelay="";
            // Equal times give "+", so an event in the current minute shows "+0:00". Minutes are
            // padded to two digits; hours are not.
            sundelay = sundelay + (sunriseminutes > currentminutes ? "-" : "+") + hours;
            sundelay = sundelay + ":";
            if (minutes < 10)
                sundelay = sundelay + "0";
            sundelay = sundelay + minutes;
            int _sunyear = _currentDate.getYear() + 1900 ;
            int _sunmonth = _currentDate.getMonth();
            int _sunday = _currentDate.getDate();
            // The countdown is shown only when the stored date is today. Date.getYear counts from
            // 1900 and getMonth is 0-based, matching month.
            if ((year == _sunyear) && (month==_sunmonth) && (day== _sunday)) {
                item.setSunRiseDelay(sundelay);
            } else {
                item.setSunRiseDelay("");
            }

            item.setSunRiseLocation(sl.SunRiseLocation);

            item.setSunSetTime(sl.Sunset);
            // Same steps for sunset: with sunset at 17:05 and now 15:50, the difference is 75 and
            // the text is "-1:15".
            difference = sunsetminutes - currentminutes;
            hours = (int) (Math.abs(difference) / 60);
            minutes = (int) (Math.abs(difference) % 60);
            sundelay="";
            sundelay = sundelay + (sunsetminutes > currentminutes ? "-" : "+") + hours;
            sundelay = sundelay + ":";
            if (minutes < 10)
                sundelay = sundelay + "0";
            sundelay = sundelay + minutes;
            if ((year == _sunyear) && (month==_sunmonth) && (day== _sunday)) {
                item.setSunSetDelay(sundelay);
            } else {
                item.setSunSetDelay("");
            }

            item.setSunSetLocation(sl.SunSetLocation);

            pok.add(item);
        }
        {
            SonceLunaP item = new SonceLunaP();
            item.setTip(1);
            item.setNapovedTitle("Luna");

            Bitmap bitmap=null;
            if (delegate != null)
            {
                bitmap = BitmapFactory.decodeResource(delegate.getResources(), R.drawable.i_luna_c);
            }
            else if (delegateM != null)
            {
                bitmap = BitmapFactory.decodeResource(delegateM.getResources(), R.drawable.i_luna_c);
            }
            item.setTipPostajeSlika(bitmap);
            // The item is added before its moon fields are set. The list holds the same object, so
            // the later setters still reach it.
            pok.add(item);

            item.setMoonRiseTime(sl.Moonrise);
            item.setMoonSetTime(sl.Moonset);
            item.setMoonPhasePercent(sl.MoonPercentage);

            item.setMoonMpd1(sl.LunaFaza1DateDiff);
            item.setMoonMpd2(sl.LunaFaza2DateDiff);
            item.setMoonMpd3(sl.LunaFaza3DateDiff);
            item.setMoonMpd4(sl.LunaFaza4DateDiff);
            item.setMoonMpd5(sl.LunaFaza5DateDiff);

            // The phase image comes from context resources, unlike the icons, which come from a
            // delegate.
            item.setMoonphase(((BitmapDrawable)context.getResources().getDrawable(sl.ImageLunaBig)).getBitmap());

        }
        {
            SonceLunaP item = new SonceLunaP();
            item.setTip(2);
            item.setNapovedTitle("Datum");
            Calendar cal = Calendar.getInstance();
            // Calendar.set leaves the current time of day in place, so hour1:minute1 show the
            // present time. It is lenient by default, so an out-of-range day rolls into the next
            // month. month1 is Calendar's 0-based value, as the date picker takes it; the text shows
            // it 1-based.
            cal.set(year, month, day);
            int year1 = cal.get(Calendar.YEAR);
            int month1 = cal.get(Calendar.MONTH);
            int day1 = cal.get(Calendar.DAY_OF_MONTH);
            int hour1 = cal.get(Calendar.HOUR_OF_DAY);
            int minute1 = cal.get(Calendar.MINUTE);
            String cas = "";
            // Text is day.month.year, three spaces, then hour:minute with the minute padded, e.g.
            // 9:05.
            cas = cas + day1 + "." + (month1 + 1) + "." + year1;
            cas = cas + "   ";
            cas = cas + hour1 + ":";
            item.setYear(year1);
            item.setMonth(month1);
            item.setDay(day1);
            if (minute1 < 10)
                cas = cas + "0";
            cas = cas + minute1;
            item.setNapoved(cas);

            Bitmap bitmap=null;
            if (delegate != null)
            {
                bitmap = BitmapFactory.decodeResource(delegate.getResources(),R.drawable.i_empty);
            }
            else if (delegateM != null)
            {
                bitmap = BitmapFactory.decodeResource(delegateM.getResources(), R.drawable.i_empty);
            }
            item.setTipPostajeSlika(bitmap);
            pok.add(item);
        }
        return pok;
    }



    //Potrebne bitne spremenljivke
    int width;
}

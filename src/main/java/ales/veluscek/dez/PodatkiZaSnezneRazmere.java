/*
 * Fetches the latest snow observations into the shared Vreme object sneznerazmere and turns them
 * into display data: a list of SnezneRazmere rows and a regional map bitmap. Both getters read the
 * state of sneznerazmere that NaloziPodatkeZaSnezneRazmere refreshes, so that call comes first.
 * Once loading returns, it raises PodatkiNalozeni and calls back the fragment delegate.
 */
package ales.veluscek.dez;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class PodatkiZaSnezneRazmere
{
    static final int SteviloVsehVisinskeev = 63;


    /**
     * 0 while a load runs or before any load, and 1 once the load call has returned.
     */
    int PodatkiNalozeni;
    Vreme sneznerazmere = new Vreme();

    /**
     * Only delegate is called back after loading; delegateM is stored but not used in this class.
     */
    PodatkiZaSnezneRazmereFragment delegate = null;
    PodatkiZaMixedFragment delegateM = null;

    public PodatkiZaSnezneRazmere(Context con)
    {
        context = con;
        PodatkiNalozeni = 0;
        // Base for the map size in VrniPodrocjeImage; 720 gives a 684 x 456 bitmap.
        width = 720;
    }

    public void SetDelegate(PodatkiZaSnezneRazmereFragment delegat)
    {
        delegate = delegat;
    }
    public void SetDelegateM(PodatkiZaMixedFragment delegat)
    {
        delegateM = delegat;
    }
    Context context;

    public void NaloziPodatkeZaSnezneRazmere()
    {
        // The flag stays 0 for the whole load and becomes 1 only after
        // LoadDataWeatherSnezneVrednosti returns, then the delegate, if set, is called on the same
        // thread.
        PodatkiNalozeni = 0;
        sneznerazmere.StVeljavnihPodatkov=0;

        sneznerazmere.LoadDataWeatherSnezneVrednosti("https://meteo.arso.gov.si/uploads/probase/www/observ/surface/text/sl/observation_si-snow_latest.html");
        PodatkiNalozeni = 1;
        if (delegate != null) {
            delegate.SnezneRazmereNalozena();
        }
    }

    Bitmap VrniSkupnoSliko()
    {
        return VrniPodrocjeImage(context, sneznerazmere);
    }



    private List<SnezneRazmere> pok;

    /**
     * Refills the same list object on every call, so a list returned earlier changes as well.
     * Entries 0 to SteviloSneznihPodatkov-1 are read. When SnezneNaslov[i] differs from "", the
     * entry becomes a type 1 heading row with the heading as its text. Otherwise it becomes a type
     * 0 row with place, precipitation, new snow and snow depth.
     */
    public List<SnezneRazmere> getSnezneRazmere()
    {
        if (pok == null)
            pok = new ArrayList<SnezneRazmere>();

        pok.clear();
        for (int i=0; i< sneznerazmere.SteviloSneznihPodatkov; i++) {
            if (sneznerazmere.SnezneNaslov[i] != "") {
                String napovedob = sneznerazmere.SnezneNaslov[i]  ;
                {
                    SnezneRazmere item = new SnezneRazmere();
                    item.setTip(1);
                    item.setNapovedTitle("Datum napovedi");
                    item.setNapoved(napovedob);
                    pok.add(item);
                }
            }
            else
            {
                SnezneRazmere item = new SnezneRazmere();
                item.setTip(0);
                // The values come from HTML, so "&nbsp;" entities are replaced with plain spaces
                // before they reach a TextView.
                item.setKraj(sneznerazmere.SnezneVrednostiKraj[i].replace("&nbsp;", " "));
                item.setPadavine(sneznerazmere.SnezneVrednostiPadavine[i].replace("&nbsp;", " "));
                item.setNovozapadliSneg(sneznerazmere.SnezneVrednostiNovePadavine[i].replace("&nbsp;", " "));
                item.setSneg(sneznerazmere.SnezneVrednostiVisinaSneg[i].replace("&nbsp;", " "));
                pok.add(item);
            }
        }

        return pok;
   }


    private String LoadStringFromWebOperations(String urlString) {
        try {
            URL url = new URL(urlString);
            StringBuilder sb = new StringBuilder();

            BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));
            String str;
            while ((str = in.readLine()) != null) {
                sb.append(str).append("\n");
            }
            in.close();
            return sb.toString();
        } catch (IOException e) {
            return null;
        }
    }


    //Potrebne bitne spremenljivke
    int width;

    /**
     * Scales the base map to 95% of width at a 720:480 aspect, so width 720 gives 684 x 456. It
     * then stretches one tinted region image over the full output per character of OpozoriloK.
     * Character i applies to PokrajinaImageMap[i]: '1' is yellow, '2' orange and '3' red, and any
     * other character draws nothing. If OpozoriloK is null or shorter than Pokrajina, only the
     * base map is returned.
     */
    public Bitmap VrniPodrocjeImage(Context context, Vreme _vreme){

        Paint mypaint = new Paint();
        Bitmap temp = BitmapFactory.decodeResource(context.getResources(),R.drawable.podrocja);
        int outwidth = (int) (width*0.95);
        int outheight = outwidth * 480 / 720;
        Bitmap bitmap = Bitmap.createBitmap(outwidth, outheight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        canvas.drawBitmap(temp, new Rect(0,0, temp.getWidth(), temp.getHeight()), new Rect(0,0,outwidth,outheight), mypaint);
        if (_vreme.OpozoriloK == null)
            return bitmap;

        if (_vreme.OpozoriloK.length() < _vreme.Pokrajina.length)
            return bitmap;

        for (int i=0; i<_vreme.Pokrajina.length; i++)
        {
            if ((_vreme.OpozoriloK.charAt(i) != '0'))
            {
                if (_vreme.OpozoriloK.charAt(i)=='1') {
                    Bitmap mSb = changeBitmapColor(BitmapFactory.decodeResource(context.getResources(), _vreme.PokrajinaImageMap[i]), Color.YELLOW);
                    canvas.drawBitmap(mSb, new Rect(0, 0, mSb.getWidth(), mSb.getHeight()), new Rect(0, 0, outwidth, outheight), mypaint);
                }
                else if (_vreme.OpozoriloK.charAt(i)=='2') {
                    Bitmap mSb = changeBitmapColor(BitmapFactory.decodeResource(context.getResources(), _vreme.PokrajinaImageMap[i]), Color.argb(255,255,128,0));
                    canvas.drawBitmap(mSb, new Rect(0, 0, mSb.getWidth(), mSb.getHeight()), new Rect(0, 0, outwidth, outheight), mypaint);
                }
                else if (_vreme.OpozoriloK.charAt(i)=='3') {
                    Bitmap mSb = changeBitmapColor(BitmapFactory.decodeResource(context.getResources(), _vreme.PokrajinaImageMap[i]), Color.RED);
                    canvas.drawBitmap(mSb, new Rect(0, 0, mSb.getWidth(), mSb.getHeight()), new Rect(0, 0, outwidth, outheight), mypaint);
                }
            }
        }

        return bitmap;
    }

    /**
     * LightingColorFilter multiplies each pixel's RGB by color and adds 1. White areas take the
     * colour, dark ones stay dark, and alpha is unchanged.
     */
    public static Bitmap changeBitmapColor(Bitmap sourceBitmap, int color) {

        Bitmap resultBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0,
                sourceBitmap.getWidth() - 1, sourceBitmap.getHeight() - 1);
        Paint p = new Paint();
        ColorFilter filter = new LightingColorFilter(color, 1);
        p.setColorFilter(filter);

        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(resultBitmap, 0, 0, p);
        return resultBitmap;
    }


}

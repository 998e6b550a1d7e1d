/*
 * Turns a per-region warning string into a coloured map image and a list of Toca rows for display.
 * NaloziPodatkeZaToco asks the Vreme object to load from a URL and then tells the
 * PodatkiZaTocoFragment delegate, if one is set. Afterwards, getToca and VrniPodrocjeImage read
 * OpozoriloK from that object as one digit per region, from '0' to '3'. getToca builds a header
 * row holding the map, one row per region with its level and an icon, and a closing row with
 * LastUpdate. The map drawables come from the context, and the region icons from whichever
 * delegate is set.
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

public class PodatkiZaToco {
    static final int SteviloVsehVisinskeev = 63;
    Vreme toca;
    private List<Toca> pok;
    PodatkiZaTocoFragment delegate;
    PodatkiZaMixedFragment delegateM;
    Context context;

    /**
     * PodatkiNalozeni is 0 while loading and 1 once NaloziPodatkeZaToco has finished. width is the
     * base width in pixels for the map, 720 by default.
     */
    int PodatkiNalozeni, width;



    public PodatkiZaToco(Context con)
    {
        toca = new Vreme();
        delegate=null;
        delegateM=null;
        context = con;
        PodatkiNalozeni = 0;
        width = 720;

    }




    public void SetDelegate(PodatkiZaTocoFragment fragment) {
        this.delegate = fragment;
    }
    public void SetDelegateM(PodatkiZaMixedFragment fragment) {
        this.delegateM = fragment;
    }
    /**
     * Resets the loaded flag and the valid-data count before loading and sets the flag afterwards.
     * Only delegate is notified here; delegateM is not called.
     */
    public void NaloziPodatkeZaToco() {
        PodatkiNalozeni = 0;
        toca.StVeljavnihPodatkov = 0;
        toca.LoadDataOpozorilaK("http://radar.weather.example/data//opoz.txt");
        PodatkiNalozeni = 1;
        if(delegate != null) {
            delegate.TocaNalozena();
        }
    }

    Bitmap VrniSkupnoSliko()
    {
        return VrniPodrocjeImage(context, toca);
    }

    /**
     * Reuses one list object: each call clears and refills pok, so a list returned by an earlier
     * call changes too.
     */
    public List<Toca> getToca() {
        if(pok == null)
            pok = new ArrayList<Toca>();
        pok.clear();
        Toca p = new Toca();
        p.setTip(1);
        p.setNapovedTitle("Verjetnost pojavljanja toče");
        p.setSlika(VrniSkupnoSliko());
        pok.add(p);
        // Region i uses pos[i + 1], so pos[0] is never picked here, and the 33 entries cover at
        // most 32 regions.
        Integer[] pos = { R.drawable.p0,R.drawable.p1,R.drawable.p2, R.drawable.p3, R.drawable.p4, R.drawable.p5,
                R.drawable.p6, R.drawable.p7, R.drawable.p8, R.drawable.p9,R.drawable.p10,R.drawable.p11, R.drawable.p12, R.drawable.p13, R.drawable.p14, R.drawable.p15,
                R.drawable.pm16,R.drawable.pm17,R.drawable.pm18, R.drawable.pm19, R.drawable.pm20, R.drawable.pm21,
                R.drawable.pm22, R.drawable.pm23, R.drawable.pm24, R.drawable.pm25,R.drawable.pm26,R.drawable.pm27, R.drawable.pm28, R.drawable.pm29, R.drawable.pm30, R.drawable.pm31,
                R.drawable.pm32};
        String[] poz = { "0/3", "1/3", "2/3", "3/3"};

        for(int i = 0; i< toca.Pokrajina.length; i++) {
            p = new Toca();
            p.setNapovedTitle(toca.PokrajinaLCase[i]);
            // Subtracting '0' turns the digit into its level. For example, '2' gives 2 and shows
            // "2/3". Any character outside '0' to '3' shows as "0/3", and so does a missing one
            // when the download failed or was short, as in VrniPodrocjeImage.
            int a = toca.OpozoriloK == null || toca.OpozoriloK.length() <= i ? 0 : toca.OpozoriloK.charAt(i)-48;
            if(a < 0|| a > 3)
                a = 0;
            p.setNevarnost(poz[a]);
            // Both branches pick the same icon. They differ only when neither delegate is set:
            // then the first 15 regions get a null image and the rest are left unset.
            if(i< 15)
            {
                if(delegate != null) {
                    p.setTipPostajeSlika(BitmapFactory.decodeResource(delegate.getResources(), pos[i + 1]));
                }
                else
                if(delegateM != null) {
                    p.setTipPostajeSlika(BitmapFactory.decodeResource(delegateM.getResources(), pos[i + 1]));
                }
                else {
                    p.setTipPostajeSlika(null);
                }
            }
            else
            {
                if(delegate != null) {
                    p.setTipPostajeSlika(BitmapFactory.decodeResource(delegate.getResources(), pos[i + 1]));
                }
                else
                if(delegateM != null) {
                    p.setTipPostajeSlika(BitmapFactory.decodeResource(delegateM.getResources(), pos[i + 1]));
                }

            }
            p.setTip(0);
            pok.add(p);
        }
        p = new Toca();
        p.setTip(2);
        p.setNapovedTitle("Datum napovedi");
        // LastUpdate is shown with every newline removed.
        p.setNapoved(toca.LastUpdate.replace("\n", ""));

        pok.add(p);
        return  pok;
    }




    /**
     * Reads the whole response line by line, ending each line with "\n"; any IOException returns
     * null.
     */
    private String LoadStringFromWebOperations(String url) {
        try {
            URL urlObj = new URL(url);
            StringBuilder result = new StringBuilder();
            String line;
            BufferedReader rd = new BufferedReader(new InputStreamReader(urlObj.openStream()));
            while ((line = rd.readLine()) != null) {
                result.append(line).append("\n");
            }
            rd.close();

            return result.toString();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Scales the base map to 95% of width with a 720:480 aspect, so a width of 720 gives 684 by
     * 456. It then draws each region's mask over the map in yellow for '1', orange for '2' and red
     * for '3'; '0' and any other character add nothing.
     */
    public Bitmap VrniPodrocjeImage(Context context, Vreme vr)
    {
        Paint paint = new Paint();
        int widtht = (int)(width * 0.95);
        int heightt = (widtht *480)/720;
        Bitmap bmOverlay = BitmapFactory.decodeResource(context.getResources(), R.drawable.podrocja);
        Bitmap bmOverlay1 = Bitmap.createBitmap(widtht, heightt, Bitmap.Config.ARGB_8888);
        Canvas comboImage = new Canvas(bmOverlay1);
        comboImage.drawBitmap(bmOverlay, new Rect(0, 0,
                        bmOverlay.getWidth(), bmOverlay.getHeight()),
                new Rect(0, 0,
                        widtht, heightt), paint);

        // A missing or too-short warning string returns the plain map, so charAt below never reads
        // past the end.
        if(vr.OpozoriloK == null)
            return bmOverlay1;
        else
        if (vr.OpozoriloK.length() < vr.Pokrajina.length)
        {
            return bmOverlay1;
        }
        for(int i = 0; i < vr.Pokrajina.length; i++)
        {
            if(vr.OpozoriloK.charAt(i) == '0') {

            }
            else
            if(vr.OpozoriloK.charAt(i) == '1')
            {
                // Each mask is stretched over the full canvas, the same rectangle as the base map,
                // so masks line up only if they share its frame.
                Bitmap bmOverlay2 = BitmapFactory.decodeResource(context.getResources(), vr.PokrajinaImageMap[i]);
                bmOverlay2 = changeBitmapColor(bmOverlay2, Color.YELLOW);
                comboImage.drawBitmap(bmOverlay2, new Rect(0, 0,
                                bmOverlay2.getWidth(), bmOverlay2.getHeight()),
                        new Rect(0, 0,
                                widtht, heightt), paint);

            }
            else if(vr.OpozoriloK.charAt(i) == '2')
            {
                Bitmap bmOverlay2 = BitmapFactory.decodeResource(context.getResources(), vr.PokrajinaImageMap[i]);
                bmOverlay2 = changeBitmapColor(bmOverlay2, Color.rgb(255,128,0));
                comboImage.drawBitmap(bmOverlay2, new Rect(0, 0,
                                bmOverlay2.getWidth(), bmOverlay2.getHeight()),
                        new Rect(0, 0,
                                widtht, heightt), paint);
            }
            else if(vr.OpozoriloK.charAt(i) == '3')
            {
                Bitmap bmOverlay2 = BitmapFactory.decodeResource(context.getResources(), vr.PokrajinaImageMap[i]);
                bmOverlay2 = changeBitmapColor(bmOverlay2, Color.RED);
                comboImage.drawBitmap(bmOverlay2, new Rect(0, 0,
                                bmOverlay2.getWidth(), bmOverlay2.getHeight()),
                        new Rect(0, 0,
                                widtht, heightt), paint);
            }
        }
        return bmOverlay1;
    }
    /**
     * Copies the bitmap without its last row and column, then redraws it onto itself through a
     * LightingColorFilter. The filter multiplies each channel by the matching channel of color and
     * adds 1 to blue, so white pixels take the given colour and black ones stay near black.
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

/*
 * Downloads two sounding images and wraps them in the three VertikalnaSondaza rows an adapter
 * shows, and separately draws a region map tinted by warning levels.
 * NaloziPodatkeZaVertikalnoSondazo fetches both bitmaps synchronously, sets PodatkiNalozeni to 1
 * and then tells the delegate. After that, getVertikalnoSondazo builds the rows, putting a note
 * read from the delegate's strings between the two images. VrniPodrocjeImage and changeBitmapColor
 * use only width and the given Vreme.
 */
package ales.veluscek.dez;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class PodatkiZaVertikalnoSondazo {
    Context context;
    /**
     * This is 0 while loading and 1 once both downloads have returned, whether or not they
     * succeeded.
     */
    int PodatkiNalozeni;
    Bitmap VertikalnaSlika;
    Bitmap VertikalnaSlika2;
    Vreme toca;
    private List<VertikalnaSondaza> pok;
    PodatkiZaVertikalnoSondazoFragment delegate = null;
    PodatkiZaMixedFragment delegateM = null;
    /**
     * Base width in pixels for VrniPodrocjeImage, set to 720 in the constructor.
     */
    int width;
    final static int SteviloVsehVisinskeev = 63;

    public void SetDelegate(PodatkiZaVertikalnoSondazoFragment del)
    {
        delegate = del;
    }
    public void SetDelegateM(PodatkiZaMixedFragment del)
    {
        delegateM = del;
    }

    public PodatkiZaVertikalnoSondazo(Context cont)
    {
        VertikalnaSlika =null;
        VertikalnaSlika2 =null;
        toca = new Vreme();
        context=cont;
        PodatkiNalozeni=0;
        this.width=720;
    }

    /**
     * Blocks until both downloads end, so it must run off the main thread, where Android refuses
     * network calls. The delegate is called on that same thread.
     */
    public void NaloziPodatkeZaVertikalnoSondazo()
    {
        PodatkiNalozeni=0;
        toca.StVeljavnihPodatkov=0;
        LoadImage("https://meteo.arso.gov.si/uploads/probase/www/observ/upper/sigps_ljubljana-bezigrad_zoom.png",
                "https://www.meteo.si/uploads/probase/www/aviation/observ/upper/graphic/sigps_ljubljana-bezigrad.png");

        PodatkiNalozeni=1;
        if (delegate != null)
            delegate.VertikalnaSondazaNalozena();
    }

                        void LoadImage(String url,String url2)
                        {
                            // A failed download leaves that bitmap null, and getVertikalnoSondazo
                            // hands the null on to its row.
                            VertikalnaSlika=LoadBitmapFromWebOperations(url);
                            VertikalnaSlika2=LoadBitmapFromWebOperations(url2);
                        }

    /**
     * Any exception or OutOfMemoryError yields null instead of propagating, and decodeStream also
     * returns null for data it cannot decode.
     */
    private Bitmap LoadBitmapFromWebOperations(String url)
    {
        try {

            InputStream is = (InputStream) new URL(url).getContent();
            Bitmap d = BitmapFactory.decodeStream(is);
            is.close();
            return d;
        } catch (Exception e) {
            System.out.println("Exc=" + e);

        } catch (OutOfMemoryError e) {

        }
        return null;

    }

    /**
     * One list is reused and cleared first, so a list returned earlier changes on the next call.
     * SetDelegate must have been called, because the note is read through delegate.
     */
    public List<VertikalnaSondaza> getVertikalnoSondazo() {
        if (pok == null) {
            pok = new ArrayList<>();
        }
        pok.clear();


        VertikalnaSondaza ang = new VertikalnaSondaza();
        ang.setTip(0);
        ang.setName("Vertikalna sondaža");
        ang.setSlika(VertikalnaSlika);
        pok.add(ang);

        ang = new VertikalnaSondaza();
        ang.setTip(0);
        ang.setName("Opomba");
        ang.setSlika(null);
        ang.setOpomba(delegate.getString(R.string.vertikalna1)+"\n\n"+
                      delegate.getString(R.string.vertikalna2));
        pok.add(ang);

        ang = new VertikalnaSondaza();
        ang.setTip(0);
        ang.setName("Za letalstvo");
        ang.setSlika(VertikalnaSlika2);
        pok.add(ang);

        return pok;
    }

   /**
    * Reads the whole response, ending each line with a newline, and returns null on IOException.
    */
   private String LoadStringFromWebOperations(String url) {
        try {
            URL ur = new URL(url);
            StringBuilder str = new StringBuilder();
            BufferedReader r = new BufferedReader(new InputStreamReader(ur.openStream()));

            for (String line; (line = r.readLine()) != null; ) {
                str.append(line).append("\n");
            }
            r.close();
            return str.toString();
        } catch (IOException e) {
            return null;
        }
    }

    public Bitmap VrniPodrocjeImage(Context cont,Vreme tocaa)
    {
        Paint paint = new Paint();
        Bitmap resultBitmap=null;
        Bitmap b = BitmapFactory.decodeResource(cont.getResources(),
                R.drawable.podrocja);
        // With width 720, wd is 684 and hi is 684*480/720 = 456, which keeps a 720:480 shape.
        int wd = (int) (width*0.95);
        int hi =wd*480/720;
        resultBitmap = Bitmap.createBitmap(wd,hi,Bitmap.Config.ARGB_8888);
        Canvas c1 = new Canvas(resultBitmap);

        c1.drawBitmap(b, new Rect(0, 0, b.getWidth(), b.getHeight()), new Rect(0, 0, wd, hi), paint);
        // Without a warning string, or with one shorter than the region list, the plain stretched
        // map is returned.
        if(tocaa.OpozoriloK==null) return resultBitmap;
        if(tocaa.OpozoriloK.length()<tocaa.Pokrajina.length) return resultBitmap;
        // Each region is tinted by its warning level: 1 yellow, 2 orange, 3 red
        for(int i=0;i<tocaa.Pokrajina.length;i++)
            if(tocaa.OpozoriloK.charAt(i)!='0')
            if(tocaa.OpozoriloK.charAt(i)=='1') {
                // The region's overlay is stretched into the same wd by hi rectangle as the base
                // map. Characters other than '1' to '3' draw nothing.
                Bitmap b2 = BitmapFactory.decodeResource(cont.getResources(),tocaa.PokrajinaImageMap[i]);
                b2 = changeBitmapColor(b2,Color.YELLOW);
                c1.drawBitmap(b2, new Rect(0, 0, b2.getWidth(), b2.getHeight()), new Rect(0, 0, wd, hi), paint);

            }
            else
            if(tocaa.OpozoriloK.charAt(i)=='2') {
                    Bitmap b2 = BitmapFactory.decodeResource(cont.getResources(), tocaa.PokrajinaImageMap[i]);
                    b2 = changeBitmapColor(b2, Color.argb(255,255,128,0));
                    c1.drawBitmap(b2, new Rect(0, 0, b2.getWidth(), b2.getHeight()), new Rect(0, 0, wd, hi), paint);
                }
            else
            if(tocaa.OpozoriloK.charAt(i)=='3') {
                    Bitmap b2 = BitmapFactory.decodeResource(cont.getResources(), tocaa.PokrajinaImageMap[i]);
                    b2 = changeBitmapColor(b2, Color.RED);
                    c1.drawBitmap(b2, new Rect(0, 0, b2.getWidth(), b2.getHeight()), new Rect(0, 0, wd, hi), paint);
                }

            return resultBitmap;
    }

       /**
        * Returns a copy one pixel narrower and shorter than the source, redrawn through a
        * LightingColorFilter. The filter multiplies each RGB channel by the matching channel of
        * color and adds 1 to blue, so white becomes color, black stays nearly black, and alpha is
        * kept.
        */
       public static Bitmap changeBitmapColor(Bitmap sourceBitmap, int color) {
        Bitmap b2= Bitmap.createBitmap(sourceBitmap,0,0,sourceBitmap.getWidth()-1,sourceBitmap.getHeight()-1);
        Paint paint = new Paint();
        LightingColorFilter filter = new LightingColorFilter(color, 1);
        paint.setColorFilter(filter);
        Canvas canvas = new Canvas(b2);
        canvas.drawBitmap(b2, 0, 0, paint);
        return b2;
    }
}

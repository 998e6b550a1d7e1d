/*
 * Downloads two chart images, for today and tomorrow, and offers them as a two-entry NizinskaSlika
 * list. It can also draw the regions map with each region tinted by its warning level.
 * NaloziPodatkeZaNizinskaSlika resets the flags, fetches both images through LoadImage and then
 * notifies the delegate. getNizinskaSlika only wraps whatever bitmaps are held at that moment, so
 * an entry's image is null before loading or after a failed download. VrniPodrocjeImage is
 * independent of the downloads and reads warning levels from the Vreme passed to it.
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
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;


public class PodatkiZaNizinskaSlika {

    /**
     * Null until loaded, and set to null again when a download fails.
     */
    Bitmap              NizinskaSlikaSlika=null;
    Bitmap              NizinskaSlikaSlika2=null;

    PodatkiZaNizinskaSlikaFragment delegate = null;
    PodatkiZaMixedFragment delegateM = null;

    Context context;
    int PodatkiNalozeni;
    private List<NizinskaSlika> pok;
    static final int SteviloVsehVisinskeev=63;
    Vreme toca = new Vreme();

    int width;

    public PodatkiZaNizinskaSlika(Context context) {
        this.context = context;
        this.PodatkiNalozeni=0;
        // Base width for VrniPodrocjeImage; the map output is derived from it.
        width=720;
    }
    public void SetDelegate(PodatkiZaNizinskaSlikaFragment delegate){
        this.delegate = delegate;
    }
    public void SetDelegateM(PodatkiZaMixedFragment delegate){
        this.delegateM = delegate;
    }

    /**
     * Only delegate is called here; delegateM is set by SetDelegateM but this loader does not
     * notify it.
     */
    public void NaloziPodatkeZaNizinskaSlika(){
        PodatkiNalozeni=0;
        toca.StVeljavnihPodatkov=0;
        LoadImage("https://meteo.arso.gov.si/uploads/probase/www/fproduct/graphic/sl/fcast_msl-fs_eu_d1.png","https://meteo.arso.gov.si/uploads/probase/www/fproduct/graphic/sl/fcast_msl-fs_eu_d2.png") ;
        PodatkiNalozeni=1;
        if(delegate!=null){
            delegate.NizinskaSlikaNalozena();
        }
    }




    void LoadImage(String sUrl, String sUrl2) {
        NizinskaSlikaSlika = LoadBitmapFromWebOperations(sUrl);
        NizinskaSlikaSlika2 = LoadBitmapFromWebOperations(sUrl2);
    }

    /**
     * Any exception from fetching, and an OutOfMemoryError while decoding, makes this return null;
     * decodeStream also returns null for data it cannot decode.
     */
    private Bitmap LoadBitmapFromWebOperations(String url) {
        Bitmap mIcon1 = null;
        try {
            InputStream in = (InputStream) new java.net.URL(url).getContent();
            mIcon1 = BitmapFactory.decodeStream(in);
            in.close();
        } catch(Exception e) {
            System.out.println("Exc=" + e);
            return null;
        } catch (OutOfMemoryError e1) {
            return null;
        }
        return mIcon1;
    }

    /**
     * Always two entries of type 0, Danes first and Jutri second.
     */
    public List<NizinskaSlika> getNizinskaSlika() {
        if(pok==null)pok= new ArrayList<>();
        pok.clear();
        int i = 0;
        NizinskaSlika pp = new NizinskaSlika();
        pp.setTip(0);
        pp.setName("Danes");
        pp.setSlika(NizinskaSlikaSlika);
        pok.add(i,pp);
        i++;
        pp = new NizinskaSlika();
        pp.setTip(0);
        pp.setName("Jutri");
        pp.setSlika(NizinskaSlikaSlika2);
        pok.add(i,pp);
        return pok;
    }



    /**
     * Reads the whole response line by line, ending each line with "\n"; returns null on
     * IOException.
     */
    private String LoadStringFromWebOperations(String url) {
        try {
            java.net.URL url2 = new URL(url);
            StringBuilder sb = new StringBuilder();
            BufferedReader br = new BufferedReader(new InputStreamReader(url2.openStream()));
            String s;
            while ((s = br.readLine()) != null) {
                sb.append(s+"\n");
            }
            br.close();
            return sb.toString();
        } catch (IOException e) {
            return null;
        }
    }
    // Draws the regions map and colours each region by its warning level (1 yellow, 2 orange, 3 red)
    public Bitmap VrniPodrocjeImage(Context context, Vreme toca){
        Paint paint = new Paint();
        Bitmap podrocja = BitmapFactory.decodeResource(context.getResources(), R.drawable.podrocja);
        // The output is 95% of width and keeps a 720:480 ratio; with width 720 it is 684 by 456
        // pixels.
        int dWidth = (int)(width*0.95);
        int dHeight = dWidth*480/720;
        Bitmap overlay = Bitmap.createBitmap(dWidth, dHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(overlay);
        // The base map is stretched over the whole overlay, and each region mask below uses the
        // same target rectangle, so they line up.
        canvas.drawBitmap(podrocja, new Rect(0,0,podrocja.getWidth(),podrocja.getHeight()), new Rect(0,0,dWidth,dHeight), paint);


        // The untinted map is returned when there are no warning levels or fewer characters than
        // regions; character i gives region i's level, and characters other than 1, 2 and 3 leave
        // the region untinted.
        if(toca.OpozoriloK== null)return overlay;
        if(toca.OpozoriloK.length()<toca.Pokrajina.length)return overlay;
        for(int i=0; i<toca.Pokrajina.length; i++){
            if(toca.OpozoriloK.charAt(i)== '0'){
                continue;
            }
            if(toca.OpozoriloK.charAt(i)== '1'){
                Bitmap myBitmap = BitmapFactory.decodeResource(context.getResources(), toca.PokrajinaImageMap[i]);
                Bitmap myBitmap2 = changeBitmapColor(myBitmap, Color.YELLOW);
                canvas.drawBitmap(myBitmap2, new Rect(0,0,myBitmap2.getWidth(),myBitmap2.getHeight()), new Rect(0,0,dWidth,dHeight), paint);
            }
            else
            if(toca.OpozoriloK.charAt(i)== '2'){
                Bitmap myBitmap = BitmapFactory.decodeResource(context.getResources(), toca.PokrajinaImageMap[i]);
                Bitmap myBitmap2 = changeBitmapColor(myBitmap, Color.argb(255,255,128,0));
                canvas.drawBitmap(myBitmap2, new Rect(0,0,myBitmap2.getWidth(),myBitmap2.getHeight()), new Rect(0,0,dWidth,dHeight), paint);
            }
            else
            if(toca.OpozoriloK.charAt(i)== '3'){
                Bitmap myBitmap = BitmapFactory.decodeResource(context.getResources(), toca.PokrajinaImageMap[i]);
                Bitmap myBitmap2 = changeBitmapColor(myBitmap, Color.RED);
                canvas.drawBitmap(myBitmap2, new Rect(0,0,myBitmap2.getWidth(),myBitmap2.getHeight()), new Rect(0,0,dWidth,dHeight), paint);
            }
        }
        return overlay;
    }
    public static Bitmap changeBitmapColor(Bitmap sourceBitmap, int color) {
        // The copy leaves out the last column and row of the source.
        Bitmap resultBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0,
                sourceBitmap.getWidth() - 1, sourceBitmap.getHeight() - 1);

        Paint paint = new Paint();
        // LightingColorFilter multiplies each channel by the tint's channel divided by 255 and
        // adds 1 to blue, so a white pixel tinted Color.RED becomes (255,0,1) and black stays
        // close to black.
        ColorFilter filter = new LightingColorFilter(color, 1);
        paint.setColorFilter(filter);

        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(resultBitmap, 0, 0, paint);

        return resultBitmap;
    }

}

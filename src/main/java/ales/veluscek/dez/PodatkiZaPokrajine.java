/*
 * Downloads a text file of regional forecasts, splits it into lines and parses each group of five
 * lines into one Vreme per region. getPokrajine turns the parsed data into display items, each
 * with a bundled image and five days of values. NaloziPodatkeZaPokrajine must run before
 * getPokrajine, which reads Pokrajine and SteviloPokrajin. When loading ends, the registered
 * fragments are notified, and one of them also supplies the Resources for decoding images.
 * getSpisekPokrajin is static and builds a name-only list of all regions.
 */
package ales.veluscek.dez;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class PodatkiZaPokrajine {
    /**
     * Sets the size of Pokrajine and of StringPokrajine (five lines per region, 80 in all), and
     * matches the 16 entries of npojs.
     */
    static final int SteviloVsehPokrajin=16;
    /**
     * Image for each region, picked by getPokrajine at the same index as the region.
     */
    Integer npojs[]={R.drawable.np0,R.drawable.np1,R.drawable.np2,R.drawable.np3,R.drawable.np4,R.drawable.np5,R.drawable.np6,R.drawable.np7,R.drawable.np8,R.drawable.np9,R.drawable.np10,R.drawable.np11,R.drawable.np12,R.drawable.np13,R.drawable.np14,R.drawable.np15};
    private List<Pokrajina> pok;
    private static List<Pokrajina> pok2;
    Vreme[] Pokrajine;
    String[] StringPokrajine;
    /**
     * Set to 1 after a download yielded at least one line, otherwise 0.
     */
    int PodatkiNalozeni;
    Context context;
    /**
     * Counts stored lines, not regions; getPokrajine divides it by five.
     */
    int SteviloPokrajin;
    public PodatkiZaPokrajine(Context context)
    {
        Pokrajine=new Vreme[SteviloVsehPokrajin];
        StringPokrajine=new String[5*SteviloVsehPokrajin];
        this.context=context;
        PodatkiNalozeni=0;
        SteviloPokrajin=0;
    }
    PodatkiZaPokrajineFragment delegate=null;
    public void SetDelegate(PodatkiZaPokrajineFragment delegate){
        this.delegate=delegate;
    }
    PodatkiZaMixedFragment delegateM=null;
    public void SetDelegateM(PodatkiZaMixedFragment delegate){
        this.delegateM=delegate;
    }
    /**
     * Blocks until the download ends. IconType is passed on to each region's parse.
     */
    public void  NaloziPodatkeZaPokrajine(int IconType) {
        int count=0;
        String textfile;
        // Counts are reset before downloading. A failed download then leaves zero lines,
        // getPokrajine returns an empty list and only the list's delegate is told.
        PodatkiNalozeni=0;
        SteviloPokrajin=0;
        // The current time in the query makes each request URL different.
        textfile= LoadStringFromWebOperations("http://weather-data.example/data/alldatap.txt?i="+System.currentTimeMillis());
        if(textfile!=null)
        {
            int dtl=textfile.length();
            String data="";
                // Lines are built character by character. Any line past the 80th is dropped, and
                // because every downloaded line ends with a newline, the last line is stored too.
                for (int jj = 0; jj < dtl; jj++) {
                    if (textfile.charAt(jj) == '\n') {
                        if (SteviloPokrajin >= StringPokrajine.length) break;
                        StringPokrajine[SteviloPokrajin] = data;
                        SteviloPokrajin++;
                        data = "";
                    } else data = data + textfile.charAt(jj);
                }

        }
        if(SteviloPokrajin>0) {
            count = 0;
            // each region takes five consecutive lines
            while (count < SteviloPokrajin) {
                // count/5 is the region index. With 80 lines, count runs 0, 5, … 75 and fills
                // regions 0 to 15.
                Pokrajine[count/5]= new Vreme();
                Pokrajine[count/5].LoadDataPokrajineShort(context,StringPokrajine,count,count / 5, "㎧", 1.0F, IconType);
                count=count+5;
            }
            PodatkiNalozeni=1;
            if(delegateM!=null) delegateM.PokrajineNalozene();
        }
        if(delegate!=null) delegate.PokrajineNalozene();
    }

    /**
     * The list is one shared static list that is cleared and refilled, so a list returned earlier
     * changes on the next call. It always holds all 16 regions, with only their names set.
     */
    public static List<Pokrajina> getSpisekPokrajin(Context context){

        if (pok2==null)pok2=new ArrayList<Pokrajina>();
        pok2.clear();
        for (int i=0; i<SteviloVsehPokrajin;i++){
            Pokrajina pokra = new Pokrajina();
            pokra.setName(Vreme.getPokrajina(i));
            pok2.add(pokra);
        }

        return pok2;
    }
    /**
     * Builds one item per full group of five lines. For example, 80 lines give 16 items, and slots
     * that were never parsed are skipped. The instance's list is reused and refilled on each call.
     */
    public List<Pokrajina> getPokrajine(){
        Bitmap bmp=null;
        BitmapFactory.Options options=null;
        if(pok==null){
            pok= new ArrayList<Pokrajina>();
        }
        pok.clear();
        for(int i=0; i<SteviloPokrajin/5;i++){
            Pokrajina pokra=new Pokrajina();
            if(Pokrajine[i]==null) continue;
            if(Pokrajine[i].Kraj[0]!=null) pokra.setName(Pokrajine[i].Kraj[0]);
            bmp=null;
            // A full-size decode is tried first. Errors and IllegalStateException are caught so
            // that a failed decode only leaves bmp null.
            try {
                if (delegate != null) bmp = BitmapFactory.decodeResource(delegate.getResources(), npojs[i]);
                else if (delegateM != null) bmp = BitmapFactory.decodeResource(delegateM.getResources(), npojs[i]);
            }
            catch(Error acra){}
            catch(IllegalStateException acra){}

            // The fallback decodes at a sample size of 8, an eighth of the width and height, which
            // needs about a sixtieth of the memory.
            if (bmp == null) {
                try {
                    if (delegate != null) {
                        options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = false;
                        options.inSampleSize = 8;
                        bmp = BitmapFactory.decodeResource(this.delegate.getResources(), npojs[i], options);
                    } else if (delegateM != null) {
                        options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = false;
                        options.inSampleSize = 8;
                        bmp = BitmapFactory.decodeResource(this.delegateM.getResources(), npojs[i], options);
                    }
                }
                catch(Error acra){}
                catch(IllegalStateException acra){}
            }
            if (bmp != null) pokra.setPokrajinaSlika(bmp);
            for(int j=0; j<5; j++){
                pokra.setDay(j,Pokrajine[i].Dan[j]);
                pokra.setMinTemp(j,Pokrajine[i].MinTemperature[j]);
                pokra.setMaxTemp(j,Pokrajine[i].MaxTemperature[j]);
                // Wind shows a range when gusts are nonzero and differ from the mean. Mean 3 with
                // gust 8 gives "3-8㎧", and gust 0 or 3 gives "3㎧".
                if(Pokrajine[i].Veter[j]!=Pokrajine[i].VeterSunki[j] && Pokrajine[i].VeterSunki[j]!=0)
                    pokra.setWind(j,Pokrajine[i].Veter[j] + "-" + Pokrajine[i].VeterSunki[j] + "㎧");
                else pokra.setWind(j, Pokrajine[i].Veter[j] + "㎧");

                pokra.setWindDir(j,Pokrajine[i].IkonaWind[j]);
                pokra.setIcon(j,Pokrajine[i].Ikona[j]);
            }
            pok.add(pokra);
        }
        return pok;
    }

    /**
     * Reads the whole response line by line and adds a newline after each, so a non-empty result
     * always ends in one. The reader is closed even if reading fails. Any IOException, including a
     * malformed URL, returns null.
     */
    private String LoadStringFromWebOperations(String url) {
        try {
            URL url1 = new URL(url);
            StringBuilder buf=new StringBuilder();
            BufferedReader in =
                    new BufferedReader(new InputStreamReader(url1.openStream()));

            String inputLine;
            try {
                while ((inputLine = in.readLine()) != null)
                    buf.append(inputLine).append("\n");
            } finally {
                in.close();
            }
            return buf.toString();

        }
        catch (IOException e) {
            return null;
        }
    }
}

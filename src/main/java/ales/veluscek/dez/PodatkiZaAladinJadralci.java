/*
 * Downloads forecast chart images for six areas from meteo.si point-forecast URLs built from
 * today's date, then turns them into list rows and a tinted region map.
 * NaloziPodatkeZaAladinJadralci makes blocking network requests and fills the three six-slot
 * bitmap arrays. It then sets PodatkiNalozeni to 1 and tells the fragment delegate.
 * getAladinJadralci reads those arrays, so it shows images only after a load has run.
 * VrniPodrocjeImage is separate: it scales a bundled map to width and overlays each region in a
 * colour picked by a warning character from a Vreme object.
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
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PodatkiZaAladinJadralci {
	
	/**
	 * Created in the constructor; the load only resets its StVeljavnihPodatkov to 0.
	 */
	Vreme toca;
	private List<AladinJadralci> pok;
	/**
	 * Index i in all three arrays is the same area, in the order of lokacije_z_majhnimi_tablicami
	 * and lokacije_xml; a slot is null where its download failed.
	 */
	Bitmap[] SlikaTermika=new Bitmap[6];
	Bitmap[] SlikaVeter=new Bitmap[6];
	Bitmap[] SlikaVlaga=new Bitmap[6];
	PodatkiZaAladinJadralciFragment delegate = null;
	PodatkiZaMixedFragment delegateM = null;
	Context context;
	/**
	 * 0 before and during a load, 1 once every request of a load has returned.
	 */
	int PodatkiNalozeni=0;
	/**
	 * Pixel width that VrniPodrocjeImage scales to, set to 720 in the constructor.
	 */
	int width;
	
	public PodatkiZaAladinJadralci(Context context) {
		this.context = context;
		toca=new Vreme();
		PodatkiNalozeni=0;
		width=720;
	}	
	
	public void SetDelegate(PodatkiZaAladinJadralciFragment delegate) {
        this.delegate = delegate;
    }
	public void SetDelegateM(PodatkiZaMixedFragment delegateM) {
        this.delegateM = delegateM;
    }
	public void NaloziPodatkeZaAladinJadralci(){
		PodatkiNalozeni=0;
		toca.StVeljavnihPodatkov=0;
		String datum="";
		
		Date date = new Date();
		
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		datum="" + c.get(Calendar.YEAR);
		// Calendar months count from 0, hence the +1; month 3 and day 7 are padded to "03" and
		// "07", so datum always has eight digits.
		int mesec=c.get(Calendar.MONTH)+1;
		int dan=c.get(Calendar.DATE);
		
		if(mesec<10){
			datum=datum+"0";
		}
		datum=datum+mesec;
				
		if(dan<10){
			datum=datum+"0";
		}					
		datum=datum+dan;
		
		// Index i here matches index i of lokacije_xml and ikona in getAladinJadralci.
		String lokacije_z_majhnimi_tablicami[] = { "SILJU.png", "SILES.png", "SINGO.png", "SICEL.png", "SINMO.png", "SIMSO.png" };
		int i;
		String cas;
		
		// ce opoldanski izracun se ni na voljo, se uporabi polnocni
		SlikaTermika[0] = LoadBitmapFromWebOperations("https://www.meteo.si/uploads/probase/www/model/aladin/point/as_" + datum + "-1200_tgrad_" + lokacije_z_majhnimi_tablicami[0]);
		// cas is the hour used in every later file name through the "-" + cas + "00" part.
		if (SlikaTermika[0] == null ){
			cas="00";
			
		}
		else{
			cas="12";
		}
		
		// When cas is "12", slot 0 is downloaded a second time and the probe result is replaced.
		for (i=0; i<6; i++){
			
			SlikaTermika[i] = LoadBitmapFromWebOperations("https://www.meteo.si/uploads/probase/www/model/aladin/point/as_" + datum + "-" + cas + "00_tgrad_" + lokacije_z_majhnimi_tablicami[i] );
		}
		for (i=0; i<6; i++){
			
			SlikaVlaga[i] = LoadBitmapFromWebOperations("https://www.meteo.si/uploads/probase/www/model/aladin/point/as_" + datum + "-" + cas + "00_rh-va_" + lokacije_z_majhnimi_tablicami[i] );
		}
		for (i=0; i<6; i++){
			SlikaVeter[i] = LoadBitmapFromWebOperations("https://www.meteo.si/uploads/probase/www/model/aladin/point/as_" + datum + "-" + cas + "00_vm-va_" + lokacije_z_majhnimi_tablicami[i] );
		}
		// Set only after all eighteen downloads have returned, each as a bitmap or null.
		PodatkiNalozeni = 1;
        if (delegate != null) {
            delegate.AladinJadralciNalozena();
        }
	}

	/**
	 * Returns null on any exception or on OutOfMemoryError, so a failed image shows up only as a
	 * null slot.
	 */
	private Bitmap LoadBitmapFromWebOperations(String url) {
		try {
			URL newurl = new URL(url);
			InputStream is = (InputStream) newurl.getContent();
			Bitmap mIcon_val = BitmapFactory.decodeStream(is);
			is.close();
			return mIcon_val;
			} catch (Exception e) {
			System.out.println("Exc="+e);
			return null;
			} catch (OutOfMemoryError e) {
				return null;
			}
		}		

	/**
	 * Clears and refills one shared list, so a list returned earlier changes on the next call. It
	 * builds 18 rows, three per area in the order termika, vlaga, veter, each with the area's
	 * icon; an image is null where its download failed or before any load.
	 */
	public List<AladinJadralci> getAladinJadralci(){

		if(pok==null)
        {
		   pok = new ArrayList<AladinJadralci>();
		}
		pok.clear();
		
		Integer[] ikona={R.drawable.podrocje_aladin_0, R.drawable.podrocje_aladin_1, R.drawable.podrocje_aladin_2, R.drawable.podrocje_aladin_3, R.drawable.podrocje_aladin_4, R.drawable.podrocje_aladin_5,};  
		String[] lokacije_xml = { "Osrednja", "Gorenjska", "Primorska", "\u0160tajerska", "Dolenjska", "Prekmurje" };
		int i;
				
		for (i=0; i<6; i++){
			AladinJadralci pok1=new AladinJadralci();
			pok1.setTip(0);
			pok1.setName(lokacije_xml[i] + " - termika");
			pok1.setSlika(SlikaTermika[i]);
			pok1.setTipPostaje(BitmapFactory.decodeResource(context.getResources(), ikona[i]));
			pok.add(pok1);
			AladinJadralci pok2=new AladinJadralci();
			pok2.setTip(0);
			pok2.setName(lokacije_xml[i] + " - vlaga");
			pok2.setSlika(SlikaVlaga[i]);
			pok2.setTipPostaje(BitmapFactory.decodeResource(context.getResources(), ikona[i]));
			pok.add(pok2);
			AladinJadralci pok3=new AladinJadralci();
			pok3.setTip(0);
			pok3.setName(lokacije_xml[i] + " - veter");
			pok3.setSlika(SlikaVeter[i]);
			pok3.setTipPostaje(BitmapFactory.decodeResource(context.getResources(), ikona[i]));
			pok.add(pok3);
		}		
		return pok;

	}

	/**
	 * Reads the whole response line by line, ending each line with a newline, and returns null on
	 * an IOException.
	 */
	private String LoadStringFromWebOperations(String send_url){
	try{
	    URL server = new URL(send_url);
	    StringBuilder sb = new StringBuilder();
	    BufferedReader in = new BufferedReader(new InputStreamReader(server.openStream()));
	    String inputLine;
	    while ((inputLine = in.readLine()) != null)
	    {
	            sb.append(inputLine).append("\n");
	    }
	    in.close();
	    
	    return sb.toString();

	}catch(IOException e){
	    return null;
	    }
	}
	
	/**
	 * Draws the base map at 95% of width with a 720:480 aspect, so width 720 gives 684 by 456. It
	 * returns the bare map when OpozoriloK is null or shorter than Pokrajina.
	 */
	public Bitmap VrniPodrocjeImage(Context context, Vreme toca) {
		Paint paint = new Paint();
		Bitmap SlikaPokrajin = BitmapFactory.decodeResource(context.getResources(),R.drawable.podrocja);

		int sirina = (int) (width*0.95);
		int visina = sirina * 480 / 720;
		Bitmap resultBitmap = Bitmap.createBitmap(sirina, visina, Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(resultBitmap);
		Rect source = new Rect(0, 0, SlikaPokrajin.getWidth(),SlikaPokrajin.getHeight());
		Rect dest = new Rect(0, 0,sirina,visina);		

		canvas.drawBitmap(SlikaPokrajin, source, dest, paint);
		if (toca.OpozoriloK == null){
			return resultBitmap;
		}
		if (toca.OpozoriloK.length() < toca.Pokrajina.length){
			return resultBitmap;
			
		}
		
		// Character g of OpozoriloK sets region g's overlay: '1' yellow, '2' orange, '3' red, and
		// '0' or any other character draws nothing. Each overlay is stretched over the whole
		// canvas, so it lines up only if it shares the base map's frame.
		for (int g = 0; g < toca.Pokrajina.length; g++) {
			if (toca.OpozoriloK.charAt(g) != '0') {
				Bitmap temp;
				if (toca.OpozoriloK.charAt(g) == '1') {
					temp = BitmapFactory.decodeResource(context.getResources(),toca.PokrajinaImageMap[g]);
					int barva = Color.YELLOW;
					temp = changeBitmapColor(temp, barva);
					source = new Rect(0, 0, temp.getWidth(),temp.getHeight());
					dest = new Rect(0, 0, sirina, visina);
					canvas.drawBitmap(temp, source, dest, paint);
				} else if (toca.OpozoriloK.charAt(g) == '2') {
					temp = BitmapFactory.decodeResource(context.getResources(),toca.PokrajinaImageMap[g]);
					int barva = Color.rgb(255, 128, 0); // oranzna
					temp = changeBitmapColor(temp, barva);
					source = new Rect(0, 0, temp.getWidth(),temp.getHeight());
					dest = new Rect(0, 0, sirina, visina);			
					canvas.drawBitmap(temp, source, dest, paint);

				} else if (toca.OpozoriloK.charAt(g) == '3') {
					temp = BitmapFactory.decodeResource(context.getResources(),toca.PokrajinaImageMap[g]);
					int barva = Color.RED;
					temp = changeBitmapColor(temp, barva);
					source = new Rect(0, 0, temp.getWidth(),temp.getHeight());
					dest = new Rect(0, 0, sirina, visina);
					canvas.drawBitmap(temp, source, dest, paint);

				}
			}

		}
		return resultBitmap;
	}
	
	/**
	 * Copies the bitmap one pixel short in each dimension and draws the copy onto itself through a
	 * LightingColorFilter that multiplies each RGB channel by the colour's channel. With yellow,
	 * blue is multiplied by 0, so white turns yellow and black stays black.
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

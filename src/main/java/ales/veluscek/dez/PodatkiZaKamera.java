/*
 * Downloads a fixed list of 34 webcam JPEGs into a bitmap array and pairs each image with a place
 * label as a Kamera row. It also draws a region map tinted by warning levels.
 * NaloziPodatkeZaKamera must run before getKamera, because getKamera only reads the SlikaKamera
 * slots the download filled. The download runs on the calling thread, one image after another, and
 * then notifies the camera fragment delegate. VrniPodrocjeImage works on its own: it scales the
 * base map to 95% of width and layers tinted region masks chosen from a Vreme's warning string.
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

public class PodatkiZaKamera {
	
	/**
	 * Decoded images by index, with 34 slots used. Slot i holds the image from URL i in
	 * NaloziPodatkeZaKamera and is shown under label i in getKamera.
	 */
	Bitmap[] SlikaKamera=new Bitmap[50];
	static final int SteviloVsehVisinskeev=63;

	/**
	 * Set through SetDelegate; when non-null, it is called once every download attempt has
	 * finished.
	 */
	PodatkiZaKameraFragment delegate = null;
	PodatkiZaMixedFragment delegateM=null;
	
	Context context;
	int PodatkiNalozeni;
	int width;
	
	public PodatkiZaKamera(Context context)
	{
		this.context=context;
		PodatkiNalozeni=0;
		// Target width in pixels for VrniPodrocjeImage; with 720 the map comes out 684 by 456.
		width=720;
	}
	public void SetDelegate(PodatkiZaKameraFragment fragment)
	{
		delegate=fragment;
	}
	public void SetDelegateM(PodatkiZaMixedFragment fragment)
	{
		delegateM=fragment;
	}
	public void NaloziPodatkeZaKamera ()
	{
    	PodatkiNalozeni=0;
        int i;
		
		// Order matters: each URL's index is also its bitmap slot and its label index in krajevi,
		// so adding or moving one means changing both arrays and both loop bounds of 34.
		String[] sl={
				"https://meteo.arso.gov.si/uploads/probase/www/observ/webcam/LJUBL-ANA_BEZIGRAD_dir/siwc_LJUBL-ANA_BEZIGRAD_n.jpg",
				"https://meteo.arso.gov.si/uploads/probase/www/observ/webcam/LJUBL-ANA_BEZIGRAD_dir/siwc_LJUBL-ANA_BEZIGRAD_e.jpg",
				"https://meteo.arso.gov.si/uploads/probase/www/observ/webcam/LJUBL-ANA_BEZIGRAD_dir/siwc_LJUBL-ANA_BEZIGRAD_s.jpg",
				"https://meteo.arso.gov.si/uploads/probase/www/observ/webcam/LJUBL-ANA_BEZIGRAD_dir/siwc_LJUBL-ANA_BEZIGRAD_w.jpg",
				"https://meteo.arso.gov.si/uploads/probase/www/observ/webcam/LJUBL-ANA_BRNIK_dir/siwc_LJUBL-ANA_BRNIK_n.jpg",
				"https://meteo.arso.gov.si/uploads/probase/www/observ/webcam/LJUBL-ANA_BRNIK_dir/siwc_LJUBL-ANA_BRNIK_e.jpg",
				"https://meteo.arso.gov.si/uploads/probase/www/observ/webcam/LJUBL-ANA_BRNIK_dir/siwc_LJUBL-ANA_BRNIK_s.jpg",
				"https://meteo.arso.gov.si/uploads/probase/www/observ/webcam/LJUBL-ANA_BRNIK_dir/siwc_LJUBL-ANA_BRNIK_w.jpg",
				"https://meteo.arso.gov.si/uploads/probase/www/observ/webcam/KREDA-ICA_dir/siwc_KREDA-ICA_e.jpg",
				"https://meteo.arso.gov.si/uploads/probase/www/observ/webcam/KREDA-ICA_dir/siwc_KREDA-ICA_se.jpg",
				"https://meteo.arso.gov.si/uploads/probase/www/observ/webcam/CELJE_MEDLOG_dir/siwc_CELJE_MEDLOG_w.jpg",
				"https://meteo.arso.gov.si/uploads/probase/www/observ/webcam/CELJE_MEDLOG_dir/siwc_CELJE_MEDLOG_n.jpg",
				"https://meteo.arso.gov.si/uploads/probase/www/observ/webcam/MARIBOR_SLIVNICA_dir/siwc_MARIBOR_SLIVNICA_n.jpg",
				"https://meteo.arso.gov.si/uploads/probase/www/observ/webcam/MARIBOR_SLIVNICA_dir/siwc_MARIBOR_SLIVNICA_e.jpg",
				"https://meteo.arso.gov.si/uploads/probase/www/observ/webcam/MARIBOR_SLIVNICA_dir/siwc_MARIBOR_SLIVNICA_s.jpg",
				"https://meteo.arso.gov.si/uploads/probase/www/observ/webcam/MARIBOR_SLIVNICA_dir/siwc_MARIBOR_SLIVNICA_w.jpg",
				"https://meteo.arso.gov.si/uploads/probase/www/observ/webcam/PORTOROZ_SECOVLJE_dir/siwc_PORTOROZ_SECOVLJE_n.jpg",
				"https://meteo.arso.gov.si/uploads/probase/www/observ/webcam/PORTOROZ_SECOVLJE_dir/siwc_PORTOROZ_SECOVLJE_e.jpg",
				"https://meteo.arso.gov.si/uploads/probase/www/observ/webcam/PORTOROZ_SECOVLJE_dir/siwc_PORTOROZ_SECOVLJE_s.jpg",
				"https://meteo.arso.gov.si/uploads/probase/www/observ/webcam/PORTOROZ_SECOVLJE_dir/siwc_PORTOROZ_SECOVLJE_w.jpg",
				"https://meteo.arso.gov.si/uploads/probase/www/observ/webcam/LISCA_dir/siwc_LISCA_ne.jpg",
				"https://meteo.arso.gov.si/uploads/probase/www/observ/webcam/LISCA_dir/siwc_LISCA_se.jpg",
				"https://meteo.arso.gov.si/uploads/probase/www/observ/webcam/LISCA_dir/siwc_LISCA_w.jpg",
				"https://meteo.arso.gov.si/uploads/probase/www/observ/webcam/KOPER_MARKOVEC_dir/siwc_KOPER_MARKOVEC_n.jpg",
				"https://meteo.arso.gov.si/uploads/probase/www/observ/webcam/KOPER_MARKOVEC_dir/siwc_KOPER_MARKOVEC_e.jpg",
				"https://meteo.arso.gov.si/uploads/probase/www/observ/webcam/MURSK-SOB_dir/siwc_MURSK-SOB_sw.jpg",
				"https://meteo.arso.gov.si/uploads/probase/www/observ/webcam/MURSK-SOB_dir/siwc_MURSK-SOB_nw.jpg",
				"https://www.meteo.si/uploads/probase/www/observ/webcam/HOCKO-POH_dir/siwc_HOCKO-POH_n.jpg",
				"https://www.meteo.si/uploads/probase/www/observ/webcam/HOCKO-POH_dir/siwc_HOCKO-POH_e.jpg",
				"https://www.meteo.si/uploads/probase/www/observ/webcam/NOVA-GOR_BILJE_dir/siwc_NOVA-GOR_BILJE_n.jpg",
				"https://www.meteo.si/uploads/probase/www/observ/webcam/NOVA-GOR_BILJE_dir/siwc_NOVA-GOR_BILJE_e.jpg",
				"https://www.meteo.si/uploads/probase/www/observ/webcam/NOVA-GOR_BILJE_dir/siwc_NOVA-GOR_BILJE_s.jpg",
				"https://www.meteo.si/uploads/probase/www/observ/webcam/NOVA-GOR_BILJE_dir/siwc_NOVA-GOR_BILJE_w.jpg",
				"https://www.meteo.si/uploads/probase/www/observ/webcam/AJDOV-INA_DOLENJE_dir/siwc_AJDOV-INA_DOLENJE_nw.jpg"
		};

		// Each call blocks on the network. Android rejects network access on the main thread, and
		// the catch below would then turn every image into null.
		for(i=0; i<34; i++)
		{
			SlikaKamera[i]=LoadBitmapFromWebOperations(sl[i]);
		}
		
	       	// Fires after all 34 attempts, whether or not any image decoded, so the receiver must
	       	// cope with null slots.
	       	if(delegate!=null)
	    	{        	
	    		delegate.KameraNalozena();
	    	}
   	}
   
   /**
    * Opens the URL content as a stream and decodes it. Returns null when connecting, the cast or
    * decoding throws, and BitmapFactory.decodeStream itself yields null for data it cannot decode.
    */
   private Bitmap LoadBitmapFromWebOperations(String url) 
   {
	    try 
	    {
	        InputStream is = (InputStream) new URL(url).getContent();
	        Bitmap d = BitmapFactory.decodeStream(is);
	        is.close();
	        return d;
	        
	    } catch (Exception e)
	    {
	        System.out.println("Exc="+e);
	        return null;
	    }
	    catch (OutOfMemoryError e)
	    {
	        // Catching OutOfMemoryError lets one oversized image leave a null slot instead of
	        // ending the whole load.
	        return null;
	    }
	}
	
	/**
	 * Reused by getKamera: each call clears and refills this same list, so a list returned earlier
	 * changes too.
	 */
	private List<Kamera> pok;
	
	public List<Kamera> getKamera() 
	{
		int i;
		if (pok == null) 
		{
			pok = new ArrayList<>();			
		}
		pok.clear();
		
		// Labels in the same order as the URL array; label i describes the image in
		// SlikaKamera[i].
		String[] krajevi={"Ljubljana Bezigrad N",
						"Ljubljana Bezigrad E",
						"Ljubljana Bezigrad S",
						"Ljubljana Bezigrad W",
						"Ljubljana Brnik N",
						"Ljubljana Brnik E",
						"Ljubljana Brnik S",
						"Ljubljana Brnik W",
						"Kredarica E",
						"Kredarica SE",
						"Celje Medlog W",
						"Celje Medlog N",
						"Maribor Slivnica N",
						"Maribor Slivnica E",
						"Maribor Slivnica S",
						"Maribor Slivnica W",
						"Portorož Sečovlje N",
						"Portorož Sečovlje E",
						"Portorož Sečovlje S",
						"Portorož Sečovlje W",
						"Lisca NE",
						"Lisca SE",
						"Lisca W",
						"Koper Markovec N",
						"Koper Markovec E",
						"Murska Sobota SW",
						"Murska Sobota NW",
						"Hočko Pohorje N",
						"Hočko Pohorje E",
						"Nova gorica Bilje N",
						"Nova gorica Bilje E",
						"Nova gorica Bilje S",
						"Nova gorica Bilje W",
						"Ajdovščina NW"};
		
		for(i=0; i<34; i++)
		{
			Kamera kam=new Kamera();
			
			// Type 0 is what the adapter's getItemViewType reports for camera rows.
			kam.setTip(0);
			kam.setName(krajevi[i]);
			// Null if that download failed or if NaloziPodatkeZaKamera has not run yet; the
			// adapter then shows no image and disables the tap.
			kam.setSlika(SlikaKamera[i]);
			pok.add(kam);
		}

		return pok;
	}
	
	/**
	 * Reads the URL as text line by line, ending each line with a newline; any IOException gives
	 * null.
	 */
	private String LoadStringFromWebOperations(String url) 
    {
        try 
        {
        	URL url2 = new URL(url);

       	    StringBuilder sb = new StringBuilder();
       	    BufferedReader in = new BufferedReader(new InputStreamReader(url2.openStream()));
       	 
       		String str;
       	    while ((str = in.readLine()) != null) 
       	    {
       	        sb.append(str).append("\n");
       	    }
       	    in.close();
       	    
       	    return sb.toString();
        }
        catch (IOException e) 
        {
                return null;
        }
	}
	
	/**
	 * Decodes the base region map and stretches it into a new ARGB bitmap of width*0.95 by a
	 * 480:720 ratio. With width 720: x = 684 and y = 684*480/720 = 456.
	 */
	public Bitmap VrniPodrocjeImage(Context context,Vreme V)
	{
		Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.podrocja);

		Paint paint = new Paint(); 

		int x = (int)(width*0.95);
		int y = x*480/720;
		
 		Bitmap bmOverlay = Bitmap.createBitmap(x, y, Bitmap.Config.ARGB_8888); 

		Canvas canvas = new Canvas(bmOverlay); 
		canvas.drawBitmap(bmp, new Rect(0, 0, bmp.getWidth(), bmp.getHeight()), new Rect(0, 0, x, y), paint);
		
		// With no warning string, or one shorter than the region list, only the plain map is
		// returned, so charAt(i) below cannot run past the end.
		if(V.OpozoriloK==null)				
		{
			return bmOverlay;
		}
		if(V.OpozoriloK.length()<V.Pokrajina.length)				
		{
			return bmOverlay;
		}		
		// Overlay each region tinted by its warning level (1 yellow, 2 orange, 3 red)
		for(int i=0;i<V.Pokrajina.length; i++)				
		{
			// A '0' means no warning; any character other than '0' to '3' is skipped the same way.
			if(V.OpozoriloK.charAt(i)=='0')
				continue;


			else
			if(V.OpozoriloK.charAt(i)=='1')
			{
				// Region i's mask is stretched to the same rectangle as the base map, so it lines
				// up only if both images share one frame.
				bmp=BitmapFactory.decodeResource(context.getResources(), V.PokrajinaImageMap[i]);
				Bitmap bitmap = changeBitmapColor(bmp, Color.YELLOW); 
				canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, x, y), paint); 
			}
			else
			if(V.OpozoriloK.charAt(i)=='2')
			{
				bmp=BitmapFactory.decodeResource(context.getResources(), V.PokrajinaImageMap[i]);
				// Orange: full alpha, red 255, green 128, blue 0.
				Bitmap bitmap = changeBitmapColor(bmp, Color.argb(255, 255, 128, 0)); 
				canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, x, y), paint);
			}
			else
			if(V.OpozoriloK.charAt(i)=='3')
			{
				bmp=BitmapFactory.decodeResource(context.getResources(), V.PokrajinaImageMap[i]);
				Bitmap bitmap = changeBitmapColor(bmp, Color.RED);
				canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, x, y), paint); 
			}				
		}			
		return bmOverlay;
	}

		
	/**
	 * Copies the source without its last row and column and redraws it through a
	 * LightingColorFilter. The filter multiplies each channel by the given colour and adds the int
	 * 1, which as a colour is blue 1. Each channel becomes channel*colourChannel/255, so white
	 * mask pixels take the colour and black ones stay near black.
	 */
	public static Bitmap changeBitmapColor(Bitmap sourceBitmap, int color) 
	{
	    Bitmap resultBitmap = Bitmap.createBitmap(sourceBitmap,0, 0,sourceBitmap.getWidth() - 1, sourceBitmap.getHeight() - 1);
	    Paint p = new Paint();
	    ColorFilter filter = new LightingColorFilter(color, 1);
	    p.setColorFilter(filter);
	    Canvas canvasResult = new Canvas(resultBitmap);
	    canvasResult.drawBitmap(resultBitmap, 0, 0, p);

	    return resultBitmap;
	}
		
}

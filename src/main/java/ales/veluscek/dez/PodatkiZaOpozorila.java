/*
 * Downloads weather warnings for five regions over five days into a shared Vreme holder and turns
 * them into list entries and bitmaps for display. NaloziPodatkeZaOpozorila fills the holder's
 * [region][day] arrays and sets a completion flag. When the warnings delegate is set, it then
 * builds the entry list and notifies that delegate; otherwise getOpozorila builds the list lazily.
 * Each hazard string becomes a strip of tinted slots, one per character. Day summaries tint each
 * region by its highest level as found by VrniMax. Levels 0 to 3 map to green, yellow, orange and
 * red throughout via changeBitmapColor.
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

public class PodatkiZaOpozorila {
	
	static final int SteviloVsehVisinskeev = 63;

	/**
	 * Cached display list: for each of five days, one summary entry followed by five region
	 * entries, 30 in all. It is null until NaloziOpozorila first runs, then cleared and refilled
	 * in place on each rebuild.
	 */
	private List<Opozorila> pok;
	/**
	 * Region icons indexed by the same region number, 0 to 4, that is passed to LoadDataOpozorila,
	 * so their order must match the region order of the loads.
	 */
	Integer pojs[] = { R.drawable.op_0, R.drawable.op_1, R.drawable.op_2,
			R.drawable.op_3, R.drawable.op_4 };
	/**
	 * Shared holder whose [region][day] arrays receive the downloaded warnings; NaloziOpozorila
	 * and every image builder read from it.
	 */
	Vreme opozorila = new Vreme();
	/**
	 * Only this delegate is notified when loading finishes. Both delegates can supply Resources
	 * for entry icons, and this one takes priority.
	 */
	PodatkiZaOpozorilaFragment delegate = null;
	PodatkiZaMixedFragment delegateM = null;
	Context context;
	/**
	 * 0 while a load is in progress, 1 once all 25 loads have returned.
	 */
	int PodatkiNalozeni;
	/**
	 * Reference width for map images; at 720 they come out 684 by 456 pixels.
	 */
	int width;


	public PodatkiZaOpozorila(Context c) {
		context = c;
		PodatkiNalozeni = 0;
		width = 720;
	}

	public void SetDelegate(PodatkiZaOpozorilaFragment Delegate) {
		delegate = Delegate;
	}
	
	public void SetDelegateM(PodatkiZaMixedFragment Delegate) {
		delegateM = Delegate;
	}

	public void NaloziPodatkeZaOpozorila() {

		// Cleared first, so anyone polling the flag sees 0 for the whole reload rather than a
		// stale 1 from an earlier run.
		PodatkiNalozeni = 0;

		opozorila.StVeljavnihPodatkov = 0;

		// Each call takes a bundle address, a region index (0 to 4) and a day index (0 to 4). The
		// 25 calls cover every pair, with the region varying fastest, and run one after another
		// before the flag is set.
		opozorila.LoadDataOpozorila(
				"https://www.meteo.si/uploads/probase/www/warning/text/sl/bundle/warning_all_SLOVENIA_NORTH-WEST_d1.html",
				0, 0);
		opozorila.LoadDataOpozorila(
				"https://www.meteo.si/uploads/probase/www/warning/text/sl/bundle/warning_all_SLOVENIA_SOUTH-WEST_d1.html",
				1, 0);
		opozorila.LoadDataOpozorila(
				"https://www.meteo.si/uploads/probase/www/warning/text/sl/bundle/warning_all_SLOVENIA_MIDDLE_d1.html",
				2, 0);
		opozorila.LoadDataOpozorila(
				"https://www.meteo.si/uploads/probase/www/warning/text/sl/bundle/warning_all_SLOVENIA_SOUTH-EAST_d1.html",
				3, 0);
		opozorila.LoadDataOpozorila(
				"https://www.meteo.si/uploads/probase/www/warning/text/sl/bundle/warning_all_SLOVENIA_NORTH-EAST_d1.html",
				4, 0);

		opozorila.LoadDataOpozorila(
				"https://www.meteo.si/uploads/probase/www/warning/text/sl/bundle/warning_all_SLOVENIA_NORTH-WEST_d2.html",
				0, 1);
		opozorila.LoadDataOpozorila(
				"https://www.meteo.si/uploads/probase/www/warning/text/sl/bundle/warning_all_SLOVENIA_SOUTH-WEST_d2.html",
				1, 1);
		opozorila.LoadDataOpozorila(
				"https://www.meteo.si/uploads/probase/www/warning/text/sl/bundle/warning_all_SLOVENIA_MIDDLE_d2.html",
				2, 1);
		opozorila.LoadDataOpozorila(
				"https://www.meteo.si/uploads/probase/www/warning/text/sl/bundle/warning_all_SLOVENIA_SOUTH-EAST_d2.html",
				3, 1);
		opozorila.LoadDataOpozorila(
				"https://www.meteo.si/uploads/probase/www/warning/text/sl/bundle/warning_all_SLOVENIA_NORTH-EAST_d2.html",
				4, 1);

		opozorila.LoadDataOpozorila(
				"https://www.meteo.si/uploads/probase/www/warning/text/sl/bundle/warning_all_SLOVENIA_NORTH-WEST_d3.html",
				0, 2);
		opozorila.LoadDataOpozorila(
				"https://www.meteo.si/uploads/probase/www/warning/text/sl/bundle/warning_all_SLOVENIA_SOUTH-WEST_d3.html",
				1, 2);
		opozorila.LoadDataOpozorila(
				"https://www.meteo.si/uploads/probase/www/warning/text/sl/bundle/warning_all_SLOVENIA_MIDDLE_d3.html",
				2, 2);
		opozorila.LoadDataOpozorila(
				"https://www.meteo.si/uploads/probase/www/warning/text/sl/bundle/warning_all_SLOVENIA_SOUTH-EAST_d3.html",
				3, 2);
		opozorila.LoadDataOpozorila(
				"https://www.meteo.si/uploads/probase/www/warning/text/sl/bundle/warning_all_SLOVENIA_NORTH-EAST_d3.html",
				4, 2);

		opozorila.LoadDataOpozorila(
				"https://www.meteo.si/uploads/probase/www/warning/text/sl/bundle/warning_all_SLOVENIA_NORTH-WEST_d4.html",
				0, 3);
		opozorila.LoadDataOpozorila(
				"https://www.meteo.si/uploads/probase/www/warning/text/sl/bundle/warning_all_SLOVENIA_SOUTH-WEST_d4.html",
				1, 3);
		opozorila.LoadDataOpozorila(
				"https://www.meteo.si/uploads/probase/www/warning/text/sl/bundle/warning_all_SLOVENIA_MIDDLE_d4.html",
				2, 3);
		opozorila.LoadDataOpozorila(
				"https://www.meteo.si/uploads/probase/www/warning/text/sl/bundle/warning_all_SLOVENIA_SOUTH-EAST_d4.html",
				3, 3);
		opozorila.LoadDataOpozorila(
				"https://www.meteo.si/uploads/probase/www/warning/text/sl/bundle/warning_all_SLOVENIA_NORTH-EAST_d4.html",
				4, 3);

		opozorila.LoadDataOpozorila(
				"https://www.meteo.si/uploads/probase/www/warning/text/sl/bundle/warning_all_SLOVENIA_NORTH-WEST_d5.html",
				0, 4);
		opozorila.LoadDataOpozorila(
				"https://www.meteo.si/uploads/probase/www/warning/text/sl/bundle/warning_all_SLOVENIA_SOUTH-WEST_d5.html",
				1, 4);
		opozorila.LoadDataOpozorila(
				"https://www.meteo.si/uploads/probase/www/warning/text/sl/bundle/warning_all_SLOVENIA_MIDDLE_d5.html",
				2, 4);
		opozorila.LoadDataOpozorila(
				"https://www.meteo.si/uploads/probase/www/warning/text/sl/bundle/warning_all_SLOVENIA_SOUTH-EAST_d5.html",
				3, 4);
		opozorila.LoadDataOpozorila(
				"https://www.meteo.si/uploads/probase/www/warning/text/sl/bundle/warning_all_SLOVENIA_NORTH-EAST_d5.html",
				4, 4);

		PodatkiNalozeni = 1;

		// With only delegateM set, nothing is rebuilt or notified here, and getOpozorila builds
		// the list only when none exists yet.
		if (delegate != null) {
			NaloziOpozorila();
			delegate.OpozorilaNalozena();
		}
	}

	/**
	 * Composite region map for the current holder, drawn with the Context given at construction.
	 */
	Bitmap VrniSkupnoSliko() {
		return VrniPodrocjeImage(context, opozorila);
	}

	/**
	 * Builds the list on the first call only. Later calls return the cached list, even after a new
	 * load, until NaloziOpozorila runs again.
	 */
	public List<Opozorila> getOpozorila() {
		if (pok == null)
			NaloziOpozorila();

		return pok;
	}

	void NaloziOpozorila() {
		Bitmap bm = null;

		if (pok == null)
			pok = new ArrayList<Opozorila>();

		pok.clear();

		// The outer loop is the day index. Entry 6*n is day n's summary and entries 6*n+1 to 6*n+5
		// are its regions; for example, day 2's summary sits at 12 and its regions at 13 to 17.
		for (int n = 0; n < 5; n++) {
			Opozorila oa = new Opozorila();

			oa.setTip(1);
			oa.setNapovedTitle("Slovenija");
			
			// Resources come from the warnings delegate if set, else the mixed one; with neither
			// set, the icon is null.
			if(delegate!=null)			
				bm = BitmapFactory.decodeResource(delegate.getResources(), R.drawable.p0);
			else
			if(delegateM!=null)
				bm = BitmapFactory.decodeResource(delegateM.getResources(), R.drawable.p0);
			else
				bm = null;
			oa.setTipPostajeSlika(bm);

			// The summary entry takes its date from region 0 of that day.
			oa.setDatum(opozorila.OpozorilaDatum[0][n]);
			
			bm = SestaviSlikoOpozorila(n);
			oa.setSlika(bm);

			pok.add(oa);

			for (int i = 0; i < 5; i++) {
				Opozorila ob = new Opozorila();

				ob.setTip(0);
				ob.setNapovedTitle(Vreme.getOpozoriloPokrajina(i));
				
				if(delegate!=null)
					bm = BitmapFactory
							.decodeResource(delegate.getResources(), pojs[i]);
				else	
				if(delegateM!=null)
					bm = BitmapFactory
							.decodeResource(delegateM.getResources(), pojs[i]);
				else
					bm = null;
				ob.setTipPostajeSlika(bm);

				// Each hazard string becomes a strip via SestaviSliko. For an all-zero
				// 24-character string that returns null, so the entry gets no image for that
				// hazard.
				bm = SestaviSliko(opozorila.OpozorilaVeter[i][n]);
				ob.setVeterSlika(bm);

				bm = SestaviSliko(opozorila.OpozorilaDez[i][n]);
				ob.setDezSlika(bm);

				bm = SestaviSliko(opozorila.OpozorilaSneg[i][n]);
				ob.setSnegSlika(bm);

				bm = SestaviSliko(opozorila.OpozorilaStrela[i][n]);
				ob.setStrelaSlika(bm);

				bm = SestaviSliko(opozorila.OpozorilaTempHigh[i][n]);
				ob.setTempHighSlika(bm);

				bm = SestaviSliko(opozorila.OpozorilaTempLow[i][n]);
				ob.setTempLowSlika(bm);

				bm = SestaviSliko(opozorila.OpozorilaPozarGozd[i][n]);
				ob.setPozarGozdSlika(bm);

				bm = SestaviSliko(opozorila.OpozorilaMorske[i][n]);
				ob.setMorskeSlika(bm);

				bm = SestaviSliko(opozorila.OpozorilaPlazovi[i][n]);
				ob.setPlazoviSlika(bm);

				ob.setDatum(opozorila.OpozorilaDatum[i][n]);

				ob.setOpozorilo(0, opozorila.OpozorilaVeterBes[i][n]);
				ob.setOpozorilo(1, opozorila.OpozorilaDezBes[i][n]);
				ob.setOpozorilo(2, opozorila.OpozorilaSnegBes[i][n]);
				ob.setOpozorilo(3, opozorila.OpozorilaStrelaBes[i][n]);
				ob.setOpozorilo(5, opozorila.OpozorilaTempHighBes[i][n]);
				ob.setOpozorilo(4, opozorila.OpozorilaTempLowBes[i][n]);
				ob.setOpozorilo(6, opozorila.OpozorilaPozarGozdBes[i][n]);
				ob.setOpozorilo(7, opozorila.OpozorilaMorskeBes[i][n]);
				ob.setOpozorilo(8, opozorila.OpozorilaPlazoviBes[i][n]);

				// Each hazard's level is the highest digit from 1 to 3 anywhere in its string, so
				// "000120..." gives 2, and a string with no 1, 2 or 3 gives 0.
				ob.setLayoutGreen(0, VrniMax(opozorila.OpozorilaVeter[i][n]));
				ob.setLayoutGreen(1, VrniMax(opozorila.OpozorilaDez[i][n]));
				ob.setLayoutGreen(2, VrniMax(opozorila.OpozorilaSneg[i][n]));
				ob.setLayoutGreen(3, VrniMax(opozorila.OpozorilaStrela[i][n]));
				ob.setLayoutGreen(4, VrniMax(opozorila.OpozorilaTempHigh[i][n]));
				ob.setLayoutGreen(5, VrniMax(opozorila.OpozorilaTempLow[i][n]));
				ob.setLayoutGreen(6, VrniMax(opozorila.OpozorilaPozarGozd[i][n]));
				ob.setLayoutGreen(7, VrniMax(opozorila.OpozorilaMorske[i][n]));
				ob.setLayoutGreen(8, VrniMax(opozorila.OpozorilaPlazovi[i][n]));

				pok.add(ob);
			}
		}
	}

	// Builds a strip with one coloured segment per character of the warning string.
	private Bitmap SestaviSliko(String opozorila) {
		// Only this exact 24-zero string returns null; a zero string of any other length still
		// yields an all-green strip.
		if (opozorila.equalsIgnoreCase("000000000000000000000000"))
			return null;

		Bitmap bm, temp;
		Paint paint;
		// This local width shadows the field: it is the pixel width of one slot image, and each
		// slot is drawn as a square of that side.
		int width;
		Canvas combo;
		Integer pojs[] = { R.drawable.opozorilo_0, R.drawable.opozorilo_1,
				R.drawable.opozorilo_2, R.drawable.opozorilo_3,
				R.drawable.opozorilo_4, R.drawable.opozorilo_5,
				R.drawable.opozorilo_6, R.drawable.opozorilo_7,
				R.drawable.opozorilo_8, R.drawable.opozorilo_9,
				R.drawable.opozorilo_10, R.drawable.opozorilo_11,
				R.drawable.opozorilo_12, R.drawable.opozorilo_13,
				R.drawable.opozorilo_14, R.drawable.opozorilo_15,
				R.drawable.opozorilo_16, R.drawable.opozorilo_17,
				R.drawable.opozorilo_18, R.drawable.opozorilo_19,
				R.drawable.opozorilo_20, R.drawable.opozorilo_21,
				R.drawable.opozorilo_22, R.drawable.opozorilo_23 };

		width = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.opozorilo_0).getWidth();

		paint = new Paint();
		// Sized for all 24 slots whatever the string's length, so slots past the end of a shorter
		// string stay transparent. With a slot width of 20, the strip is 480 by 20.
		bm = Bitmap.createBitmap(width * pojs.length, width, Bitmap.Config.ARGB_8888);
		combo = new Canvas(bm);

		// Character i picks slot image i, so the string is expected to hold at most 24 characters;
		// a null string throws before this point.
		for (int i = 0; i < opozorila.length(); i++) {
			temp = BitmapFactory.decodeResource(context.getResources(),
					pojs[i]);
			// '1' gives yellow, '2' orange and '3' red; any other character, including '0', gives
			// green.
			if (opozorila.charAt(i) == '1') {
				temp = changeBitmapColor(temp, Color.YELLOW);
			} else if (opozorila.charAt(i) == '2') {
				temp = changeBitmapColor(temp, Color.argb(255, 255, 128, 0));
			} else if (opozorila.charAt(i) == '3') {
				temp = changeBitmapColor(temp, Color.RED);
			} else {
				temp = changeBitmapColor(temp, Color.GREEN);
			}

			// Slot i covers x from i*width to (i+1)*width; with width 20 and i 3, that is 60 to
			// 80.
			combo.drawBitmap(temp, new Rect(0, 0, temp.getWidth(), temp
					.getHeight()), new Rect((i * width), 0, (i * width) + width,
					width), paint);
		}
		return bm;
	}

	/**
	 * Reads the whole response line by line, ending each line with a newline, and returns null on
	 * any IOException.
	 */
	private String LoadStringFromWebOperations(String u) {
		try {
			URL url = new URL(u);
			StringBuilder builder = new StringBuilder();
			String line;
			BufferedReader reader = new BufferedReader(new InputStreamReader( url.openStream()));
			while ((line = reader.readLine()) != null) {
				builder.append(line).append("\n");
			}
			reader.close();
			return builder.toString();
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * The context parameter shadows the field, so callers choose which Resources supply the base
	 * map and masks.
	 */
	public Bitmap VrniPodrocjeImage(Context context, Vreme pokrajina) {
		Paint paint = new Paint();
		Canvas combo;
		Bitmap bm, temp, result;

		bm = BitmapFactory.decodeResource(context.getResources(),R.drawable.podrocja);
		// With width 720, neww is 684 and newh is 684*480/720 = 456, which keeps the 720:480
		// aspect ratio.
		int neww = (int) (width * 0.95);
		int newh = neww * 480 / 720;
		
		
		result = Bitmap.createBitmap(neww, newh, Bitmap.Config.ARGB_8888);
		combo = new Canvas(result);
		combo.drawBitmap(bm, new Rect(0, 0, bm.getWidth(), bm.getHeight()),new Rect(0, 0, neww, newh), paint);

		// Overlays need one character per region. A null or too short string returns the plain
		// base map.
		if (pokrajina.OpozoriloK == null)
			return result;
		else if (pokrajina.OpozoriloK.length() < pokrajina.Pokrajina.length)
			return result;

		// Each region's mask is stretched over the whole canvas, so the masks must share the base
		// map's frame. '0', or any character other than 1 to 3, draws nothing.
		for (int i = 0; i < pokrajina.Pokrajina.length; i++) {
			if (pokrajina.OpozoriloK.charAt(i) != '0') {
				if (pokrajina.OpozoriloK.charAt(i) == '1') {
					bm = BitmapFactory.decodeResource(context.getResources(),pokrajina.PokrajinaImageMap[i]);
					temp = changeBitmapColor(bm, Color.YELLOW);
					combo.drawBitmap(temp, new Rect(0, 0, temp.getWidth(),temp.getHeight()), new Rect(0, 0, neww, newh),paint);
				} else if (pokrajina.OpozoriloK.charAt(i) == '2') {
					bm = BitmapFactory.decodeResource(context.getResources(),pokrajina.PokrajinaImageMap[i]);
					temp = changeBitmapColor(bm, Color.argb(255, 255, 128, 0));
					combo.drawBitmap(temp, new Rect(0, 0, temp.getWidth(),temp.getHeight()), new Rect(0, 0, neww, newh),paint);
				} else if (pokrajina.OpozoriloK.charAt(i) == '3') {
					bm = BitmapFactory.decodeResource(context.getResources(),pokrajina.PokrajinaImageMap[i]);
					temp = changeBitmapColor(bm, Color.RED);
					combo.drawBitmap(temp, new Rect(0, 0, temp.getWidth(),temp.getHeight()), new Rect(0, 0, neww, newh),paint);
				}
			}
		}
		return result;
	}

	/**
	 * Takes the source minus its last pixel column and row, then redraws that bitmap onto itself
	 * through a LightingColorFilter. The filter multiplies each channel by the colour's channel
	 * over 255 and adds 1 to blue, leaving alpha as it was. A white pixel tinted yellow becomes
	 * (255, 255, 1); a mid-grey 128 tinted red becomes (128, 0, 1).
	 */
	public static Bitmap changeBitmapColor(Bitmap sourceBitmap, int color) {
		Bitmap resultBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0,
				sourceBitmap.getWidth() - 1, sourceBitmap.getHeight() - 1);
		Paint paint = new Paint();
		ColorFilter filter = new LightingColorFilter(color, 1);
		paint.setColorFilter(filter);
		Canvas canvas = new Canvas(resultBitmap);
		canvas.drawBitmap(resultBitmap, 0, 0, paint);

		return resultBitmap;
	}

	/**
	 * Summary map for one day index: each region's overlay is drawn, tinted by the highest level
	 * any of its nine hazards reaches that day.
	 */
	public Bitmap SestaviSlikoOpozorila(int index) {
		Bitmap bm, temp, result;
		Paint paint;
		Canvas combo;

		Integer pojs[] = { R.drawable.opb_0, R.drawable.opb_1, R.drawable.opb_2,
				R.drawable.opb_3, R.drawable.opb_4};
		
		paint = new Paint();
		// The base image is scaled exactly as in VrniPodrocjeImage, so both maps share a size.
		bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.opb_s);
		int neww = (int) (width * 0.95);
		int newh = neww * 480 / 720;
		
		result = Bitmap.createBitmap(neww, newh, Bitmap.Config.ARGB_8888);
		combo = new Canvas(result);
		combo.drawBitmap(bm, new Rect(0, 0, bm.getWidth(), bm.getHeight()),new Rect(0, 0, neww, newh), paint);
		
		int maxStopnja;
		
		for (int i = 0; i < 5; i++) {
			// Starts from the wind level and raises it by each other hazard. For example, wind 1,
			// rain 3 and the rest 0 give 3, which is red.
			maxStopnja = VrniMax(opozorila.OpozorilaVeter[i][index]);
			if (maxStopnja <= 0)
				maxStopnja = 0;

			if (VrniMax(opozorila.OpozorilaDez[i][index]) > maxStopnja)
				maxStopnja = VrniMax(opozorila.OpozorilaDez[i][index]);

			if (VrniMax(opozorila.OpozorilaSneg[i][index]) > maxStopnja)
				maxStopnja = VrniMax(opozorila.OpozorilaSneg[i][index]);

			if (VrniMax(opozorila.OpozorilaStrela[i][index]) > maxStopnja)
				maxStopnja = VrniMax(opozorila.OpozorilaStrela[i][index]);

			if (VrniMax(opozorila.OpozorilaTempHigh[i][index]) > maxStopnja)
				maxStopnja = VrniMax(opozorila.OpozorilaTempHigh[i][index]);

			if (VrniMax(opozorila.OpozorilaTempLow[i][index]) > maxStopnja)
				maxStopnja = VrniMax(opozorila.OpozorilaTempLow[i][index]);

			if (VrniMax(opozorila.OpozorilaPozarGozd[i][index]) > maxStopnja)
				maxStopnja = VrniMax(opozorila.OpozorilaPozarGozd[i][index]);

			if (VrniMax(opozorila.OpozorilaMorske[i][index]) > maxStopnja)
				maxStopnja = VrniMax(opozorila.OpozorilaMorske[i][index]);

			if (VrniMax(opozorila.OpozorilaPlazovi[i][index]) > maxStopnja)
				maxStopnja = VrniMax(opozorila.OpozorilaPlazovi[i][index]);

			// Since VrniMax returns only 0 to 3, one branch always runs, so every region is
			// painted, green when it has no warning.
			if (maxStopnja == 0) {
				temp = BitmapFactory.decodeResource(context.getResources(),
						pojs[i]);
				temp = changeBitmapColor(temp, Color.GREEN);
				combo.drawBitmap(temp, new Rect(0, 0, temp.getWidth(),
						temp.getHeight()), new Rect(0, 0, neww, newh), paint);
			} else if (maxStopnja == 1) {
				temp = BitmapFactory.decodeResource(context.getResources(),
						pojs[i]);
				temp = changeBitmapColor(temp, Color.YELLOW);
				combo.drawBitmap(temp, new Rect(0, 0, temp.getWidth(),
						temp.getHeight()), new Rect(0, 0, neww, newh), paint);
			} else if (maxStopnja == 2) {
				temp = BitmapFactory.decodeResource(context.getResources(),
						pojs[i]);
				temp = changeBitmapColor(temp, Color.argb(255, 255, 128, 0));
				combo.drawBitmap(temp, new Rect(0, 0, temp.getWidth(),
						temp.getHeight()), new Rect(0, 0, neww, newh), paint);
			} else if (maxStopnja == 3) {
				temp = BitmapFactory.decodeResource(context.getResources(),
						pojs[i]);
				temp = changeBitmapColor(temp, Color.RED);
				combo.drawBitmap(temp, new Rect(0, 0, temp.getWidth(),
						temp.getHeight()), new Rect(0, 0, neww, newh), paint);
			}
		}
		
		return result;
	}

	/**
	 * Returns the highest of 3, 2 or 1 found anywhere in the string, else 0, so "0120" gives 2 and
	 * "" gives 0. A null string throws.
	 */
	public int VrniMax(String opozorila) {
		if (opozorila.contains("3"))
			return 3;
		else if (opozorila.contains("2"))
			return 2;
		else if (opozorila.contains("1"))
			return 1;
		return 0;
	}
}

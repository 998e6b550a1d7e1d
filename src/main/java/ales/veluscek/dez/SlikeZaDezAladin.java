package ales.veluscek.dez;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Nalaga spisek slik napovedi padavin Aladin in slike same. Spisek je LocationData +
 * "aladin/list.txt" z enim imenom datoteke na vrstico v vrstnem redu napovedi; slike so v isti
 * mapi. Slika 0 je za 7:00, naslednje so po 3 ure narazen. Vse metode tečejo na klicni niti in
 * delegata pokličejo kar na njej.
 */
public class SlikeZaDezAladin {

	static final String Mapa = MainActivity.LocationData + "aladin/";
	static final String Spisek = Mapa + "list.txt";

	MainActivity.MapsAladinFragment delegate = null;

	// polni naslovi slik v vrstnem redu napovedi
	List<String> Naslovi = new ArrayList<>();
	// že naložene slike po naslovu
	Map<String, Bitmap> Slike = new ConcurrentHashMap<>();

	public SlikeZaDezAladin(Context context)
	{
	}
	public void SetDelegate(MainActivity.MapsAladinFragment fragment)
	{
		delegate = fragment;
	}
	/**
	 * Does nothing: all forecast frames are kept. The fragment passes the radar's history in hours
	 * (settings_radar_history), which a forecast has none of; dropping frames from the front would
	 * shift the fragment's 7:00 labels, and from the end would only cut the forecast short.
	 */
	public void SetZgodovina(int ure)
	{
	}

	/**
	 * Downloads the list. With 1 all held frames are dropped first. If the list can't be read or
	 * is empty, the old list stays and the delegate is not told.
	 */
	public void NaloziSpisek(int zbrisiVseSlike)
	{
		if (zbrisiVseSlike == 1)
			Slike.clear();

		List<String> novi = new ArrayList<>();
		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(new URL(Spisek).openStream()));
			String s;
			while ((s = br.readLine()) != null) {
				if (s.length() > 0)
					novi.add(Mapa + s);
			}
			br.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (novi.size() == 0)
			return;

		// obdržimo le slike, ki so še na spisku
		Slike.keySet().retainAll(novi);
		Naslovi = novi;

		if (delegate != null)
			delegate.SpisekNalozen();
	}

	public int VrniSteviloSlik()
	{
		return Naslovi.size();
	}
	public int VrniNrZadnjeSlike()
	{
		return Naslovi.size() - 1;
	}

	public void NaloziZadnjoSlikoDezja()
	{
		NaloziSlikoDezja(VrniNrZadnjeSlike());
	}
	/**
	 * After the last frame comes the first, so the animation loops.
	 */
	public void NaloziNaslednjoSlikoDezja(int nr)
	{
		nr++;
		if (nr >= VrniSteviloSlik())
			nr = 0;
		NaloziSlikoDezja(nr);
	}
	/**
	 * Loads frame nr (from memory if held) and passes it to the delegate; a frame outside the
	 * list or one that fails to load is passed as null.
	 */
	public void NaloziSlikoDezja(int nr)
	{
		List<String> naslovi = Naslovi;
		Bitmap slika = null;
		if (nr >= 0 && nr < naslovi.size())
		{
			String naslov = naslovi.get(nr);
			slika = Slike.get(naslov);
			if (slika == null)
			{
				slika = LoadBitmapFromWebOperations(naslov);
				if (slika != null)
					Slike.put(naslov, slika);
			}
		}

		if (delegate != null)
			delegate.SlikaNalozena(nr, slika);
	}

	private Bitmap LoadBitmapFromWebOperations(String url) {
		try {
			InputStream in = (InputStream) new URL(url).getContent();
			Bitmap slika = BitmapFactory.decodeStream(in);
			in.close();
			return slika;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} catch (OutOfMemoryError e) {
			return null;
		}
	}
}

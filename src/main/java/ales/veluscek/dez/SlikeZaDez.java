package ales.veluscek.dez;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Nalaga spisek radarskih slik in slike same. Spisek ima eno ime datoteke na vrstico, od
 * najstarejše do najnovejše, in vsako ime se začne s 14-mestnim UTC časom yyyyMMddHHmmss, npr.
 * 20261217143000.png. Slike so 5 minut narazen. Vse metode tečejo na klicni niti in delegate
 * pokličejo kar na njej; MapsFragment.SlikaNalozena čaka na glavno nit, zato ne na glavni niti.
 */
public class SlikeZaDez {

	// 5-minutne slike, 12 na uro
	static final int SlikNaUro = 12;

	MapsFragment delegate = null;
	PodatkiZaMixedAdapter delegateM = null;

	Context context;
	// zgodovina v urah
	int Zgodovina;
	// polni naslovi slik, od najstarejše do najnovejše
	List<String> Naslovi = new ArrayList<>();
	// že naložene slike po naslovu
	Map<String, Bitmap> Slike = new ConcurrentHashMap<>();

	public SlikeZaDez(Context context)
	{
		this.context = context;
		Zgodovina = 5;
	}
	public void SetDelegate(MapsFragment fragment)
	{
		delegate = fragment;
	}
	public void SetDelegateM(PodatkiZaMixedAdapter adapter)
	{
		delegateM = adapter;
	}
	/**
	 * Number of hours to keep; the next NaloziSpisek keeps the newest ure*12 frames.
	 */
	public void SetZgodovina(int ure)
	{
		Zgodovina = ure;
	}

	/**
	 * Downloads the list for the stored radar type ("0" Maksimalne = ZM, else Talne = RRG). With
	 * 1 all held frames are dropped first. If the list can't be read or is empty, the old list
	 * stays and no delegate is told.
	 */
	public void NaloziSpisek(int zbrisiVseSlike)
	{
		if (zbrisiVseSlike == 1)
			Slike.clear();

		String[] vir = VrniVir();
		String spisek = vir[0];
		String mapa = vir[1];

		List<String> vse = new ArrayList<>();
		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(new URL(spisek).openStream()));
			String s;
			while ((s = br.readLine()) != null) {
				if (s.length() > 0)
					vse.add(mapa + s);
			}
			br.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (vse.size() == 0)
			return;

		int od = Math.max(0, vse.size() - VrniSteviloObdrzanih(vse.size()));
		List<String> novi = new ArrayList<>(vse.subList(od, vse.size()));
		// obdržimo le slike, ki so še na spisku
		Slike.keySet().retainAll(novi);
		Naslovi = novi;

		SporociSpisek();
	}

	/**
	 * The list and the frames' folder for the stored radar type.
	 */
	String[] VrniVir()
	{
		String tip = PreferenceManager.getDefaultSharedPreferences(context).getString("settings_radar_type", "0");
		if (tip.equals("0"))
			return new String[] {MainActivity.LocationDataImagesSpisekZM, MainActivity.LocationDataImagesZM};
		return new String[] {MainActivity.LocationDataImagesSpisekRRG, MainActivity.LocationDataImagesRRG};
	}
	/**
	 * How many of the newest frames of the list are kept.
	 */
	int VrniSteviloObdrzanih(int vse)
	{
		return Zgodovina * SlikNaUro;
	}
	void SporociSpisek()
	{
		if (delegate != null)
			delegate.SpisekNalozen();
		if (delegateM != null)
			delegateM.SpisekNalozen();
	}
	void SporociSliko(int nr, Bitmap slika)
	{
		if (delegate != null)
			delegate.SlikaNalozena(nr, slika);
		if (delegateM != null)
			delegateM.SlikaNalozena(nr, slika);
	}

	public int VrniSteviloSlik()
	{
		return Naslovi.size();
	}
	public int VrniNrZadnjeSlike()
	{
		return Naslovi.size() - 1;
	}
	public String VrniPrviDatum()
	{
		return VrniDatum(0);
	}
	/**
	 * The first 14 characters of the file name: yyyyMMddHHmmss in UTC.
	 */
	public String VrniDatum(int nr)
	{
		String naslov = Naslovi.get(nr);
		String ime = naslov.substring(naslov.lastIndexOf('/') + 1);
		return ime.substring(0, 14);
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
	 * Loads frame nr (from memory if held) and passes it to the delegates; a frame outside the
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

		SporociSliko(nr, slika);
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

package ales.veluscek.dez;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Nalaga spisek slik napovedi padavin Aladin in slike same, tako kot SlikeZaDez. Spisek je
 * LocationData + "aladin/list.txt" z enim imenom datoteke na vrstico v vrstnem redu napovedi;
 * slike so v isti mapi. Slika 0 je za 7:00, naslednje so po 3 ure narazen. Vse metode tečejo na
 * klicni niti in delegata pokličejo kar na njej.
 */
public class SlikeZaDezAladin extends SlikeZaDez {

	static final String Mapa = MainActivity.LocationData + "aladin/";
	static final String Spisek = Mapa + "list.txt";

	MapsAladinFragment delegateAladin = null;

	public SlikeZaDezAladin(Context context)
	{
		super(context);
	}
	public void SetDelegate(MapsAladinFragment fragment)
	{
		delegateAladin = fragment;
	}

	String[] VrniVir()
	{
		return new String[] {Spisek, Mapa};
	}
	/**
	 * All forecast frames are kept, whatever SetZgodovina says: the only history the fragment
	 * passes is the radar's, and frame 0 has to stay the 7:00 one for the fragment's labels.
	 */
	int VrniSteviloObdrzanih(int vse)
	{
		return vse;
	}
	void SporociSpisek()
	{
		if (delegateAladin != null)
			delegateAladin.SpisekNalozen();
	}
	void SporociSliko(int nr, Bitmap slika)
	{
		if (delegateAladin != null)
			delegateAladin.SlikaNalozena(nr, slika);
	}
}

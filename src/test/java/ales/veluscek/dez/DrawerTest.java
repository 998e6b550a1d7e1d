/*
 * Checks the navigation drawer against PAGES. It starts the app and asserts the drawer holds
 * exactly one row per PAGES entry. For each row in order it checks the name and icon, taps the row
 * and waits for the loading overlay to hide. It then checks the fragment placed in the container,
 * its tag, the action bar title and the row's checked state. All pages open one after another in
 * the same activity, so each step also covers switching away from the page before it.
 */
package ales.veluscek.dez;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
	/**
	 * One entry per drawer position, in drawer order: the row's title, its icon resource, the
	 * fragment class the page must show and the tag it is added under; index i is the position
	 * tapped.
	 */
	static final Object[][] PAGES = {
		{"Splošno", R.drawable.i_splosno, PodatkiZaMixedFragment.class, "PodatkiZaMixedF"},
		{"Padavine", R.drawable.i_padavine, MapsFragment.class, "mapF"},
		{"Kraji", R.drawable.i_mesta, PodatkiZaKrajFragment.class, "PodatkiZaKrajF"},
		{"Pokrajine", R.drawable.i_pokrajine, PodatkiZaPokrajineFragment.class, "PodatkiZaPokrajineF"},
		{"Napoved v besedi", R.drawable.i_bes, PodatkiZaNapovedVBesediFragment.class, "PodatkiZaNapovedVBesediF"},
		{"Nižinska slika", R.drawable.i_nizinskaslika, PodatkiZaNizinskaSlikaFragment.class, "PodatkiZaNizinskaSlikaF"},
		{"Gorski svet", R.drawable.i_gorski, PodatkiZaGorskiFragment.class, "PodatkiGorskiF"},
		{"Primorje", R.drawable.i_primorje, PodatkiZaPrimorjeFragment.class, "PodatkiZaPrimorjeF"},
		{"Toča", R.drawable.i_toca, PodatkiZaTocoFragment.class, "PodatkiZaTocoF"},
		{"Vode", R.drawable.i_vode, PodatkiZaRekeFragment.class, "PodatkiZaRekeF"},
		{"Opozorila", R.drawable.i_opozorilo, PodatkiZaOpozorilaFragment.class, "PodatkiZaOpozorilaF"},
		{"Vertikalna sondaža", R.drawable.i_vert, PodatkiZaVertikalnoSondazoFragment.class, "PodatkiZaVertikalnoSondazoF"},
		{"Aladin za jadralce", R.drawable.i_aladin, PodatkiZaAladinJadralciFragment.class, "PodatkiZaAladinJadralciF"},
		{"Aladin padavine", R.drawable.i_aladinpadavine, MapsAladinFragment.class, "mapFAladin"},
		{"Sonce in Luna", R.drawable.i_sonceluna, PodatkiZaSonceLunaFragment.class, "PodatkiZaSonceLunaF"},
		{"Bioprognoza", R.drawable.i_bio, PodatkiZaBioNapovedFragment.class, "PodatkiBioNapovedF"},
		{"Snežne razmere", R.drawable.i_snow, PodatkiZaSnezneRazmereFragment.class, "PodatkiZaSnezneRazmereF"},
		{"Kamere", R.drawable.i_kamera, PodatkiZaKameraFragment.class, "PodatkiZaKameraF"},
	};

	@Test
	public void drawerListsThePagesAndOpensEach() {
		MainActivity a = App.start();
		ListView list = App.drawer(a);
		assertEquals(PAGES.length, list.getAdapter().getCount());
		for (int i = 0; i < PAGES.length; i++) {
			PodatkiMenu row = (PodatkiMenu) list.getAdapter().getItem(i);
			assertEquals(PAGES[i][0], row.getName());
			// Icons are compared pixel by pixel with sameAs against a fresh decode of the
			// resource, since the row returns a Bitmap rather than a resource id.
			assertTrue(row.getIcon().sameAs(BitmapFactory.decodeResource(a.getResources(), (Integer) PAGES[i][1])));

			App.open(a, i);
			// Waiting on the overlay rather than a fixed time lets pages that download data finish
			// before the fragment, title and checked row are read.
			App.waitFor(() -> a.findViewById(R.id.pbProgessRL).getVisibility() != View.VISIBLE);
			Fragment page = a.getFragmentManager().findFragmentById(R.id.container);
			assertEquals(PAGES[i][2], page.getClass());
			assertEquals(PAGES[i][3], page.getTag());
			assertEquals(PAGES[i][0], a.getActionBar().getTitle().toString());
			assertTrue(list.isItemChecked(i));
		}
	}
}

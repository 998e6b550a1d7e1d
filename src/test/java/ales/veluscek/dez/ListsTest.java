/*
 * Drives the list pages through the drawer with sample data and reads each row as the adapter
 * binds it, joining the row's visible texts with " | ". The helpers open a page and wait for a
 * given row count, type into the search box and let its pause run out, and drag rows by their
 * handle. They can also shift the default time zone so that local time shows a chosen hour. The
 * tests cover the texts shown, search matches, drag orders kept after leaving a page, separate
 * orders per page, day and night icons, failed downloads, and saved orders longer than a page's
 * list.
 */
package ales.veluscek.dez;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Places (2), regions (3), rivers (9) and snow (16) pages with the stand-in server's sample data. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {
	static final TimeZone ZONE = TimeZone.getDefault();

	@After
	public void zone() {
		TimeZone.setDefault(ZONE);
	}

	@Test
	public void placesShowStationsAndSearchShowsExactlyTheMatches() {
		MainActivity a = App.start();
		List<String> r = page(a, 2, 130);
		assertEquals("Bilje pri NG | 21.3˚ | 2-5㎧ | 1012hPa | 50%", r.get(0));
		assertEquals("Celje | 19.8˚ | 1㎧ | 1014hPa | 52%", r.get(1));
		// every station once: 128 "Ptuj - terme" was missing and 129 shown twice
		assertEquals(1, Collections.frequency(names(r), "Ptuj - terme"));
		assertEquals(1, Collections.frequency(names(r), "Maribor - Tabor"));

		// Lowercase "bil" finds "Bilje", so matching ignores case; both rows with that name come
		// back.
		assertEquals(Arrays.asList("Bilje pri NG", "Bilje pri NG"), names(type(a, "bil")));
		List<String> many = names(type(a, "O")); // 73 of the 130 names hold an "o"
		assertEquals(73, many.size());
		// Each hit is checked against its lowercased name, so the uppercase "O" has to match both
		// cases.
		for (String n : many) assertTrue(n, n.toLowerCase().contains("o"));
		// An empty search brings back all 130 rows.
		assertEquals(130, type(a, "").size());
	}

	@Test
	public void dragReordersPlacesTheOrderComesBackAndASearchStillShowsTheMatches() {
		MainActivity a = App.start();
		page(a, 2, 130);
		// Dropping the first row onto the third moves Bilje pri NG down to third place, and the
		// two rows below it shift up.
		drag(a, 0, 2);
		List<String> order = Arrays.asList("Celje", "Črnomelj", "Bilje pri NG", "Katarina nad LJ");
		assertEquals(order, names(rows(a)).subList(0, 4));
		// Opening page 3 and then page 2 again shows the order is kept across a reload, not only
		// on screen.
		App.open(a, 3);
		assertEquals(order, names(page(a, 2, 130)).subList(0, 4));
		assertEquals(Arrays.asList("Malkovec", "Maribor", "Marinča vas", "Šmartno pri Slovenj Gradcu", "Maribor - Tabor"),
				names(type(a, "ma")));
	}

	@Test
	public void placeIconsShowNightAndFog() {
		MainActivity a = App.start();
		clock(12);
		// The icon follows the clock when the data is loaded; the refresh below is needed before
		// the 1:00 icon shows.
		page(a, 2, 130);
		assertEquals("bweathericon_2", icon(a, 0)); // Bilje: slight cloud, dry
		clock(1);
		shadowOf(a).clickMenuItem(R.id.action_refresh);
		// This waits for GONE, the state the overlay ends in once the refresh has finished.
		App.waitFor(() -> a.findViewById(R.id.pbProgessRL).getVisibility() == View.GONE);
		assertEquals("bweathericon_2_m15", icon(a, 0));

		// light rain with moderate fog draws the fog icon, as the list's loader reads it
		Vreme v = new Vreme();
		v.LoadDataKrajShort(a, "1202505061430--------21.3101250o 2.1 5.42252030-2", 0, "\u33a7", 1.0f, 0);
		// The trailing space in the match keeps any longer name that merely begins with
		// bweathericon_15, such as one with a suffix, from passing.
		assertTrue(shadowOf(v.Ikona[0]).getDescription().contains("drawable/bweathericon_15 "));
	}

	@Test
	public void regionsShowEachRegionAndItsFiveDays() {
		MainActivity a = App.start();
		List<String> r = page(a, 3, 16);
		assertEquals("Slovenija | TOR | 8˚/20˚ | 3㎧ | SRE | 10˚/18˚ | 4-11㎧ | ČET | 11˚/15˚ | 3㎧ | PET | 9˚/19˚ | 2㎧ | SOB | 8˚/22˚ | 2㎧", r.get(0));
		assertEquals(Arrays.asList("Slovenija", "Belokranjska", "Bovška", "Dolenjska", "Gorenjska", "Goriška", "Kočevska", "Koroška",
				"Ljubljana in okolica", "Notranjska", "Obala in Kras", "Podravje", "Pomurje", "Savinjska", "Spodnje posavje", "Zgornjesavska"), names(r));
		// Each row must be a name followed by exactly five days. Each day needs a weekday,
		// low/high temperatures that may be negative, and wind as digits or a range.
		for (String row : r) assertTrue(row, row.matches("[^|]+( \\| (TOR|SRE|ČET|PET|SOB) \\| -?\\d+˚/-?\\d+˚ \\| [\\d-]+㎧){5}"));
	}

	@Test
	public void regionGustsWithADecimalAreRead() {
		String day = "1202505060600 8.020.0---------0- 3.011.52253070--"; // gusts "11.5"
		Vreme v = new Vreme();
		v.LoadDataPokrajineShort(org.robolectric.RuntimeEnvironment.getApplication(), new String[] {day, day, day, day, day}, 0, 8, "\u33a7", 1.0f, 0);
		// The decimal part is dropped, so 11.5 is stored as 11.
		assertEquals(11, v.VeterSunki[0]);
	}

	@Test
	public void snowShowsEachStation() {
		MainActivity a = App.start();
		assertEquals(Arrays.asList("Datum napovedi | 06.05.2025 ob 7:00",
				"Kredarica | 285 cm | 6 mm/24 h | 8 cm", "Vogel | 95 cm | 4 mm/24 h | 3 cm", "Krvavec | 40 cm | 3 mm/24 h | 2 cm",
				"Rogla | 5 cm | 1 mm/24 h | 0 cm", "Rateče (864 m) | 0 cm | 2 mm/24 h | 0 cm", "Ljubljana | 0 cm | 0 mm/24 h | 0 cm"), page(a, 16, 7));
	}

	@Test
	public void riversShowEachStationSearchAndKeepTheirOwnOrder() {
		MainActivity a = App.start();
		List<String> r = page(a, 9, 7);
		assertEquals("Sava - Litija | 152cm | 85,3m3/s | srednji pretok", r.get(0));
		assertEquals(Arrays.asList("Sava - Litija", "Sava - Čatež", "Ljubljanica - Moste", "Krka - Podbočje", "Soča - Log Čezsoški",
				"Drava - Borl", "Mura - Gornja Radgona"), names(r));
		// Search ignores case here too and returns the whole row, not just the name.
		assertEquals(Arrays.asList("Krka - Podbočje | 98cm | 51,0m3/s | mali pretok"), type(a, "krka"));
		// Clearing the search first puts the full list back on screen before the drag.
		type(a, "");
		drag(a, 0, 3);
		// Reordering rivers must not write the places page's order key, so each page keeps its own
		// order.
		assertNull(a.getSharedPreferences("DezNG", Context.MODE_PRIVATE).getString("SortKraji", null));
		assertEquals(Arrays.asList("Sava - Čatež", "Ljubljanica - Moste", "Krka - Podbočje", "Sava - Litija"), names(rows(a)).subList(0, 4));
		App.open(a, 3);
		// The moved order survives leaving the page, yet a search for "sava" still lists Sava -
		// Litija ahead of the moved Sava - Čatež.
		assertEquals("Sava - Čatež", names(page(a, 9, 7)).get(0));
		assertEquals(Arrays.asList("Sava - Litija", "Sava - Čatež"), names(type(a, "sava")));
	}

	@Test
	public void aFailedDownloadOfPlacesOrRiversStillHidesTheOverlay() throws Exception {
		MainActivity a = App.start();
		// Each path is a file below the sample web root; App.offline moves it aside so that page's
		// download gets a 404.
		String[] files = {"radar.example/data/alldata.txt", "www.arso.gov.si/vode/podatki/stanje_voda_samodejne.html"};
		int[] pages = {2, 9};
		for (int i = 0; i < 2; i++) {
			int page = pages[i];
			App.offline(files[i], () -> {
				App.open(a, page);
				App.waitFor(() -> a.findViewById(R.id.pbProgessRL).getVisibility() != View.VISIBLE);
				// A page whose data never came must still hide the overlay and show an empty list.
				assertEquals(0, list(a).getAdapter().getItemCount());
			});
		}
	}

	@Test
	public void anOrderSavedForALongerListLeavesEachPageShowingItsRows() {
		MainActivity a = App.start();
		StringBuilder longer = new StringBuilder(); // "139,138,...,0,": more rows than any page holds
		for (int i = 139; i >= 0; i--) longer.append(i).append(",");
		// The same descending list of 140 indices goes under every page's order key, so each page
		// is handed positions it has no rows for.
		SharedPreferences.Editor e = a.getSharedPreferences("DezNG", Context.MODE_PRIVATE).edit();
		for (String k : new String[] {"SortPokrajine", "SortNizinskaSlika", "SortGorski", "SortPrimorje", "SortToca", "SortReke",
				"SortOpozorila", "SortVertikalnaSondaza", "SortAladinJadralci", "SortSonceLunaP", "SortBioNapoved", "SortKamera", "SortKraji", "SortNapovedVBesedi"})
			e.putString(k, longer.toString());
		e.commit();
		// Each pair is a drawer position and the row count that page must still show; e.g. {8, 34}
		// wants 34 rows on the Toča page.
		int[][] pages = {{3, 16}, {5, 2}, {6, 3}, {7, 3}, {8, 34}, {9, 7}, {10, 30}, {11, 3}, {12, 18}, {14, 3}, {15, 4}, {17, 34}, {2, 130}, {4, 6}};
		for (int[] p : pages) {
			App.open(a, p[0]);
			App.waitFor(() -> list(a).getAdapter().getItemCount() == p[1]);
			for (int i = 0; i < p[1]; i++) bind(list(a), i); // each row's item exists
		}
	}

	/** Opens drawer page pos and waits until its list holds n rows. */
	static List<String> page(MainActivity a, int pos, int n) {
		App.open(a, pos);
		// The adapter can still be null before the page sets it, so that is checked before its
		// count is read.
		App.waitFor(() -> list(a).getAdapter() != null && list(a).getAdapter().getItemCount() == n);
		return rows(a);
	}

	static RecyclerView list(MainActivity a) {
		return a.findViewById(R.id.recycler_view);
	}

	/** Texts of every row as the adapter binds it, " | " between the texts of one row. */
	static List<String> rows(MainActivity a) {
		RecyclerView rv = list(a);
		RecyclerView.Adapter ad = rv.getAdapter();
		List<String> out = new ArrayList<>();
		for (int i = 0; i < ad.getItemCount(); i++) out.add(String.join(" | ", App.texts(bind(rv, i))));
		return out;
	}

	@SuppressWarnings("unchecked")
	static View bind(RecyclerView rv, int i) {
		RecyclerView.Adapter ad = rv.getAdapter();
		// A fresh holder is created and bound outside the RecyclerView's layout, so any position
		// can be read without scrolling to it.
		RecyclerView.ViewHolder h = ad.createViewHolder(rv, ad.getItemViewType(i));
		ad.bindViewHolder(h, i);
		return h.itemView;
	}

	static List<String> names(List<String> rows) {
		List<String> out = new ArrayList<>();
		// The name is the text before the first " | ".
		for (String r : rows) out.add(r.split(" \\| ")[0]);
		return out;
	}

	/** Types text into the search box and waits out its 300 ms pause. */
	static List<String> type(MainActivity a, String text) {
		((EditText) a.findViewById(R.id.editText)).setText(text);
		settle();
		return rows(a);
	}

	static void settle() {
		// 500 ms of looper time covers the search box's 300 ms pause with room to spare.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/** Drags shown row from by its handle and lets go over shown row to. */
	static void drag(MainActivity a, int from, int to) {
		RecyclerView rv = list(a);
		// Delayed work still pending from an earlier search runs before the rows to drag are
		// picked.
		settle();
		// from and to are indices of the shown children, not adapter positions.
		App.drag(rv, rv.getChildAt(from), rv.getChildAt(to));
		settle();
	}

	/** Name of the weather icon drawable in row i. */
	static String icon(MainActivity a, int i) {
		Bitmap b = ((BitmapDrawable) ((ImageView) bind(list(a), i).findViewById(R.id.kraj_ikona)).getDrawable()).getBitmap();
		String d = shadowOf(b).getDescription();
		// The description holds "drawable/" followed by the name and a space; 9 skips "drawable/"
		// itself.
		return d.substring(d.indexOf("drawable/") + 9).split(" ")[0];
	}

	/** Sets the default zone so that the wall clock now shows hour:mm. */
	static void clock(int hour) {
		// off is the hour difference folded into −12…11. For example, hour 1 at 23:00 UTC gives
		// floorMod(−10, 24) − 12 = 2, so the zone is UTC+2 and the local clock reads 1:xx.
		int off = Math.floorMod(hour - LocalTime.now(ZoneOffset.UTC).getHour() + 12, 24) - 12;
		// Etc/GMT zone names reverse the sign, so a positive offset is written with "-": Etc/GMT-2
		// is two hours ahead of UTC.
		TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT" + (off > 0 ? "-" : "+") + Math.abs(off)));
	}
}

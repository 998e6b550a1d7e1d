/*
 * Opens the text pages from the drawer and compares each RecyclerView row's texts with the sample
 * data. page() opens a page and waits, rows() collects every row's texts by adapter position, and
 * titles() keeps each row's first text. Other tests sample the warnings strip bitmap hour by hour,
 * load the hail page with its data download failing, and feed a forecast HTML string straight to
 * AlesXMLParser.
 */
package ales.veluscek.dez;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Text forecast, bio, mountain, coast, warnings and hail pages against stubs/www sample data. */
@RunWith(RobolectricTestRunner.class)
public class TextsTest {
	/**
	 * Shared by the assertions that open pages 6 and 7.
	 */
	static final String GORE = "V gorah bo spremenljivo oblačno, popoldne bodo plohe in nevihte. Pihal bo zmeren jugozahodni veter. Na 1500 m bo okoli 8, na 2500 m okoli -1 °C.";
	static final String GORE2 = "Jutri bo oblačno z nevihtami, nad 2000 m bo občasno snežilo. Na 2500 m bo okoli -3 °C.";
	static final String OBALA = "Na Obali bo delno jasno, popoldne ponekod ploha. Pihal bo šibak jugozahodnik. Najvišje temperature bodo okoli 23 °C, morje ima 17 °C.";
	static final String OBALA2 = "Jutri bo pretežno oblačno s plohami in nevihtami, proti večeru bo zapihala burja.";

	/** Opens drawer page pos, waits for its rows and checks their count. */
	static RecyclerView page(MainActivity a, int pos, int rows) {
		App.open(a, pos);
		// Waits for the progress bar to leave VISIBLE, which marks the end of the page's load.
		App.waitFor(() -> a.findViewById(R.id.pbProgessRL).getVisibility() != View.VISIBLE);
		RecyclerView rv = a.getFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.recycler_view);
		// Counts adapter items, not laid-out children, so rows below the screen are counted too.
		assertEquals(rows, rv.getAdapter().getItemCount());
		return rv;
	}

	static List<List<String>> rows(RecyclerView rv) {
		List<List<String>> out = new ArrayList<>();
		// One list per adapter position, in adapter order.
		for (int p = 0; p < rv.getAdapter().getItemCount(); p++) out.add(App.texts(App.row(rv, p)));
		return out;
	}

	static List<String> titles(RecyclerView rv) {
		List<String> out = new ArrayList<>();
		// Takes each row's first text as its title; a row with no texts would throw here.
		for (List<String> r : rows(rv)) out.add(r.get(0));
		return out;
	}

	@Test
	public void textPagesShowTheirSampleRows() {
		MainActivity a = App.start();
		assertEquals(List.of(
				List.of("Napoved za Slovenijo", "Danes bo delno jasno z zmerno oblačnostjo. Popoldne bodo nastajale krajevne plohe in posamezne nevihte. Najvišje dnevne temperature bodo od 16 do 22, na Primorskem okoli 23 °C."),
				List.of("Napoved za sosednje pokrajine", "Tudi v sosednjih pokrajinah bo spremenljivo oblačno, popoldne bodo plohe in nevihte, predvsem v alpskem svetu."),
				List.of("Vremenska slika", "Nad zahodno Evropo je ciklonsko območje. K nam z jugozahodnimi vetrovi doteka topel in vlažen zrak."),
				List.of("Obeti", "V sredo bo več neviht, v četrtek bo oblačno in deževno. V petek se bo zjasnilo."),
				List.of("Opozorila", "Ob nevihtah bo ponekod toča, možni so močnejši sunki vetra."),
				List.of("Datum napovedi", "Izdano: torek, 06.05.2025 ob 10:00")), rows(page(a, 4, 6)));
		assertEquals(List.of(
				List.of("Biometeorološka napoved", "Vremenski vpliv bo obremenilen, pri vremensko občutljivih ljudeh bodo možne težave s spanjem in glavobol."),
				List.of("Indeks UV", "UV indeks bo opoldne zmeren (5)."),
				List.of("Koncentracija cvetnega prahu", "Koncentracija cvetnega prahu trav bo visoka, breze zmerna."),
				List.of("Datum napovedi", "06.05.2025 ob 8:00")), rows(page(a, 15, 4)));
		assertEquals(List.of(List.of("Gorski svet - danes", GORE), List.of("Jutri", GORE2),
				List.of("Datum napovedi", "06.05.2025 ob 10:00")), rows(page(a, 6, 3)));
		assertEquals(List.of(List.of("Obalno-kraška regija - danes", OBALA), List.of("Jutri", OBALA2),
				List.of("Datum napovedi", "06.05.2025 ob 10:00")), rows(page(a, 7, 3)));
	}

	@Test
	public void reorderingTheCoastLeavesTheMountainOrder() {
		MainActivity a = App.start();
		RecyclerView rv = page(a, 7, 3);
		// Dragging row 0 onto row 2 moves the first row to the end: [today, Jutri, Datum] becomes
		// [Jutri, Datum, today].
		App.drag(rv, App.row(rv, 0), App.row(rv, 2));
		List<String> moved = List.of("Jutri", "Datum napovedi", "Obalno-kraška regija - danes");
		assertEquals(moved, titles(rv));
		// The mountain page keeps its own order while the coast page keeps the moved order when
		// reopened, so the order is kept separately for each page.
		assertEquals(List.of("Gorski svet - danes", "Jutri", "Datum napovedi"), titles(page(a, 6, 3)));
		assertEquals(moved, titles(page(a, 7, 3)));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void warningsShowARegionStripAndText() {
		MainActivity a = App.start();
		// Page 10 has 30 rows; row 1 is the north-west region for day 1.
		View nw = App.row(page(a, 10, 30), 1); // day 1, north-west: warning_all_SLOVENIA_NORTH-WEST_d1.html
		assertEquals("Slovenija - severozahod ", ((TextView) nw.findViewById(R.id.opozorila_kraj)).getText().toString());
		assertEquals("Torek - danes", ((TextView) nw.findViewById(R.id.opozorila_datum)).getText().toString());
		assertEquals("06.05.2025 13:00 - 06.05.2025 20:00\nKrajevne nevihte z nalivi, točo in sunki vetra do 70 km/h.",
				((TextView) nw.findViewById(R.id.opozorilo_p3)).getText().toString());
		Bitmap strip = ((BitmapDrawable) ((ImageView) nw.findViewById(R.id.opozorilo_strela)).getDrawable()).getBitmap();
		// The strip's height is used as the cell width: it is read as 24 square cells side by
		// side, one per hour. Cell k is sampled at its centre, x = k·w + w/2; for w = 20, hour 13
		// is read at x = 270.
		int w = strip.getHeight();
		StringBuilder hours = new StringBuilder();
		for (int k = 0; k < 24; k++) {
			int c = strip.getPixel(k * w + w / 2, w / 2);
			int g = Color.green(c);
			// Red below 64 gives G; otherwise green above 200 gives Y, above 64 gives O, else R.
			// Expected: hours 0–12 G, 13–14 Y, 15–17 O, 18–19 Y, 20–23 G, spanning the 13:00–20:00
			// warning.
			hours.append(Color.red(c) < 64 ? 'G' : g > 200 ? 'Y' : g > 64 ? 'O' : 'R');
		}
		assertEquals("GGGGGGGGGGGGGYYOOOYYGGGG", hours.toString());
		assertEquals(View.INVISIBLE, nw.findViewById(R.id.opozorilo_l_0).getVisibility()); // no wind warning
	}

	@Test
	public void hailShowsEachRegionsLevelAndTheDate() {
		MainActivity a = App.start();
		// 34 rows: row 0, then the 32 regions in rows 1 to 32, then the date in row 33.
		List<List<String>> rows = rows(page(a, 8, 34));
		String levels = "00120001000121000003000100000000"; // stubs/www/radar.weather.example/data/opoz.txt
		// Region i sits in row i + 1, and its second text starts with level digit i followed by
		// "/3".
		for (int i = 0; i < 32; i++) assertEquals(levels.charAt(i) + "/3", rows.get(i + 1).get(1).substring(0, 3));
		// Row 4 is region index 3, level '2' in the string. Row 20 is index 19, level '3'. Number
		// and name are separated by two non-breaking spaces.
		assertEquals(List.of("Gorenjska", "2/3\u00a0\u00a0Srednja"), rows.get(4));
		assertEquals(List.of("Kamnik", "3/3\u00a0\u00a0Velika"), rows.get(20));
		assertEquals(List.of("Datum napovedi", "06.05.2025 14:30"), rows.get(33));
	}

	@Test
	public void hailWithAFailedDownloadShowsLevelZero() throws Exception {
		MainActivity a = App.start();
		// With this file failing for the duration of the lambda, row 4 drops to level 0.
		App.offline("radar.weather.example/data/opoz.txt",
				() -> assertEquals(List.of("Gorenjska", "0/3\u00a0\u00a0Zelo majhna"), rows(page(a, 8, 34)).get(4)));
	}

	@Test
	public void forecastParserReadsALastNeighboursSection() {
		// Here the neighbours section comes last and is followed by a bare <br/>.
		String page = "<h1>Vremenska napoved</h1><p><i>Izdano: torek</i></p><h2>NAPOVED ZA SLOVENIJO</h2><p>Jasno.<br/>Toplo.</p>"
				+ "<h2>VREMENSKA SLIKA</h2><p>Greben.</p><h2>OBETI</h2><p>Lepo.</p><h2>OPOZORILO</h2><p>Toča.</p>"
				+ "<h2>NAPOVED ZA SOSEDNJE POKRAJINE</h2><p>Sončno.</p><br/>";
		Vreme v = new Vreme();
		new AlesXMLParser().VrniZadetkeNapoved(page, v);
		// The parser takes the neighbours text from that last section and the warning from
		// OPOZORILO, and sets StVeljavnihPodatkov to 1.
		assertEquals(List.of("Sončno.", "Toča.", 1), List.of(v.NapovedZaSosednjePokrajine, v.Opozorilo, v.StVeljavnihPodatkov));
	}
}

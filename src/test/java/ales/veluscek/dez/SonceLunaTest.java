/*
 * Checks the sun and moon page, and the data class behind it, against reference values for one day
 * in Ljubljana. The page test waits for three rows, sets the date picker in row 2, then reads the
 * texts of the sun row (0) and the moon row (1). Sun azimuths are compared within 2 degrees. The
 * second test calls PodatkiZaSonceLuna directly to check how the date row prints the month.
 */
package ales.veluscek.dez;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.DatePicker;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Sun & Moon for Ljubljana (no network). Reference values for 2026-06-21 from an independent
 * ephemeris: sunrise 05:10 CEST at azimuth 54.0º, sunset 20:56 at 306.0º (the app truncates its
 * own low-precision times to 5:12 and 20:55); moonset 00:32:26, moonrise 12:39:07 CEST; at 00:00 UT
 * the moon is 40.6% lit, 5.9 days after new moon (06-15 02:54 UT), first quarter 06-21 21:56 UT,
 * full 06-29, last quarter 07-07, new 07-14.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SonceLunaTest {
	@Test
	public void pickingADateRecomputesSunAndMoon() {
		MainActivity a = App.start();
		App.open(a, 14);
		RecyclerView rv = (RecyclerView) a.getFragmentManager().findFragmentById(R.id.container).getView();
		// Three rows are expected, in order: sun, moon and the date picker.
		App.waitFor(() -> a.findViewById(R.id.pbProgessRL).getVisibility() != View.VISIBLE && rv.getChildCount() == 3);
		DatePicker dp = App.row(rv, 2).findViewById(R.id.dpResult);
		Calendar now = Calendar.getInstance();
		// The picker starts on today. Calendar and DatePicker both count months from 0, so the two
		// lists compare directly.
		assertEquals(Arrays.asList(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)),
				Arrays.asList(dp.getYear(), dp.getMonth(), dp.getDayOfMonth()));

		// Month index 5 is the sixth month, because DatePicker months are zero-based.
		dp.updateDate(2026, 5, 21);
		App.idle();
		App.waitFor(() -> a.findViewById(R.id.pbProgessRL).getVisibility() != View.VISIBLE);
		View sun = App.row(rv, 0);
		assertEquals("5:12", ImagePagesTest.text(sun, R.id.sonce_sunrise_time));
		assertEquals("20:55", ImagePagesTest.text(sun, R.id.sonce_sunset_time));
		// The sunrise delay field is empty for this day.
		assertEquals("", ImagePagesTest.text(sun, R.id.sonce_sunrise_delay));
		assertAzimuth(54, ImagePagesTest.text(sun, R.id.sonce_sunrise_location));
		assertAzimuth(306, ImagePagesTest.text(sun, R.id.sonce_sunset_location));

		View moon = App.row(rv, 1);
		int[] ids = {R.id.Moonrise, R.id.Moonset, R.id.MoonPerc, R.id.mpd1, R.id.mpd2, R.id.mpd3, R.id.mpd4, R.id.mpd5};
		String[] shown = new String[ids.length];
		for (int i = 0; i < ids.length; i++) shown[i] = ImagePagesTest.text(moon, ids[i]);
		// Rise and set times, percentage lit, then the five day offsets the moon row shows.
		assertEquals(Arrays.asList("12:39", "0:32", "40%", "-6", "0", "+8", "+16", "+23"), Arrays.asList(shown));
		// The phase picture must match the drawable resource pixel for pixel (Bitmap.sameAs).
		assertTrue(ImagePagesTest.picture(moon, R.id.Moonphase).sameAs(BitmapFactory.decodeResource(a.getResources(), R.drawable.nmoon_phases_25)));
	}

	@Test
	public void dateRowTextCountsMonthsFromOne() {
		PodatkiZaSonceLuna p = new PodatkiZaSonceLuna(RuntimeEnvironment.getApplication());
		// The same zero-based month 5; the row text must show it as 6.
		p.NaloziPodatkeZaSonceLuna(2026, 5, 21);
		String shown = p.getSonceLuna().get(2).getNapoved();
		assertTrue(shown, shown.startsWith("21.6.2026 "));
	}

	/**
	 * Strips the trailing º (U+00BA), parses the rest as an integer and allows ±2. For example
	 * "55º" passes for 54, while "57º" fails.
	 */
	static void assertAzimuth(int expected, String shown) {
		assertTrue(shown, shown.endsWith("\u00ba") && Math.abs(Integer.parseInt(shown.substring(0, shown.length() - 1)) - expected) <= 2);
	}
}

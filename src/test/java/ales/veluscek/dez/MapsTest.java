/*
 * Drives MainActivity's map pages and checks the single ground overlay on each map view by
 * sampling its bitmap at pixel (32,32) and comparing its bounds. It also checks the slider's mark
 * count, selected mark and label. Tests that change the default time zone rely on restoreZone to
 * put back the zone captured when JUnit built the instance. The slider is driven by synthetic
 * down/up or move events at x positions derived from its track: the first mark sits at x = 100 and
 * the marks are spread over width − 120.
 */
package ales.veluscek.dez;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupMenu;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Radar, Aladin and overview pages, with the stand-in server's frames (pixel (32,32) tells them apart). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MapsTest {
	/**
	 * Built from MainActivity's radar corner constants; the radar page and the overview both
	 * compare their overlay bounds to this with equals.
	 */
	static final LatLngBounds RADAR = new LatLngBounds(new LatLng(MainActivity.latFrom, MainActivity.lonFrom), new LatLng(MainActivity.latTo, MainActivity.lonTo));
	/**
	 * Captured per test instance, before any test body changes the default zone.
	 */
	final TimeZone zone = TimeZone.getDefault();

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	/**
	 * Returns null when no overlay has been added yet. Asserting at most one overlay makes a page
	 * that stacks frames instead of replacing them fail here rather than showing a wrong pixel.
	 */
	static GroundOverlay overlay(View map) {
		List<GroundOverlay> all = ((MapView) map).getMap().getGroundOverlays();
		assertTrue(all.size() <= 1);
		return all.isEmpty() ? null : all.get(0);
	}

	/**
	 * Yields 0 while no overlay exists. Every expected colour has alpha 0xFF, so a waitFor poll on
	 * a colour keeps failing until a frame is really shown.
	 */
	static int pixel(View map) {
		GroundOverlay o = overlay(map);
		return o == null ? 0 : o.getImage().getBitmap().getPixel(32, 32);
	}

	/**
	 * A tap: a down event then an up event at the same x and y = 50, both with downTime 0 and the
	 * current uptime as event time.
	 */
	static void touch(View v, float x) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, 50, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, 50, 0));
	}

	@Test
	public void radarPageShowsNewestFrameSwitchesTypeAndSelectsMarks() {
		// In this zone the 14:25 UTC frame is labelled one hour later, 15:25, which is what the
		// label assertions below expect.
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Ljubljana"));
		MainActivity a = App.start();
		App.open(a, 1);
		View map = a.findViewById(R.id.mapView);
		MySlider slider = a.findViewById(R.id.slider);
		// newest ZM frame, 14:25 UTC
		App.waitFor(() -> pixel(map) == 0xFFFFC800);
		// Six marks with index 5 selected, so the page opens on its last, newest frame.
		assertEquals(RADAR, overlay(map).getBounds());
		assertEquals(6, slider.NumberOfAllMarks);
		assertEquals(5, slider.SelectedMark);
		assertEquals("17.12.2026 15:25", slider.DatumSelected);

		((DrawerLayout) a.findViewById(R.id.drawer_layout)).closeDrawer(Gravity.START, false); // as the tap left it
		// A throwaway PopupMenu supplies an empty Menu for onCreateOptionsMenu to fill, so the
		// radar-type item can be read and selected directly.
		Menu menu = new PopupMenu(a, map).getMenu();
		a.onCreateOptionsMenu(menu);
		MenuItem type = menu.findItem(R.id.action_radar_type);
		assertEquals("Maksimalne", type.getTitle().toString());
		// One selection flips the title from "Maksimalne" to "Talne" and stores "1" under
		// settings_radar_type, which makes the page load the other frame type.
		a.onOptionsItemSelected(type);
		assertEquals("Talne", type.getTitle().toString());
		assertEquals("1", PreferenceManager.getDefaultSharedPreferences(a).getString("settings_radar_type", null));
		// newest RRG frame
		App.waitFor(() -> pixel(map) == 0xFF64C8FF);

		// mark 2 (14:10 UTC), at x = 100 + 2 * step
		touch(slider, 100 + 2 * (slider.getWidth() - 120) / 5f);
		// With width W the step is (W − 120) / 5. For W = 720 the step is 120, so the tap lands at
		// x = 340 and selects mark 2.
		App.waitFor(() -> pixel(map) == 0xFF6450FF);
		assertEquals(2, slider.SelectedMark);
		assertEquals("17.12.2026 15:10", slider.DatumSelected);
	}

	@Test
	public void aladinPageShowsLastFrameAndAnimatesToTheFirst() {
		MainActivity a = App.start();
		App.open(a, 13);
		View map = a.findViewById(R.id.mapView);
		MySlider slider = a.findViewById(R.id.slider);
		// frame 7, colour (0,200,210)
		App.waitFor(() -> pixel(map) == 0xFF00C8D2);
		// The Aladin page uses its own corner constants, so these bounds differ from RADAR.
		assertEquals(new LatLngBounds(new LatLng(MainActivity.latFromAladin, MainActivity.lonFromAladin),
				new LatLng(MainActivity.latToAladin, MainActivity.lonToAladin)), overlay(map).getBounds());
		// Eight marks, frames 0 to 7; the page opens on frame 7, labelled "4:00".
		assertEquals(8, slider.NumberOfAllMarks);
		assertEquals("4:00", slider.DatumSelected);

		touch(slider, 20); // the play control, left of the first mark
		// the animation wraps from the last frame to frame 0, colour (0,200,0), 7:00
		App.waitFor(() -> {
			// Each poll advances the main looper by 10 ms of virtual time, so the frame steps the
			// animation posts actually run.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			return pixel(map) == 0xFF00C800;
		});
		// The slider's animation field still reads 1 after the wrap from frame 7 to frame 0.
		assertEquals(1, slider.animation);
		assertEquals("7:00", slider.DatumSelected);
	}

	@Test
	public void aNextFrameStepThatRunsAfterTheRadarPageClosedOnItsLastFrameDoesNotCrash() {
		MainActivity a = App.start();
		App.open(a, 1);
		View radar = a.findViewById(R.id.mapView);
		App.waitFor(() -> pixel(radar) == 0xFFFFC800); // newest, last radar frame
		// Leaving for page 2 while the radar page sits on its last frame sets up the state the
		// next step must survive.
		App.open(a, 2);
		// Precondition: the current frame index equals the last index, so a next-frame step would
		// go past the end.
		assertEquals(a.MapFr.SpisekSlik.VrniNrZadnjeSlike(), a.MapFr.TrenutnaSlika);
		// the step a running animation posted when its frame loaded, run after the page was left
		a.MapFr.NaloziNaslednjoSliko();
		App.idle();
	}

	@Test
	public void overviewShowsFirstRowsAndRainAndOpensPlaces() {
		MainActivity a = App.start();
		// Startup asks for fine and coarse location together, in that order.
		assertArrayEquals(new String[] {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
				shadowOf(a).getLastRequestedPermission().requestedPermissions);
		View container = a.findViewById(R.id.container);
		List<String> rows = Arrays.asList("Slovenija", "8˚/20˚", "Bilje pri NG", "21.3˚", "Napoved za Slovenijo");
		// Each expected text must appear somewhere in the container; their order is not checked.
		App.waitFor(() -> App.texts(container).containsAll(rows));
		// The overview's map has the id mapview, separate from the radar page's mapView, yet it
		// shows the same newest frame and bounds.
		View map = a.findViewById(R.id.mapview);
		App.waitFor(() -> pixel(map) == 0xFFFFC800);
		assertEquals(RADAR, overlay(map).getBounds());

		// Tapping the place card swaps the container fragment to the one tagged PodatkiZaKrajF and
		// checks drawer item 2 to match.
		a.findViewById(R.id.card_kraj).performClick();
		App.idle();
		assertEquals("PodatkiZaKrajF", a.getFragmentManager().findFragmentById(R.id.container).getTag());
		assertTrue(App.drawer(a).isItemChecked(2));
	}

	@Test
	public void sliderSelectsMarkZeroDraggedPastItsLeftEdgeOrWithOneMark() throws InterruptedException {
		MainActivity a = App.start();
		App.open(a, 1);
		MySlider slider = a.findViewById(R.id.slider);
		// Waits for the initial load (mark 5 selected) so it cannot overwrite the selections made
		// below.
		App.waitFor(() -> slider.SelectedMark == 5);
		// Track length in pixels; marks start at x = 100.
		float track = slider.getWidth() - 120;
		slider.SetNumberOfHours(1); // as for a one-frame list: the right half of the track is its only mark
		// With one mark, a tap three quarters of the way along the track still selects index 0.
		touch(slider, 100 + 0.75f * track);
		App.waitFor(() -> slider.SelectedMark == 0);
		slider.SetNumberOfHours(6);
		// Real time, not looper time: the 40 ms touch throttle is measured on the clock.
		Thread.sleep(50); // the slider ignores touches within 40 ms of the last one
		slider.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 100 + 2 * track / 5, 50, 0));
		App.waitFor(() -> slider.SelectedMark == 2);
		Thread.sleep(50);
		// A move to x = −100 is clamped to mark 0 instead of giving a negative index.
		slider.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, -100, 50, 0)); // off the left edge
		App.waitFor(() -> slider.SelectedMark == 0);
	}
}

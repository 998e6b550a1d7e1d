/*
 * Exercises MainActivity's options menu through Robolectric shadows: settings, about, privacy, log
 * mailing, refresh and the back key. Each test starts its own activity with App.start and reads
 * its results from the shadow's record of started intents and dialogs. The refresh test installs a
 * process-wide ResponseCache only to count requests, and removes it in a finally block.
 */
package ales.veluscek.dez;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import java.net.CacheRequest;
import java.net.CacheResponse;
import java.net.ResponseCache;
import java.net.URI;
import java.net.URLConnection;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void settingsSetTheRadarTypeTheRadarMenuShows() {
		MainActivity a = App.start();
		// Drops intents recorded during startup, so the next getNextStartedActivity returns the
		// one this click started.
		shadowOf(a).clearNextStartedActivities();
		shadowOf(a).clickMenuItem(R.id.action_settings);
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(SettingsActivity.class.getName(), i.getComponent().getClassName());

		// As the user does: tap the "Vrsta radarske slike" row, then "Talne" in its list.
		SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class, i).setup().get();
		// Building the activity from the captured intent gives it the same extras the app sent.
		ListPreference type = (ListPreference) s.findPreference("settings_radar_type");
		ListView rows = s.getListView();
		// Finds the row whose adapter item is the ListPreference object itself; clicking it opens
		// the preference's choice dialog.
		for (int p = 0; p < rows.getCount(); p++)
			if (rows.getItemAtPosition(p) == type) rows.performItemClick(null, p, p);
		// Position 1 is the second entry, "Talne", the same choice that stores "1" in the radar
		// map test.
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
		// The list posts its dismiss to the dialog's window, which is never laid out here.
		ShadowAlertDialog.getLatestAlertDialog().dismiss();

		// Closing the drawer rebuilds the menu; the drawer slides shut as it scrolls.
		App.open(a, 1);
		DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
		// Each poll finishes a bit of the drawer slide and advances 50 ms of looper time, until
		// the rebuilt options menu contains the radar-type item.
		App.waitFor(() -> {
			drawer.computeScroll();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			return shadowOf(a).getOptionsMenu().findItem(R.id.action_radar_type) != null;
		});
		assertEquals("Talne", shadowOf(a).getOptionsMenu().findItem(R.id.action_radar_type).getTitle().toString());
	}

	@Test
	public void aboutPrivacyAndLogCat() {
		MainActivity a = App.start();
		shadowOf(a).clearNextStartedActivities();
		shadowOf(a).clickMenuItem(R.id.action_about);
		// The about dialog's version text.
		assertEquals("Verzija 1.0", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.AboutDialogVerzija)).getText().toString());

		shadowOf(a).clickMenuItem(R.id.action_privacy);
		// Privacy opens a VIEW intent on the policy page's address.
		Intent view = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("https://www.dezapp.example/privacy_policy.d.html"), view.getData());

		// "pošlji" runs logcat (stubs/bin/logcat) and mails its lines after the version line.
		shadowOf(a).clickMenuItem(R.id.action_logcat);
		// Confirming the dialog runs logcat; App.idle lets that work finish before the chooser
		// intent is read.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		App.idle();
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the actual SEND intent in EXTRA_INTENT.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Verzija:1.0\n"));
	}

	@Test
	public void refreshFetchesThePlacesAgain() {
		MainActivity a = App.start();
		App.open(a, 2);
		View progress = a.findViewById(R.id.pbProgessRL);
		// Waits for the page's own first load, so the counter installed next only counts requests
		// made by the refresh.
		App.waitFor(() -> progress.getVisibility() != View.VISIBLE);
		// Counts the app's requests for the places file; the cache itself answers nothing.
		AtomicInteger fetched = new AtomicInteger();
		// HttpURLConnection asks the default ResponseCache before each request. Returning null
		// makes it go to the network, so counting here does not change any response.
		ResponseCache.setDefault(new ResponseCache() {
			@Override public CacheResponse get(URI uri, String method, Map<String, List<String>> headers) {
				// A prefix match, so the request still counts if a query string is added.
				if (uri.toString().startsWith("http://radar.example/data/alldata.txt")) fetched.incrementAndGet();
				return null;
			}
			@Override public CacheRequest put(URI uri, URLConnection conn) { return null; }
		});
		try {
			shadowOf(a).clickMenuItem(R.id.action_refresh);
			// Both conditions are needed: a request was made, and the progress bar has hidden
			// again after it.
			App.waitFor(() -> fetched.get() > 0 && progress.getVisibility() != View.VISIBLE);
		} finally {
			// ResponseCache.setDefault is JVM-wide, so resetting it keeps later tests in the same
			// JVM from counting through it.
			ResponseCache.setDefault(null);
		}
	}

	@Test
	public void backExitsOnlyWithBackIsExit() {
		// The drawer has been seen, so it starts closed and does not take the back key.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("navigation_drawer_learned", true).putBoolean("back_is_exit", false).commit();
		MainActivity a = App.start();
		back(a);
		// With back_is_exit false, back leaves the activity running.
		assertFalse(a.isFinishing());

		// Changed after startup and still honoured, so the preference is read when back is
		// pressed.
		PreferenceManager.getDefaultSharedPreferences(a).edit().putBoolean("back_is_exit", true).commit();
		back(a);
		assertTrue(a.isFinishing());
	}

	/**
	 * Sends a full key press, down then up, then idles the looper so any resulting finish is
	 * recorded.
	 */
	private static void back(MainActivity a) {
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		App.idle();
	}
}

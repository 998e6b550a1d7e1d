/*
 * Places each home-screen widget through Robolectric's ShadowAppWidgetManager and reads the text
 * views it renders. configure binds an id to a provider and runs its configure activity with the
 * standard configure intent. It picks a spinner row and presses add, requiring the activity to
 * finish with RESULT_OK. The sun-moon test compares the widget's times with sun(), a NOAA
 * approximation, within 6 minutes.
 */
package ales.veluscek.dez;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The three home-screen widgets, with Robolectric's AppWidgetManager as the home screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the widgets fit their name text by measuring it
public class WidgetTest {
	final Context ctx = RuntimeEnvironment.getApplication();
	/**
	 * The shadow acts as the home screen: it binds ids and renders each widget's views for
	 * getViewFor.
	 */
	final ShadowAppWidgetManager home = shadowOf(AppWidgetManager.getInstance(ctx));

	/** Puts widget id on the home screen and runs its configure activity, choosing spinner row pos. */
	void configure(Class<? extends Activity> screen, Class<?> provider, int id, int spinner, int pos) {
		// Ensures the local data server answers on ports 80 and 443 before the widget's first
		// load.
		StandIn.start();
		home.bindAppWidgetId(id, new ComponentName(ctx, provider));
		Intent i = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
		Activity a = Robolectric.buildActivity(screen, i).setup().get();
		((Spinner) a.findViewById(spinner)).setSelection(pos);
		a.findViewById(R.id.add_button).performClick();
		assertTrue(a.isFinishing());
		// RESULT_OK is what tells the home screen to keep the widget.
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
	}

	String text(int widget, int view) {
		View v = home.getViewFor(widget);
		// Returns "" while the widget has no views yet, so waitFor polls keep failing instead of
		// throwing.
		return v == null ? "" : ((TextView) v.findViewById(view)).getText().toString();
	}

	@Test
	public void placeWidgetDrawsTheChosenStationAndRedrawsOnItsBroadcast() {
		// Tap = refresh: the widget's tap sends "k<id>" to KrajBroadcastReciever.
		PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("settings_kraj_widget_klik", "2").commit();
		configure(WidgetKrajConfigureActivity.class, WidgetKraj.class, 5, R.id.kraj_spinner, 44);
		// The chosen row is stored under appwidget_<id> in a preferences file named after the
		// provider class.
		assertEquals(44, ctx.getSharedPreferences("ales.veluscek.dez.WidgetKraj", 0).getInt("appwidget_5", -1));
		// slju.txt: 12.6 degrees, wind 2.1 gusting 6.4, pressure "----", humidity 62 (its alternate olju has 19.6).
		App.waitFor(() -> text(5, R.id.Temp1).equals("13º"));
		View w = home.getViewFor(5);
		// 2.1 and 6.4 are shown rounded as the range 2-6.
		assertEquals("2-6㎧", text(5, R.id.Wind1));
		assertEquals("62%", text(5, R.id.vlaznost1));
		// The pressure field "----" leaves the pressure view invisible.
		assertEquals(View.INVISIBLE, w.findViewById(R.id.pritisk1).getVisibility());
		assertEquals(View.GONE, w.findViewById(R.id.StartLayout_21).getVisibility());

		((TextView) w.findViewById(R.id.Temp1)).setText("");
		w.findViewById(R.id.VremeWidgetKraj21).performClick();
		App.waitFor(() -> text(5, R.id.Temp1).equals("13º"));
	}

	@Test
	public void regionWidgetDrawsFiveDaysOfTheChosenRegion() {
		configure(WidgetPokrajinaConfigureActivity.class, WidgetPokrajina.class, 6, R.id.pokrajina_spinner, 8);
		// noss_1.txt .. noss_5.txt (region 8, Ljubljana in okolica)
		App.waitFor(() -> text(6, R.id.Day5).length() > 0);
		int[][] ids = {{R.id.Day1, R.id.Temp1, R.id.Wind1}, {R.id.Day2, R.id.Temp2, R.id.Wind2}, {R.id.Day3, R.id.Temp3, R.id.Wind3},
				{R.id.Day4, R.id.Temp4, R.id.Wind4}, {R.id.Day5, R.id.Temp5, R.id.Wind5}};
		// Only Wednesday shows a wind range; the other days show a single value.
		String[] want = {"TOR 9º/21º 3㎧", "SRE 11º/19º 4-11㎧", "ČET 12º/16º 3㎧", "PET 10º/20º 2㎧", "SOB 9º/23º 2㎧"};
		for (int d = 0; d < 5; d++)
			assertEquals(want[d], text(6, ids[d][0]) + " " + text(6, ids[d][1]) + " " + text(6, ids[d][2]));
	}

	@Test
	public void sunMoonWidgetShowsTodaysSunriseAndSunset() {
		// Allows exact alarms in Robolectric, so the widget's exact-alarm scheduling goes through.
		ShadowAlarmManager.setCanScheduleExactAlarms(true); // the manifest asks for SCHEDULE_EXACT_ALARM
		int id = home.createWidget(WidgetSonceLuna.class, R.layout.widget_sonce_luna);
		LocalDate today = LocalDate.now();
		// The date is printed without zero padding, as day.month.year.
		assertEquals(today.getDayOfMonth() + "." + today.getMonthValue() + "." + today.getYear(), text(id, R.id.lastUpdate));
		assertNear(sun(today, true), text(id, R.id.Sunrise));
		assertNear(sun(today, false), text(id, R.id.Sunset));
	}

	/**
	 * Parses "H:MM" into minutes after midnight and allows 6 minutes either way; "5:12" is 312.
	 */
	static void assertNear(int minutes, String hhmm) {
		String[] p = hhmm.split(":");
		int got = Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
		assertTrue(hhmm + " vs " + minutes / 60 + ":" + minutes % 60, Math.abs(got - minutes) <= 6);
	}

	/** Sunrise or sunset in Ljubljana, minutes after local midnight (NOAA's approximation). */
	static int sun(LocalDate d, boolean rise) {
		// g is the fractional year angle in radians, 0 on the first day of the year.
		double lat = Math.toRadians(46.055556), g = 2 * Math.PI / 365 * (d.getDayOfYear() - 1);
		// Equation of time in minutes.
		double eot = 229.18 * (0.000075 + 0.001868 * Math.cos(g) - 0.032077 * Math.sin(g) - 0.014615 * Math.cos(2 * g) - 0.040849 * Math.sin(2 * g));
		double decl = 0.006918 - 0.399912 * Math.cos(g) + 0.070257 * Math.sin(g) - 0.006758 * Math.cos(2 * g) + 0.000907 * Math.sin(2 * g)
				- 0.002697 * Math.cos(3 * g) + 0.00148 * Math.sin(3 * g);
		// Hour angle in degrees at a zenith of 90.833°, NOAA's allowance for refraction and the
		// sun's radius. acos returns NaN on days with no sunrise, which cannot happen at this
		// latitude.
		double ha = Math.toDegrees(Math.acos(Math.cos(Math.toRadians(90.833)) / (Math.cos(lat) * Math.cos(decl)) - Math.tan(lat) * Math.tan(decl)));
		// The local offset at noon in minutes: 60 in winter and 120 in summer time.
		int zone = ZoneId.of("Europe/Ljubljana").getRules().getOffset(d.atTime(12, 0)).getTotalSeconds() / 60;
		// 14.508333 is the longitude in degrees east. Rise subtracts the hour angle's minutes, set
		// adds them. Example: ha = 120, eot = 0 and summer time give 720 − 538 + 120 = 302, that
		// is 5:02.
		return (int) Math.round(720 - 4 * (14.508333 + (rise ? ha : -ha)) - eot) + zone;
	}
}

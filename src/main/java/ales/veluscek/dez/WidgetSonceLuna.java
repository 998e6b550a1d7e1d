/*
 * Shows today's sun and moon times, the current moon phase with its percentage, and countdowns to
 * five moon phases, all taken from a SonceLuna built for the current date. updateAppWidget does
 * all of its work on the calling thread. It pushes the views once, schedules an exact alarm that
 * sends an "s"-prefixed broadcast to KrajBroadcastReciever just after the coming midnight, and
 * then pushes the views again with a click action that sends that same broadcast.
 */
package ales.veluscek.dez;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.format.Time;
import android.util.Log;
import android.widget.RemoteViews;

import java.util.Calendar;
import java.util.Date;

public class WidgetSonceLuna extends AppWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		for (int appWidgetId : appWidgetIds) {
			updateAppWidget(context, appWidgetManager, appWidgetId);
		}
	}

	@Override
	public void onEnabled(Context context) {
	}

	@Override
	public void onDisabled(Context context) {
	}

	/**
	 * The year, month and day are read from the default Calendar. The month is zero-based (January
	 * is 0) and is passed to SonceLuna unchanged.
	 */
	static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
		Date today = new Date();

		Calendar cal = Calendar.getInstance();
		cal.setTime(today);
		int LetoZacetka = cal.get(Calendar.YEAR);
		int MesecZacetka = cal.get(Calendar.MONTH);
		int DanZacetka = cal.get(Calendar.DAY_OF_MONTH);

		SonceLuna sonceLuna = new SonceLuna(LetoZacetka, MesecZacetka, DanZacetka);
		// InitData must run before any of the SonceLuna text or image fields below are read.
		sonceLuna.InitData(context);

		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_sonce_luna);

		int c = Color.argb(255, 192, 192, 192);
		views.setTextColor(R.id.lastUpdate,c);

		Time now = new Time();
		String LastUpdate = "" + now.second;
		views.setTextViewText(R.id.lastUpdate, sonceLuna.DatumUpdate);

		views.setTextViewText(R.id.Sunrise, sonceLuna.Sunrise);
		views.setTextViewText(R.id.Sunset, sonceLuna.Sunset);
		views.setTextViewText(R.id.Moonrise, sonceLuna.Moonrise);
		views.setTextViewText(R.id.Moonset, sonceLuna.Moonset);

		c = Color.argb(255, 255, 255, 255);
		views.setTextColor(R.id.Sunrise,c);
		views.setTextColor(R.id.Sunset,c);
		views.setTextColor(R.id.Moonrise,c);
		views.setTextColor(R.id.Moonset,c);

		views.setTextColor(R.id.mpd1,c);
		views.setTextColor(R.id.mpd2,c);
		views.setTextColor(R.id.mpd3,c);
		views.setTextColor(R.id.mpd4,c);
		views.setTextColor(R.id.mpd5,c);
		views.setTextColor(R.id.MoonPerc,c);

		// Every drawable read this way must be a bitmap, because the cast to BitmapDrawable would
		// fail for any other kind.
		views.setImageViewBitmap(R.id.Moonphase, ((BitmapDrawable) context.getResources().getDrawable(sonceLuna.ImageLuna)).getBitmap());  
		views.setTextViewText(R.id.MoonPerc, sonceLuna.MoonPercentage);	    	

		views.setTextViewText(R.id.mpd1, sonceLuna.LunaFaza1DateDiff);
		views.setTextViewText(R.id.mpd2, sonceLuna.LunaFaza2DateDiff);
		views.setTextViewText(R.id.mpd3, sonceLuna.LunaFaza3DateDiff);
		views.setTextViewText(R.id.mpd4, sonceLuna.LunaFaza4DateDiff);
		views.setTextViewText(R.id.mpd5, sonceLuna.LunaFaza5DateDiff);

		views.setImageViewBitmap(R.id.SunriseImage, ((BitmapDrawable) context.getResources().getDrawable(R.drawable.nsunrise)).getBitmap());  
		views.setImageViewBitmap(R.id.SunsetImage, ((BitmapDrawable) context.getResources().getDrawable(R.drawable.nsunset)).getBitmap());  
		views.setImageViewBitmap(R.id.MoonriseImage, ((BitmapDrawable) context.getResources().getDrawable(R.drawable.nmoonrise)).getBitmap());  
		views.setImageViewBitmap(R.id.MoonsetImage, ((BitmapDrawable) context.getResources().getDrawable(R.drawable.nmoonset)).getBitmap());  

		// These five phase images are fixed resources; only the matching day-difference texts
		// change from day to day.
		views.setImageViewBitmap(R.id.mp1, ((BitmapDrawable) context.getResources().getDrawable(R.drawable.snmoon_phases_01)).getBitmap());  
		views.setImageViewBitmap(R.id.mp2, ((BitmapDrawable) context.getResources().getDrawable(R.drawable.snmoon_phases_24)).getBitmap());  
		views.setImageViewBitmap(R.id.mp3, ((BitmapDrawable) context.getResources().getDrawable(R.drawable.snmoon_phases_16)).getBitmap());  
		views.setImageViewBitmap(R.id.mp4, ((BitmapDrawable) context.getResources().getDrawable(R.drawable.snmoon_phases_07)).getBitmap());  
		views.setImageViewBitmap(R.id.mp5, ((BitmapDrawable) context.getResources().getDrawable(R.drawable.snmoon_phases_01)).getBitmap());  

		appWidgetManager.updateAppWidget(appWidgetId, views);

		// next refresh shortly after the coming midnight
		long currentTime = Calendar.getInstance().getTimeInMillis();
		Time newTime = new Time();
		// Adding 24 hours and then keeping only the calendar date gives tomorrow. For example, an
		// update at 22:30 schedules the next one for 00:00:05 on the following day.
		newTime.set(currentTime + 24*60*60*1000);
		Time nextMidnight = new Time();		
		// Time.set takes the fields in the order second, minute, hour, so this means 00:00:05,
		// read in local time by toMillis.
		nextMidnight.set(5, 0, 0,newTime.monthDay,newTime.month,newTime.year);
		long midnight = nextMidnight.toMillis(false);

		AlarmManager alarm = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		Intent intent1 = new Intent(context, KrajBroadcastReciever.class);
		intent1.setAction("s" + appWidgetId);
		int flag = PendingIntent.FLAG_UPDATE_CURRENT;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			flag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
		}
		PendingIntent broadcast1 = PendingIntent.getBroadcast(context, 0, intent1, flag);
		// The alarm is armed again on every update, so the widget keeps refreshing once a day for
		// as long as the update keeps reaching this line.
		alarm.setExact(AlarmManager.RTC_WAKEUP, midnight, broadcast1);

		Log.d("UpdateWidget", "sonceLuna" + appWidgetId);

		// This intent has the same action and request code as the alarm, so the click and the
		// midnight alarm share one PendingIntent.
		Intent intent = new Intent(context, KrajBroadcastReciever.class);
		intent.setAction("s" + appWidgetId);
		PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, intent, flag);
		views.setOnClickPendingIntent(R.id.VremeWidgetSonceLuna21, broadcast);
		// The second push sends the same views with the click action added.
		appWidgetManager.updateAppWidget(appWidgetId, views);

	}
}

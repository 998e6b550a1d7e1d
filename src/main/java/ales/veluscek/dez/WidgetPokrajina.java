/*
 * Draws a five-day forecast widget for the entry that WidgetPokrajinaConfigureActivity saved for
 * each widget id. updateAppWidget reads the refresh interval and click mode from the default
 * preferences on the caller's thread. A worker thread then loads a Vreme, builds the RemoteViews,
 * wires the click action, optionally schedules the next refresh broadcast to
 * KrajBroadcastReciever, and pushes the views to the host. onDeleted removes the stored choice so
 * that stale ids leave no entries behind.
 */
package ales.veluscek.dez;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.format.Time;
import android.view.View;
import android.widget.RemoteViews;

public class WidgetPokrajina extends AppWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		// Each id is refreshed separately, and each call starts its own worker thread.
		for (int appWidgetId : appWidgetIds) {
			updateAppWidget(context, appWidgetManager, appWidgetId);
		}
	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		for (int appWidgetId : appWidgetIds) {
			// Clears the per-widget choice that WidgetPokrajinaConfigureActivity.saveTitlePref
			// wrote.
			WidgetPokrajinaConfigureActivity.deleteTitlePref(context, appWidgetId);
		}
	}

	@Override
	public void onEnabled(Context context) {
	}

	@Override
	public void onDisabled(Context context) {
	}

	/**
	 * Returns right after starting the worker, so the widget changes only once loading and drawing
	 * finish. Any exception inside the worker is printed, and the widget then keeps its previous
	 * look.
	 */
	static void updateAppWidget(final Context context, final AppWidgetManager appWidgetManager, final int appWidgetId) {
		
		SharedPreferences pregledPrefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
		// Both settings are stored as strings and must parse as integers. This parsing runs on the
		// calling thread, outside the worker's catch block. The refresh interval is taken as
		// milliseconds and is added straight to the current time.
		final int pogostost = Integer.parseInt(pregledPrefs.getString("settings_pokrajina_widget_obnovi", "0"));
		SharedPreferences klik = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());		
		final int nKlik = Integer.parseInt(klik.getString("settings_pokrajina_widget_klik", "0"));

		Thread thr = new Thread(new Runnable() {
			public void run() {
				try {
					// Index into the list from PodatkiZaPokrajine, or 0 if nothing was saved for
					// this id.
					int Pokrajina = WidgetPokrajinaConfigureActivity.loadTitlePref(context, appWidgetId);
					Vreme vreme = new Vreme(5);
					vreme.LoadDataWeather(context,Pokrajina);

					SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
					prefs.getBoolean("WidgetBackground", true);
					boolean locationVisible = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("WidgetLocationVisible", true);
					boolean lastUpdateVisible = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("WidgetRefreshVisible", true);

					RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_pokrajina);
					// When the data is not valid, none of the forecast views are touched. The
					// click handler and the refresh alarm below are still set.
					if (vreme.VeljavniPodatki) {
						String ime = vreme.Kraj[0];
						if (ime.equals("Ljubljana in okolica"))
							ime = "Lj - okolica";
						views.setViewVisibility(R.id.StartLayout, View.GONE);

						// The 288x56 canvas is later rotated into a vertical 56x288 label.
						Bitmap bitmapOrg = Bitmap.createBitmap(6*48, 56, Bitmap.Config.ARGB_8888);
						Canvas comboImage = new Canvas(bitmapOrg);		    	

						Paint paint = new Paint();
						paint.setColor(Color.WHITE);
						// Size 2 is only used to take a first measurement of the name before the
						// growth loop.
						paint.setTextSize(2);
						paint.setTextAlign(Paint.Align.LEFT);

						Rect bounds = new Rect(); 

						if (!ime.equals("")) {
							paint.getTextBounds(ime, 0, ime.length(), bounds);
							int size = 5;

							// grow the text until it fills the 288x56 bitmap, then step back a little
							while(bounds.width()<288 && bounds.height()<56) {
								size++;
								paint.setTextSize(size);
								paint.getTextBounds(ime, 0, ime.length(), bounds);
							}

							// The loop stops at the first size whose text reaches either bitmap
							// edge, so stepping back 4 leaves a margin. If it stopped at 40, for
							// example, the name is drawn at 36.
							size =  size - 4;
							paint.setTextSize(size);
							paint.getTextBounds(ime, 0, ime.length(), bounds);
							paint.setColor(Color.WHITE);
							if (locationVisible)
								comboImage.drawText(ime, (288-bounds.width())/2, 0 - bounds.top,paint);

							Matrix matrix = new Matrix();
							matrix.postRotate(270);
							// A 270 degree rotation turns the horizontal text so that it reads
							// from bottom to top.
							Bitmap rotatedBitmap = Bitmap.createBitmap(bitmapOrg,0,0,288,56, matrix, true);
							views.setImageViewBitmap(R.id.Kraj, rotatedBitmap);
						}

						Time now = new Time();
						now.set(System.currentTimeMillis());
						// Builds "(h:mm:ss) - " followed by the data's own update text. Only
						// minutes and seconds get a leading zero, so 9:05:03 gives "(9:05:03) -
						// ...".
						String LastUpdate = "(";
						LastUpdate += now.hour + ":";
						if (now.minute < 10)	LastUpdate += "0";
						LastUpdate += now.minute+ ":";
						if (now.second < 10)	LastUpdate += "0";
						LastUpdate += now.second + ") - " + vreme.LastUpdate;
						if (lastUpdateVisible)
							views.setTextViewText(R.id.lastUpdate, LastUpdate);
						else
							views.setTextViewText(R.id.lastUpdate, "");

						int c = Color.argb(255, 192, 192, 192);
						views.setTextColor(R.id.lastUpdate,c);

						

						// These five arrays are indexed in parallel with day i of the Vreme
						// arrays, so each must list its views in the same order.
						Integer[] viewWindIcons = {R.id.windicon1, R.id.windicon2, R.id.windicon3, R.id.windicon4, R.id.windicon5};
						Integer[] viewDay = {R.id.Day1, R.id.Day2, R.id.Day3, R.id.Day4, R.id.Day5};
						Integer[] viewTemp = {R.id.Temp1, R.id.Temp2, R.id.Temp3, R.id.Temp4, R.id.Temp5};
						Integer[] viewWind = {R.id.Wind1, R.id.Wind2, R.id.Wind3, R.id.Wind4, R.id.Wind5};
						Integer[] viewWeatherIcons = {R.id.vremeicon1, R.id.vremeicon2, R.id.vremeicon3, R.id.vremeicon4, R.id.vremeicon5};

						c = Color.argb(255, 255, 255, 255);
						for (int i=0;i<5;i++) {
							views.setTextColor(viewDay[i], c);
							views.setTextColor(viewTemp[i], c);
							views.setTextColor(viewWind[i], c);

							views.setViewVisibility(viewWindIcons[i], View.VISIBLE); 
							views.setImageViewBitmap(viewWindIcons[i], Vreme.GetWindBitmap(context, vreme.SmerVetra[i], 1));

							Bitmap bitmap = Vreme.GetPojavBitmap(context, vreme.Oblacnost[i], vreme.Pojav[i], vreme.MocPojav[i], vreme.Strela[i], vreme.MocStrela[i], vreme.Megla[i], vreme.MocMegla[i], 1); 
							if (bitmap != null) {
								views.setImageViewBitmap(viewWeatherIcons[i], bitmap);
							} else {
								// Clears the icon when Vreme.GetPojavBitmap returns null, so the
								// previous day's image does not stay visible.
								views.setImageViewBitmap(viewWeatherIcons[i], null);				
							}
							views.setTextViewText(viewDay[i], vreme.Dan[i]);	    		
							// A value of 1000 shows as "--". For example, min 3 and max 1000 gives
							// "3º/--º", and both being 1000 gives "--º/--º".
							if (vreme.MinTemperature[i]!=1000 && vreme.MaxTemperature[i]!=1000) {
								views.setTextViewText(viewTemp[i], (int)vreme.MinTemperature[i] + "\u00ba/" + (int)vreme.MaxTemperature[i]+ "\u00ba");
							} else if (vreme.MinTemperature[i]!=1000) {
								views.setTextViewText(viewTemp[i], (int)vreme.MinTemperature[i] + "\u00ba/" + "--\u00ba");
							} else if (vreme.MaxTemperature[i]!=1000) {
								views.setTextViewText(viewTemp[i], "--\u00ba/" + (int)vreme.MaxTemperature[i]+ "\u00ba");
							} else {
								views.setTextViewText(viewTemp[i], "--\u00ba/--\u00ba");
							}

							String veter = "";
							// Speed 1000 gives "--". Speed 5 with gusts 9 gives "5-9" plus the
							// unit. Gusts of 1000, 0 or equal to the speed give just "5" plus the
							// unit.
							if (vreme.Veter[i] == 1000) {
								veter = "--";
							} else {
								veter += vreme.Veter[i];
								if (vreme.VeterSunki[i] == 1000) {
									veter += "" + vreme.VeterEnota[i];
								} else if (vreme.VeterSunki[i] != vreme.Veter[i] && vreme.VeterSunki[i] != 0) {
									veter += "-" + vreme.VeterSunki[i] + "" + vreme.VeterEnota[i];
								} else {
									veter += "" + vreme.VeterEnota[i];
								}
							
							}
							views.setViewVisibility(viewWind[i], View.VISIBLE);
							views.setTextViewText(viewWind[i], veter);							
						}
					}

					// FLAG_IMMUTABLE is added on Android 12 (S) and later, where every
					// PendingIntent must state whether it is mutable.
					int flag = PendingIntent.FLAG_UPDATE_CURRENT;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
						flag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
					}
					// 1 - main activity, 2 and 3 - broadcast to KrajBroadcastReciever
					if (nKlik == 1) {
						// Any click setting other than 1, 2 or 3 (for example the default 0) sets
						// no click action in this pass.
						Intent intent = new Intent(Intent.ACTION_MAIN, null);
						intent.addCategory(Intent.CATEGORY_LAUNCHER);
						ComponentName cn = new ComponentName("ales.veluscek.dez", "ales.veluscek.dez.MainActivity");
						intent.setComponent(cn);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, intent, flag);
						views.setOnClickPendingIntent(R.id.VremeWidgetPokrajina41, resultPendingIntent);
					} else if (nKlik == 2){
						Intent intent = new Intent(context, KrajBroadcastReciever.class);
						// The action carries the widget id with a letter prefix, so each widget
						// gets its own PendingIntent even though every one uses request code 0.
						intent.setAction("p" + appWidgetId);
						PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, intent, flag);
						views.setOnClickPendingIntent(R.id.VremeWidgetPokrajina41, broadcast);
					} else if (nKlik == 3) {
						Intent intent = new Intent(context, KrajBroadcastReciever.class);
						intent.setAction("a" + appWidgetId);
						PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, intent, flag);
						views.setOnClickPendingIntent(R.id.VremeWidgetPokrajina41, broadcast);
					}

					if (pogostost!=0) {
						AlarmManager alarm = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
						Intent intent = new Intent(context, KrajBroadcastReciever.class);
						intent.setAction("p" + appWidgetId);
						// This is the same intent and request code as click mode 2, so both
						// resolve to one PendingIntent, and FLAG_UPDATE_CURRENT keeps it current.
						PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, intent, flag);

						// Only one exact alarm is set per refresh. The next one is scheduled when
						// this update path runs again.
						alarm.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+pogostost, broadcast);
					}


					// Pushes the views, including the click action, as the worker's last step.
					appWidgetManager.updateAppWidget(appWidgetId, views);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}	    	
		});
		thr.start();
	}
}

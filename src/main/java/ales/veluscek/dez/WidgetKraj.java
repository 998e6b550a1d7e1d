/*
 * Home-screen widget provider that shows weather for the place stored for each widget instance.
 * onUpdate calls updateAppWidget once per widget ID. Each call reads the click and interval
 * settings, then starts a new thread. The thread loads data through a Vreme object, draws the
 * place name as a rotated bitmap, and picks day or night icons from today's sun times. It then
 * fills temperature, wind, pressure and humidity, sets the click action and optional alarm, and
 * pushes the RemoteViews.
 */
package ales.veluscek.dez;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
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

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Implementation of App Widget functionality.
 */
public class WidgetKraj extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
    	for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
        	// Removes the per-widget value that updateAppWidget reads back through loadTitlePref.
        	WidgetKrajConfigureActivity.deleteTitlePref(context, appWidgetId);
        }
    }

    @Override
    public void onEnabled(Context context) {

    }

    @Override
    public void onDisabled(Context context) {

    }

    static void updateAppWidget(final Context context, final AppWidgetManager appWidgetManager,
            final int appWidgetId) {
    	
    	//Refresh interval
    	final int nIntervalV = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString("settings_kraj_widget_obnovi", "0"));
    	//Iz nastavitev dobimo tip dogodka ob kliku
    	final int nKlik = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString("settings_kraj_widget_klik", "0"));
    	
    	//Start background task
    	new Thread(new Runnable() {
            @Override
            public void run() {
            	// Loading and drawing run on this thread, so onUpdate returns at once; the views
            	// are handed to the widget manager from here at the end.
            	try {
            		int krajID = WidgetKrajConfigureActivity.loadTitlePref(context, appWidgetId);
                    Vreme VremeMain;    			
        			VremeMain = new Vreme(5);
        			// nUspesno decides below whether the index-0 weather icon may be used; only 0
        			// allows it.
        			final int nUspesno =VremeMain.LoadDataWeatherKraj(context,krajID);
        			//Iz nastavitev pridobimo podatke o barvi
        	    	PreferenceManager.getDefaultSharedPreferences(context).getBoolean("WidgetBackground", true);
        	    	final boolean Lokacija=PreferenceManager.getDefaultSharedPreferences(context).getBoolean("WidgetLocationVisible", true);
        			final boolean Refresh=PreferenceManager.getDefaultSharedPreferences(context).getBoolean("WidgetRefreshVisible", true);
        			
        			final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_kraj);
            	 	
        			final String PostajaIme = VremeMain.Kraj[0];
            			// When VeljavniPodatki is false, every data field is skipped and
            			// StartLayout_21 keeps the visibility the layout gives it. The click
            			// action and the alarm are still set further down.
            			if(VremeMain.VeljavniPodatki) {
            				views.setViewVisibility(R.id.StartLayout_21, View.GONE);
                    			
                			// The name is drawn into a 288 by 56 bitmap that starts transparent
                			// and is rotated later, so the text reads vertically.
                			Bitmap Kraj = Bitmap.createBitmap(288,56,Bitmap.Config.ARGB_8888);        			
                			Canvas canvas = new Canvas(Kraj);
            				Paint paint = new Paint();	
            				paint.setTextSize(2) ; 

            				paint.setTextAlign(Paint.Align.LEFT);
            				
            				Rect bounds = new Rect(); 
            				if(!PostajaIme.equals("")) {
            					int TextSize = 5;
            					paint.getTextBounds(PostajaIme, 0, PostajaIme.length(), bounds);
                				// Grows the text size one step at a time from 5 until the measured
                				// text reaches 288 pixels wide or 56 high. It then draws 4 sizes
                				// smaller. For example, if size 40 is the first to reach 288 wide,
                				// the name is drawn at 36.
                				while ((bounds.width()  < 288) && (bounds.height() < 56)){
                					TextSize++;
                					paint.setTextSize(TextSize);
                                    paint.getTextBounds(PostajaIme, 0, PostajaIme.length(), bounds);
                				}
                				paint.setTextSize(TextSize-4);
                				paint.getTextBounds(PostajaIme, 0, PostajaIme.length(), bounds);
        		
                				paint.setColor(Color.WHITE);
                				// x centres the measured width in the bitmap, and y = -bounds.top
                				// puts the top of the tallest glyph at the upper edge. With
                				// WidgetLocationVisible off nothing is drawn, but the blank bitmap
                				// is still rotated and set.
                				if(Lokacija) canvas.drawText(PostajaIme, (Kraj.getWidth()-bounds.width())/2, -bounds.top,paint); 
                				
                				Matrix matrix = new Matrix();
                				// A 270-degree turn makes the 288 by 56 bitmap 56 by 288, with the
                				// text running bottom to top.
                				matrix.postRotate(270);
                				Bitmap rotatedBitmap = Bitmap.createBitmap(Kraj, 0, 0, Kraj.getWidth(), Kraj.getHeight(), matrix, true);            				
                				
                				views.setImageViewBitmap(R.id.Kraj, rotatedBitmap);    			    			
                			}
                			Time timeNow1 = new Time();
                    		timeNow1.set(System.currentTimeMillis());
                    		
                    		Time timeStart1 = new Time();
                    		Time timeStop1 = new Time();
                    		Sonce SonceP1 = new Sonce();
                    		// SonceVzhodZahod gets the month made 1-based. The Time.set calls
                    		// below take Time's 0-based month, with seconds fixed at 0.
                    		SonceP1.SonceVzhodZahod(timeNow1.year,timeNow1.month+1, timeNow1.monthDay , 46.055556, 14.508333);
                    		timeStart1.set(0,SonceP1.SunRiseMinuta,SonceP1.SunRiseUra,timeNow1.monthDay,timeNow1.month,timeNow1.year);
                    		timeStop1.set(0,SonceP1.SunSetMinuta,SonceP1.SunSetUra,timeNow1.monthDay,timeNow1.month,timeNow1.year);
                    		//0 = dan, 1 = noc
                    		int JeNoc1;
                    		// It counts as day only when now lies strictly between sunrise and
                    		// sunset on today's date. Before sunrise, after sunset, or exactly at
                    		// either moment, JeNoc1 is 1 and night icons are requested.
                    		if (timeStart1.before(timeNow1) && timeStop1.after(timeNow1)){
                    			JeNoc1 = 0;
                    		}else {
                    			JeNoc1 = 1;
                    		}
                    		
            				// Builds the stamp as (h:mm:ss) - followed by Datum[0]. Minutes and
            				// seconds are zero-padded but the hour is not, so 9:05:07 gives
            				// (9:05:07) - and the date text.
            				String TimeNow = "(" + timeNow1.hour + ":";
            				if(timeNow1.minute < 10) TimeNow = TimeNow + "0";
            				TimeNow = TimeNow + timeNow1.minute + ":";
                			if(timeNow1.second < 10) TimeNow = TimeNow + "0";
                			TimeNow = TimeNow + timeNow1.second + ") - " + VremeMain.Datum[0]; 
            				
                            SimpleDateFormat df = new SimpleDateFormat("d.M.y HH:mm");
                			String LastUpdate = VremeMain.LastUpdate;//"d.m.y u:m";        				
                			String datum = VremeMain.Datum[0];
                			Date parsedDate = new Date(System.currentTimeMillis());           	        
                	        // If Datum[0] does not match d.M.y HH:mm, parsedDate stays at the
                	        // current time, the age is about 0 minutes and the stamp stays grey.
                	        try {
                	            parsedDate = df.parse(datum);
                	        } 
                	        catch(Exception e) { }  
                	        Date currentDate = new Date(System.currentTimeMillis());
                	        //Starost podatkov v minutah
                	        long difference = (currentDate.getTime() - parsedDate.getTime()) / 1000/ 60;
                	        
                	        if(Refresh) views.setTextViewText(R.id.lastUpdate, TimeNow);
                	        else views.setTextViewText(R.id.lastUpdate, "");
                	        int lastUpdateColor = Color.argb(255, 192, 192, 192);//Sivo
                	        if (difference > 60) 	lastUpdateColor = Color.argb(255, 222, 57, 57);//Rdeče                	        		
                	        
                	        views.setTextColor(R.id.lastUpdate, lastUpdateColor);
            	    	    
            	    	    int textColor = Color.argb(255, 255, 255, 255);
            	    	    views.setTextColor(R.id.pritisk1, textColor);
            	    	    views.setTextColor(R.id.vlaznost1,textColor);
            	    	    
            	    	    views.setTextColor(R.id.Wind1, textColor);
            	    	    views.setTextColor(R.id.Temp1, textColor);
            	    	    
                	    		views.setViewVisibility(R.id.windicon1, View.VISIBLE); views.setImageViewBitmap(R.id.windicon1, Vreme.GetWindBitmap(context,VremeMain.SmerVetra[0],1));                	    				
                	    			
                	    		final Bitmap slika = ales.veluscek.dez.Vreme.GetPojavBitmap(context,VremeMain.Oblacnost[0],VremeMain.Pojav[0],VremeMain.MocPojav[0],VremeMain.Strela[0],VremeMain.MocStrela[0],VremeMain.Megla[0],VremeMain.MocMegla[0],JeNoc1,3, 1);
                    			// The index-0 icon is used only when it exists and loading
                    			// returned 0. Otherwise the index-1 entry is tried, and if that is
                    			// null too the icon is cleared.
                    			if ((slika!=null) && (nUspesno==0)) views.setImageViewBitmap(R.id.vremeicon1, slika);                       				
            					else {
            						final Bitmap slika2 = ales.veluscek.dez.Vreme.GetPojavBitmap(context,VremeMain.Oblacnost[1],VremeMain.Pojav[1],VremeMain.MocPojav[1],VremeMain.Strela[1],VremeMain.MocStrela[1],VremeMain.Megla[1],VremeMain.MocMegla[1],JeNoc1,3, 1);
            							if (slika2!=null){
            								views.setImageViewBitmap(R.id.vremeicon1, slika2);                       				
                    					}else {
                    						views.setImageViewBitmap(R.id.vremeicon1 , null);                       				
                						}	
            						}
            	    		// Values of 500 or more show as ---. Others are rounded half away from
            	    		// zero: 2.5 becomes 3 and -2.5 becomes -3. A value of 0 takes the
            	    		// second branch as (int)(-0.5), which is 0.
            	    		if(VremeMain.MinTemperature[0]<500){
                	    		if(VremeMain.MinTemperature[0]>0){
                	    			views.setTextViewText(R.id.Temp1, "" + (int)(VremeMain.MinTemperature[0]+0.5) + "º");
                	    		}else{
                	    			views.setTextViewText(R.id.Temp1, "" + (int)(VremeMain.MinTemperature[0]-0.5) + "º");
                	    		}   
                	    	}else {
                	    		views.setTextViewText(R.id.Temp1, "---");
                	    	} 
                    		String veter="";
                    		
                    		//1000 = ni podatka
                    		if(VremeMain.Veter[0]==1000) veter="--";
                	    	else {
                	    		veter = veter + VremeMain.Veter[0];
                	    		
                	    		 // Gusts are appended only when known and different from the mean
                	    		 // speed. Speed 3 with gusts 7 gives 3-7 followed by
                	    		 // VeterEnota[0]; equal values give 3 and the unit.
                	    		 if (VremeMain.VeterSunki[0]!=1000){
                	    			if (VremeMain.VeterSunki[0]!=VremeMain.Veter[0]) veter = veter +"-"+ VremeMain.VeterSunki[0] + VremeMain.VeterEnota[0];
                	    			else veter = veter  + VremeMain.VeterEnota[0];
                	    		}else veter = veter  + VremeMain.VeterEnota[0];    		
                	    	}
                			views.setViewVisibility(R.id.Wind1, View.VISIBLE);
                    		
                    		views.setTextViewText(R.id.Wind1, veter); 
                    		// A value of 0 for pressure or humidity hides the field with
                    		// INVISIBLE, which keeps its space in the layout, instead of showing
                    		// 0.
                    		if(VremeMain.Pritisk[0]!=0){
                    			views.setViewVisibility(R.id.pritisk1, View.VISIBLE); 
                        		views.setTextViewText(R.id.pritisk1, VremeMain.Pritisk[0] + "hPa");
                        	}else views.setViewVisibility(R.id.pritisk1, View.INVISIBLE);
                    		if(VremeMain.Vlaznost[0]!=0){
                    			 views.setViewVisibility(R.id.vlaznost1, View.VISIBLE);
                                 views.setTextViewText(R.id.vlaznost1, VremeMain.Vlaznost[0]+"%");
                             }else views.setViewVisibility(R.id.vlaznost1, View.INVISIBLE);                    		
            			}

            			
            			//Ob kliku zaženemo app ali forsiramo update interval
                      	PendingIntent prIntent;
                      	PendingIntent pueIntent;
                      	int PendingIntent_FLAG=PendingIntent.FLAG_UPDATE_CURRENT;
                      	// From Android 12 a PendingIntent must state whether it is mutable, so
                      	// FLAG_IMMUTABLE is added there. Older versions get FLAG_UPDATE_CURRENT
                      	// alone.
                      	if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) { //Android 12
                      		PendingIntent_FLAG=PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE;
                      	}
                      	else
                      	{
                      		PendingIntent_FLAG =PendingIntent.FLAG_UPDATE_CURRENT;
                      	}
                                      	
                      	if(nKlik == 1) { //Odpri aplikacijo
                      		
                      		final Intent prIntentTmpX = new Intent(Intent.ACTION_MAIN, null);
	                		prIntentTmpX.addCategory(Intent.CATEGORY_LAUNCHER);
	                		ComponentName cn=new ComponentName("ales.veluscek.dez", "ales.veluscek.dez.MainActivity");
	                		prIntentTmpX.setComponent(cn);
	                		prIntentTmpX.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);                     		
                      		prIntent = PendingIntent.getActivity(context,0,prIntentTmpX,PendingIntent_FLAG);
	            			views.setOnClickPendingIntent(R.id.VremeWidgetKraj21, prIntent);
                      		
                      	}else if(nKlik == 2) { //Osveži
                      		final Intent prIntentTmp = new Intent(context, KrajBroadcastReciever.class);
	            			// Every PendingIntent here uses request code 0, so the action string
	            			// carrying the widget ID keeps each widget's intent apart. The k
	            			// prefix here and the a prefix below also make the two click modes
	            			// distinct intents.
	            			prIntentTmp.setAction("k"+ appWidgetId);
                      		prIntent = PendingIntent.getBroadcast(context,0,prIntentTmp,PendingIntent_FLAG);
	            			views.setOnClickPendingIntent(R.id.VremeWidgetKraj21, prIntent);
                      	}else if(nKlik == 3) { //Ažuriraj
                      		final Intent prIntentTmp = new Intent(context, KrajBroadcastReciever.class);
	            			prIntentTmp.setAction("a"+ appWidgetId);
                      		prIntent = PendingIntent.getBroadcast(context,0,prIntentTmp,PendingIntent_FLAG);
	            			views.setOnClickPendingIntent(R.id.VremeWidgetKraj21, prIntent);
                      	}
                      	
                      	
                      	// The alarm intent matches this widget's k click intent, so both map to
                      	// one PendingIntent and a new alarm replaces an earlier one for the
                      	// widget. setExact fires once, nIntervalV milliseconds from now, waking
                      	// the device.
                      	if(nIntervalV!=0){
                      		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	            			final Intent prIntentT = new Intent(context, KrajBroadcastReciever.class);
	            			prIntentT.setAction("k"+ appWidgetId);
	            			pueIntent = PendingIntent.getBroadcast(context,0,prIntentT,PendingIntent_FLAG);
	            			alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + nIntervalV, pueIntent);
                        }
                      	
                      	// Instruct the widget manager to update the widget
                        appWidgetManager.updateAppWidget(appWidgetId, views);
            	 	}
               	 
            	catch (Exception e) {
            		e.printStackTrace();
            	}
            	 
            }
        }).start();
    }

	@Override
    public void onReceive(final Context context, Intent intent) {
    	super.onReceive(context, intent);
    	intent.getAction(); 		
    }
}

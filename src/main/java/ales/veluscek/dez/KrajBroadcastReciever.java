/*
 * Receives broadcasts whose action string encodes a refresh request and routes each one to a
 * widget updater. The first character picks the target: 'k', 'p' or 's' selects one of three
 * widget classes, and 'a' refreshes two widget types. The remaining characters are parsed as the
 * widget id. updateAll sends the standard APPWIDGET_UPDATE broadcast to WidgetKraj and
 * WidgetPokrajina, carrying every id currently registered for each class.
 */
package ales.veluscek.dez;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class KrajBroadcastReciever extends BroadcastReceiver 
{
    @Override
    public void onReceive(Context context, Intent intent) 
    {    	    	    
    	Log.d("Update", "Update reciever "+intent.getAction());
    	
    	AppWidgetManager man = AppWidgetManager.getInstance(context);
    	
    	String action = intent.getAction();
    	
    	// first character selects the widget type, the rest is the widget id
    	int i = Integer.parseInt(action.substring(1));
    	// Example: action "k42" parses 42 and refreshes WidgetKraj widget 42. Because parsing runs
    	// before this check, the action must be non-null with an integer tail even for an unknown
    	// prefix.
    	if(action.charAt(0) == 'k')
    	{
    		WidgetKraj.updateAppWidget(context, man, i);
    		
    	} else if(action.charAt(0) == 'p'){
    		
                WidgetPokrajina.updateAppWidget(context, man, i);
    		
    	} else if(action.charAt(0) == 's'){
    		
    		WidgetSonceLuna.updateAppWidget(context, man, i);
    		
    	} else if(action.charAt(0) == 'a'){    		
    		
    		updateAll(context, man, i);
    		
    	}
    	
    }
    
    void updateAll(Context context, AppWidgetManager man, int i)
    {
    	Intent updateIntent = new Intent(context, WidgetKraj.class);
        updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        
        // Ids come from the application context's AppWidgetManager; if none are placed, an empty
        // array is still sent.
        int[] allWidgetIds = AppWidgetManager.getInstance(context.getApplicationContext()).getAppWidgetIds(new ComponentName(context, WidgetKraj.class));

        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, allWidgetIds);	        
        // Each broadcast targets the widget provider class explicitly, so only that provider's
        // update handling receives it.
        context.sendBroadcast(updateIntent);
        
    	Intent updateIntent2= new Intent(context, WidgetPokrajina.class);
        updateIntent2.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        
        int[] allWidgetIds2 = AppWidgetManager.getInstance(context.getApplicationContext()).getAppWidgetIds(new ComponentName(context, WidgetPokrajina.class));

        updateIntent2.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, allWidgetIds2);	        
        context.sendBroadcast(updateIntent2);
    	
    }
    
}

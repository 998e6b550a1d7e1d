/*
 * Feeds device location fixes to a Google Maps LocationSource listener. activate stores the map's
 * listener and subscribes this object to GPS and network updates from the system LocationManager.
 * Each fix arriving in onLocationChanged is passed on to that listener. deactivate removes every
 * subscription this object holds.
 */
package ales.veluscek.dez;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;

import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.model.LatLng;

public class CurrentLocationProvider implements LocationSource, LocationListener {


    private OnLocationChangedListener listener;

    /** The lm. */
    private LocationManager lm;

    // Here we have CurrentLocationProvider's constructor which uses the
    // getSystemService method to grab the LOCATION_SERVICE and create the
    // LocationManager
    public CurrentLocationProvider(Context context)
    {
        // Create the locationmanager
        lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

    }

    public void activate(OnLocationChangedListener listener) 
    {
        this.listener = listener;
        // Each provider is looked up first, so a device lacking one simply skips that
        // subscription.
        LocationProvider gps_provider = lm.getProvider(LocationManager.GPS_PROVIDER);
        if (gps_provider!=null) 
        {
            // GPS updates have no minimum interval (0 ms) but arrive only after the device moves
            // at least 10 metres.
            lm.requestLocationUpdates(gps_provider.getName(), 0L, 10.0f, this);            
        }        
        LocationProvider network_provider = lm.getProvider(LocationManager.NETWORK_PROVIDER);
        if(network_provider!=null)
        {
        	// Network updates come at most every 5*60*1000 = 300000 ms (5 minutes), with no
        	// distance threshold.
        	lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5L*60L*1000L, 0.0f, this);        		
        }
        
    }

    public void deactivate() 
    {
        // Drops both the GPS and the network subscriptions in one call, because both were
        // registered with this same listener object.
        lm.removeUpdates(this);
    }

    public void onLocationChanged(Location location)
    {
        LatLng mLatLng= new LatLng(location.getLatitude(), location.getLongitude());
        if (listener!= null) 
        {
            listener.onLocationChanged(location);
        }
    }

    public void onProviderDisabled(String arg0) 
    {
    }

    public void onProviderEnabled(String arg0) 
    {
    }

    public void onStatusChanged(String arg0, int arg1, Bundle arg2) 
    {
    }
}

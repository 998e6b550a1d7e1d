// Stand-in for the Google Maps SDK's LocationSource, which comes with Google Play services:
// the stand-in GoogleMap activates it while my-location is enabled.
package com.google.android.gms.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}

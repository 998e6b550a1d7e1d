// Stand-in for the Google Maps SDK's CameraUpdateFactory, which comes with Google Play services:
// only newLatLngBounds, the one the app uses.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(bounds, padding);
    }
}

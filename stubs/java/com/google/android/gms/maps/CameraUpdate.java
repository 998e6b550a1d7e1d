// Stand-in for the Google Maps SDK's CameraUpdate, which comes with Google Play services:
// the box (and padding in px) the stand-in camera should show.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

    final LatLngBounds bounds;
    final int padding;

    CameraUpdate(LatLngBounds bounds, int padding) {
        this.bounds = bounds;
        this.padding = padding;
    }
}

// Stand-in for the Google Maps SDK's UiSettings, which comes with Google Play services:
// the stand-in map has no gestures, zoom controls or my-location button, so the setters do nothing.
package com.google.android.gms.maps;

public final class UiSettings {

    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}

// Stand-in for the Google Maps SDK's OnMapReadyCallback, which comes with Google Play services:
// called by the stand-in MapView.getMapAsync on the main thread.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}

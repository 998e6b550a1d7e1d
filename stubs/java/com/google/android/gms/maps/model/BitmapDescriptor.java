// Stand-in for the Google Maps SDK's BitmapDescriptor, which comes with Google Play services:
// keeps the Bitmap it was made from (getBitmap() is an addition so tests and the stand-in MapView can see it).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The bitmap given to BitmapDescriptorFactory.fromBitmap (may be null). */
    public Bitmap getBitmap() {
        return bitmap;
    }
}

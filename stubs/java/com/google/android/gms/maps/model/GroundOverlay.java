// Stand-in for the Google Maps SDK's GroundOverlay, which comes with Google Play services:
// an image placed on the stand-in GoogleMap; remove() takes it off the map.
package com.google.android.gms.maps.model;

public final class GroundOverlay {

    private final BitmapDescriptor image;
    private final LatLngBounds bounds;
    private final float transparency;
    private final Runnable onRemove;

    /** Made by GoogleMap.addGroundOverlay; onRemove takes it off that map. */
    public GroundOverlay(GroundOverlayOptions options, Runnable onRemove) {
        this.image = options.image;
        this.bounds = options.bounds;
        this.transparency = options.transparency;
        this.onRemove = onRemove;
    }

    public void remove() {
        onRemove.run();
    }

    public LatLngBounds getBounds() {
        return bounds;
    }

    public float getTransparency() {
        return transparency;
    }

    /** Addition for tests (the real overlay has no image getter): getImage().getBitmap() is the picture. */
    public BitmapDescriptor getImage() {
        return image;
    }
}

// Stand-in for the Google Maps SDK's Polygon, which comes with Google Play services:
// a shape kept on the stand-in GoogleMap (not drawn); remove() takes it off the map.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Polygon {

    private final List<LatLng> points;
    private final List<List<LatLng>> holes;
    private final int fillColor;
    private final Runnable onRemove;

    /** Made by GoogleMap.addPolygon; onRemove takes it off that map. */
    public Polygon(PolygonOptions options, Runnable onRemove) {
        this.points = options.points;
        this.holes = options.holes;
        this.fillColor = options.fillColor;
        this.onRemove = onRemove;
    }

    public void remove() {
        onRemove.run();
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public List<List<LatLng>> getHoles() {
        return holes;
    }

    public int getFillColor() {
        return fillColor;
    }
}

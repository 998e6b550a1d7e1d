// Stand-in for the Google Maps SDK's GoogleMap, which needs Google Play services on a device:
// keeps the ground overlays and polygons added to it, the camera box, the listeners and the location
// source, and calls them the way the app relies on. Nothing is rendered except by the stand-in MapView.
package com.google.android.gms.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    private final MapView view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<GroundOverlay> groundOverlays = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();

    private boolean myLocationEnabled;
    private LocationSource locationSource;
    private boolean sourceActive;
    private boolean destroyed;
    private LatLngBounds cameraBounds;

    private OnMyLocationChangeListener myLocationChangeListener;
    private OnMapLoadedCallback mapLoadedCallback;
    private OnCameraChangeListener cameraChangeListener;
    private OnMapClickListener mapClickListener;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        updateLocationSource();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** The source is activated while my-location is enabled (in either call order). */
    public void setLocationSource(LocationSource source) {
        if (sourceActive) {
            sourceActive = false;
            locationSource.deactivate();
        }
        locationSource = source;
        updateLocationSource();
    }

    private void updateLocationSource() {
        boolean wanted = myLocationEnabled && locationSource != null && !destroyed;
        if (wanted && !sourceActive) {
            sourceActive = true;
            final LocationSource source = locationSource;
            source.activate(location -> {
                if (sourceActive && locationSource == source && myLocationChangeListener != null) {
                    myLocationChangeListener.onMyLocationChange(location);
                }
            });
        } else if (!wanted && sourceActive) {
            sourceActive = false;
            locationSource.deactivate();
        }
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    /** Called once, posted to the main thread, as soon as the MapView has been laid out with a size. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mapLoadedCallback = callback;
        viewLaidOut();
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    /** Centre of the last box given to moveCamera, or (0,0). */
    public CameraPosition getCameraPosition() {
        if (cameraBounds == null) {
            return new CameraPosition(new LatLng(0, 0));
        }
        return new CameraPosition(new LatLng(
                (cameraBounds.southwest.latitude + cameraBounds.northeast.latitude) / 2,
                (cameraBounds.southwest.longitude + cameraBounds.northeast.longitude) / 2));
    }

    /** The camera just remembers the box; the camera-change listener is told at once. */
    public void moveCamera(CameraUpdate update) {
        cameraBounds = update.bounds;
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(getCameraPosition());
        }
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Polygon addPolygon(PolygonOptions options) {
        final Polygon[] added = new Polygon[1];
        added[0] = new Polygon(options, () -> polygons.remove(added[0]));
        polygons.add(added[0]);
        return added[0];
    }

    public GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
        final GroundOverlay[] added = new GroundOverlay[1];
        added[0] = new GroundOverlay(options, () -> {
            groundOverlays.remove(added[0]);
            view.postInvalidate();
        });
        groundOverlays.add(added[0]);
        view.postInvalidate();
        return added[0];
    }

    /** Addition for tests and the stand-in MapView: the ground overlays now on the map, oldest first. */
    public List<GroundOverlay> getGroundOverlays() {
        return Collections.unmodifiableList(new ArrayList<>(groundOverlays));
    }

    /** Addition for tests: the polygons now on the map, oldest first. */
    public List<Polygon> getPolygons() {
        return Collections.unmodifiableList(new ArrayList<>(polygons));
    }

    // --- called by MapView ---

    void viewLaidOut() {
        final OnMapLoadedCallback callback = mapLoadedCallback;
        if (callback == null || destroyed || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return;
        }
        mapLoadedCallback = null;
        mainHandler.post(() -> {
            if (!destroyed) {
                callback.onMapLoaded();
            }
        });
    }

    /** A tap at view pixel (x, y), turned into a point by straight scaling over the camera box. */
    void tapped(float x, float y) {
        if (mapClickListener == null) {
            return;
        }
        LatLng point = new LatLng(0, 0);
        if (cameraBounds != null && view.getWidth() > 0 && view.getHeight() > 0) {
            LatLng sw = cameraBounds.southwest;
            LatLng ne = cameraBounds.northeast;
            point = new LatLng(ne.latitude - (ne.latitude - sw.latitude) * y / view.getHeight(),
                    sw.longitude + (ne.longitude - sw.longitude) * x / view.getWidth());
        }
        mapClickListener.onMapClick(point);
    }

    void destroy() {
        destroyed = true;
        updateLocationSource();
    }
}

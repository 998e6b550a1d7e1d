// Stand-in for the Google Maps SDK's MapView, which needs Google Play services on a device:
// a plain View that hands out one GoogleMap, draws that map's ground-overlay bitmaps stretched over
// the whole view (no tiles, no projection) and passes taps to the map's click listener.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.gms.maps.model.GroundOverlay;

public class MapView extends View {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect whole = new Rect();
    private GoogleMap map;
    private float downX, downY;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** Ends the current map: its location source is deactivated and pending callbacks are dropped. */
    public void onDestroy() {
        if (map != null) {
            map.destroy();
            map = null;
        }
        invalidate();
    }

    public void onLowMemory() {
    }

    /** Posts callback.onMapReady(map) to the main thread; every call hands out the same map until onDestroy. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        if (map == null) {
            map = new GoogleMap(this);
        }
        final GoogleMap handedOut = map;
        mainHandler.post(() -> {
            if (map == handedOut) {
                callback.onMapReady(handedOut);
            }
        });
    }

    /** Addition for tests: the map this view handed out (null before getMapAsync and after onDestroy). */
    public GoogleMap getMap() {
        return map;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (map != null) {
            map.viewLaidOut();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (map == null) {
            return;
        }
        whole.set(0, 0, getWidth(), getHeight());
        for (GroundOverlay overlay : map.getGroundOverlays()) {
            Bitmap bitmap = overlay.getImage() == null ? null : overlay.getImage().getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                paint.setAlpha(Math.round(255 * (1 - overlay.getTransparency())));
                canvas.drawBitmap(bitmap, null, whole, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (map != null && Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                    map.tapped(event.getX(), event.getY());
                }
                return true;
            default:
                return true;
        }
    }
}

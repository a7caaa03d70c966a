// Stands in for the AMap SDK's MapView: a plain view holding an AMap; draws a plain background and a dot per marker, and taps on dots click markers.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean loaded;
    private float downX;
    private float downY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9));
    }

    public AMap getMap() {
        return map;
    }

    /** Lifecycle calls the real map needs for its renderer; the stand-in has none to run. */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        for (Marker marker : map.getMapScreenMarkers()) {
            marker.remove();
        }
    }

    /** The map counts as loaded after its first layout with a size. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!loaded && right > left && bottom > top) {
            loaded = true;
            post(new Runnable() {
                @Override
                public void run() {
                    map.mapLoaded();
                }
            });
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = 6 * getResources().getDisplayMetrics().density;
        for (Marker marker : map.getMapScreenMarkers()) {
            if (marker.isVisible()) {
                Point point = screenPoint(marker);
                paint.setColor(marker.getPixelPosition() != null ? Color.rgb(0x8E, 0x44, 0xAD) : Color.rgb(0xF3, 0x9C, 0x12));
                canvas.drawCircle(point.x, point.y, radius, paint);
            }
        }
    }

    private Point screenPoint(Marker marker) {
        if (marker.getPixelPosition() != null) {
            return marker.getPixelPosition();
        }
        LatLng position = marker.getPosition();
        return position == null ? new Point(-1000, -1000) : map.getProjection().toScreenLocation(position);
    }

    /** A tap (no drag) within 24dp of a marker's dot clicks the nearest such marker. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                && Math.hypot(event.getX() - downX, event.getY() - downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            double best = 24 * getResources().getDisplayMetrics().density;
            Marker tapped = null;
            for (Marker marker : map.getMapScreenMarkers()) {
                Point point = screenPoint(marker);
                double distance = Math.hypot(point.x - event.getX(), point.y - event.getY());
                if (marker.isVisible() && marker.isClickable() && distance <= best) {
                    best = distance;
                    tapped = marker;
                }
            }
            if (tapped != null) {
                map.clickMarker(tapped);
            }
        }
        // Drags and pinches are taken but never move the camera; the real map pans and zooms with
        // them.
        return true;
    }
}

// Stands in for the AMap SDK's Marker: keeps its position, object and visibility.
package com.amap.api.maps.model;

import android.graphics.Point;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;

import java.util.List;

public class Marker {
    private final AMap map;
    private final List<Marker> owner;
    private LatLng position;
    private Point pixelPosition;
    private Object object;
    private float zIndex;
    private boolean clickable = true;
    private boolean visible = true;
    private Animation animation;

    /** Made by AMap.addMarker; owner is the map's marker list. */
    public Marker(MarkerOptions options, AMap map, List<Marker> owner) {
        this.map = map;
        this.owner = owner;
        this.position = options.position;
    }

    /** A marker fixed to a screen point is at whatever place the map shows there. */
    public LatLng getPosition() {
        return pixelPosition != null ? map.getProjection().fromScreenLocation(pixelPosition) : position;
    }

    /** Fixes the marker to this screen point: it no longer moves with the map. */
    public void setPositionByPixels(int x, int y) {
        pixelPosition = new Point(x, y);
    }

    public Point getPixelPosition() {
        return pixelPosition;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public void setZIndex(float zIndex) {
        // Kept only; dots are drawn in the order markers were added, not by z-index.
        this.zIndex = zIndex;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    /** The stand-in map draws no info windows. */
    public void showInfoWindow() {
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** The stand-in map plays no animation; the marker stays where it is. */
    public boolean startAnimation() {
        return animation != null;
    }

    public void remove() {
        synchronized (owner) {
            owner.remove(this);
        }
    }
}

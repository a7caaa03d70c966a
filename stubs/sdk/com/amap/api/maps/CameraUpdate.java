// Stands in for the AMap SDK's CameraUpdate: a place and zoom, or bounds to fit with padding.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdate {
    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    /** The camera after this update, for a map view of the given size. */
    CameraPosition apply(CameraPosition current, int width, int height) {
        if (bounds == null) {
            return new CameraPosition(target, zoom);
        }
        LatLng sw = bounds.southwest;
        LatLng ne = bounds.northeast;
        LatLng center = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
        float fitZoom = current.zoom;
        if (width > 2 * padding && height > 2 * padding) {
            double spanX = Projection.worldX(ne.longitude, 0) - Projection.worldX(sw.longitude, 0);
            double spanY = Projection.worldY(sw.latitude, 0) - Projection.worldY(ne.latitude, 0);
            double zoomX = Math.log((width - 2.0 * padding) / spanX) / Math.log(2);
            double zoomY = Math.log((height - 2.0 * padding) / spanY) / Math.log(2);
            fitZoom = (float) Math.max(AMap.MIN_ZOOM, Math.min(AMap.MAX_ZOOM, Math.min(zoomX, zoomY)));
        }
        return new CameraPosition(center, fitZoom);
    }
}

// Stands in for the AMap SDK's UiSettings (kept; the stand-in map draws no controls).
package com.amap.api.maps;

public class UiSettings {
    private boolean compassEnabled;
    private boolean zoomControlsEnabled = true;

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public boolean isCompassEnabled() {
        return compassEnabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }
}

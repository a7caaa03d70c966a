// Stands in for the AMap SDK's UiSettings: the stand-in map draws no controls, so the settings change nothing.
package com.amap.api.maps;

public class UiSettings {
    public void setCompassEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}

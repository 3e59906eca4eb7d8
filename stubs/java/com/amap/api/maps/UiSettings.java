// Stand-in for AMap's UiSettings (com.amap.api.maps): the map controls, kept as told (the stand-in
// map draws none of them).
package com.amap.api.maps;

public final class UiSettings {
    public boolean zoomControlsEnabled = true;
    public boolean scaleControlsEnabled;
    public boolean compassEnabled;
    public boolean rotateGesturesEnabled = true;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        scaleControlsEnabled = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }
}

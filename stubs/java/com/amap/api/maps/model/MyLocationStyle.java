// Stand-in for AMap's MyLocationStyle (com.amap.api.maps.model): how the own-location dot is drawn,
// kept as told.
package com.amap.api.maps.model;

/**
 * Lacks AMap's location type constants, interval and anchor settings.
 */
public final class MyLocationStyle {
    public BitmapDescriptor icon;
    public int strokeColor;
    public int radiusFillColor;
    public float strokeWidth;
    public int type;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        this.radiusFillColor = color;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        this.type = type;
        return this;
    }
}

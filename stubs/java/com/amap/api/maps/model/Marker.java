// Stand-in for AMap's Marker (com.amap.api.maps.model): kept by the stand-in map, placed at a
// position or at fixed screen pixels (then it stays there while the camera moves). startAnimation
// applies a TranslateAnimation's end state at once.
package com.amap.api.maps.model;

import android.graphics.Point;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;

public final class Marker {
    private final AMap map;
    public final BitmapDescriptor icon;
    private LatLng position;
    private Point pixels;
    private float zIndex;
    private Animation animation;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.icon = options.icon;
    }

    public LatLng getPosition() {
        if (pixels != null) {
            return map.getProjection().fromScreenLocation(pixels);
        }
        return position;
    }

    public void setPositionByPixels(int x, int y) {
        this.pixels = new Point(x, y);
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public void startAnimation() {
        if (!(animation instanceof TranslateAnimation)) {
            return;
        }
        LatLng from = getPosition();
        LatLng to = ((TranslateAnimation) animation).target;
        float f = animation.interpolator != null ? animation.interpolator.getInterpolation(1f) : 1f;
        if (from != null && to != null && f != 0f) {
            position = new LatLng(from.latitude + (to.latitude - from.latitude) * f,
                    from.longitude + (to.longitude - from.longitude) * f);
            pixels = null;
        }
    }
}

// Stand-in for AMap's TranslateAnimation (com.amap.api.maps.model.animation): moves a marker towards
// the target along the interpolator's curve.
package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.LatLng;

public class TranslateAnimation extends Animation {
    public final LatLng target;

    public TranslateAnimation(LatLng target) {
        this.target = target;
    }
}

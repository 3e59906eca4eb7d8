// Stand-in for AMap's marker Animation (com.amap.api.maps.model.animation).
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

/**
 * AMap's animation listener and repeat settings are absent here.
 */
public abstract class Animation {
    public Interpolator interpolator;
    public long duration;

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}

// Stand-in for AMap's LocationSource (com.amap.api.maps): the map activates it when its own-location
// layer is enabled, and the source reports fixes through the listener.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}

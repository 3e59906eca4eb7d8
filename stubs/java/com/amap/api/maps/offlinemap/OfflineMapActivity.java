// Stand-in for AMap's OfflineMapActivity (com.amap.api.maps.offlinemap). Offline map data comes from
// AMap's servers, which can't be had: a plain activity whose showScr shows an empty screen.
package com.amap.api.maps.offlinemap;

import android.app.Activity;
import android.widget.FrameLayout;

public class OfflineMapActivity extends Activity {
    public void showScr() {
        setContentView(new FrameLayout(this));
    }
}

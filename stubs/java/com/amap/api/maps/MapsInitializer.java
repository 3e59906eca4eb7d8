// Stand-in for AMap's MapsInitializer (com.amap.api.maps); the served 3dmap 8.0.0 lacks the privacy
// calls. It keeps the privacy state it was told.
package com.amap.api.maps;

import android.content.Context;

public final class MapsInitializer {
    public static boolean privacyContains;
    public static boolean privacyShown;
    public static boolean privacyAgreed;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContains = isContains;
        privacyShown = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }
}

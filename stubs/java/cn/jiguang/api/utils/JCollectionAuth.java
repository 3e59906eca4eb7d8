// Stand-in for the JPush SDK's JCollectionAuth (cn.jiguang.api.utils), which is not served. It keeps
// the privacy consent it was told.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    public static boolean auth;

    public static void setAuth(Context context, boolean enable) {
        auth = enable;
    }
}

// Stand-in for the JPush SDK's JPushInterface (cn.jpush.android.api), which is not served: push needs
// JPush's servers and a device. It keeps what it was told (debug mode, initialised context) and
// delivers nothing.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static boolean debugMode;
    public static Context context;

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    public static void init(Context ctx) {
        context = ctx != null ? ctx.getApplicationContext() : null;
    }
}

// Stand-in for the JMessage IM SDK's JMessageClient (cn.jpush.im.android.api), which is not served:
// messaging needs JPush's servers. It keeps the debug mode it was told.
package cn.jpush.im.android.api;

public class JMessageClient {
    public static boolean debugMode;

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }
}

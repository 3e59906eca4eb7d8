// Stand-in for the JAnalytics SDK's JAnalyticsInterface (cn.jiguang.analytics.android.api), which is
// not served: analytics reports go to JPush's servers. It keeps what it was told: debug mode, the
// initialised context, whether the crash handler is on, and the page currently started.
package cn.jiguang.analytics.android.api;

import android.content.Context;

public class JAnalyticsInterface {
    public static boolean debugMode;
    public static Context context;
    public static boolean crashHandlerEnabled;
    public static String currentPage;

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    public static void init(Context ctx) {
        context = ctx != null ? ctx.getApplicationContext() : null;
    }

    public static void initCrashHandler(Context ctx) {
        crashHandlerEnabled = true;
    }

    public static void onPageStart(Context ctx, String pageName) {
        currentPage = pageName;
    }

    public static void onPageEnd(Context ctx, String pageName) {
        if (pageName != null && pageName.equals(currentPage)) {
            currentPage = null;
        }
    }
}

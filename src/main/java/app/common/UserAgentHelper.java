package app.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.webkit.WebSettings;

/**
 * The WebView user agent: the system default followed by the app's package name and version.
 */
public class UserAgentHelper {

    public static String buildUserAgent(Context context) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return WebSettings.getDefaultUserAgent(context) + " " + context.getPackageName() + "/" + versionName;
    }
}

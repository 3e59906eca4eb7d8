/*
 * Returns the settings Intent to show for denied permissions. Only a list of exactly one
 * permission that PermissionUtils.isSpecialPermission accepts can get its own page. A null, empty
 * or longer list, or a special permission with no case in the switch, gets the app details page.
 */
package app.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.util.List;

/**
 * Settings page for denied permissions: a single special permission opens its own settings page,
 * anything else opens the app's details page.
 */
public final class PermissionSettingPage {

    public static Intent getSmartPermissionIntent(Context context, List<String> permissions) {
        // Every branch except the notification one passes this package: URI as the Intent data, so
        // the page opens for this app.
        Uri packageUri = Uri.parse("package:" + context.getPackageName());
        if (permissions != null && permissions.size() == 1 && PermissionUtils.isSpecialPermission(permissions.get(0))) {
            switch (permissions.get(0)) {
                case "android.permission.MANAGE_EXTERNAL_STORAGE":
                    return new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, packageUri);
                case "android.permission.REQUEST_INSTALL_PACKAGES":
                    return new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                case "android.permission.SYSTEM_ALERT_WINDOW":
                    return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri);
                case "android.permission.WRITE_SETTINGS":
                    return new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, packageUri);
                case "android.permission.NOTIFICATION_SERVICE":
                    // This action takes the package name in the EXTRA_APP_PACKAGE extra instead of
                    // a data URI.
                    return new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                default:
                    break;
            }
        }
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
    }
}

/*
 * Static permission helpers: SDK-level checks against the running device, detection of permissions
 * from a fixed set of special ones, and conversion of varargs to an ArrayList.
 * containsSpecialPermission scans a list by calling isSpecialPermission for each entry.
 */
package app.common;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {
    /**
     * 是否有 Android 6.0 或之后的版本
     */
    public static boolean isAndroid6OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 是否有 Android O 或之后的版本
     */
    public static boolean isAndroidOreoOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * 是否有 Android 11 或之后的版本
     */
    public static boolean isAndroid11OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /**
     * 是否包含特殊权限
     */
    public static boolean containsSpecialPermission(List<String> permissions) {
        // A null or empty list counts as containing no special permission.
        if (permissions == null || permissions.isEmpty()) {
            return false;
        }

        for (String permission : permissions) {
            // Returns on the first match, so the remaining entries are not checked.
            if (isSpecialPermission(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否是特殊权限
     */
    public static boolean isSpecialPermission(String permission) {
        // Exact string match against five permission names; a null permission gives false because
        // equals is called on the literals.
        return "android.permission.MANAGE_EXTERNAL_STORAGE".equals(permission) ||
                "android.permission.REQUEST_INSTALL_PACKAGES".equals(permission) ||
                "android.permission.SYSTEM_ALERT_WINDOW".equals(permission) ||
                "android.permission.NOTIFICATION_SERVICE".equals(permission) ||
                "android.permission.WRITE_SETTINGS".equals(permission);
    }

    /**
     * Object 数组转 ArrayList
     */
    public static <T> ArrayList<T> asArrayList(T... elements) {
        // Returns null rather than an empty list when there are no arguments or the array is null,
        // so callers must check for null; otherwise the list keeps the argument order.
        if (elements == null || elements.length == 0) {
            return null;
        }
        ArrayList<T> list = new ArrayList<>(elements.length);
        for (T item : elements) {
            list.add(item);
        }
        return list;
    }
}

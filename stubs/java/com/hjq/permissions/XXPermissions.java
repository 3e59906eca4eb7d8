// Stand-in for XXPermissions (com.hjq.permissions), which is not served. There is no system
// permission dialog on this host, so a request answers from the grants the app already holds
// (ContextCompat.checkSelfPermission; under Robolectric, the ShadowApplication grants): on the main
// thread it hands the callback onGranted(all, true), or onDenied(denied, doNotAskAgain) followed by
// onGranted(granted, false) for any that are held.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public XXPermissions permission(String... permissions) {
        if (permissions != null) {
            for (String permission : permissions) {
                if (!this.permissions.contains(permission)) {
                    this.permissions.add(permission);
                }
            }
        }
        return this;
    }

    public void request(OnPermissionCallback callback) {
        final List<String> granted = new ArrayList<>();
        final List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            (isGranted(context, permission) ? granted : denied).add(permission);
        }
        boolean doNotAskAgain = true;
        if (context instanceof Activity) {
            for (String permission : denied) {
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
                    doNotAskAgain = false;
                }
            }
        }
        final boolean never = doNotAskAgain;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) {
                return;
            }
            if (denied.isEmpty()) {
                callback.onGranted(granted, true);
                return;
            }
            callback.onDenied(denied, never);
            if (!granted.isEmpty()) {
                callback.onGranted(granted, false);
            }
        });
    }
}

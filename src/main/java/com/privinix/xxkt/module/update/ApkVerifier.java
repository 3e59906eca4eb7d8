package com.privinix.xxkt.module.update;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * Checks that a downloaded file is a whole APK, one the package manager can read.
 */
public class ApkVerifier {

    public static boolean isValid(Context context, String apkPath) {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        return info != null;
    }
}

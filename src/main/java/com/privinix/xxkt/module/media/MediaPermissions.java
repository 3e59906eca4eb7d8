package com.privinix.xxkt.module.media;

import android.Manifest;
import android.os.Build;

/**
 * Permission sets for taking and picking photos and videos. Callers pick the first group below
 * Android P (API 28) and the second from P on; the other names are the same arrays under the
 * names the callers use.
 */
public final class MediaPermissions {

    /** Below API 28: camera plus external storage. */
    public static final String[] LEGACY_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /** From API 28: camera plus reading the shared images and videos. */
    public static final String[] MODERN_PERMISSIONS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO
    }
            : new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    public static final String[] legacyPermissions = LEGACY_PERMISSIONS;
    public static final String[] PERMISSIONS = LEGACY_PERMISSIONS;
    public static final String[] PERMISSIONS_BEFORE_28 = LEGACY_PERMISSIONS;
    public static final String[] IMAGE_PERMISSIONS = LEGACY_PERMISSIONS;
    public static final String[] STORAGE_PERMISSIONS = LEGACY_PERMISSIONS;
    public static final String[] MEDIA_PERMISSIONS = LEGACY_PERMISSIONS;
    public static final String[] storagePermissions = LEGACY_PERMISSIONS;

    public static final String[] modernPermissions = MODERN_PERMISSIONS;
    public static final String[] PERMISSIONS_P = MODERN_PERMISSIONS;
    public static final String[] PERMISSIONS_API_28 = MODERN_PERMISSIONS;
    public static final String[] PERMISSIONS_FROM_28 = MODERN_PERMISSIONS;
    public static final String[] IMAGE_PERMISSIONS_API28 = MODERN_PERMISSIONS;
    public static final String[] STORAGE_PERMISSIONS_API28 = MODERN_PERMISSIONS;
    public static final String[] MEDIA_PERMISSIONS_API28 = MODERN_PERMISSIONS;
    public static final String[] storagePermissionsApi28 = MODERN_PERMISSIONS;
    public static final String[] STORAGE_PERMISSIONS_Q = MODERN_PERMISSIONS;
    public static final String[] imagePermissions = MODERN_PERMISSIONS;

    private MediaPermissions() {
    }
}

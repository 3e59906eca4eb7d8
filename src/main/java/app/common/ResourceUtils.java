/*
 * Every lookup starts from CustomApplication.getInstance(), so callers need no Context of their
 * own. The instance is fetched again on each call.
 */
package app.common;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.privinix.xxkt.module.base.CustomApplication;

/**
 * Access to the application context, its resources and the main-thread handler.
 */
public class ResourceUtils {

    public static Context getContext() {
        return CustomApplication.getInstance();
    }

    public static Context getAppContext() {
        // This is the application context of that object, for work that must not hold an activity.
        return getContext().getApplicationContext();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static String getString(@StringRes int resId) {
        return getResources().getString(resId);
    }

    public static int getColor(@ColorRes int resId) {
        // ContextCompat gives the same call on every platform level, including those without the
        // themed getColor.
        return ContextCompat.getColor(getContext(), resId);
    }

    public static Handler getMainHandler() {
        return CustomApplication.getInstance().getMainHandler();
    }
}

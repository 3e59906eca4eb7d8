package app.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status-bar helpers for pages that draw under the status bar: its background alpha, its light
 * (dark icons) mode, its height, and the mask view that stands behind it.
 */
public class WindowUtils {

    /**
     * Lays the page out under the status bar and gives the status bar a black background of the
     * given alpha (0 is fully transparent).
     */
    public static void setAlpha(Activity activity, float alpha) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.argb(Math.round(alpha * 255), 0, 0, 0));
    }

    public static void setStatusBarAlpha(Activity activity, float alpha) {
        setAlpha(activity, alpha);
    }

    public static void setWindowAlpha(Activity activity, float alpha) {
        setAlpha(activity, alpha);
    }

    /**
     * Gives the mask view the status bar's height, so the content below it starts under the bar.
     */
    public static void setBlurMask(Context context, View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int height = getStatusBarHeight(context);
        if (params == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else {
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    /**
     * Light mode draws the status-bar icons dark, for a light page behind them.
     */
    public static void setWindowLightMode(Window window, boolean light) {
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    public static void setActivityLightMode(Activity activity, boolean light) {
        setWindowLightMode(activity.getWindow(), light);
    }

    public static void setLightStatusBar(Activity activity, boolean light) {
        setWindowLightMode(activity.getWindow(), light);
    }

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}

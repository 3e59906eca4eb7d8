/*
 * Reports whether a Context still refers to a live Activity, unwrapping one level of
 * ContextWrapper to find it. isActivityAlive delegates the check to isActivityFinishedOrDestroyed,
 * and a context with no Activity behind it counts as alive.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ActivityChecker {

    /**
     * 判断Activity是否Alive
     * @param context 上下文
     * @return 判断结果
     */
    public static boolean isActivityAlive(Context context) {
        if (context instanceof Activity) {
            return !isActivityFinishedOrDestroyed((Activity) context);
        } else if (context instanceof ContextWrapper) {
            // Only one level of wrapping is inspected; a wrapper around another wrapper falls
            // through to true.
            if (((ContextWrapper) context).getBaseContext() instanceof Activity) {
                return !isActivityFinishedOrDestroyed((Activity) ((ContextWrapper) context).getBaseContext());
            }
        }
        return true;
    }

    /**
     * 判断Activity是否已结束或已销毁
     * @param activity Activity
     * @return 判断结果
     */
    public static boolean isActivityFinishedOrDestroyed(Activity activity) {
        // A null Activity counts as finished, so it is never reported alive.
        if (activity == null) {
            return true;
        }
        return activity.isFinishing() || activity.isDestroyed();
    }
}

// Stand-in for SmartSwipe's SmartSwipe (com.billy.android.swipe), which is not served: wraps an
// activity's content in a SmartSwipeWrapper, plus the library's size helpers.
package com.billy.android.swipe;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class SmartSwipe {

    /** Wraps the activity's decor content (once) and returns its wrapper. */
    public static SmartSwipeWrapper wrap(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        View child = decorView.getChildAt(0);
        if (child instanceof SmartSwipeWrapper) {
            return (SmartSwipeWrapper) child;
        }
        SmartSwipeWrapper wrapper = new SmartSwipeWrapper(activity);
        if (child != null) {
            decorView.removeViewAt(0);
            wrapper.setContentView(child);
        }
        decorView.addView(wrapper, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return wrapper;
    }

    public static int dp2px(int dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float ensureBetween(float origin, float min, float max) {
        return Math.max(min, Math.min(origin, max));
    }
}

// Stand-in for SmartSwipe's ActivityTranslucentUtil (com.billy.android.swipe.internal). Making an
// activity translucent (so the one below shows while swiping) is the window manager's work, which this
// host doesn't composite: the stand-in moves the window background onto the content, as the library
// does, and keeps whether the activity counts as translucent.
package com.billy.android.swipe.internal;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

public class ActivityTranslucentUtil {
    private final Activity activity;
    private boolean translucent;

    public ActivityTranslucentUtil(Activity activity) {
        this.activity = activity;
    }

    public static void convertWindowToTranslucent(Activity activity) {
        if (activity == null) {
            return;
        }
        View content = activity.findViewById(android.R.id.content);
        if (content != null && content.getBackground() == null) {
            TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
            int windowBackground = a.getResourceId(0, 0);
            a.recycle();
            if (windowBackground != 0) {
                content.setBackgroundResource(windowBackground);
            }
        }
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void convertActivityToTranslucent() {
        translucent = activity != null;
    }

    public void convertActivityFromTranslucent() {
        translucent = false;
    }

    public boolean isTranslucent() {
        return translucent;
    }
}

package app.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the live activities (BaseActivity adds itself on create and removes itself on destroy) and
 * can finish them all.
 */
public class ActivityTracker {
    public static final List<Activity> activities = new ArrayList<>();

    public static void add(Activity activity) {
        activities.add(activity);
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAllActivities() {
        // A copy, because a finishing activity may remove itself while the loop runs.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) activity.finish();
        }
        activities.clear();
    }

    /**
     * Leaves the app by finishing every live activity.
     */
    public static void exitApp() {
        finishAllActivities();
    }
}

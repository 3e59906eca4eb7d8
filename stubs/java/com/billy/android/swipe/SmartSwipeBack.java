// Stand-in for SmartSwipe's SmartSwipeBack (com.billy.android.swipe), which is not served: keeps the
// stack of created activities and wraps each one the filter accepts with the swipe-back consumer the
// factory makes.
package com.billy.android.swipe;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;

public class SmartSwipeBack {
    public static final ArrayList<Activity> ACTIVITIES = new ArrayList<>();

    public interface SwipeBackConsumerFactory {
        SwipeConsumer createSwipeBackConsumer(Activity activity);
    }

    public interface ActivitySwipeBackFilter {
        boolean onFilter(Activity activity);
    }

    private static Application.ActivityLifecycleCallbacks callbacks;

    public static void activityBack(Application application, final SwipeBackConsumerFactory factory, final ActivitySwipeBackFilter filter) {
        if (callbacks != null) {
            application.unregisterActivityLifecycleCallbacks(callbacks);
        }
        callbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ACTIVITIES.add(activity);
                if (factory != null && (filter == null || filter.onFilter(activity))) {
                    SmartSwipe.wrap(activity).addConsumer(factory.createSwipeBackConsumer(activity));
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ACTIVITIES.remove(activity);
            }
        };
        application.registerActivityLifecycleCallbacks(callbacks);
    }

    /** The activity created before the given one and still alive, or null. */
    public static Activity findPreviousActivity(Activity fromActivity) {
        int index = ACTIVITIES.indexOf(fromActivity);
        return index > 0 ? ACTIVITIES.get(index - 1) : null;
    }
}

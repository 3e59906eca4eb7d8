package app.swipe2;

import android.app.Activity;
import android.app.Application;

import com.billy.android.swipe.SmartSwipe;
import com.billy.android.swipe.SmartSwipeBack;

/**
 * Installs edge swipe-back on every activity the filter accepts: the sliding page
 * (SwipeBackBehavior), or on systems without translucent activities the bulging arrow
 * (SwipeArrowBehavior), whose full swipe finishes the activity.
 */
public final class ActivityUtil {

    public interface ActivityFilter {
        boolean accept(Activity activity);
    }

    public static void register(Application application, ActivityFilter filter) {
        SmartSwipeBack.activityBack(application, SwipeBackBehavior::new, filter::accept);
    }

    public static void registerLegacy(Application application, ActivityFilter filter) {
        SmartSwipeBack.activityBack(application, activity -> new SwipeArrowBehavior()
                .setFillColor(0xFF000000)
                .setEdgeSize(SmartSwipe.dp2px(20, application))
                .enableDirection(SwipeArrowBehavior.DIRECTION_LEFT)
                .addListener((wrapper, consumer, direction) -> activity.finish()), filter::accept);
    }
}

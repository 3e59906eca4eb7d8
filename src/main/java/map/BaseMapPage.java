/*
 * Base for pages hosted in an OfflineMapActivity. Subclasses supply a container, bind their views,
 * and load and refresh data, while setActivity links the host that dpToPx and showScreen use.
 * showScreen needs setActivity to have been called first.
 */
package map;

import android.view.View;
import android.widget.RelativeLayout;

import com.amap.api.maps.offlinemap.OfflineMapActivity;

public abstract class BaseMapPage {

    public OfflineMapActivity activity = null;

    /**
     * Pages ask for location by default; subclasses override this to opt out.
     */
    public boolean needsLocation() {
        return true;
    }

    public abstract RelativeLayout getContainer();

    public abstract void bindView(View contentView);

    public abstract void initData();

    public abstract void refresh();

    /**
     * dp转px
     */
    public final int dpToPx(float dpValue) {
        if (activity != null) {
            // For example, densityDpi 480 gives a scale of 3, so 10 dp becomes (int) 30.5 = 30;
            // without a host the dp value is only truncated.
            float scale = activity.getResources().getDisplayMetrics().densityDpi / 160f;
            return (int) (dpValue * scale + 0.5f);
        } else {
            return (int) (dpValue);
        }
    }

    public final void showScreen() {
        activity.showScr();
    }

    public final void setActivity(OfflineMapActivity activity) {
        this.activity = activity;
    }
}

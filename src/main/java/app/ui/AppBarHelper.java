/*
 * When the content view is a CoordinatorLayout, turns off nested scrolling on the refresh layout
 * and then reports, through OffsetStateListener, whether each direct AppBarLayout child is fully
 * expanded or fully collapsed every time its offset changes. Any other view type is left alone,
 * and any error while attaching is printed instead of thrown.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.refresh.RefreshKernel;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarHelper {
    /**
     * 添加 AppBarLayout 的 OnOffsetChangedListener 监听
     * @param view 内容视图
     * @param kernel RefreshKernel 对象
     * @param listener OffsetStateListener
     */
    public static void attachAppBarListener(View view, RefreshKernel kernel, OffsetStateListener listener) {
        try {
            if (view instanceof CoordinatorLayout) {
                // Nested scrolling is turned off before the scan, even when no AppBarLayout child
                // turns out to exist.
                kernel.getRefreshLayout().setEnableNested(false);
                // Only direct children are checked, from last to first, and every AppBarLayout
                // found gets its own listener.
                for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                    View child = ((ViewGroup) view).getChildAt(i);
                    if (child instanceof AppBarLayout) {
                        ((AppBarLayout) child)
                                .addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                                    @Override
                                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                                        // The offset runs from 0 when expanded to minus the scroll
                                        // range when collapsed; with a range of 200, offset 0
                                        // gives (true, false), -200 gives (false, true) and -80
                                        // gives (false, false).
                                        listener.onOffsetState(verticalOffset >= 0,
                                                verticalOffset + appBarLayout.getTotalScrollRange() <= 0);
                                    }
                                });
                    }
                }
            }
        }catch (Throwable throwable) {
            // Failures such as a null kernel or refresh layout end here, so attaching never throws
            // to the caller.
            throwable.printStackTrace();
        }
    }
}

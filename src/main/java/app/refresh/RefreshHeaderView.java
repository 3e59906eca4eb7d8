/*
 * Contract for a pull-to-refresh header. It receives touch and size events, reports whether it is
 * enabled and loading, and supplies an animator listener built for a given maximum drag height. It
 * is wired up through onInitialized with a RefreshKernel and through setContentHolder.
 */
package app.refresh;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

public interface RefreshHeaderView {

    boolean isEnabled();

    void onTouchEvent(MotionEvent motionEvent);

    void onSizeChanged(int nowSize, int totalSize, int i);

    void setEnabledState(boolean enabled);

    ValueAnimator.AnimatorUpdateListener createAnimatorListener(int maxDragHeight);

    boolean isLoading();

    @NonNull
    View getView();

    void onInitialized(RefreshKernel kernel, View contentHeader, View headerChild);

    void setContentHolder(ContentHolder contentHolder);

    @NonNull
    View getContentView();
}

/*
 * Control surface that a refresh layout offers its components: it sets the header and primary
 * components, changes or resets state, animates the offset and finishes a refresh after a delay.
 * Most methods return the kernel so calls can be chained, while animateOffset returns its
 * ValueAnimator.
 */
package app.refresh;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface RefreshKernel {

    RefreshKernel setHeaderComponent(@NonNull RefreshComponent component);

    RefreshKernel resetState();


    ValueAnimator animateOffset(int offset);


    @NonNull
    RefreshContent getRefreshLayout();


    RefreshKernel finishRefresh(int delayMillis, boolean success);


    RefreshKernel setPrimaryComponent(@NonNull RefreshComponent component, int nextState);


    RefreshKernel setState(@NonNull RefreshState state);
}

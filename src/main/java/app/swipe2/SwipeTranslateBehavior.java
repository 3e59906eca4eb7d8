package app.swipe2;

import android.view.View;

import com.billy.android.swipe.SwipeConsumer;

/**
 * Swipe consumer that moves a target view with the swipe: subclasses lay the target out, follow the
 * swipe through onSwiping and are told through onReset when a released swipe has gone back.
 */
public abstract class SwipeTranslateBehavior extends SwipeConsumer {

    /** Share of the swipe distance by which the target moves. */
    public float moveFactor;
    /** Lowest position the content may be swiped to on either axis. */
    public int minBound;

    public void initDefaults() {
        moveFactor = 0.5f;
        enableDirection(DIRECTION_LEFT);
    }

    public void setMinBound(int minBound) {
        this.minBound = minBound;
    }

    /** Lays out the wrapper's content; by default at full size at the origin. */
    public void layoutTarget(View target) {
        if (target != null) {
            target.layout(0, 0, viewWidth, viewHeight);
        }
    }

    public abstract void onReset();

    /** Redraws the wrapper after the target has moved. */
    public void updateTarget() {
        if (wrapper != null) {
            wrapper.invalidate();
        }
    }

    @Override
    public boolean onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (wrapper == null) {
            return false;
        }
        layoutTarget(wrapper.getContentView());
        return true;
    }

    @Override
    public int getMinX(int x, int y) {
        return Math.max(minBound, super.getMinX(x, y));
    }

    @Override
    public int getMinY(int x, int y) {
        return Math.max(minBound, super.getMinY(x, y));
    }

    @Override
    public void onRelease() {
        super.onRelease();
        onReset();
    }
}

/*
 * Implements edge swipe-to-go-back for an activity. When a swipe starts, the window is made
 * translucent so the previous activity shows behind it, and that activity's decor view is shifted
 * by an offset. While swiping, the current content follows the finger and the previous view moves
 * by moveFactor times the swipe progress. A finished swipe finishes the activity with no
 * transition when no listeners are registered, and release or detach turn translucency off again
 * and clear the previous view's translation.
 */
package app.swipe2;

import android.app.Activity;
import android.view.View;

import com.billy.android.swipe.R;
import com.billy.android.swipe.SmartSwipe;
import com.billy.android.swipe.SmartSwipeBack;
import com.billy.android.swipe.SmartSwipeWrapper;
import com.billy.android.swipe.internal.ActivityTranslucentUtil;
import com.billy.android.swipe.internal.SwipeHelper;

/**
 * 边缘滑动返回
 */
public class SwipeBackBehavior extends SwipeTranslateBehavior {

    public Activity   activity;
    public final ActivityTranslucentUtil swipeHelper;
    public View targetView;
    public boolean horizontal;
    /**
     * Starting translation of the previous activity's view; onSwipeStart sets it and onSwiping
     * uses it as the base.
     */
    public int     offset = 0;

    public SwipeBackBehavior(Activity activity) {
        this.activity = activity;
        this.swipeHelper = new ActivityTranslucentUtil(activity);
        initDefaults();
        setMinBound(Integer.MIN_VALUE);
        // Edge size is 10 dp converted to pixels for this activity's density.
        setEdgeSize(SmartSwipe.dp2px(10, activity));
    }

    @Override
    public void layoutTarget(View target) {
        if (target != null)
            target.layout(0, 0, viewWidth, viewHeight);
    }

    @Override
    public void onReset() {

    }

    public final void applyOffset(int offset) {
        // Does nothing until a previous view has been found and the window is translucent.
        if (targetView != null && swipeHelper.isTranslucent()) {
            if (horizontal)
                targetView.setTranslationX(offset);
            else
                targetView.setTranslationY(offset);
        }
    }

    /**
     * Clears both translations, whichever axis was used, and drops the reference, so offsets are
     * ignored until the next swipe start finds a target.
     */
    public final void resetTarget() {
        if (targetView != null) {
            targetView.setTranslationX(0);
            targetView.setTranslationY(0);
            targetView = null;
        }
    }

    @Override
    public void onAttach(SmartSwipeWrapper wrapper, SwipeHelper settings) {
        super.onAttach(wrapper, settings);
        ActivityTranslucentUtil.convertWindowToTranslucent(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        swipeHelper.convertActivityFromTranslucent();
        resetTarget();
    }

    @Override
    public void onRelease() {
        super.onRelease();
        swipeHelper.convertActivityFromTranslucent();
        resetTarget();
    }

    @Override
    public int getMinX(int x, int y) {
        // The minimum is 0 until the window is translucent; after that the inherited bound
        // applies.
        return swipeHelper.isTranslucent() ? super.getMinX(x, y) : 0;
    }

    @Override
    public int getMinY(int x, int y) {
        return swipeHelper.isTranslucent() ? super.getMinY(x, y) : 0;
    }

    @Override
    public void onSwiping(int x, int y, int trackedX, int trackedY) {
        if (!swipeHelper.isTranslucent())
            return;
        int offsetValue = 0;
        if (targetView != null) {
            // 方向 1、2 为水平，4、8 为竖直
            if (this.direction == 1)
                offsetValue = offset + (int)(viewWidth * moveFactor * swipeProgress);
            else if (this.direction == 2)
                offsetValue = offset - (int)(viewWidth * moveFactor * swipeProgress);
            else if (this.direction == 4)
                offsetValue = offset + (int)(viewHeight * moveFactor * swipeProgress);
            else if (this.direction == 8)
                offsetValue = offset - (int)(viewHeight * moveFactor * swipeProgress);
            // Example: direction 1, viewWidth 1080, starting offset -270, moveFactor 0.5 and
            // swipeProgress 0.5 give -270 + 270 = 0.
            applyOffset(offsetValue);
        }

        // Recomputed from the current direction, so the content view moves only along that axis.
        boolean horizontal = (direction & 3) > 0;
        View contentView = wrapper.getContentView();
        if (contentView != null) {
            if(horizontal) {
                contentView.setTranslationX(x);
            } else {
                contentView.setTranslationY(y);
            }
        }
        updateTarget();
    }

    @Override
    public void onSwipeFinish() {
        super.onSwipeFinish();
        // Finishes the activity only when no listeners are registered; the target is reset in both
        // cases.
        if (listeners == null || listeners.isEmpty()) {
            if (activity != null) {
                activity.finish();
                activity.overridePendingTransition(R.anim.anim_none, R.anim.anim_none);
            }
        }
        resetTarget();
    }

    @Override
    public void onSwipeStart(int dir, boolean edgeMode, float absX, float absY) {
        // Translucency is requested first, because applyOffset and onSwiping do nothing while the
        // window is opaque.
        if (!swipeHelper.isTranslucent())
            swipeHelper.convertActivityToTranslucent();

        // Reads direction and swipeProgress before super.onSwipeStart is called, and runs only
        // when progress is already above 0. Direction 1 with viewWidth 1080 and progress 0.25
        // gives an offset of -270.
        if (this.swipeProgress > 0.0f) {
            this.horizontal = (direction & 3) > 0;
            Activity targetActivity = SmartSwipeBack.findPreviousActivity(activity);
            if (targetActivity != null) {
                targetView = targetActivity.getWindow().getDecorView();
                if (this.direction == 1)
                    this.offset = -(int)(viewWidth * this.swipeProgress);
                else if (this.direction == 2)
                    this.offset = (int)(viewWidth * this.swipeProgress);
                else if (this.direction == 4)
                    this.offset = -(int)(viewHeight * this.swipeProgress);
                else if (this.direction == 8)
                    this.offset = (int)(viewHeight * this.swipeProgress);
                applyOffset(this.offset);
            }
        }

        super.onSwipeStart(dir, edgeMode, absX, absY);
    }

    @Override
    public boolean onTouchDown(int pointerId, float absX, float absY, float x, float y) {
        return super.onTouchDown(pointerId, absX, absY, x, y);
    }

    @Override
    public boolean onTouchUp(int pointerId, float velX, float velY) {
        // Always reports the touch-up as not handled.
        return false;
    }
}

// Stand-in for SmartSwipe's SwipeHelper (com.billy.android.swipe.internal): follows the wrapper's
// touches and drives its consumers (see SwipeConsumer). A released swipe jumps to its end state.
package com.billy.android.swipe.internal;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import com.billy.android.swipe.SmartSwipeWrapper;
import com.billy.android.swipe.SwipeConsumer;

import java.util.ArrayList;
import java.util.List;

public class SwipeHelper {
    private static final int HORIZONTAL = SwipeConsumer.DIRECTION_LEFT | SwipeConsumer.DIRECTION_RIGHT;

    private final SmartSwipeWrapper wrapper;
    private final int touchSlop;
    private final float minFlingVelocity;
    private final List<SwipeConsumer> candidates = new ArrayList<>();
    private SwipeConsumer active;
    private VelocityTracker velocityTracker;
    private float downX;
    private float downY;
    private int pointerId;

    public SwipeHelper(SmartSwipeWrapper wrapper) {
        this.wrapper = wrapper;
        ViewConfiguration configuration = ViewConfiguration.get(wrapper.getContext());
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4f;
    }

    public boolean shouldInterceptTouchEvent(MotionEvent event) {
        process(event);
        return active != null;
    }

    public boolean processTouchEvent(MotionEvent event) {
        process(event);
        return active != null || !candidates.isEmpty();
    }

    private void process(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                candidates.clear();
                active = null;
                downX = event.getX();
                downY = event.getY();
                pointerId = event.getPointerId(0);
                for (SwipeConsumer consumer : wrapper.getAllConsumers()) {
                    if (consumer.onTouchDown(pointerId, event.getRawX(), event.getRawY(), downX, downY)) {
                        candidates.add(consumer);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (active == null) {
                    tryStart(dx, dy);
                }
                if (active != null) {
                    int x = (active.getDirection() & HORIZONTAL) != 0 ? (int) dx : 0;
                    int y = (active.getDirection() & HORIZONTAL) != 0 ? 0 : (int) dy;
                    x = Math.max(active.getMinX(x, y), Math.min(active.getMaxX(x, y), x));
                    y = Math.max(active.getMinY(x, y), Math.min(active.getMaxY(x, y), y));
                    active.swipeTo(x, y, (int) dx, (int) dy);
                    wrapper.invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                boolean up = event.getActionMasked() == MotionEvent.ACTION_UP;
                float velX = up ? velocityTracker.getXVelocity() : 0;
                float velY = up ? velocityTracker.getYVelocity() : 0;
                velocityTracker.recycle();
                velocityTracker = null;
                if (active != null) {
                    release(active, velX, velY);
                }
                active = null;
                candidates.clear();
                break;
            // Any other action, such as a second finger going down or up, is ignored, and the
            // swipe keeps reading pointer index 0, whereas the library's helper tracks extra
            // pointers as they go down and up.
            default:
                break;
        }
    }

    private void tryStart(float dx, float dy) {
        if (candidates.isEmpty() || Math.abs(dx) <= touchSlop && Math.abs(dy) <= touchSlop) {
            return;
        }
        int direction;
        if (Math.abs(dx) > Math.abs(dy)) {
            direction = dx > 0 ? SwipeConsumer.DIRECTION_LEFT : SwipeConsumer.DIRECTION_RIGHT;
        } else {
            direction = dy > 0 ? SwipeConsumer.DIRECTION_TOP : SwipeConsumer.DIRECTION_BOTTOM;
        }
        for (SwipeConsumer consumer : candidates) {
            if (consumer.isDirectionEnable(direction)) {
                active = consumer;
                if (wrapper.getParent() != null) {
                    wrapper.getParent().requestDisallowInterceptTouchEvent(true);
                }
                consumer.acceptSwipe(direction, downX, downY);
                return;
            }
        }
        candidates.clear();
    }

    private void release(SwipeConsumer consumer, float velX, float velY) {
        if (consumer.onTouchUp(pointerId, velX, velY)) {
            return;
        }
        int direction = consumer.getDirection();
        boolean horizontal = (direction & HORIZONTAL) != 0;
        int sign = direction == SwipeConsumer.DIRECTION_LEFT || direction == SwipeConsumer.DIRECTION_TOP ? 1 : -1;
        float velocity = (horizontal ? velX : velY) * sign;
        if (consumer.getFraction() > 0.5f || consumer.getFraction() > 0 && velocity > minFlingVelocity) {
            int distance = consumer.getOpenDistance() * sign;
            consumer.swipeTo(horizontal ? distance : 0, horizontal ? 0 : distance, 0, 0);
            consumer.onSwipeFinish();
        } else {
            consumer.swipeTo(0, 0, 0, 0);
            consumer.onRelease();
        }
        wrapper.invalidate();
    }
}

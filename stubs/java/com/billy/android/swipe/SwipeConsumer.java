// Stand-in for SmartSwipe's SwipeConsumer (com.billy.android.swipe), which is not served: the base of
// the swipe consumers, with the members this app's consumers (app.swipe2) use. The wrapper's
// SwipeHelper drives it: onTouchDown for each touch, onSwipeStart when a swipe in an enabled direction
// begins (from the edge zone when an edge size is set), onSwiping with the swiped distance (clamped
// between getMinX/getMinY and the open distance) and the raw one, then onSwipeFinish when released
// past half the open distance (or flung that way), else onRelease after the distance went back to 0.
package com.billy.android.swipe;

import android.graphics.Canvas;

import com.billy.android.swipe.internal.SwipeHelper;
import com.billy.android.swipe.listener.SwipeListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class SwipeConsumer {
    public static final int DIRECTION_NONE = 0;
    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = 1 << 1;
    public static final int DIRECTION_TOP = 1 << 2;
    public static final int DIRECTION_BOTTOM = 1 << 3;

    protected SmartSwipeWrapper wrapper;
    protected final List<SwipeListener> listeners = new CopyOnWriteArrayList<>();
    /** current swipe direction */
    protected int direction;
    /** the wrapper's size */
    protected int viewWidth;
    protected int viewHeight;
    /** swiped distance over the open distance, 0 to 1 */
    protected float swipeProgress;
    /** open distance; 0 means the wrapper's width (or height) */
    protected int indicatorLength;
    protected int edgeSize;
    private int enabledDirection = DIRECTION_NONE;

    public SwipeConsumer enableDirection(int direction) {
        enabledDirection |= direction;
        return this;
    }

    public boolean isDirectionEnable(int direction) {
        return direction != DIRECTION_NONE && (enabledDirection & direction) == direction;
    }

    public SwipeConsumer setEdgeSize(int edgeSize) {
        this.edgeSize = edgeSize;
        return this;
    }

    public SwipeConsumer addListener(SwipeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        return this;
    }

    public void onAttach(SmartSwipeWrapper wrapper, SwipeHelper swipeHelper) {
        this.wrapper = wrapper;
        this.viewWidth = wrapper.getWidth();
        this.viewHeight = wrapper.getHeight();
    }

    public void onDetach() {
        wrapper = null;
    }

    /** Whether a touch starting here may become this consumer's swipe. */
    public boolean onTouchDown(int pointerId, float absX, float absY, float x, float y) {
        if (edgeSize <= 0) {
            return enabledDirection != DIRECTION_NONE;
        }
        return isDirectionEnable(DIRECTION_LEFT) && x <= edgeSize
                || isDirectionEnable(DIRECTION_RIGHT) && x >= viewWidth - edgeSize
                || isDirectionEnable(DIRECTION_TOP) && y <= edgeSize
                || isDirectionEnable(DIRECTION_BOTTOM) && y >= viewHeight - edgeSize;
    }

    /** True when the consumer handled the release itself. */
    public boolean onTouchUp(int pointerId, float velX, float velY) {
        return false;
    }

    public void onSwipeStart(int direction, boolean edgeMode, float absX, float absY) {
        this.direction = direction;
    }

    public void onSwiping(int x, int y, int dx, int dy) {
    }

    public void onSwipeFinish() {
        for (SwipeListener listener : listeners) {
            listener.onSwipeOpened(wrapper, this, direction);
        }
    }

    public void onRelease() {
    }

    public void onDraw(Canvas canvas) {
    }

    /** Lays out the wrapper's content; false leaves it to the wrapper. */
    public boolean onLayout(boolean changed, int left, int top, int right, int bottom) {
        return false;
    }

    public int getOpenDistance() {
        if (indicatorLength > 0) {
            return indicatorLength;
        }
        return (direction & (DIRECTION_LEFT | DIRECTION_RIGHT)) != 0 ? viewWidth : viewHeight;
    }

    public int getMinX(int x, int y) {
        return direction == DIRECTION_RIGHT ? -getOpenDistance() : 0;
    }

    public int getMaxX(int x, int y) {
        return direction == DIRECTION_LEFT ? getOpenDistance() : 0;
    }

    public int getMinY(int x, int y) {
        return direction == DIRECTION_BOTTOM ? -getOpenDistance() : 0;
    }

    public int getMaxY(int x, int y) {
        return direction == DIRECTION_TOP ? getOpenDistance() : 0;
    }

    public float getFraction() {
        return swipeProgress;
    }

    /** Starts this consumer's swipe in the given direction from the touch-down point. */
    public final void acceptSwipe(int direction, float downX, float downY) {
        this.direction = direction;
        onSwipeStart(direction, edgeSize > 0, downX, downY);
    }

    /** Moves the swipe to the (clamped) distance x or y, updating the progress. */
    public final void swipeTo(int x, int y, int dx, int dy) {
        int distance = Math.abs((direction & (DIRECTION_LEFT | DIRECTION_RIGHT)) != 0 ? x : y);
        swipeProgress = Math.min(1f, distance / (float) Math.max(1, getOpenDistance()));
        onSwiping(x, y, dx, dy);
    }

    public int getDirection() {
        return direction;
    }
}

// Stand-in for SmartSwipe's SmartSwipeWrapper (com.billy.android.swipe), which is not served: a frame
// around a content view that hands its touches to a SwipeHelper driving the attached consumers, lets a
// consumer lay the content out, and draws the consumers over the content.
package com.billy.android.swipe;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.billy.android.swipe.internal.SwipeHelper;

import java.util.ArrayList;
import java.util.List;

public class SmartSwipeWrapper extends FrameLayout {
    private final List<SwipeConsumer> consumers = new ArrayList<>();
    private final SwipeHelper helper;
    private View contentView;

    public SmartSwipeWrapper(Context context) {
        super(context);
        helper = new SwipeHelper(this);
        setWillNotDraw(false);
    }

    public void setContentView(View contentView) {
        if (this.contentView != null) {
            removeView(this.contentView);
        }
        this.contentView = contentView;
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getContentView() {
        return contentView;
    }

    public <T extends SwipeConsumer> T addConsumer(T consumer) {
        if (consumer != null && !consumers.contains(consumer)) {
            consumers.add(consumer);
            consumer.onAttach(this, helper);
        }
        return consumer;
    }

    public List<SwipeConsumer> getAllConsumers() {
        return consumers;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        for (SwipeConsumer consumer : consumers) {
            consumer.onDetach();
        }
        consumers.clear();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        for (SwipeConsumer consumer : consumers) {
            consumer.viewWidth = w;
            consumer.viewHeight = h;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        boolean laidOut = false;
        for (SwipeConsumer consumer : consumers) {
            laidOut |= consumer.onLayout(changed, left, top, right, bottom);
        }
        if (!laidOut) {
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (SwipeConsumer consumer : consumers) {
            consumer.onDraw(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return helper.shouldInterceptTouchEvent(event) || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return helper.processTouchEvent(event) || super.onTouchEvent(event);
    }
}

// Stand-in for SwipeMenuLayout (com.mcxtzhang.swipemenulib), which is not served: a list row whose
// first child is the content and whose other children are menu buttons revealed by swiping the row
// sideways (from the right, or from the left when leftSwipe is off). A swipe past half the menu opens
// it, less closes it; a tap on an open row's content closes it; with ios on, opening one row closes
// the one open before. The ios, leftSwipe and swipeEnable attributes are read through the app's copy
// of the library's styleable (app.swipe.SwipeMenuLayoutStyleable).
package com.mcxtzhang.swipemenulib;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

import app.swipe.SwipeMenuLayoutStyleable;

public class SwipeMenuLayout extends ViewGroup {
    private static WeakReference<SwipeMenuLayout> openLayout;

    private final int touchSlop;
    private boolean ios = true;
    private boolean leftSwipe = true;
    private boolean swipeEnable = true;
    private int menuWidth;
    private float downX;
    private float lastX;
    private boolean dragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        TypedArray a = context.obtainStyledAttributes(attrs, SwipeMenuLayoutStyleable.SwipeMenuLayout, defStyleAttr, 0);
        ios = a.getBoolean(SwipeMenuLayoutStyleable.SwipeMenuLayout_ios, true);
        leftSwipe = a.getBoolean(SwipeMenuLayoutStyleable.SwipeMenuLayout_leftSwipe, true);
        swipeEnable = a.getBoolean(SwipeMenuLayoutStyleable.SwipeMenuLayout_swipeEnable, true);
        a.recycle();
        setClickable(true);
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
        if (!swipeEnable) {
            quickClose();
        }
    }

    /** Closes the menu at once, without animation. */
    public void quickClose() {
        scrollTo(0, 0);
        if (openLayout != null && openLayout.get() == this) {
            openLayout = null;
        }
    }

    private boolean isOpen() {
        return getScrollX() != 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null && content.getVisibility() != GONE) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            height = content.getMeasuredHeight();
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                width = content.getMeasuredWidth();
            }
        }
        menuWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            int menuWidthSpec = menu.getLayoutParams().width > 0
                    ? MeasureSpec.makeMeasureSpec(menu.getLayoutParams().width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            menu.measure(menuWidthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            menuWidth += menu.getMeasuredWidth();
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null) {
            content.layout(0, 0, width, height);
        }
        int left = leftSwipe ? width : -menuWidth;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            menu.layout(left, 0, left + menu.getMeasuredWidth(), height);
            left += menu.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                dragging = false;
                // A down on another row closes the open row at once and lets this gesture go on,
                // whereas the library's layout animates that close and, in ios mode, blocks the
                // rest of the gesture.
                if (ios && openLayout != null && openLayout.get() != null && openLayout.get() != this) {
                    openLayout.get().quickClose();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (swipeEnable && menuWidth > 0 && Math.abs(event.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // a tap on the open row's content closes the menu instead of clicking the content
                if (isOpen() && !dragging && (leftSwipe ? event.getX() < getWidth() - getScrollX() : event.getX() > -getScrollX())) {
                    quickClose();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (swipeEnable && menuWidth > 0) {
                    int x = getScrollX() + (int) (lastX - event.getX());
                    x = leftSwipe ? Math.max(0, Math.min(menuWidth, x)) : Math.max(-menuWidth, Math.min(0, x));
                    scrollTo(x, 0);
                    dragging = true;
                }
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Whether the menu ends open or closed is decided by distance alone and
                    // applied with scrollTo, so the row snaps into place, whereas the library's
                    // layout animates both the open and the close.
                    if (Math.abs(getScrollX()) > menuWidth / 2) {
                        scrollTo(leftSwipe ? menuWidth : -menuWidth, 0);
                        openLayout = new WeakReference<>(this);
                    } else {
                        quickClose();
                    }
                    dragging = false;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return true;
                }
                return super.onTouchEvent(event);
            default:
                return super.onTouchEvent(event);
        }
    }
}

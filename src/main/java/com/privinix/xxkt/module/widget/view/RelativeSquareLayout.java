/*
 * A RelativeLayout that is measured as a square sized by its width.
 */
package com.privinix.xxkt.module.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 宽高一致的相对布局
 */
public class RelativeSquareLayout extends RelativeLayout {
    public RelativeSquareLayout(Context context) {
        super(context);
    }

    public RelativeSquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativeSquareLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RelativeSquareLayout(Context context, AttributeSet attrs, int defStyleAttr,
                                int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both dimensions, so the height gets the same mode and size;
        // with an exact width of 300px the height is also measured as 300px.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec/*宽高一致*/);
    }
}

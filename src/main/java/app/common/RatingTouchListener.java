package app.common;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * Keeps a scrolling parent from taking over while a finger drags across a rating bar; the bar
 * itself still handles the touch.
 */
public class RatingTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ViewParent parent = v.getParent();
        if (parent != null) {
            int action = event.getActionMasked();
            boolean dragging = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
            parent.requestDisallowInterceptTouchEvent(dragging);
        }
        return false;
    }
}

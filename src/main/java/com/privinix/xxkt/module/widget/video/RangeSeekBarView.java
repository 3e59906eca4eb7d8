/*
 * Selection is kept as two normalized positions from 0 to 1 over the absolute range.
 * normalizedToValue converts them to milliseconds and normalizedToScreen to pixels. Touches pick a
 * thumb with findThumb and move it through trackTouchEvent. The listener hears on down and on up,
 * and also while dragging if enabled. startTime and endTime are only label texts set by the
 * caller, not derived from the thumbs.
 */
package com.privinix.xxkt.module.widget.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.privinix.xxkt.module.utils.video.AppConfigHolder;

import java.util.Locale;

/**
 * The trim range bar drawn over the video's thumbnail strip: two thumbs choose a start and an end
 * between the bar's absolute minimum and maximum (ms), kept at least the minimum shoot time apart.
 * The range covers the width between the frame paddings; outside the selection the strip is
 * shaded.
 */
public class RangeSeekBarView extends View {

    public enum Thumb {
        MIN, MAX
    }

    public interface OnRangeSeekBarChangeListener {
        void onRangeSeekBarValuesChanged(RangeSeekBarView bar, long minValue, long maxValue, int action,
                                         boolean isMin, Thumb pressedThumb);
    }

    public final long absoluteMinValue;
    public final long absoluteMaxValue;
    /**
     * Fractions of the absolute range. The setters and trackTouchEvent keep min at or below max.
     */
    public double normalizedMinValue = 0d;
    public double normalizedMaxValue = 1d;
    /**
     * Minimum selected duration in ms; trackTouchEvent turns it into a gap in normalized units.
     */
    public long minShootTime;
    /**
     * When false, ACTION_MOVE redraws the bar but tells the listener nothing.
     */
    public boolean notifyWhileDragging;
    /**
     * Texts of the two time labels. They start as the absolute bounds and change only through
     * setStartEndTime.
     */
    public long startTime;
    public long endTime;
    /**
     * The thumb being dragged, or null outside a drag. While it is null, the move and up cases
     * fall back to View's default handling.
     */
    public Thumb pressedThumb;
    public OnRangeSeekBarChangeListener listener;

    public final float density;
    public final float thumbWidth;
    public final float lineWidth;
    public final Paint shadePaint = new Paint();
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Sizes are dp times density: a 10dp thumb, 2dp frame lines and 11dp text. The shade is black
     * at alpha 153/255, that is 60%.
     */
    public RangeSeekBarView(Context context, long absoluteMinValue, long absoluteMaxValue) {
        super(context);
        this.absoluteMinValue = absoluteMinValue;
        this.absoluteMaxValue = absoluteMaxValue;
        this.startTime = absoluteMinValue;
        this.endTime = absoluteMaxValue;
        density = context.getResources().getDisplayMetrics().density;
        thumbWidth = 10 * density;
        lineWidth = 2 * density;
        shadePaint.setColor(Color.argb(153, 0, 0, 0));
        linePaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(11 * density);
        setFocusable(true);
    }

    public void setStartEndTime(long start, long end) {
        this.startTime = start;
        this.endTime = end;
        invalidate();
    }

    /**
     * valueToNormalized clamps the value, and the result is then capped at normalizedMaxValue. For
     * example, with the max thumb at 0.5, a value mapping to 0.8 puts min at 0.5. minShootTime is
     * not applied here.
     */
    public void setSelectedMinValue(long value) {
        normalizedMinValue = Math.min(valueToNormalized(value), normalizedMaxValue);
        invalidate();
    }

    /**
     * Mirror of setSelectedMinValue: the result never goes below the min thumb.
     */
    public void setSelectedMaxValue(long value) {
        normalizedMaxValue = Math.max(valueToNormalized(value), normalizedMinValue);
        invalidate();
    }

    public long getSelectedMinValue() {
        return normalizedToValue(normalizedMinValue);
    }

    public long getSelectedMaxValue() {
        return normalizedToValue(normalizedMaxValue);
    }

    public void setMinShootTime(long minShootTime) {
        this.minShootTime = minShootTime;
    }

    public void setNotifyWhileDragging(boolean notifyWhileDragging) {
        this.notifyWhileDragging = notifyWhileDragging;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Width takes whatever the parent offers; height is 50dp unless the parent fixes it
        // exactly.
        int height = Math.round(50 * density);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Every x position runs from FRAME_PADDING to width minus FRAME_PADDING, matching the
        // thumbnail strip under the bar.
        float padding = AppConfigHolder.FRAME_PADDING;
        float minX = normalizedToScreen(normalizedMinValue);
        float maxX = normalizedToScreen(normalizedMaxValue);
        float height = getHeight();
        // shade outside the selection
        canvas.drawRect(padding, 0, minX, height, shadePaint);
        canvas.drawRect(maxX, 0, getWidth() - padding, height, shadePaint);
        // selection frame and the two thumbs
        canvas.drawRect(minX, 0, maxX, lineWidth, linePaint);
        canvas.drawRect(minX, height - lineWidth, maxX, height, linePaint);
        // The thumbs sit outside the selection: the left one ends at minX and the right one starts
        // at maxX.
        canvas.drawRect(minX - thumbWidth, 0, minX, height, linePaint);
        canvas.drawRect(maxX, 0, maxX + thumbWidth, height, linePaint);
        // start and end time of the selection
        float textY = height - lineWidth - 4 * density;
        canvas.drawText(formatTime(startTime), minX + 4 * density, textY, textPaint);
        String endText = formatTime(endTime);
        // The end label is right-aligned by subtracting its measured width, so it ends 4dp inside
        // the max thumb.
        canvas.drawText(endText, maxX - 4 * density - textPaint.measureText(endText), textY, textPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A down that misses both thumbs goes to default handling, and the later move and
                // up events of that gesture are ignored here.
                pressedThumb = findThumb(event.getX());
                if (pressedThumb == null) return super.onTouchEvent(event);
                setPressed(true);
                // Stops a scrolling parent from taking over the drag; this is released again on up
                // or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                notifyListener(action);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb == null) return super.onTouchEvent(event);
                trackTouchEvent(event.getX());
                if (notifyWhileDragging) notifyListener(action);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedThumb == null) return super.onTouchEvent(event);
                trackTouchEvent(event.getX());
                setPressed(false);
                getParent().requestDisallowInterceptTouchEvent(false);
                // Cancel is reported as ACTION_UP. pressedThumb is cleared only after notifying,
                // so isMin and pressedThumb still name the dragged thumb.
                notifyListener(MotionEvent.ACTION_UP);
                pressedThumb = null;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Values are sent in ms. isMin is false both for the MAX thumb and when no thumb is pressed.
     */
    public final void notifyListener(int action) {
        if (listener != null) {
            listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue(), action,
                    pressedThumb == Thumb.MIN, pressedThumb);
        }
    }

    /**
     * The thumb under x, allowing a thumb's width either side; the nearer one when both are.
     */
    public final Thumb findThumb(float x) {
        float minX = normalizedToScreen(normalizedMinValue);
        float maxX = normalizedToScreen(normalizedMaxValue);
        // Each hit zone reaches two thumb widths outward and one inward, since each thumb is drawn
        // outside the selection. For example, with thumbWidth 30px and minX 300, x from 240 to 330
        // hits MIN.
        boolean onMin = x >= minX - thumbWidth * 2 && x <= minX + thumbWidth;
        boolean onMax = x >= maxX - thumbWidth && x <= maxX + thumbWidth * 2;
        // When the thumbs are close, the zones overlap; a tie goes to MIN.
        if (onMin && onMax) return Math.abs(x - minX) <= Math.abs(x - maxX) ? Thumb.MIN : Thumb.MAX;
        if (onMin) return Thumb.MIN;
        if (onMax) return Thumb.MAX;
        return null;
    }

    public final void trackTouchEvent(float x) {
        double value = screenToNormalized(x);
        // The gap as a fraction of the range: minShootTime 3000 over a 30000 ms range gives 0.1,
        // so min stops 0.1 below max. A zero-length range gives no gap instead of dividing by
        // zero.
        double minGap = absoluteMaxValue > absoluteMinValue
                ? (double) minShootTime / (absoluteMaxValue - absoluteMinValue) : 0d;
        if (pressedThumb == Thumb.MIN) {
            // The min thumb goes no further right than max minus the gap and no further left than
            // 0.
            normalizedMinValue = Math.max(0d, Math.min(value, normalizedMaxValue - minGap));
        } else if (pressedThumb == Thumb.MAX) {
            normalizedMaxValue = Math.min(1d, Math.max(value, normalizedMinValue + minGap));
        }
        invalidate();
    }

    public final double valueToNormalized(long value) {
        // An empty or inverted range maps every value to 0.
        if (absoluteMaxValue <= absoluteMinValue) return 0d;
        double normalized = (double) (value - absoluteMinValue) / (absoluteMaxValue - absoluteMinValue);
        return Math.max(0d, Math.min(1d, normalized));
    }

    public final long normalizedToValue(double normalized) {
        // Rounds to the nearest ms; for example, 0.25 over 0..10000 gives 2500.
        return absoluteMinValue + Math.round(normalized * (absoluteMaxValue - absoluteMinValue));
    }

    public final float normalizedToScreen(double normalized) {
        float padding = AppConfigHolder.FRAME_PADDING;
        // For example, width 1080 with padding 105 puts 0.5 at 105 + 0.5 × 870 = 540.
        return (float) (padding + normalized * (getWidth() - 2 * padding));
    }

    public final double screenToNormalized(float x) {
        float padding = AppConfigHolder.FRAME_PADDING;
        float range = getWidth() - 2 * padding;
        // Guards a view narrower than both paddings, including before layout, when the width is 0.
        if (range <= 0) return 0d;
        return Math.max(0d, Math.min(1d, (x - padding) / range));
    }

    public static String formatTime(long millis) {
        // Negative input shows 00:00. Minutes are not wrapped into hours, so 3725000 ms shows
        // 62:05.
        long seconds = Math.max(0L, millis) / 1000L;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }
}

/*
 * A radio button that draws an optional badge, either a small dot or a rounded count label, offset
 * up and right from its center. The constructors set up two paints and the size constants.
 * setBadge stores the text and caps numbers, updateBadge measures the text and invalidates, and
 * onDraw paints the badge over the normal button content. The text is drawn with SRC_IN
 * compositing, so it relies on the badge fill drawn just before it.
 */
package com.privinix.xxkt.module.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * @describe RadioButton+RoundTextView
 **/
public class RTBadgeRadioButton extends AppCompatRadioButton {

    public Paint badgePaint, textPaint;
    public int badgeColor, textColor;
    public RectF badgeRect;

    public boolean showBadge;
    public boolean showDot;
    public String badgeText;

    public float textSize;
    public float dotRadius;

    public float textWidth, textHeight;
    public float centerX, centerY;
    public int badgePadding;
    /**
     * Pixel shift of the badge center from the view center: half of it to the right, and half of
     * it plus badgePadding upward.
     */
    public int offset;

    public RTBadgeRadioButton(Context context) {
        super(context);
        initPaints();
    }

    public RTBadgeRadioButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public RTBadgeRadioButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    //dp转px
    public int dp2px(float dpValue) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 22dp at density 2.75 is 60.5, and adding 0.5 gives 61.
        return (int) (dpValue * scale + 0.5f);
    }

    public final void initPaints() {
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        offset = dp2px(22);
        dotRadius = dp2px(4);
        badgeColor = Color.parseColor("#FF633D");

        badgeRect = new RectF(0, 0, 0, 0);
        badgePaint = new Paint();
        badgePaint.setAntiAlias(true);
        badgePaint.setStyle(Paint.Style.FILL);
        badgePaint.setDither(true);
        badgePaint.setColor(badgeColor);

        textColor = Color.WHITE;
        textSize = dp2px(10);
        badgePadding = dp2px(4);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setSubpixelText(true);
        textPaint.setFakeBoldText(true);
        // SRC_IN keeps source pixels only where the destination already has color, so the white
        // text appears only where it overlaps the badge fill.
        textPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setDither(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
    }

    public final RTBadgeRadioButton updateBadge() {
        // Measurement is skipped for empty text, leaving stale textWidth and textHeight, which
        // onDraw does not use in that case.
        if (!TextUtils.isEmpty(badgeText)) {
            measureBadge();
        }
        invalidate();
        return this;
    }

    public final void measureBadge() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // ascent is negative and descent positive, so the absolute sum is the difference in their
        // sizes, e.g. ascent -20 and descent 5 give 15.
        textHeight = Math.abs(fm.descent + fm.ascent);
        textWidth = textPaint.measureText(badgeText);
    }

    public RTBadgeRadioButton showBadgeText(@NonNull String text) {
        return setBadge(text, true);
    }

    public RTBadgeRadioButton setBadge(@NonNull String text, boolean show) {
        showBadge = show;
        // Showing a count turns the dot off.
        if (showBadge) showDot = false;
        badgeText = text;
        try {
            // Numbers are normalized: "0" or "-2" clears the text and hides the badge, "150"
            // becomes "99+", and non-numeric text is kept as given.
            int num = Integer.parseInt(text);
            if (num <= 0) {
                badgeText = "";
                showBadge = false;
            } else {
                if (num > 99) badgeText = "99+";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return updateBadge();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showDot && !showBadge) {
            return;
        } else {
            // Integer division is used. Width 200, height 120, offset 60 and padding 11 give
            // centerX 130 and centerY 19.
            centerY = (getHeight() - offset) / 2 - badgePadding;
            centerX = (getWidth() + offset) / 2;
            if (showDot) {
                canvas.drawCircle(centerX, centerY, dotRadius, badgePaint);
            } else if (!TextUtils.isEmpty(badgeText)) {
                getPaint().measureText(getText().toString());
                badgeRect.left = centerX - textWidth / 2 - badgePadding;
                badgeRect.top = centerY - textHeight / 2 - badgePadding;
                badgeRect.right = centerX + textWidth / 2 + badgePadding;
                badgeRect.bottom = centerY + textHeight / 2 + badgePadding;
                // A single character gets a square box by growing its shorter side to match the
                // longer one, e.g. width 14 and height 20 become 20 by 20.
                if (badgeText.length() == 1) {
                    if (badgeRect.right - badgeRect.left > badgeRect.bottom - badgeRect.top) {
                        badgeRect.bottom = badgeRect.top + (badgeRect.right - badgeRect.left);
                    } else {
                        badgeRect.right = badgeRect.left + (badgeRect.bottom - badgeRect.top);
                    }
                }

                canvas.drawRoundRect(badgeRect, textHeight / 2 + badgePadding, textHeight / 2 + badgePadding, badgePaint);
                // The baseline sits badgePadding below the badge center, and the text is centered
                // horizontally by its measured width.
                canvas.drawText(badgeText, centerX - textWidth / 2, centerY + badgePadding, textPaint);
            }
        }
    }
}

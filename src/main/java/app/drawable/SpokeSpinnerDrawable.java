/*
 * Draws twelve rounded spokes of rising opacity and spins them in 30-degree jumps. The
 * constructor's ValueAnimator drives onAnimationUpdate, which snaps the animated value to a
 * multiple of rotationStep, stores it in rotation and invalidates, so draw() rotates by that
 * amount. The spoke Path is cached until the bounds size changes, and start() and stop() attach
 * and detach the update listener.
 */
package app.drawable;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;

public class SpokeSpinnerDrawable extends SpinnerDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();

        float paintBorderMarging = 1;
        // The spoke's half-thickness is width/22, with a minimum of 1; e.g. width 220 gives 10, so
        // a spoke spans x=160 to 220 along the center line with round ends.
        float innerRadius = Math.max(paintBorderMarging, width / 22f);
        float maxMaring = innerRadius * 5f;
        // the spoke shape is rebuilt only when the bounds change
        if (spokeWidth != width || spokeHeight != height) {
            spokePath.reset();
            spokePath.addCircle(width - innerRadius, height / 2f, innerRadius, Path.Direction.CW);
            spokePath.addRect(width - maxMaring, height / 2f - innerRadius, width - innerRadius, height / 2f + innerRadius, Path.Direction.CW);
            spokePath.addCircle(width - maxMaring, height / 2f, innerRadius, Path.Direction.CW);
            spokeWidth = width;
            spokeHeight = height;
        }

        canvas.save();
        canvas.translate(bounds.left, bounds.top);
        canvas.rotate(rotation, width / 2f, height / 2f);
        // twelve spokes, each drawn more opaque than the one before
        for (int i = 0; i < 12; i++) {
            // Alpha starts at 85 and rises by 17 per spoke, capped at 255.
            paint.setAlpha(Math.min(255, (i + 5) * 17));
            canvas.rotate(30f, width / 2f, height / 2f);
            canvas.drawPath(spokePath, paint);
        }
        canvas.restore();
    }

    public ValueAnimator animator;
    public int spokeWidth = 0;
    public int spokeHeight = 0;
    public int rotation = 0;
    private int rotationStep = 360 / 12;
    public Path spokePath = new Path();

    public SpokeSpinnerDrawable() {
        // rotationStep is already 30 here because field initializers run first, so the values
        // sweep linearly (a null interpolator) from 30 to 3600 every 10 seconds.
        animator = ValueAnimator.ofInt(rotationStep, rotationStep * 30 * 4);
        animator.setDuration(10 * 1000);
        animator.setInterpolator(null);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void start() {
        if (!animator.isRunning()) {
            // Guarded by isRunning and cleared in stop(), so repeated start() calls don't add the
            // listener twice.
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator.isRunning()) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }

    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // E.g. 47 snaps to 30, so the spokes move by whole spoke positions.
        rotation = (((int) animation.getAnimatedValue()) / rotationStep) * rotationStep;
        invalidateSelf();
    }
}

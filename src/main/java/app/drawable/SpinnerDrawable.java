/*
 * Abstract base for spinner drawables that owns one Paint, an anti-aliased fill that starts as
 * opaque gray, and routes color, alpha and color-filter changes to it; subclasses supply draw().
 */
package app.drawable;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public abstract class SpinnerDrawable extends Drawable {
    public Paint paint;

    public SpinnerDrawable() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(0xffAAAAAA);
    }

    public void setPaintColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // Translucent tells the framework that pixels outside the drawn shapes stay see-through.
        return PixelFormat.TRANSLUCENT;
    }
}

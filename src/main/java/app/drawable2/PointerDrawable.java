/*
 * Fills the drawable's bounds with an arrow outline: a narrow vertical shaft hangs from the top
 * edge and meets a head whose tip is at the bottom centre. The path is built from the origin and
 * is rebuilt only when the bounds size changes, with cachedWidth and cachedHeight holding the size
 * it was last built for.
 */
package app.drawable2;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import app.drawable.SpinnerDrawable;

/**
 * 指针可绘制类
 */
public class PointerDrawable extends SpinnerDrawable {

    public int cachedWidth = 0, cachedHeight = 0;
    public Path path = new Path();

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect mBounds = getBounds();
        int tempWidth = mBounds.width();
        int tempHeight = mBounds.height();
        // Both sizes start at 0, so zero-sized bounds never build the path and an empty path is
        // drawn.
        if (cachedWidth != tempWidth || cachedHeight != tempHeight) {
            // Integer division truncates: width 225 gives a shaft 30 wide and width 100 gives 13.
            // delta1 and delta2 scale that by cos 45° down and up, so 30 becomes about 21.2 and
            // 42.4.
            int tempSideWidth = tempWidth * 30 / 225;
            float delta1 = tempSideWidth * 0.70710677F;
            float delta2 = tempSideWidth / 0.70710677F;
            path.reset();
            path.moveTo(tempWidth / 2f, tempHeight);
            path.lineTo(0, tempHeight / 2f);
            path.lineTo(delta1, tempHeight / 2f - delta1);
            path.lineTo(tempWidth / 2f - tempSideWidth / 2f, tempHeight - delta2 - tempSideWidth / 2f);
            path.lineTo(tempWidth / 2f - tempSideWidth / 2f, 0);
            path.lineTo(tempWidth / 2f + tempSideWidth / 2f, 0);
            path.lineTo(tempWidth / 2f + tempSideWidth / 2f, tempHeight - delta2 - tempSideWidth / 2f);
            path.lineTo(tempWidth - delta1, tempHeight / 2f - delta1);
            path.lineTo(tempWidth, tempHeight / 2f);
            path.close();
            cachedWidth = tempWidth;
            cachedHeight = tempHeight;
        }
        int saveCount = canvas.save();
        // The path holds local coordinates, so the canvas is shifted to the bounds' corner and
        // restored afterwards.
        canvas.translate(mBounds.left, mBounds.top);
        canvas.drawPath(path, paint);
        canvas.restoreToCount(saveCount);
    }
}

/*
 * Draws a swipe indicator: a filled bulge that grows out of the edge the swipe starts from, with a
 * small arrow on it. onAttach fills in default sizes and onSwipeStart fixes the bulge geometry for
 * the current direction. onSwiping records how far the finger has travelled and asks for a redraw,
 * and onDraw pulls the bulge's middle points out to that distance and fades it with the swipe
 * fraction. Directions 1 and 2 anchor at x = 0 and x = viewWidth, and 4 and 8 at y = 0 and y =
 * viewHeight.
 */
package app.swipe2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;

import androidx.core.view.ViewCompat;

import com.billy.android.swipe.SmartSwipe;
import com.billy.android.swipe.SmartSwipeWrapper;
import com.billy.android.swipe.SwipeConsumer;
import com.billy.android.swipe.internal.SwipeHelper;

public class SwipeArrowBehavior extends SwipeConsumer {
    public float progress;// 表示手势滑动的位移距离


    
    public final Paint fillPaint = new Paint();
    
    /**
     * The seven points below define two cubic Béziers, start to center and center to end.
     * onSwipeStart lays them along the edge, and onDraw moves only center and the two middle
     * controls.
     */
    public final Path path = new Path();
    public final PointF start = new PointF();
    public final PointF startControl = new PointF();
    public final PointF controlPoint1 = new PointF();
    public final PointF center = new PointF();
    public final PointF controlPoint2 = new PointF();
    public final PointF endControl = new PointF();
    public final PointF end = new PointF();
    
    public final Paint strokePaint = new Paint();
    public final Path arrowPath = new Path();
    public int strokeColor = 0xfff2f2f2;

    public int arrowSize;
    public int maxSize;// 凸起区域的最大长度
    
    /**
     * Previous progress, kept so the view is invalidated only when the distance actually changes.
     */
    public float lastProgress;
    public Rect bounds = new Rect();
    public boolean consumed;
    
    

    public SwipeArrowBehavior setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }
    
    

    public SwipeArrowBehavior setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        strokePaint.setColor(strokeColor);
        return this;
    }

    public SwipeArrowBehavior setFillColor(int fillColor) {
        fillPaint.setColor(fillColor);
        return this;
    }
    
    public SwipeArrowBehavior() {
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(4);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
    }


    @Override
    public void onAttach(SmartSwipeWrapper w, SwipeHelper settings) {
        Context context = w.getContext();
        // Each default applies only while its value is still 0, so sizes set before attach are
        // kept: bulge length 200 dp, arrow half-height 4 dp and indicator length 30 dp.
        if (maxSize == 0) {
            maxSize = SmartSwipe.dp2px(200, context);
        }
        if (arrowSize == 0) {
            arrowSize = SmartSwipe.dp2px(4, context);
        }
        if (this.indicatorLength == 0) {
            this.indicatorLength = SmartSwipe.dp2px(30, context);
        }
        super.onAttach(w, settings);
    }

    @Override
    public void onSwiping(int trackedX, int trackedY, int devX, int devY) {
        int dir = direction;
        // 方向 1、2 为水平，4、8 为竖直
        if ((dir & 3) != 0) {
            // Horizontal directions measure distance along x and vertical ones along y. Any other
            // direction leaves progress unchanged and requests no redraw.
            progress = Math.abs(trackedX);
        } else if ((dir & 0xc) != 0) {
            progress = Math.abs(trackedY);
        } else {
            return;
        }
        if (progress != lastProgress) {
            ViewCompat.postInvalidateOnAnimation(wrapper);
        }
        lastProgress = progress;
    }

    @Override
    public void onSwipeStart(int dir, boolean edgeMode, float absX, float absY) {
        super.onSwipeStart(dir, edgeMode, absX, absY);
        
        boolean rightOrLeft = direction == 1;
        boolean leftOrRight = direction == 2;
        boolean upOrDown = direction == 4;
        boolean front = rightOrLeft || leftOrRight;
        
        int offset = indicatorLength;
        boolean edgeTrigger = edgeMode || isConsumed();
        
        // The bulge reaches half the smaller of maxSize and the edge length to each side of its
        // center, and the control offset is a quarter of that reach. With maxSize 600 px on a 2000
        // px tall edge, diameter is 300 and diff is 75.
        int diameter = Math.min(maxSize, front ? viewHeight : viewWidth);
        diameter = diameter >> 1;
        int diff = (diameter >> 2);
        float centerX, centerY;
        if(front) {
            centerX = rightOrLeft ? 0 : viewWidth;
            // For an edge-triggered or consumed swipe the bulge is centered on the edge. Otherwise
            // it follows the touch point, clamped so that center ± diameter stays inside the view.
            if(edgeTrigger) {
                centerY = viewHeight >> 1;
            } else {
                centerY = SmartSwipe.ensureBetween(absY, diameter, viewHeight - diameter);
            }
        } else {
            centerY = upOrDown ? 0 : viewHeight;
            if(edgeTrigger) {
                centerX = viewWidth >> 1;
            } else {
                centerX =  SmartSwipe.ensureBetween(absX, diameter, viewWidth - diameter);
            }
        }
        
        start.set(front ? centerX : centerX - diameter, front ? centerY - diameter : centerY);
        startControl.set(front ? centerX : centerX - diff, front ? centerY - diff : centerY);
        
        controlPoint1.set(startControl.x, startControl.y);
        center.set(centerX, centerY);
        controlPoint2.set(front ? centerX : centerX + diff, front ? centerY + diff : centerY);
        
        endControl.set(controlPoint2.x, controlPoint2.y);
        
        end.set(front ? centerX : centerX + diameter, front ? centerY + diameter : centerY);
        
        // bounds becomes a strip indicatorLength deep at the anchoring edge, running from start to
        // end along it.
        int left = front ? (rightOrLeft ? 0 : viewWidth - offset) : (int) start.x;
        int top = front ? (int) start.y : (upOrDown ? 0 : viewHeight - offset);
        int right = front ? (rightOrLeft ? offset : viewWidth) : (int) end.x;
        int bottom = front ? (int) end.y : (upOrDown ? offset : viewHeight);
        bounds.left = left;
        bounds.top = top;
        bounds.right = right;
        bounds.bottom = bottom;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (direction == 1) {
            // Only the center and the two middle controls move, so the bulge's ends stay on the
            // edge while its peak sits progress pixels out from it.
            controlPoint1.x = controlPoint2.x = center.x = progress;
        } else if (direction == 2) {
            controlPoint1.x = controlPoint2.x = center.x = viewWidth - progress;
        } else if (direction == 8) {
            controlPoint1.y = controlPoint2.y = center.y = viewHeight - progress;
        } else if (direction == 4) {
            controlPoint1.y = controlPoint2.y = center.y = progress;
        }

        float currentRatio = getFraction();
        // Fill opacity follows the swipe fraction but is held between 20% and 80%, which is alpha
        // 51 to 204; a fraction of 0.5 gives alpha 127.
        float ratio = SmartSwipe.ensureBetween(currentRatio, 0.2f, 0.8f);
        fillPaint.setAlpha((int) (ratio * 255));


        path.reset();
        path.moveTo(start.x, start.y);
        path.cubicTo(startControl.x, startControl.y, controlPoint1.x, controlPoint1.y, center.x, center.y);
        path.cubicTo(controlPoint2.x, controlPoint2.y, endControl.x, endControl.y, end.x, end.y);
        canvas.drawPath(path, fillPaint);

        drawArrow(canvas, strokePaint, progress, currentRatio);
    }

    public void drawArrow(Canvas canvas, Paint paint, float progress, float currentRatio) {
        float ratio = SmartSwipe.ensureBetween(currentRatio, 0, 1);
        float padding = 0;
        // Below a fraction of one half the arrow is a straight line. Above it, the two ends pull
        // back by up to arrowSize: arrowSize 8 and fraction 0.75 give padding (0.75 - 0.5) * 8 * 2
        // = 4.
        if (ratio < 0.5) {
            padding = 0;
        } else {
            padding = (ratio - 0.5f) * arrowSize * 2;
        }
        float x, xStart, xEnd;
        float y, yStart, yEnd;

        // The arrow sits halfway between the edge and the bulge's peak, measured from the far edge
        // for directions 2 and 8.
        float arrowPos = progress / 2;
        if (direction == 1 || direction == 2) {
            boolean fromStart = direction == 1;
            if (!fromStart) {
                arrowPos = viewWidth - arrowPos;
            }
            y = center.y;
            // The ends are pushed away from the anchoring edge, so the tip at arrowPos points back
            // toward it.
            xStart = arrowPos + padding * (fromStart ? 1 : -1);
            xEnd = xStart;
            x = arrowPos;
            yStart = y - arrowSize;
            yEnd = arrowSize + y;
        } else if (direction == 4 || direction == 8) {
            boolean fromStart = direction == 4;
            if (!fromStart) {
                arrowPos = viewHeight - arrowPos;
            }
            x = center.x;
            yStart = padding * (fromStart ? 1 : -1) + arrowPos;
            yEnd = yStart;
            y = arrowPos;
            xStart = x - arrowSize;
            xEnd = arrowSize + x;
        } else {
            return;
        }
        strokePaint.setAlpha((int) (ratio * 255));
        arrowPath.reset();
        arrowPath.moveTo(xStart, yStart);
        arrowPath.lineTo(x, y);
        arrowPath.lineTo(xEnd, yEnd);
        canvas.drawPath(arrowPath, paint);
    }

    public boolean isConsumed() {
        return consumed;
    }
    
}

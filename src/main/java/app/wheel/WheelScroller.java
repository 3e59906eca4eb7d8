/*
 * Timer task that slows a WheelView's fling one step per run. Each run shifts the total scroll
 * offset by a hundredth of the current velocity and clamps it at the ends when the wheel does not
 * loop. It then cuts the speed by 20 and posts a redraw through the wheel's handler. Once the
 * speed is 20 or less, it cancels future runs and posts a smooth scroll instead.
 */
package app.wheel;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

/**
 * 滚轮惯性滚动任务
 */
public final class WheelScroller extends TimerTask {
    /**
     * 当前滚动速度
     */
    public float currentVelocity;

    /**
     * 初始滚动速度
     */
    public final float initialVelocity;

    /**
     * 滚轮控件
     */
    public final WheelView wheelView;

    /**
     * 构造方法
     *
     * @param wheelView 滚轮控件
     * @param velocity  初始滚动速度
     */
    public WheelScroller(WheelView wheelView, float velocity) {
        this.wheelView = wheelView;
        this.initialVelocity = velocity;
        // Integer.MAX_VALUE marks that the first run has not yet taken its starting velocity.
        currentVelocity = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        if (currentVelocity == Integer.MAX_VALUE) {
            if (Math.abs(initialVelocity) > 2000F) {
                // The first run caps the speed at 2000 in either direction, so 3500 becomes 2000
                // and -3500 becomes -2000.
                currentVelocity = initialVelocity > 0.0F ? 2000F : -2000F;
            } else {
                currentVelocity = initialVelocity;
            }
        }
        if (Math.abs(currentVelocity) >= 0.0F && Math.abs(currentVelocity) <= 20F) {
            wheelView.cancelFuture();
            // 2000：平滑滚动
            wheelView.getHandler().sendEmptyMessage(2000);
            return;
        }
        int i = (int) (currentVelocity / 100F);
        wheelView.setTotalScrollY(wheelView.getTotalScrollY() - i);
        if (!wheelView.isLoop()) {
            float itemHeight = wheelView.getItemHeight();
            float top = (-wheelView.getInitPosition()) * itemHeight;
            float bottom = (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;

            if (wheelView.getTotalScrollY() - itemHeight * 0.25 < top) {
                top = wheelView.getTotalScrollY() + i;
            } else if (wheelView.getTotalScrollY() + itemHeight * 0.25 > bottom) {
                bottom = wheelView.getTotalScrollY() + i;
            }

            if (wheelView.getTotalScrollY() <= top) {
                // At an end, the offset is pinned there and the velocity is set to 40 or -40. The
                // step below cuts that to 20 or -20, so the next run ends the fling.
                currentVelocity = 40F;
                wheelView.setTotalScrollY((int)top);
            } else if (wheelView.getTotalScrollY() >= bottom) {
                wheelView.setTotalScrollY((int)bottom);
                currentVelocity = -40F;
            }
        }
        if (currentVelocity < 0.0F) {
            currentVelocity = currentVelocity + 20F;
        } else {
            currentVelocity = currentVelocity - 20F;
        }
        // 1000：重绘
        wheelView.getHandler().sendEmptyMessage(1000);
    }
}

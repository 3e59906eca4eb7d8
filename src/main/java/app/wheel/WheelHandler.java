/*
 * Runs WheelView actions on the handler's thread according to the message code. Code 1000 redraws
 * the wheel, 3000 calls onItemSelected, and 2000 starts a smooth scroll with the FLING action. Any
 * other code is ignored.
 */
package app.wheel;

import android.os.Handler;
import android.os.Message;

import com.contrarywind.view.WheelView;

/**
 * 滚轮消息处理
 */

public final class WheelHandler extends Handler {

    /**
     * 滚轮控件
     */
    public final WheelView wheelView;

    /**
     * 构造方法
     *
     * @param wheelView 滚轮控件
     */
    public WheelHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                wheelView.invalidate();
                break;

            case 3000:
                wheelView.onItemSelected();
                break;

            case 2000:
                wheelView.smoothScroll(WheelView.ACTION.FLING);
                break;
        }
    }
}

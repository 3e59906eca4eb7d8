package app.view;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import app.mvp.BaseView;

import com.privinix.xxkt.utils.TransitionAnimUtils;

/**
 * 转场动画视图
 */
public interface TransitionView extends BaseView {
    /**
     * Duration, style ID and TransitionAnimUtils.Anim are set separately; the view also exposes
     * its button and activity.
     */
    void setTransitionDuration(int duration);

    AppCompatButton getButton();

    AppCompatActivity getActivity();

    void setTransitionStyle(int styleId);

    void setAnim(TransitionAnimUtils.Anim anim);
}

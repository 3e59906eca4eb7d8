/*
 * Exposes the activity and the captcha button, toggles back visibility, sets a result code and
 * finishes with a TransitionAnimUtils.Anim animation.
 */
package app.view;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import app.mvp.BaseView;

import com.privinix.xxkt.utils.TransitionAnimUtils;

/**
 * 转场动画视图
 */
public interface TransitionView extends BaseView {

    AppCompatActivity getActivity();
    void finishWithAnimation(TransitionAnimUtils.Anim anim);
    AppCompatButton getCaptchaButton();
    void setBackVisibility(int visibility);
    void setResultCode(int resultCode);
}

/*
 * Exposes the captcha AppCompatButton and sets a title from an int resource value.
 */
package app.view;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatButton;

import app.mvp.BaseView;

/**
 * 按钮视图
 */
public interface ButtonView extends BaseView {
    AppCompatButton getCaptchaButton();
    void showTitle(int titleRes);
}

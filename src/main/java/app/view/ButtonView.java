package app.view;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatButton;

import app.mvp.BaseView;

/**
 * 按钮视图
 */
public interface ButtonView extends BaseView {

    /**
     * 设置按钮文本
     *
     * @param stringId 按钮文本ID
     */
    void setButtonText(@StringRes int stringId);

    /**
     * 获取按钮
     *
     * @return 按钮
     */
    AppCompatButton getButton();
}

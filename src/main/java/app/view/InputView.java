package app.view;

import app.mvp.BaseView;

/**
 * 输入视图
 */
public interface InputView extends BaseView {

    /**
     * 设置输入框文本
     *
     * @param text 输入文本
     */
    void setText(String text);
}

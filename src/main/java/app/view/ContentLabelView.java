/*
 * Text entry screen: the caller reads the typed text back through getContent, sets hint and title
 * by int value, and shows a result dialog from three ints.
 */
package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * 内容标签视图
 */
public interface ContentLabelView extends BaseView {

    /**
     * 获取内容
     *
     * @return 内容
     */
    String getContent();
    void setHintResId(int hintResId);
    void showTitle(int titleResId);
    void showResultDialog(int titleResId, int messageResId, int buttonResId);
}

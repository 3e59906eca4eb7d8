package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * 布局度量视图
 */
public interface LayoutMetricsView extends BaseView {

    /**
     * 显示对话框
     *
     * @param titleId   对话框标题文本ID
     * @param messageId 对话框内容文本ID
     * @param acceptId  对话框确定按钮文本ID
     * @param cancelId  对话框取消按钮文本ID
     */
    void showDialog(@StringRes int titleId, @StringRes int messageId, @StringRes int acceptId, @StringRes int cancelId);

    /**
     * 显示提示信息
     *
     * @param stringId 提示信息文本ID
     */
    void showMessage(@StringRes int stringId);

    /**
     * 设置边距
     *
     * @param topMargin    顶部边距
     * @param bottomMargin 底部边距
     * @param leftMargin   左边距
     * @param rightMargin  右边距
     */
    void setMargins(int topMargin, int bottomMargin, int leftMargin, int rightMargin);

    /**
     * 显示选项
     *
     * @param single         标题文本ID
     * @param thirdStringId  选项文本ID
     * @param fourthStringId 取消文本ID
     * @param fifthStringId  确定文本ID
     */
    void showOptions(@StringRes int single,
                     @StringRes int thirdStringId,
                     @StringRes int fourthStringId,
                     @StringRes int fifthStringId);

    /**
     * 设置边界
     *
     * @param left   左边界
     * @param top    顶部
     * @param right  右边界
     * @param bottom 底部
     */
    void setBounds(int left, int top, int right, int bottom);
}

package app.view;

import androidx.annotation.StringRes;

import app.mvp.ListView;

/**
 * 对话框视图
 */
public interface DialogView2 extends ListView {

    /**
     * 显示标题
     *
     * @param title 标题文本
     */
    void showTitle(String title);

    /**
     * 显示消息内容
     *
     * @param message 消息内容
     */
    void showContent(String message);

    /**
     * 显示图标
     *
     * @param icon 图标
     */
    void showIcon(int icon);

    /**
     * 显示操作按钮
     *
     * @param positiveId 确定文本资源
     * @param negativeId 取消文本资源
     * @param neutralId  忽略文本资源
     * @param cancelId   关闭文本资源
     */
    void showButtons(@StringRes int positiveId,
                     @StringRes int negativeId,
                     @StringRes int neutralId,
                     @StringRes int cancelId);

    /**
     * 隐藏或关闭
     */
    void dismiss();
}

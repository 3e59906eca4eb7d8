package app.view;

import androidx.annotation.StringRes;

import app.mvp.ListView;

/**
 * Toast视图
 */
public interface ToastView extends ListView {

    /**
     * 显示Toast提示
     *
     * @param messageId 消息资源
     */
    void showToast(@StringRes int messageId);
}

package app.view;

import androidx.annotation.StringRes;

import app.mvp.ListView;

/**
 * 错误 Toast 视图
 */
public interface ErrorToastView extends ListView {

    /**
     * 显示错误提示
     *
     * @param stringId 提示资源 ID
     */
    void showError(@StringRes int stringId);

    /**
     * 显示 Toast 提示
     *
     * @param stringId 提示资源 ID
     */
    void showToast(@StringRes int stringId);

    /**
     * 显示对话框
     *
     * @param titleResId       标题资源 ID
     * @param contentResId     内容资源 ID
     * @param positiveResId    正按钮文本资源 ID
     * @param negativeResId    负按钮文本资源 ID
     */
    void showDialog(@StringRes int titleResId,
                    @StringRes int contentResId,
                    @StringRes int positiveResId,
                    @StringRes int negativeResId);
}

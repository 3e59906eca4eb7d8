package app.view;

import androidx.annotation.StringRes;

import app.mvp.ListView;

/**
 * Toast 视图
 */
public interface StringToastView extends ListView {

    /**
     * 显示 Toast 提示
     *
     * @param stringId 提示资源 ID
     */
    void showToast(@StringRes int stringId);
}

package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * Toast 宿主视图
 */
public interface ToastHostView extends BaseView {

    /**
     * 显示 Toast 提示
     *
     * @param stringId 提示资源 ID
     */
    void showMessage(@StringRes int stringId);
}

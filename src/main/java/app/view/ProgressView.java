package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * 进度条视图
 */
public interface ProgressView extends BaseView {

    /**
     * 展示提示信息
     *
     * @param stringId 提示信息
     */
    void showMessage(@StringRes int stringId);

    /**
     * 设置进度
     *
     * @param v 进度
     */
    void setProgress(int v);
}

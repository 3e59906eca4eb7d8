package app.view;

import androidx.annotation.StringRes;

import app.mvp.ListView;

/**
 * 状态视图
 */
public interface StatusView extends ListView {

    /**
     * 显示状态
     *
     * @param status 状态
     */
    void setStatus(int status);

    /**
     * 显示提示信息
     *
     * @param stringId 提示信息
     */
    void showMessage(@StringRes int stringId);

    /**
     * 显示警告信息
     *
     * @param stringId 警告信息
     */
    void showWarning(@StringRes int stringId);

    /**
     * 设置描述
     *
     * @param describe 描述
     */
    void setDescription(String describe);

    /**
     * 重置状态
     */
    void reset();
}

package app.view;

import androidx.annotation.StringRes;

import app.mvp.ListView;

/**
 * 错误视图
 */
public interface ErrorView extends ListView {

    /**
     * 设置错误码
     *
     * @param code 错误码
     */
    void setErrorCode(int code);

    /**
     * 隐藏错误视图
     */
    void hideError();

    /**
     * 显示选项
     *
     * @param troubleShootingId 标题ID
     * @param tryAgainId        选项ID
     * @param resetId           选项ID
     * @param callSupportId     选项ID
     */
    void showOptions(@StringRes int troubleShootingId,
                     @StringRes int tryAgainId,
                     @StringRes int resetId,
                     @StringRes int callSupportId);
}

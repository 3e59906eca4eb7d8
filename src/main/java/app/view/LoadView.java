package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

/**
 * 加载视图
 */
public interface LoadView extends BaseView {

    /**
     * 显示加载文本
     *
     * @param msg 加载文本
     */
    void setLoadingText(String msg);

    /**
     * 显示加载状态
     *
     * @param status 加载状态
     */
    void setStatus(LoadingPagerLayout.Status status);

    /**
     * 显示提示信息
     *
     * @param stringId 提示信息
     */
    void showMessage(@StringRes int stringId);

    /**
     * 设置进度
     *
     * @param progress 进度
     */
    void setLoadingProgress(int progress);
}

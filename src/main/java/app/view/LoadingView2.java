package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

/**
 * 加载视图
 */
public interface LoadingView2 extends BaseView {

    /**
     * 显示提示信息
     *
     * @param stringId 提示信息
     */
    void showMessage(@StringRes int stringId);

    /**
     * 显示加载状态
     *
     * @param status 加载状态
     */
    void setStatus(LoadingPagerLayout.Status status);

    /**
     * 显示加载文本
     *
     * @param msg 加载文本
     */
    void showText(String msg);

    /**
     * 显示加载提示信息
     *
     * @param msg 加载提示信息
     */
    void showDetail(String msg);

    /**
     * 设置重新尝试
     *
     * @param canRetry 是否可以重新尝试
     */
    void setRetryEnabled(boolean canRetry);
}

/*
 * Loading page: setStatus switches the LoadingPagerLayout state, next to submit visibility, a
 * title resource and an error text string.
 */
package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

/**
 * 加载视图
 */
public interface LoadView extends BaseView {

    /**
     * 显示加载状态
     *
     * @param status 加载状态
     */
    void setStatus(LoadingPagerLayout.Status status);
    void setSubmitVisibility(int visibility);
    void setTitleRes(int res);
    void setErrorText(String text);
}

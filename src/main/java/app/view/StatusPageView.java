package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

/**
 * 状态页视图
 */
public interface StatusPageView extends BaseView {

    /**
     * 显示提示信息
     *
     * @param stringId 提示信息
     */
    void showMessage(@StringRes int stringId);

    /**
     * 设置错误文本
     *
     * @param errorText 错误文本
     */
    void setErrorText(String errorText);

    /**
     * 设置加载状态
     *
     * @param error 加载状态
     */
    void setStatus(LoadingPagerLayout.Status error);
}

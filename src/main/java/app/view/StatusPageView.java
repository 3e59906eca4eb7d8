/*
 * Status page that sets an int title, an error message string and the LoadingPagerLayout status.
 */
package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

/**
 * 状态页视图
 */
public interface StatusPageView extends BaseView {
    void setTitleText(int title);
    void showErrorMessage(String message);
    void setLoadingStatus(LoadingPagerLayout.Status status);
}

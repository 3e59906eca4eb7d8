/*
 * Loading page showing an idle count and an error as strings, a title by int value, an ignore
 * checked state and a LoadingPagerLayout status.
 */
package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

/**
 * 加载视图
 */
public interface LoadingView2 extends BaseView {
    void showIdleCount(String count);
    void setIgnoreChecked(boolean state);
    void showTitle(int titleRes);
    void showError(String error);
    void setStatus(LoadingPagerLayout.Status status);
}

/*
 * Search page: getKeyword reads the query back, next to search visibility, a @StringRes title,
 * error text and a LoadingPagerLayout status.
 */
package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

/**
 * 标题视图
 */
public interface TitleView extends BaseView {
    String getKeyword();
    void setSearchVisibility(int visibility);
    void showTitle(@StringRes int resId);
    void showErrorText(String text);
    void showStatus(LoadingPagerLayout.Status status);
}

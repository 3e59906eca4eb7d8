/*
 * Contract for a refreshable list page. It drives the refresh indicator, the no-more-data flag,
 * the refresh and load-more switches, the LoadingPagerLayout status with its error text, an
 * optional label, the empty button and the title resource.
 */
package app.view;

import androidx.annotation.StringRes;

import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import app.mvp.BaseView;

public interface LoadingView extends BaseView {
    void setRefreshing(boolean refreshing);
    void setNoMoreData(boolean noMore);
    void setRefreshEnabled(boolean enabled);
    void setEmptyButtonVisibility(int visibility);
    void setLabelVisibility(int visibility);
    void showLabel(String labelText);
    void showErrorText(String errorTitle);
    void showStatus(LoadingPagerLayout.Status status);
    void showTitleRes(int titleId);
    void setLoadMoreEnabled(boolean enabled);
}

/*
 * Contract for a paged list screen. It sets the LoadingPagerLayout status, the error text and a
 * title resource, and turns refresh and load-more on or off.
 */
package app.view;

import androidx.annotation.StringRes;

import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import app.mvp.BaseView;

public interface LoadingListView extends BaseView {
    void setLoadingStatus(LoadingPagerLayout.Status status);
    void setErrorText(String imageUrl);
    void setLoadMoreEnabled(boolean paidChecked);
    void setRefreshEnabled(boolean enabled);
    void setTitle(int resId);
}

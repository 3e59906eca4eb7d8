/*
 * Contract with one call that switches a LoadingPagerLayout to a given status.
 */
package app.view;

import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import app.mvp.BaseView;

public interface LoadingStatusView extends BaseView {
    void showStatus(LoadingPagerLayout.Status status);
}

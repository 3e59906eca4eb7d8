/*
 * Exposes the host AppCompatActivity, loads a URL through loadUrl2 and switches a
 * LoadingPagerLayout status, on top of BaseView.
 */
package app.view;

import androidx.appcompat.app.AppCompatActivity;

import app.mvp.BaseView;

import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

/**
 * 活动视图
 */
public interface ActivityView extends BaseView {
    AppCompatActivity getActivity();
    void loadUrl2(String url);
    void showStatus(LoadingPagerLayout.Status status);
}

/*
 * List screen where banner, feature and content views are added, activities are started from an
 * Intent and a class, and refresh, load-more and list enabled states are set.
 */
package app.view;

import android.content.Intent;
import android.view.View;

import app.mvp.BaseView;

/**
 * 可见性视图
 */
public interface VisibilityView extends BaseView {
    void addBannerView(View bannerView);
    void addContentView(View view);
    void addFeatureView(View featureView);
    void openActivity(Intent intent, Class<?> clazz);
    void finishRefresh(boolean success);
    void finishLoadMore(boolean enabled);
    void setLoadMoreEnabled(boolean enabled);
    void setListEnabled(boolean enabled);
}

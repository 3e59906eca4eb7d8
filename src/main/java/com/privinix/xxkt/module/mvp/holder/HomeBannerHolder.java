/*
 * Shows the home-page banner carousel. It sizes and rounds the Banner view, hands it to a
 * HomeBannerPresenter for setup and data, and forwards banner clicks to that presenter. initData
 * and initListeners both use bannerView, so they rely on initViews having looked it up first.
 * Autoplay follows the holder's lifecycle: onResume starts the carousel and sets the presenter's
 * loading-more flag, and onPause stops it and clears the flag. The event-bus registration made in
 * initData is undone in onDestroy.
 */
package com.privinix.xxkt.module.mvp.holder;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import app.view.NavigationView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.BannerItem;
import com.privinix.xxkt.module.mvp.base.BaseFeatureHolder;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.indicator.RectangleIndicator;

import app.callback.RefreshView;

import app.logging.Logger2;

import app.home.HomeBannerPresenter;

/**
 * 自动轮播
 */
public class HomeBannerHolder extends BaseFeatureHolder<RefreshView, HomeBannerPresenter, NavigationView> implements RefreshView {
    /**
     * 日志TAG
     */
    public static final String TAG = HomeBannerHolder.class.getSimpleName();


    public HomeBannerHolder(Context context, NavigationView host) {
        super(context, host);
    }

    /**
     * 描述：点击轮播
     *
     * @param bannerItem 图集
     * @param position   位置
     */
    private void onBannerClick(BannerItem bannerItem, int position) {
        // Each click goes straight to the presenter with the item and its page index, and the
        // holder keeps no click state of its own.
        presenter.onBannerClick(bannerItem, position);
    }

    /** 轮播 */
    public Banner<BannerItem, BannerImageAdapter<BannerItem>> bannerView;

    @Override
    public void onResume() {
        super.onResume();
        // Autoplay is restarted before the presenter is told it may load more.
        onRefreshStart();
        presenter.setLoadingMore(true);
    }

    @Override
    public void onRefreshStart() {
        if (bannerView != null) {
            bannerView.start();
        }
    }

    @Override
    public void onRefreshEnd() {
        if (bannerView != null) {
            bannerView.stop();
        }
    }

    @Override
    public HomeBannerPresenter createPresenter() {
        return new HomeBannerPresenter();
    }

    public void reloadBanner() {
        // Asks the presenter for a fresh banner load, whereas initData starts from the cached
        // banners.
        presenter.loadBanners();
    }

    @Override
    public View createView(Context context) {
        return View.inflate(context, R.layout.holder_home_banner_layout, null);
    }

    @Override
    public void initData() {
        presenter.registerEventBus();
        // Cached banners are requested before setupBanner wires the view, so the first display can
        // use them.
        presenter.loadCachedBanners();

        presenter.setupBanner(getContext(), bannerView);
    }

    @Override
    public void initListeners() {
        bannerView.setOnBannerListener(this::onBannerClick);
    }

    @Override
    public void initViews(View view) {
        bannerView = view.findViewById(R.id.bn_card);

        // Width is the value from ScreenUtils.getScreenWidth() less SizeUtils.dp2px(36). Height keeps a 0.45 ratio to it: a width
        // of 1000 gives a height of 450, truncated toward zero.
        int screenWidth = ScreenUtils.getScreenWidth();
        Logger2.log(TAG, "screenWidth = " + screenWidth);
        int space = SizeUtils.dp2px(36);
        Logger2.log(TAG, "space = " + space);
        int width = screenWidth - space;
        Logger2.log(TAG, "width = " + width);
        int height = (int) (width * 0.45);
        Logger2.log(TAG, "height = " + height);

        // The size is written into the params the layout already gave the view and then set back,
        // so the view requests a new layout at that size.
        ViewGroup.LayoutParams layoutParams = bannerView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;

        bannerView.setLayoutParams(layoutParams);
        bannerView.setIndicator(new RectangleIndicator(getContext()));
        // The outline is worked out from the view's current size on each call, so the dp2px(8)
        // corner radius follows later size changes. setClipToOutline then clips the banner content
        // to that rounded rectangle.
        bannerView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), SizeUtils.dp2px(8));
            }
        });
        bannerView.setClipToOutline(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unregisterEventBus();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reverses onResume: autoplay stops first, then the loading-more flag is cleared.
        onRefreshEnd();
        presenter.setLoadingMore(false);
    }
}

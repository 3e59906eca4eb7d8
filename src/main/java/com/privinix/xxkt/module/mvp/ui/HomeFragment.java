/*
 * Home screen fragment that hands its work to a HomePagePresenter and exposes its containers and
 * pull-to-refresh layout to it through the VisibilityView and NavigationView callbacks. initView
 * binds the views with ButterKnife, applies a window alpha of 0 with the status bar view, and
 * passes the context, this fragment and its lifecycle to the presenter. initListener routes
 * refresh, load-more and search taps to the presenter, and lazyInitData registers for events and
 * attaches holder views. The presenter adds banner, feature and content views into three
 * FrameLayouts. onDestroyView unregisters from events and unbinds, which sets every bound field to
 * null.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import app.view.NavigationView;
import app.view.VisibilityView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseFragment;

import app.logging.Logger2;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.presenter.HomePagePresenter;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * @desc 功能：首页fragment
 */
@SuppressLint("NonConstantResourceId")
public class HomeFragment extends MVPBaseFragment<VisibilityView, HomePagePresenter>
        implements VisibilityView, NavigationView {

    /**
     * 日志标签
     */
    public static final String TAG = HomeFragment.class.getSimpleName();

    /**
     * 顶部状态栏
     */
    @BindView(R.id.status_bar)
    public View mStatusBar;

    /**
     * 刷新布局
     */
    @BindView(R.id.srl_refresh)
    public SmartRefreshLayout mSrlRefresh;

    /**
     * 顶部logo
     */
    @BindView(R.id.iv_logo)
    public AppCompatImageView mIvLogo;

    /**
     * 搜索框
     */
    @BindView(R.id.tv_search)
    public AppCompatTextView mTvSearch;

    /**
     * 顶部banner布局
     */
    @BindView(R.id.fl_banner)
    public FrameLayout mFlBanner;

    /**
     * 功能
     */
    @BindView(R.id.fl_feature)
    public FrameLayout mFlFeature;

    /**
     * 内容布局
     */
    @BindView(R.id.fl_content)
    public FrameLayout mFlContent;

    /**
     * 视图绑定
     */
    public Unbinder unbinder;

    /**
     * 新建
     *
     * @param bundle 数据
     * @return 首页fragment
     */
    public static HomeFragment newInstance(Bundle bundle) {
        //新建首页fragment
        HomeFragment fragment = new HomeFragment();
        // setArguments has to run before the fragment is added to a manager; the bundle may be
        // null.
        fragment.setArguments(bundle);
        return fragment;
    }

    /* Override Methods */

    @Override
    public HomePagePresenter createPresenter() {
        return new HomePagePresenter();
    }

    @Override
    public void addBannerView(View bannerView) {
        // indexOfChild returns -1 only when the view is not yet a child, so calling this again
        // with the same view adds it once. A view that already has a different parent would still
        // make addView throw.
        if (mFlBanner.indexOfChild(bannerView) == -1)
            mFlBanner.addView(bannerView);
    }

    @Override
    public void addFeatureView(View featureView) {
        // Uses the same duplicate guard as addBannerView, here for the feature container.
        if (mFlFeature.indexOfChild(featureView) == -1)
            mFlFeature.addView(featureView);
    }

    @Override
    public void openActivity(Intent intent, Class<?> clazz) {
        //跳转界面
        startActivityTo(intent, clazz);
    }

    @Override
    public FragmentActivity getHostActivity() {
        // Returns null while the fragment is not attached to an activity.
        return getActivity();
    }

    @Override
    public void startTargetActivity(Intent data, Class<?> clazz) {
        // With a null intent or class nothing happens. Otherwise the component is set explicitly,
        // which replaces any component already on the intent.
        if (data != null && clazz != null) {
            data.setComponent(new ComponentName(getContext(), clazz));
            //页面跳转
            startActivity(data);
            //跳转没有过渡动画
            getActivity().overridePendingTransition(0, 0);
        }
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        Logger2.log(TAG, "设置加载更多是否可用");
        // Only the load-more switch changes; pull-to-refresh is left as it is.
        mSrlRefresh.setEnableLoadMore(enabled);
    }

    @Override
    public void finishRefresh(boolean success) {
        // success tells the layout whether the refresh ended normally or failed.
        mSrlRefresh.finishRefresh(success);
    }

    @Override
    public void setListEnabled(boolean enabled) {
        // The flag goes straight to no-more-data and inverted to auto load-more. For example, true
        // sets no-more-data and turns auto load-more off, while false clears no-more-data and
        // turns auto load-more back on.
        mSrlRefresh.setNoMoreData(enabled);
        mSrlRefresh.setEnableAutoLoadMore(!enabled);
    }

    @Override
    public void finishLoadMore(boolean enabled) {
        // The flag is passed through unchanged as the success argument of finishLoadMore.
        mSrlRefresh.finishLoadMore(enabled);
    }

    @Override
    public void onDestroyView() {
        // The presenter is released before unbinding, so the views are still assigned while
        // unregisterEventBus runs.
        super.onDestroyView();
        //释放presenter
        presenter.unregisterEventBus();
        //释放视图绑定
        if (unbinder != null) {
            // unbind throws if called twice, so the field is set to null right after to keep a
            // repeated onDestroyView from reaching it.
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void addContentView(View view) {
        // Uses the same duplicate guard as addBannerView, here for the content container.
        if (mFlContent.indexOfChild(view) == -1)
            mFlContent.addView(view);
    }

    @Override
    public void initListener() {
        //设置刷新与加载更多事件
        mSrlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            // A pull-down calls presenter.refresh and a pull-up calls presenter.loadMore.
            // Load-more stays off until setLoadMoreEnabled(true), because initView disables it.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新
                presenter.refresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //加载更多
                presenter.loadMore();
            }
        });
        //设置搜索框点击事件
        mTvSearch.setOnClickListener(this::onSearchClick);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Binding must come first: setWindowAlpha, the presenter setup and the refresh-layout call
        // below all read fields that stay null until ButterKnife assigns them.
        unbinder = ButterKnife.bind(this, view);
        //设置标题状态栏
        setWindowAlpha(0F, mStatusBar);
        //初始化presenter
        presenter.initHolders(getContext(), this, getLifecycle());
        //设置加载更多不可用
        mSrlRefresh.setEnableLoadMore(false);
    }

    @Override
    public void lazyInitData() {
        //加载数据
        presenter.registerEventBus(getContext());
        // This event registration is the one that onDestroyView undoes with unregisterEventBus.
        presenter.attachHolderViews();
        presenter.releaseHolders();
    }

    @Override
    public int getLayoutResId() {
        // The layout must contain every id bound above, or ButterKnife.bind in initView throws.
        return R.layout.layout_home_fragment;
    }

    /* Inner Methods */

    /**
     * 点击搜索框
     */
    private void onSearchClick(View view) {
        // The tapped view is ignored; the search action is left entirely to the presenter.
        presenter.openSearch();
    }
}

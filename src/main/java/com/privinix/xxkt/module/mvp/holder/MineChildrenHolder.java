/*
 * Shows the user's child cards as a banner carousel driven by a ChildCardsPresenter. initViews
 * binds the banner with ButterKnife, sets its height from the screen width, adds an indicator and
 * hands it to the presenter. initListeners then adds page and click listeners, so it relies on
 * initViews having bound the banner. Autoplay follows the lifecycle: onResume starts it and sets
 * the presenter's loading-more flag, and onPause stops it and clears the flag. Progress and
 * screen-launch requests go to the ViewClickView host and are dropped when none is attached.
 */
package com.privinix.xxkt.module.mvp.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import app.view.ViewClickView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.ChildrenBannerAdapter;
import com.privinix.xxkt.module.adapter.bean.ChildCardInfo;
import com.privinix.xxkt.module.mvp.base.BaseFeatureHolder;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import app.callback.BaseView;

import app.logging.Logger2;

import app.home.ChildCardsPresenter;

/**
 * 孩子卡片
 */
public class MineChildrenHolder extends BaseFeatureHolder<BaseView, ChildCardsPresenter, ViewClickView> implements BaseView {
    /**
     * 日志TAG
     */
    public static final String TAG = MineChildrenHolder.class.getSimpleName();


    /**
     * 孩子卡片轮播
     */
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.bn_children)
    public Banner<ChildCardInfo, ChildrenBannerAdapter> mBnChildren;

    /**
     * ButterKnife
     */
    public Unbinder unbinder;

    public MineChildrenHolder(Context context, ViewClickView host) {
        super(context, host);
    }

    /**
     * 获取日志TAG
     *
     * @return 返回标签
     */
    public static String getTag() {
        // Returns the same value as TAG; the page-change listener logs through it.
        return TAG;
    }

    /**
     * 描述：点击轮播
     *
     * @param info     轮播数据
     * @param position 位置
     */
    private void onChildClick(ChildCardInfo info, int position) {
        // Card clicks go to the presenter with their page index, and the holder does nothing else
        // with them.
        presenter.onCardClick(info, position);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Autoplay restarts before the presenter's loading-more flag is set.
        onLoadStart();
        presenter.setLoadingMore(true);
    }

    @Override
    public void onLoadStart() {
        // mBnChildren is null before binding and after unbind, so this guard turns early or late
        // lifecycle calls into no-ops.
        if (mBnChildren != null) {
            mBnChildren.start();
        }
    }

    @Override
    public void onLoadEnd() {
        if (mBnChildren != null) {
            mBnChildren.stop();
        }
    }

    @Override
    public ChildCardsPresenter createPresenter() {
        return new ChildCardsPresenter();
    }

    @Override
    public void startActivityForResult(Intent intent, Class<?> next) {
        if (hasHost()) {
            // Passes the intent and target class unchanged to the host's startActivityTo.
            getHost().startActivityTo(intent, next);
        }
    }

    public void reloadChildren() {
        // Asks the presenter to load the children again.
        presenter.loadChildren();
    }

    @Override
    public void setState(int state) {
        if (hasHost()) {
            // The state value goes unchanged to the host's progress display.
            getHost().setProgress(state);
        }
    }

    @Override
    public View createView(Context context) {
        return View.inflate(context, R.layout.holder_mine_children_layout, null);
    }

    @Override
    public void initListeners() {
        // Only page selection has an effect, logging the new index; the scroll callbacks are
        // empty.
        mBnChildren.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Logger2.log(getTag(), "onPageSelected = " + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mBnChildren.setOnBannerListener(new OnBannerListener<ChildCardInfo>() {
            @Override
            public void OnBannerClick(ChildCardInfo info, int position) {
                onChildClick(info, position);
            }
        });
    }

    @Override
    public void initViews(View view) {
        unbinder = ButterKnife.bind(this, view);

        // The banner height is a third of (ScreenUtils.getScreenWidth() less SizeUtils.dp2px(60)), truncated. A value of 960
        // gives 320. The width keeps the layout value.
        int screenWidth = ScreenUtils.getScreenWidth();
        Logger2.log(TAG, "screenWidth = " + screenWidth);
        int space = SizeUtils.dp2px(45 + 15);
        Logger2.log(TAG, "space = " + space);
        int height = screenWidth - space;
        Logger2.log(TAG, "height = " + height);
        // Dividing by 3.0 is done in floating point, and the cast then truncates toward zero.
        int banner = (int) (height / 3.0);
        Logger2.log(TAG, "height = " + banner);

        ViewGroup.LayoutParams layoutParams = mBnChildren.getLayoutParams();
        layoutParams.height = banner;
        mBnChildren.setLayoutParams(layoutParams);

        mBnChildren.setIndicator(new RectangleIndicator(getContext()));

        // The presenter gets the banner only after its height and indicator are set.
        presenter.setupBanner(getContext(), mBnChildren);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The banner is destroyed before unbind sets mBnChildren to null; in the other order the
        // null check would skip destroy.
        if (mBnChildren != null) {
            mBnChildren.destroy();
        }
        if (unbinder != null) {
            // Setting unbinder to null keeps a second onDestroy from unbinding again, which would
            // throw.
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reverses onResume: autoplay stops, then the loading-more flag is cleared.
        onLoadEnd();
        presenter.setLoadingMore(false);
    }
}

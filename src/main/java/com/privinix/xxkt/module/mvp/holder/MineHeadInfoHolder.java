/*
 * Shows the header of the user's "mine" page: a portrait, name, phone number, an intro row and
 * four tab views, each filled on request from a HomePresenter through the ExtendedView callbacks.
 * A click anywhere on the header goes to the presenter's user-info handler. Tab clicks come back
 * through OnTabListener and reach the presenter with the tab's target class, content and tag.
 * initViews must run before initListeners and before the presenter's callbacks, because both use
 * the views it looks up. Most callbacks do nothing without a host; showImage and onTabClick run
 * without that check.
 */
package com.privinix.xxkt.module.mvp.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.view.ViewClickView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.UserGetCount;
import com.privinix.xxkt.module.mvp.base.BaseFeatureHolder;
import com.privinix.xxkt.module.widget.view.MineHeadTabView;

import app.callback.ExtendedView;

import app.logging.Logger2;

import app.home.HomePresenter;

import image.ImageLoader;

/**
 * 个人信息头部
 */
public class MineHeadInfoHolder extends BaseFeatureHolder<ExtendedView, HomePresenter, ViewClickView> implements ExtendedView, MineHeadTabView.OnTabListener {
    /**
     * 日志TAG
     */
    public static final String TAG = MineHeadInfoHolder.class.getSimpleName();

    /**
     * 根布局
     */
    public View rootView;
    /**
     * 头像
     */
    public AppCompatImageView portraitView;
    /**
     * 姓名
     */
    public AppCompatTextView nameView;
    /**
     * 手机号码
     */
    public AppCompatTextView phoneView;
    /**
     * 简介
     */
    public AppCompatTextView introView;
    /**
     * 简介图标
     */
    public AppCompatImageView introIconView;
    /**
     * 简介布局
     */
    public LinearLayoutCompat introLayout;

    /**
     * 标签
     */
    public MineHeadTabView tabOne, tabTwo, tabThree, tabFour;

    /**
     * 下一步图标
     */
    public AppCompatImageView nextIconView;

    public MineHeadInfoHolder(Context context, ViewClickView host) {
        super(context, host);
    }

    /**
     * 描述：点击头部
     *
     * @param view 点击
     */
    private void onInfoClick(View view) {
        // The clicked view is ignored, so every header click takes the same path.
        refreshInfo();
    }

    @Override
    public void showMessageText(String message) {
        if (hasHost()) {
            getHost().showToast(message);
        }
    }

    /**
     * 描述：处理头部点击
     */
    public final void refreshInfo() {
        presenter.onUserInfoClick();
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    public void reloadCount() {
        // Only registers the presenter's role listener; no count is requested here directly.
        presenter.registerRoleListener();
    }

    /**
     * 描述：更新徽标
     *
     * @param stamp 数量
     */
    public void onCountLoaded(UserGetCount stamp) {
        presenter.setUserCounts(stamp);
    }

    @Override
    public void showError(String error) {
        if (hasHost()) {
            // An error replaces the phone number's text in the header instead of appearing as a
            // toast.
            phoneView.setText(error);
        }
    }

    /**
     * 描述：绑定Tab数据
     *
     * @param tabView    所属TabView
     * @param content    内容
     * @param titleResId 标题资源ID
     * @param next       跳转类
     * @param visibility 可见性
     */
    public final void bindTab(MineHeadTabView tabView, String content, int titleResId, Class<?> next, int visibility) {
        tabView.setContent(content);
        // A value of -1 keeps the tab's current title; any other value is used as a string
        // resource id.
        if (titleResId != -1) {
            tabView.setTitle(titleResId);
        }
        // The stored target class is the one handed back as next when the tab is clicked.
        tabView.setTargetClass(next);
        tabView.setVisibility(visibility);
    }

    @Override
    public void setProgressValue(int state) {
        if (hasHost()) {
            getHost().setProgress(state);
        }
    }

    @Override
    public void setStatus(int state) {
        if (hasHost()) {
            // state is applied directly as a View visibility value such as View.VISIBLE or
            // View.GONE.
            nextIconView.setVisibility(state);
        }
    }

    @Override
    public void startActivityFrom(Intent intent, Class<?> next) {
        // A null target class is ignored, as is a missing host.
        if (hasHost() && next != null) {
            getHost().startActivityTo(intent, next);
        }
    }

    @Override
    public void dismissLoading() {
        if (hasHost()) {
            getHost().dismissLoading();
        }
    }

    @Override
    public void onTabClick(View view, Class<?> next, String content, Object tag) {
        Logger2.log(TAG, "obTabClick tag = " + tag);

        // The click details go to the presenter unchanged, after logging the tag.
        presenter.onItemClick(view, next, content, tag);
    }

    @Override
    public void showImage(String content, int resId, int visibility) {
        introView.setText(content);

        // A value of -1 hides the icon; any other value is shown as the icon's image resource. The
        // row's own visibility is applied last, so it can hide the row even after the text and
        // icon were set.
        if (resId == -1) {
            introIconView.setVisibility(View.GONE);
        } else {
            introIconView.setVisibility(View.VISIBLE);
            introIconView.setImageResource(resId);
        }

        introLayout.setVisibility(visibility);
    }

    @Override
    public void showTitle(String url) {
        if (hasHost()) {
            // The same default portrait resource is passed for both drawable arguments.
            ImageLoader.getInstance().loadImage(getContext(), portraitView, url,
                    R.drawable.ic_normal_portrait_58, R.drawable.ic_normal_portrait_58);
        }
    }

    @Override
    public View createView(Context context) {
        return View.inflate(context, R.layout.holder_mine_head_info_layout, null);
    }

    @Override
    public void showLoading() {
        if (hasHost()) {
            getHost().showLoading();
        }
    }

    @Override
    public void initListeners() {
        rootView.setOnClickListener(this::onInfoClick);

        tabOne.setOnTabListener(this);
        tabTwo.setOnTabListener(this);
        tabThree.setOnTabListener(this);
        tabFour.setOnTabListener(this);
    }

    @Override
    public void openDetailScreen(int order, String topT, int topI, Class<?> next, int visibility) {
        if (!hasHost()) {
            return;
        }

        // Orders 0 to 3 map to tabOne to tabFour, so order 2 fills tabThree; any other order
        // matches no branch and is ignored.
        if (order == 0) {
            bindTab(tabOne, topT, topI, next, visibility);
        } else if (order == 1) {
            bindTab(tabTwo, topT, topI, next, visibility);
        } else if (order == 2) {
            bindTab(tabThree, topT, topI, next, visibility);
        } else if (order == 3) {
            bindTab(tabFour, topT, topI, next, visibility);
        }
    }

    @Override
    public void initViews(View view) {
        rootView = view;

        portraitView = view.findViewById(R.id.iv_portrait);
        nameView = view.findViewById(R.id.tv_name);
        phoneView = view.findViewById(R.id.tv_phone);
        introView = view.findViewById(R.id.tv_intro);
        introIconView = view.findViewById(R.id.iv_intro_icon);
        introLayout = view.findViewById(R.id.ll_intro);

        tabOne = view.findViewById(R.id.mv_tab_one);
        tabTwo = view.findViewById(R.id.mv_tab_two);
        tabThree = view.findViewById(R.id.mv_tab_three);
        tabFour = view.findViewById(R.id.mv_tab_four);

        nextIconView = view.findViewById(R.id.iv_next);
    }

    @Override
    public void showToastRes(int resId) {
        if (hasHost()) {
            getHost().showToastResId(resId);
        }
    }

    @Override
    public void showIcon(String name, int resId) {
        if (hasHost()) {
            nameView.setText(name);
            if (resId == -1) {
                // A value of -1 clears every compound drawable on the name, but the name text is
                // still set first.
                nameView.setCompoundDrawables(null, null, null, null);
                return;
            }
            Drawable drawable = getContext().getResources().getDrawable(resId);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to its intrinsic size first.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // The icon goes in the right-hand slot, after the name text.
            nameView.setCompoundDrawables(null, null, drawable, null);
        }
    }

}

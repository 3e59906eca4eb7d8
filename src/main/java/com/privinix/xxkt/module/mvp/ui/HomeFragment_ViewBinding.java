/*
 * Binds seven views of the home screen into a HomeFragment and clears them again. The constructor
 * looks up each required id in the given view tree and stores it in the matching field, and unbind
 * sets the same fields back to null. A binding can be unbound only once.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.privinix.xxkt.R;

/**
 * 功能：首页视图绑定
 */
public class HomeFragment_ViewBinding implements Unbinder {

    /**
     * 目标控制器
     */
    public HomeFragment target;

    /* Constructor */

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        // The target is kept so unbind can reach the same fields later; while it is non-null the
        // binding counts as live.
        this.target = target;

        //设置页面元素属性
        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        // findRequiredViewAsType throws if the id is absent or the view has the wrong class. A
        // layout without any one of these ids therefore fails during binding rather than on first
        // use.
        target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", AppCompatImageView.class);
        target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", AppCompatTextView.class);
        target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
        target.mFlBanner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'mFlBanner'", FrameLayout.class);
        target.mFlFeature = Utils.findRequiredViewAsType(source, R.id.fl_feature, "field 'mFlFeature'", FrameLayout.class);
        target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    }

    /* Override Methods */

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;

        // A null target means unbind already ran; a second call throws IllegalStateException.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        else
            this.target = null;

        // Every field assigned in the constructor is nulled here, which drops the fragment's
        // references to the old view tree.
        target.mStatusBar = null;
        target.mIvLogo = null;
        target.mTvSearch = null;
        target.mSrlRefresh = null;
        target.mFlBanner = null;
        target.mFlFeature = null;
        target.mFlContent = null;
    }
}

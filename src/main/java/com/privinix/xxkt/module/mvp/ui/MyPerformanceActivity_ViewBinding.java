/*
 * Binds MyPerformanceActivity's @BindView fields to views in an inflated layout and clears them
 * again. The constructor looks up each id in source and writes the result straight into the
 * activity's public fields. unbind sets those fields to null and drops the target. The activity
 * keeps this object as its Unbinder and calls unbind once, from onDestroy.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

public class MyPerformanceActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value afterwards marks the binding as spent.
     */
    public MyPerformanceActivity target;

    @UiThread
    public MyPerformanceActivity_ViewBinding(MyPerformanceActivity target, View source) {
        this.target = target;

        // If the id is missing, the required lookup throws, and the message names the field using
        // this description string. mStatusBar is a plain View, so no class check is made.
        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        // The AsType variant also checks the found view's class and throws when the layout
        // declares a different widget type.
        target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", AppCompatTextView.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", AppCompatTextView.class);
        target.mFlStatistics = Utils.findRequiredViewAsType(source, R.id.fl_statistics, "field 'mFlStatistics'", FrameLayout.class);
        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
        target.mLplContainer = Utils.findRequiredViewAsType(source, R.id.lpl_container, "field 'mLplContainer'", LoadingPagerLayout.class);
        target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyPerformanceActivity target = this.target;
        // A second unbind is treated as an error and throws; it is not ignored.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mStatusBar = null;
        target.mIbtBack = null;
        target.mTvTitle = null;
        target.mTvScore = null;
        target.mTvCount = null;
        target.mFlStatistics = null;
        target.mRvContent = null;
        target.mLplContainer = null;
        target.mSrlRefresh = null;

    }
}

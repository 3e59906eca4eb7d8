/*
 * Assigns the six @BindView fields of SupplierAuthEditActivity from the source view, including the
 * SmartRefreshLayout, when ButterKnife.bind runs in initView, and clears them on unbind. Each
 * lookup throws if its id is missing or the view cannot be cast to the field's type, so the layout
 * must contain all six views.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;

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

public class SupplierAuthEditActivity_ViewBinding implements Unbinder {
    public SupplierAuthEditActivity target;

    @UiThread
    public SupplierAuthEditActivity_ViewBinding(SupplierAuthEditActivity target, View source) {
        this.target = target;

        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
        target.mLplContainer = Utils.findRequiredViewAsType(source, R.id.lpl_container, "field 'mLplContainer'", LoadingPagerLayout.class);
        target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SupplierAuthEditActivity target = this.target;
        if (null == target) {
            // Fails on a second unbind. onDestroy sets the activity's Unbinder to null, so it
            // calls this only once.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields releases the view references held by the destroyed activity.
        target.mStatusBar = null;
        target.mIbtBack = null;
        target.mTvTitle = null;
        target.mRvContent = null;
        target.mLplContainer = null;
        target.mSrlRefresh = null;
    }
}

/*
 * Fills the choose activity's six view fields by ID and clears them on unbind.
 * ButterKnife.bind(activity) in initView creates it with the window decor view as source. Each
 * lookup throws, naming the field, if the view is missing or has another class. A second unbind
 * throws because target is already null.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

public class SimpleChooseActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; null marks the bindings as cleared.
     */
    public SimpleChooseActivity target;

    @UiThread
    public SimpleChooseActivity_ViewBinding(SimpleChooseActivity target, View source) {
        this.target = target;

        // Plain View lookup, so only presence is checked.
        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mTvLabel'", AppCompatTextView.class);
        target.mLplContainer = Utils.findRequiredViewAsType(source, R.id.lpl_container, "field 'mLplContainer'", LoadingPagerLayout.class);
        target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SimpleChooseActivity target = this.target;
        if (target == null) {
            // Thrown on a repeated unbind; the activity avoids it by setting its unbinder to null.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared first, so the binding drops its reference to the activity.
            this.target = null;
            target.mStatusBar = null;
            target.mIbtBack = null;
            target.mTvTitle = null;
            target.mTvLabel = null;
            target.mLplContainer = null;
            target.mSrlRefresh = null;
        }
    }
}

/*
 * Binds the seven views that ChooseStaffActivity works with, from the status bar down to the
 * refresh layout, by finding each one by id under the source view and assigning it to the
 * activity's public fields. unbind nulls the same seven fields. The activity stores this object as
 * its Unbinder and calls unbind from onDestroy.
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

public class ChooseStaffActivity_ViewBinding implements Unbinder {

    public ChooseStaffActivity target;

    @UiThread
    public ChooseStaffActivity_ViewBinding(ChooseStaffActivity target, View source) {
        this.target = target;
        // A plain View is enough for the status bar. Each later lookup also checks that the found
        // view matches the class named in its call, such as SmartRefreshLayout for srl_refresh.
        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", AppCompatTextView.class);
        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
        target.mLplContainer = Utils.findRequiredViewAsType(source, R.id.lpl_container, "field 'mLplContainer'", LoadingPagerLayout.class);
        target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target into a local first lets the binding drop its own reference and still
        // clear the activity's fields. A repeated unbind finds target already null and throws.
        ChooseStaffActivity exchangeTarget = target;
        if (exchangeTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        exchangeTarget.mStatusBar = null;
        exchangeTarget.mIbtBack = null;
        exchangeTarget.mTvTitle = null;
        exchangeTarget.mTvConfirm = null;
        exchangeTarget.mRvContent = null;
        exchangeTarget.mLplContainer = null;
        exchangeTarget.mSrlRefresh = null;
    }
}

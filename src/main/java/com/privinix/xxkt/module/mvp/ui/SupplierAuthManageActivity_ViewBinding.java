/*
 * Binds the views of SupplierAuthManageActivity. The constructor looks up eight views by id under
 * the given source view and writes them into the activity's fields. unbind() writes null into the
 * same fields. Each instance can be used only once, because the constructor is the only place
 * target is set and unbind() clears it. Every lookup goes through ButterKnife's Utils, so a
 * missing id or a view of the wrong class stops construction with an exception whose message names
 * the field.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

public class SupplierAuthManageActivity_ViewBinding implements Unbinder {

    /**
     * This is the activity whose fields get filled. It becomes null after the first unbind(),
     * which marks the binding as spent.
     */
    public SupplierAuthManageActivity target;

    @UiThread
    public SupplierAuthManageActivity_ViewBinding(SupplierAuthManageActivity target, View source) {
        this.target = target;

        // The status bar is kept as a plain View, so only its presence is checked. Every later
        // lookup also checks the class; for example, ll_add must be a LinearLayoutCompat or
        // construction fails.
        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
        target.mTvActionDesc = Utils.findRequiredViewAsType(source, R.id.tv_action_desc, "field 'mTvActionDesc'", AppCompatTextView.class);
        target.mLlAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'mLlAdd'", LinearLayoutCompat.class);
        target.mLplContainer = Utils.findRequiredViewAsType(source, R.id.lpl_container, "field 'mLplContainer'", LoadingPagerLayout.class);
        target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SupplierAuthManageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a second unbind() fails the null check above and
        // throws.
        this.target = null;

        target.mStatusBar = null;
        target.mIbtBack = null;
        target.mTvTitle = null;
        target.mRvContent = null;
        target.mTvActionDesc = null;
        target.mLlAdd = null;
        target.mLplContainer = null;
        target.mSrlRefresh = null;
    }

}

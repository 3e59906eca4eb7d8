/*
 * Copies the eight listed views, including the refresh layout and loading pager, from the root
 * view into the activity's public fields, and clears them again on unbind. The activity keeps this
 * object as its Unbinder and unbinds it in onDestroy, after which the fields are null.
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

public class GradeManageActivity_ViewBinding implements Unbinder {
  public GradeManageActivity target;

  @UiThread
  public GradeManageActivity_ViewBinding(GradeManageActivity target, View source) {
    this.target = target;

    // The status bar field is a plain View, so no class check is made; every other lookup also
    // checks the view's class and throws if the id is missing or the class differs.
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    target.mLlAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'mLlAdd'", LinearLayoutCompat.class);
    target.mTvActionDesc = Utils.findRequiredViewAsType(source, R.id.tv_action_desc, "field 'mTvActionDesc'", AppCompatTextView.class);
    target.mLplContainer = Utils.findRequiredViewAsType(source, R.id.lpl_container, "field 'mLplContainer'", LoadingPagerLayout.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GradeManageActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw; the activity nulls its
    // unbinder after the first call to avoid that.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.mIbtBack = null;
    target.mTvTitle = null;
    target.mRvContent = null;
    target.mLlAdd = null;
    target.mTvActionDesc = null;
    target.mLplContainer = null;
    target.mSrlRefresh = null;
  }
}

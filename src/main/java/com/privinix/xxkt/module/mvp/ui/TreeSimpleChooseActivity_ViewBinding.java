/*
 * Binds the six views that TreeSimpleChooseActivity declares with @BindView by looking each id up
 * in source and storing it on the activity, then clears them all in unbind.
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

public class TreeSimpleChooseActivity_ViewBinding implements Unbinder {
  public TreeSimpleChooseActivity target;

  @UiThread
  public TreeSimpleChooseActivity_ViewBinding(TreeSimpleChooseActivity target, View source) {
    this.target = target;

    // mStatusBar is looked up as a plain View, so any view class at that id is accepted; the typed
    // lookups below throw IllegalStateException if the id is missing or the view has another
    // class.
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mRvOptions = Utils.findRequiredViewAsType(source, R.id.rv_options, "field 'mRvOptions'", RecyclerView.class);
    target.mLplContainer = Utils.findRequiredViewAsType(source, R.id.lpl_container, "field 'mLplContainer'", LoadingPagerLayout.class);
    // Construction stops at the first missing or mistyped view, so the inflated layout must hold
    // all six ids.
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TreeSimpleChooseActivity target = this.target;
    // Clearing target first makes a repeated unbind throw rather than run a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.mIbtBack = null;
    target.mTvTitle = null;
    target.mRvOptions = null;
    target.mLplContainer = null;
    target.mSrlRefresh = null;
  }
}

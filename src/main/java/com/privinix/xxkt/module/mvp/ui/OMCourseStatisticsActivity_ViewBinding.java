/*
 * Fills the six @BindView fields of OMCourseStatisticsActivity from a root view and clears them
 * again. ButterKnife.bind in the activity's initView constructs it, the constructor looks up each
 * id and assigns the matching field, and unbind nulls the same fields.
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

public class OMCourseStatisticsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null target means the bindings are already cleared.
   */
  public OMCourseStatisticsActivity target;

  @UiThread
  public OMCourseStatisticsActivity_ViewBinding(OMCourseStatisticsActivity target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException quoting this field description if the id is
    // not in the layout, so a missing id fails at bind time and never shows up later as a null
    // field.
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    // The AsType lookups also cast the view and fail when the view under the id is of another
    // class.
    target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    target.mLplContainer = Utils.findRequiredViewAsType(source, R.id.lpl_container, "field 'mLplContainer'", LoadingPagerLayout.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OMCourseStatisticsActivity target = this.target;
    // A second unbind is rejected, not ignored, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.mIbtBack = null;
    target.mTvTitle = null;
    target.mRvContent = null;
    target.mLplContainer = null;
    target.mSrlRefresh = null;
  }
}

/*
 * Binds the fragment's three views by resource id and clears them again on unbind.
 * ButterKnife.bind in the fragment's initView creates it, and onDestroyView calls its unbind.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

public class ChildCourseScheduleFragment_ViewBinding implements Unbinder {
  public ChildCourseScheduleFragment target;

  @UiThread
  public ChildCourseScheduleFragment_ViewBinding(ChildCourseScheduleFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class, so a layout change fails at bind time rather than later.
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    target.mLplContainer = Utils.findRequiredViewAsType(source, R.id.lpl_container, "field 'mLplContainer'", LoadingPagerLayout.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildCourseScheduleFragment target = this.target;
    // A second unbind throws, because target is nulled the first time; the fragment avoids this by
    // nulling its unbinder after one call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
    target.mLplContainer = null;
    target.mSrlRefresh = null;
  }
}

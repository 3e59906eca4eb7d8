/*
 * Binds the schedule fragment's list, loading pager and refresh layout, then clears them on
 * unbind. The fragment binds in initView before it touches mSrlRefresh and mRvContent. In
 * onDestroyView it unbinds last, after closing the sign-in dialog and unregistering the
 * presenter's event bus.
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

public class CourseScheduleFragment_ViewBinding implements Unbinder {
  public CourseScheduleFragment target;

  @UiThread
  public CourseScheduleFragment_ViewBinding(CourseScheduleFragment target, View source) {
    this.target = target;

    // Any view that is missing or of another class throws here, naming the quoted field.
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    target.mLplContainer = Utils.findRequiredViewAsType(source, R.id.lpl_container, "field 'mLplContainer'", LoadingPagerLayout.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseScheduleFragment target = this.target;
    // Guards against a second unbind; the fragment avoids one by nulling its unbinder after the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
    target.mLplContainer = null;
    target.mSrlRefresh = null;
  }
}

/*
 * Looks up the content fragment's list, loading pager and refresh layout in its inflated view,
 * stores them in the fragment's fields, and clears those fields again on unbind. The constructor
 * needs the inflated layout, and unbind may run only once per instance.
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

public class CourseManagerContentFragment_ViewBinding implements Unbinder {
  public CourseManagerContentFragment target;

  @UiThread
  public CourseManagerContentFragment_ViewBinding(CourseManagerContentFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another class; the
    // quoted string names the field in that error.
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    target.mLplContainer = Utils.findRequiredViewAsType(source, R.id.lpl_container, "field 'mLplContainer'", LoadingPagerLayout.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseManagerContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
    target.mLplContainer = null;
    target.mSrlRefresh = null;
  }
}

/*
 * Generated Butter Knife binder for CloudClassroomActivity. The constructor looks up each
 * annotated view inside the source view and assigns it to the matching public field of the
 * activity. unbind nulls those fields again and clears target, so calling it a second time fails.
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

import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;
import com.youth.banner.Banner;

// Generated code from Butter Knife. Do not modify!
public class CloudClassroomActivity_ViewBinding implements Unbinder {
  public CloudClassroomActivity target;

  @UiThread
  public CloudClassroomActivity_ViewBinding(CloudClassroomActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception whose message names the quoted field when the id is
    // missing from the layout. The AsType variants also cast the view to the given class.
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mBnCard = Utils.findRequiredViewAsType(source, R.id.bn_card, "field 'mBnCard'", Banner.class);
    target.mCtlTabs = Utils.findRequiredViewAsType(source, R.id.ctl_tabs, "field 'mCtlTabs'", CommonTabLayout.class);
    target.mLlTabs = Utils.findRequiredViewAsType(source, R.id.ll_tabs, "field 'mLlTabs'", LinearLayoutCompat.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    target.mLplContainer = Utils.findRequiredViewAsType(source, R.id.lpl_container, "field 'mLplContainer'", LoadingPagerLayout.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudClassroomActivity target = this.target;
    // A second call finds target null and throws, which is why the activity nulls its Unbinder
    // after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to its views, so any code that runs
    // afterwards sees null.
    target.mStatusBar = null;
    target.mIbtBack = null;
    target.mTvTitle = null;
    target.mBnCard = null;
    target.mCtlTabs = null;
    target.mLlTabs = null;
    target.mRvContent = null;
    target.mLplContainer = null;
    target.mSrlRefresh = null;
  }
}

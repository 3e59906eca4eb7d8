/*
 * Binds ActivitiesActivity's toolbar, tab strip and pager fields with ButterKnife. The constructor
 * finds each id in the source view, checks its type where a class is given, and stores it in the
 * activity. unbind clears those fields and throws if called a second time.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.privinix.xxkt.R;

public class ActivitiesActivity_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind and then used to detect a repeated unbind.
   */
  public ActivitiesActivity target;

  @UiThread
  public ActivitiesActivity_ViewBinding(ActivitiesActivity target, View source) {
    this.target = target;

    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mTvPublish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'mTvPublish'", AppCompatTextView.class);
    // The tab strip must actually be a CommonTabLayout from the flyco library, or the typed lookup
    // throws.
    target.mCtlTabs = Utils.findRequiredViewAsType(source, R.id.ctl_tabs, "field 'mCtlTabs'", CommonTabLayout.class);
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitiesActivity target = this.target;
    // ActivitiesActivity also sets its unbinder to null after unbinding, so this exception is not
    // reached from its onDestroy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.mIbtBack = null;
    target.mTvTitle = null;
    target.mTvPublish = null;
    target.mCtlTabs = null;
    target.mVpContent = null;
  }
}

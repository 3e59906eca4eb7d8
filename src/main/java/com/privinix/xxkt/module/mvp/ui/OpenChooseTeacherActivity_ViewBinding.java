/*
 * Fills the eight @BindView fields of OpenChooseTeacherActivity from a root view and nulls them
 * again on unbind. ButterKnife.bind in the activity's initView constructs it.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

public class OpenChooseTeacherActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; null means the fields are already released.
   */
  public OpenChooseTeacherActivity target;

  @UiThread
  public OpenChooseTeacherActivity_ViewBinding(OpenChooseTeacherActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException quoting its field description when the id is
    // missing from the layout, so a layout without any of these ids fails at bind time.
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", AppCompatTextView.class);
    // The view is cast to the framework Switch class, so the view under sw_ignore must be a Switch
    // or a subclass of it.
    target.mSwIgnore = Utils.findRequiredViewAsType(source, R.id.sw_ignore, "field 'mSwIgnore'", Switch.class);
    target.mTvIdleCount = Utils.findRequiredViewAsType(source, R.id.tv_idle_count, "field 'mTvIdleCount'", AppCompatTextView.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    target.mLplContainer = Utils.findRequiredViewAsType(source, R.id.lpl_container, "field 'mLplContainer'", LoadingPagerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenChooseTeacherActivity target = this.target;
    // A second call throws; the activity avoids it by nulling its unbinder after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same eight fields the constructor set, so any activity display method called after
    // this would find null views.
    target.mStatusBar = null;
    target.mIbtBack = null;
    target.mTvTitle = null;
    target.mTvConfirm = null;
    target.mSwIgnore = null;
    target.mTvIdleCount = null;
    target.mRvContent = null;
    target.mLplContainer = null;
  }
}

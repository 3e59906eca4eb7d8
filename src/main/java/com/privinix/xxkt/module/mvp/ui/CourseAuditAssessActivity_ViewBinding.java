/*
 * Binds the audit-assess screen's seven views to the activity's public fields and later releases
 * them. The constructor finds each view by id under the given root and stores it on the target.
 * unbind then detaches the target and nulls the same fields, and it can succeed only once per
 * binding.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privinix.xxkt.R;

public class CourseAuditAssessActivity_ViewBinding implements Unbinder {
  public CourseAuditAssessActivity target;

  /**
   * Must run on the main thread with a root that already holds the inflated layout. A missing id
   * makes ButterKnife throw an error that names the field from the quoted label.
   */
  @UiThread
  public CourseAuditAssessActivity_ViewBinding(CourseAuditAssessActivity target, View source) {
    this.target = target;

    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mRvOptions = Utils.findRequiredViewAsType(source, R.id.rv_options, "field 'mRvOptions'", RecyclerView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", AppCompatTextView.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", AppCompatButton.class);
    target.mLlSubmit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'mLlSubmit'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseAuditAssessActivity target = this.target;
    // target is cleared before the fields, so a second unbind hits this check and throws instead
    // of touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.mIbtBack = null;
    target.mTvTitle = null;
    target.mRvOptions = null;
    target.mTvTips = null;
    target.mBtnSubmit = null;
    target.mLlSubmit = null;
  }
}

/*
 * ButterKnife binding for LessonDetailActivity. The constructor looks up each widget in the given
 * root view by id and writes it into the activity's public fields; unbind reverses this by nulling
 * them. ButterKnife.bind(activity) in LessonDetailActivity.initView creates it and returns it as
 * the Unbinder, so the binding holds the activity until unbind runs.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.widget.view.OptionItemView;

public class LessonDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. unbind uses null here to detect a repeated
   * call.
   */
  public LessonDetailActivity target;

  @UiThread
  public LessonDetailActivity_ViewBinding(LessonDetailActivity target, View source) {
    this.target = target;

    // Every lookup is required. Utils.findRequiredView throws when the id is missing from the
    // layout, quoting the field description in its message, so a layout without one of these ids
    // fails at bind time. The typed variant also fails when the found view is not of the given
    // class.
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", AppCompatTextView.class);
    target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'mTvIntro'", AppCompatTextView.class);
    target.mLlIntro = Utils.findRequiredViewAsType(source, R.id.ll_intro, "field 'mLlIntro'", LinearLayoutCompat.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", AppCompatTextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", AppCompatTextView.class);
    target.mBtnSign = Utils.findRequiredViewAsType(source, R.id.btn_sign, "field 'mBtnSign'", AppCompatButton.class);
    target.mOivLessonEvaluate = Utils.findRequiredViewAsType(source, R.id.oiv_lesson_evaluate, "field 'mOivLessonEvaluate'", OptionItemView.class);
    target.mOivDynamic = Utils.findRequiredViewAsType(source, R.id.oiv_dynamic, "field 'mOivDynamic'", OptionItemView.class);
    target.mOivStudentAttendance = Utils.findRequiredViewAsType(source, R.id.oiv_student_attendance, "field 'mOivStudentAttendance'", OptionItemView.class);
    target.mOivStudentComments = Utils.findRequiredViewAsType(source, R.id.oiv_student_comments, "field 'mOivStudentComments'", OptionItemView.class);
    target.mOivStudentShuttle = Utils.findRequiredViewAsType(source, R.id.oiv_student_shuttle, "field 'mOivStudentShuttle'", OptionItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonDetailActivity target = this.target;
    // A second unbind fails fast instead of clearing an already released activity.
    // LessonDetailActivity nulls its unbinder after the first call to avoid this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer keeps the
    // activity reachable.
    this.target = null;

    target.mStatusBar = null;
    target.mIbtBack = null;
    target.mTvTitle = null;
    target.mTvName = null;
    target.mTvIntro = null;
    target.mLlIntro = null;
    target.mTvTime = null;
    target.mTvStatus = null;
    target.mBtnSign = null;
    target.mOivLessonEvaluate = null;
    target.mOivDynamic = null;
    target.mOivStudentAttendance = null;
    target.mOivStudentComments = null;
    target.mOivStudentShuttle = null;
  }
}

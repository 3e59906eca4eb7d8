/*
 * Fills the intro fragment's eighteen view fields from its inflated layout and later clears them.
 * The fragment's initView gets an instance through ButterKnife.bind and keeps it as its unbinder.
 * Its onDestroyView calls unbind and then nulls that reference, so the fragment stops holding
 * views from a layout that is gone.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.widget.view.LabelTextView;

@SuppressWarnings("unused")
public class CourseOrderIntroFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, and unbind uses its null value to detect a
   * second call.
   */
  public CourseOrderIntroFragment target;

  /**
   * Every lookup here is required: a missing id or a view of another class throws
   * IllegalStateException carrying the quoted field text. The layout and these fields must
   * therefore change together.
   */
  @UiThread
  public CourseOrderIntroFragment_ViewBinding(CourseOrderIntroFragment target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mLlTeachers = Utils.findRequiredViewAsType(source, R.id.ll_teachers, "field 'mLlTeachers'", LinearLayoutCompat.class);
    target.mTvMoreTeacher = Utils.findRequiredViewAsType(source, R.id.tv_more_teacher, "field 'mTvMoreTeacher'", AppCompatTextView.class);
    target.mLtvDate = Utils.findRequiredViewAsType(source, R.id.ltv_date, "field 'mLtvDate'", LabelTextView.class);
    target.mLtvPlan = Utils.findRequiredViewAsType(source, R.id.ltv_plan, "field 'mLtvPlan'", LabelTextView.class);
    target.mLtvLesson = Utils.findRequiredViewAsType(source, R.id.ltv_lesson, "field 'mLtvLesson'", LabelTextView.class);
    target.mLtvAddress = Utils.findRequiredViewAsType(source, R.id.ltv_address, "field 'mLtvAddress'", LabelTextView.class);
    target.mLtvJoinStart = Utils.findRequiredViewAsType(source, R.id.ltv_join_start, "field 'mLtvJoinStart'", LabelTextView.class);
    // mLtvJoinTime is filled from R.id.ltv_join_abort, because the id, not the field name, picks
    // the view; the fragment's setJoinTime writes to this view.
    target.mLtvJoinTime = Utils.findRequiredViewAsType(source, R.id.ltv_join_abort, "field 'mLtvJoinTime'", LabelTextView.class);
    target.mLtvJoinScope = Utils.findRequiredViewAsType(source, R.id.ltv_join_scope, "field 'mLtvJoinScope'", LabelTextView.class);
    target.mLtvJoinMax = Utils.findRequiredViewAsType(source, R.id.ltv_join_max, "field 'mLtvJoinMax'", LabelTextView.class);
    target.mLtvSiteRequire = Utils.findRequiredViewAsType(source, R.id.ltv_site_require, "field 'mLtvSiteRequire'", LabelTextView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayoutCompat.class);
    target.mTvNotOpen = Utils.findRequiredViewAsType(source, R.id.tv_not_open, "field 'mTvNotOpen'", AppCompatTextView.class);
    target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'mTvIntro'", AppCompatTextView.class);
    target.mTvAim = Utils.findRequiredViewAsType(source, R.id.tv_aim, "field 'mTvAim'", AppCompatTextView.class);
    target.mLlAim = Utils.findRequiredViewAsType(source, R.id.ll_aim, "field 'mLlAim'", LinearLayoutCompat.class);
    target.mBtnContact = Utils.findRequiredViewAsType(source, R.id.btn_contact, "field 'mBtnContact'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying into a local and nulling the field before clearing views means a repeated unbind
    // reaches the check and throws instead of silently doing nothing.
    CourseOrderIntroFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the fragment's hold on the destroyed views. Any fragment setter
    // called after this point would throw NullPointerException.
    target.mTvTitle = null;
    target.mLlTeachers = null;
    target.mTvMoreTeacher = null;
    target.mLtvDate = null;
    target.mLtvPlan = null;
    target.mLtvLesson = null;
    target.mLtvAddress = null;
    target.mLtvJoinStart = null;
    target.mLtvJoinTime = null;
    target.mLtvJoinScope = null;
    target.mLtvJoinMax = null;
    target.mLtvSiteRequire = null;
    target.mLlContent = null;
    target.mTvNotOpen = null;
    target.mTvIntro = null;
    target.mTvAim = null;
    target.mLlAim = null;
    target.mBtnContact = null;
  }
}

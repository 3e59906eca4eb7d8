/*
 * Binds the six text views of TeacherIntroFragment from an inflated view: the constructor looks
 * each id up in source and stores the result on the target's fields, and unbind clears them again.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privinix.xxkt.R;

public class TeacherIntroFragment_ViewBinding implements Unbinder {
  public TeacherIntroFragment target;

  @UiThread
  public TeacherIntroFragment_ViewBinding(TeacherIntroFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing from source
    // or the view is not an AppCompatTextView, so the layout must contain all six.
    target.mTvLabelIntro = Utils.findRequiredViewAsType(source, R.id.tv_label_intro, "field 'mTvLabelIntro'", AppCompatTextView.class);
    target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'mTvIntro'", AppCompatTextView.class);
    target.mTvLabelSkill = Utils.findRequiredViewAsType(source, R.id.tv_label_skill, "field 'mTvLabelSkill'", AppCompatTextView.class);
    target.mTvSkill = Utils.findRequiredViewAsType(source, R.id.tv_skill, "field 'mTvSkill'", AppCompatTextView.class);
    target.mTvLabelLeaveWord = Utils.findRequiredViewAsType(source, R.id.tv_label_leave_word, "field 'mTvLabelLeaveWord'", AppCompatTextView.class);
    target.mTvLeaveWord = Utils.findRequiredViewAsType(source, R.id.tv_leave_word, "field 'mTvLeaveWord'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherIntroFragment target = this.target;
    // target is cleared before the fields are, so a second unbind call finds null and throws
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLabelIntro = null;
    target.mTvIntro = null;
    target.mTvLabelSkill = null;
    target.mTvSkill = null;
    target.mTvLabelLeaveWord = null;
    target.mTvLeaveWord = null;
  }
}

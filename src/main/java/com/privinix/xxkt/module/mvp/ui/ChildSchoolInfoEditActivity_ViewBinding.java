/*
 * Fills the eight view fields of the school-info edit page by resource id and nulls them on
 * unbind, throwing if unbind runs twice. ChildSchoolInfoEditActivity creates it through
 * ButterKnife.bind in initView.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.widget.view.OptionItemView;

public class ChildSchoolInfoEditActivity_ViewBinding implements Unbinder {
  public ChildSchoolInfoEditActivity target;

  @UiThread
  public ChildSchoolInfoEditActivity_ViewBinding(ChildSchoolInfoEditActivity target, View source) {
    this.target = target;

    // Only the status bar is looked up without a type; the rest are checked against the listed
    // class. A missing id throws during binding, so a renamed id in the layout fails at once.
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mOivStudentNumber = Utils.findRequiredViewAsType(source, R.id.oiv_student_number, "field 'mOivStudentNumber'", OptionItemView.class);
    target.mOivSchool = Utils.findRequiredViewAsType(source, R.id.oiv_school, "field 'mOivSchool'", OptionItemView.class);
    target.mOivGrade = Utils.findRequiredViewAsType(source, R.id.oiv_grade, "field 'mOivGrade'", OptionItemView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", AppCompatTextView.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildSchoolInfoEditActivity target = this.target;
    // Nulling target first makes a repeated call throw instead of clearing an activity that is
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.mIbtBack = null;
    target.mTvTitle = null;
    target.mOivStudentNumber = null;
    target.mOivSchool = null;
    target.mOivGrade = null;
    target.mTvTips = null;
    target.mBtnSubmit = null;
  }
}

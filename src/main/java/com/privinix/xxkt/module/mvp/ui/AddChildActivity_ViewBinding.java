/*
 * Fills the thirteen view fields of AddChildActivity from a root view by id and clears them again
 * on unbind. The target is held only between those two calls. A second unbind throws because the
 * target is already null.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.widget.view.LabelSingleInputView;
import com.privinix.xxkt.module.widget.view.OptionItemView;

public class AddChildActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null once unbind has run.
   */
  public AddChildActivity target;

  @UiThread
  public AddChildActivity_ViewBinding(AddChildActivity target, View source) {
    this.target = target;

    // mStatusBar is a plain View, so it needs no type check and uses findRequiredView instead of
    // findRequiredViewAsType.
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    // Each remaining lookup also checks the view's type. A missing id or a different type throws
    // at bind time, and the given field description names the field in the message.
    target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mIvPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'mIvPortrait'", AppCompatImageView.class);
    target.mTvOperate = Utils.findRequiredViewAsType(source, R.id.tv_operate, "field 'mTvOperate'", AppCompatTextView.class);
    target.mLlPortrait = Utils.findRequiredViewAsType(source, R.id.ll_portrait, "field 'mLlPortrait'", LinearLayoutCompat.class);
    target.mLivName = Utils.findRequiredViewAsType(source, R.id.liv_name, "field 'mLivName'", LabelSingleInputView.class);
    target.mLivStudentNumber = Utils.findRequiredViewAsType(source, R.id.liv_student_number, "field 'mLivStudentNumber'", LabelSingleInputView.class);
    target.mOivSex = Utils.findRequiredViewAsType(source, R.id.oiv_sex, "field 'mOivSex'", OptionItemView.class);
    target.mOivSchool = Utils.findRequiredViewAsType(source, R.id.oiv_school, "field 'mOivSchool'", OptionItemView.class);
    target.mOivGrade = Utils.findRequiredViewAsType(source, R.id.oiv_grade, "field 'mOivGrade'", OptionItemView.class);
    target.mOivRelation = Utils.findRequiredViewAsType(source, R.id.oiv_relation, "field 'mOivRelation'", OptionItemView.class);
    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mBtnSave'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddChildActivity target = this.target;
    // This throw is why AddChildActivity nulls its unbinder after calling unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to the views, so these fields are null
    // from here on and must not be used.
    target.mStatusBar = null;
    target.mIbtBack = null;
    target.mTvTitle = null;
    target.mIvPortrait = null;
    target.mTvOperate = null;
    target.mLlPortrait = null;
    target.mLivName = null;
    target.mLivStudentNumber = null;
    target.mOivSex = null;
    target.mOivSchool = null;
    target.mOivGrade = null;
    target.mOivRelation = null;
    target.mBtnSave = null;
  }
}

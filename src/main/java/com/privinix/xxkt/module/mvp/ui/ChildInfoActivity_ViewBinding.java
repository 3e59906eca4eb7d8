/*
 * Looks up the thirteen views of the child-info screen by resource id, stores them in the
 * activity's fields, and nulls them all again on unbind. ChildInfoActivity obtains it through
 * ButterKnife.bind in initView and calls its unbind from onDestroy.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.widget.view.OptionItemView;

public class ChildInfoActivity_ViewBinding implements Unbinder {
  public ChildInfoActivity target;

  @UiThread
  public ChildInfoActivity_ViewBinding(ChildInfoActivity target, View source) {
    this.target = target;

    // The status bar is fetched as a plain View, so no class check or cast applies; the lookups
    // below also check each view's class.
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    // A missing id or a view of the wrong class throws at bind time, instead of leaving a null
    // field to fail later.
    target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mIvPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'mIvPortrait'", AppCompatImageView.class);
    target.mLlPortrait = Utils.findRequiredViewAsType(source, R.id.ll_portrait, "field 'mLlPortrait'", LinearLayoutCompat.class);
    target.mOivName = Utils.findRequiredViewAsType(source, R.id.oiv_name, "field 'mOivName'", OptionItemView.class);
    target.mOivStudentNumber = Utils.findRequiredViewAsType(source, R.id.oiv_student_number, "field 'mOivStudentNumber'", OptionItemView.class);
    target.mOivSex = Utils.findRequiredViewAsType(source, R.id.oiv_sex, "field 'mOivSex'", OptionItemView.class);
    target.mOivSchoolInfo = Utils.findRequiredViewAsType(source, R.id.oiv_school_info, "field 'mOivSchoolInfo'", OptionItemView.class);
    target.mOivSchool = Utils.findRequiredViewAsType(source, R.id.oiv_school, "field 'mOivSchool'", OptionItemView.class);
    target.mOivGrade = Utils.findRequiredViewAsType(source, R.id.oiv_grade, "field 'mOivGrade'", OptionItemView.class);
    target.mLlMemberContainer = Utils.findRequiredViewAsType(source, R.id.ll_member_container, "field 'mLlMemberContainer'", LinearLayoutCompat.class);
    target.mOivAddMember = Utils.findRequiredViewAsType(source, R.id.oiv_add_member, "field 'mOivAddMember'", OptionItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildInfoActivity target = this.target;
    // Target doubles as the cleared marker: a second unbind finds it null and throws, which is why
    // the activity nulls its unbinder after one call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so any view method the presenter calls
    // after onDestroy would dereference null.
    target.mStatusBar = null;
    target.mIbtBack = null;
    target.mTvTitle = null;
    target.mIvPortrait = null;
    target.mLlPortrait = null;
    target.mOivName = null;
    target.mOivStudentNumber = null;
    target.mOivSex = null;
    target.mOivSchoolInfo = null;
    target.mOivSchool = null;
    target.mOivGrade = null;
    target.mLlMemberContainer = null;
    target.mOivAddMember = null;
  }
}

/*
 * Copies the seven listed views from the root view into the activity's public fields, and clears
 * them again on unbind. The activity keeps this object as its Unbinder and unbinds it in
 * onDestroy.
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
import com.privinix.xxkt.module.widget.view.LabelSingleInputView;
import com.privinix.xxkt.module.widget.view.OptionItemView;

public class FamilyMemberEditActivity_ViewBinding implements Unbinder {
  public FamilyMemberEditActivity target;

  @UiThread
  public FamilyMemberEditActivity_ViewBinding(FamilyMemberEditActivity target, View source) {
    // Kept so unbind clears the same activity the constructor filled.
    this.target = target;

    // The status bar field is a plain View, so it is looked up without a class check; the other
    // lookups also check the view's class and fail if it differs.
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mLivName = Utils.findRequiredViewAsType(source, R.id.liv_name, "field 'mLivName'", LabelSingleInputView.class);
    target.mLivPhone = Utils.findRequiredViewAsType(source, R.id.liv_phone, "field 'mLivPhone'", LabelSingleInputView.class);
    target.mOivRelation = Utils.findRequiredViewAsType(source, R.id.oiv_relation, "field 'mOivRelation'", OptionItemView.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfirm'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyMemberEditActivity target = this.target;
    // A second unbind throws here because target is already null; the activity avoids this by
    // nulling its unbinder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.mIbtBack = null;
    target.mTvTitle = null;
    target.mLivName = null;
    target.mLivPhone = null;
    target.mOivRelation = null;
    target.mBtnConfirm = null;
  }
}

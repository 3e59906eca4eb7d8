/*
 * Links each view field of ActivitiesEditActivity to the view with the matching id inside the
 * given source view, and clears those fields again on unbind. ButterKnife.bind in the activity
 * returns an instance of this class as its Unbinder, so the layout must already be set when it is
 * built, on the UI thread.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.widget.view.OptionItemView;

public class ActivitiesEditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind clears it first, so a second call fails.
   */
  public ActivitiesEditActivity target;

  @UiThread
  public ActivitiesEditActivity_ViewBinding(ActivitiesEditActivity target, View source) {
    this.target = target;

    // Every lookup is required. ButterKnife's Utils throws IllegalStateException, naming the field
    // from the description string, when the id is absent. The AsType variants also throw when the
    // view is not of the requested class.
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", AppCompatEditText.class);
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", AppCompatImageView.class);
    target.mFlImage = Utils.findRequiredViewAsType(source, R.id.fl_image, "field 'mFlImage'", FrameLayout.class);
    target.mOivStartTime = Utils.findRequiredViewAsType(source, R.id.oiv_start_time, "field 'mOivStartTime'", OptionItemView.class);
    target.mOivEndTime = Utils.findRequiredViewAsType(source, R.id.oiv_end_time, "field 'mOivEndTime'", OptionItemView.class);
    target.mOivAddress = Utils.findRequiredViewAsType(source, R.id.oiv_address, "field 'mOivAddress'", OptionItemView.class);
    target.mOivContent = Utils.findRequiredViewAsType(source, R.id.oiv_content, "field 'mOivContent'", OptionItemView.class);
    target.mOivCharge = Utils.findRequiredViewAsType(source, R.id.oiv_charge, "field 'mOivCharge'", OptionItemView.class);
    target.mOivJoinScope = Utils.findRequiredViewAsType(source, R.id.oiv_join_scope, "field 'mOivJoinScope'", OptionItemView.class);
    target.mOivJoinLimit = Utils.findRequiredViewAsType(source, R.id.oiv_join_limit, "field 'mOivJoinLimit'", OptionItemView.class);
    target.mOivJoinAbortTime = Utils.findRequiredViewAsType(source, R.id.oiv_join_abort_time, "field 'mOivJoinAbortTime'", OptionItemView.class);
    target.mBtnAction = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'mBtnAction'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitiesEditActivity target = this.target;
    // Guards against a double unbind. The activity nulls its unbinder after one call, so onDestroy
    // does not reach this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so the activity no longer holds its views. Any use of them
    // afterwards throws NullPointerException.
    target.mStatusBar = null;
    target.mIbtBack = null;
    target.mTvTitle = null;
    target.mEtName = null;
    target.mIvImage = null;
    target.mFlImage = null;
    target.mOivStartTime = null;
    target.mOivEndTime = null;
    target.mOivAddress = null;
    target.mOivContent = null;
    target.mOivCharge = null;
    target.mOivJoinScope = null;
    target.mOivJoinLimit = null;
    target.mOivJoinAbortTime = null;
    target.mBtnAction = null;
  }
}

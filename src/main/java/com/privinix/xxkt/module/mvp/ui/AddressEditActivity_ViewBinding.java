/*
 * Fills the ten view fields of AddressEditActivity from a root view by id and clears them again on
 * unbind. Each view is required, so a layout missing one of the ids fails at bind time. unbind may
 * run only once, because it nulls the target first.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privinix.xxkt.R;

public class AddressEditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind.
   */
  public AddressEditActivity target;

  @UiThread
  public AddressEditActivity_ViewBinding(AddressEditActivity target, View source) {
    this.target = target;

    // The status bar is bound as a plain View, so no type check is made for it.
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    // Each typed lookup throws if the id is absent or the view is not of the given class.
    target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mTvRegionLabel = Utils.findRequiredViewAsType(source, R.id.tv_region_label, "field 'mTvRegionLabel'", AppCompatTextView.class);
    target.mEtRegion = Utils.findRequiredViewAsType(source, R.id.et_region, "field 'mEtRegion'", AppCompatEditText.class);
    target.mLlRegion = Utils.findRequiredViewAsType(source, R.id.ll_region, "field 'mLlRegion'", LinearLayoutCompat.class);
    target.mEtDetailedAddress = Utils.findRequiredViewAsType(source, R.id.et_detailed_address, "field 'mEtDetailedAddress'", AppCompatEditText.class);
    target.mLlDetailedAddress = Utils.findRequiredViewAsType(source, R.id.ll_detailed_address, "field 'mLlDetailedAddress'", LinearLayoutCompat.class);
    target.mLlLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'mLlLocation'", LinearLayoutCompat.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfirm'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressEditActivity target = this.target;
    // Throws on a second call, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, all ten view fields of the activity are null.
    target.mStatusBar = null;
    target.mIbtBack = null;
    target.mTvTitle = null;
    target.mTvRegionLabel = null;
    target.mEtRegion = null;
    target.mLlRegion = null;
    target.mEtDetailedAddress = null;
    target.mLlDetailedAddress = null;
    target.mLlLocation = null;
    target.mBtnConfirm = null;
  }
}

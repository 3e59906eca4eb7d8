/*
 * Binds the views of the AlterPhoneActivity layout to that activity's public fields, and clears
 * them again. The constructor looks up each id under source and writes the result into the
 * matching field of target. unbind nulls those same fields and drops target, which marks the
 * binding as spent. The layout must already be inflated when the constructor runs, and unbind may
 * be called only once.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privinix.xxkt.R;

public class AlterPhoneActivity_ViewBinding implements Unbinder {
  public AlterPhoneActivity target;

  @UiThread
  public AlterPhoneActivity_ViewBinding(AlterPhoneActivity target, View source) {
    this.target = target;
    // This is a plain View lookup with no cast. findRequiredView throws when the id is absent, and
    // its message names the field from the description string.
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    // The typed lookups also cast to the given class, so a layout that uses another widget type
    // for this id fails here rather than later.
    target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", AppCompatEditText.class);
    target.mEtCaptcha = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'mEtCaptcha'", AppCompatEditText.class);
    target.mBtnCaptcha = Utils.findRequiredViewAsType(source, R.id.btn_captcha, "field 'mBtnCaptcha'", AppCompatButton.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfirm'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlterPhoneActivity target = this.target;
    // A second call finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.mIbtBack = null;
    target.mTvTitle = null;
    target.mEtPhone = null;
    target.mEtCaptcha = null;
    target.mBtnCaptcha = null;
    target.mBtnConfirm = null;
  }
}

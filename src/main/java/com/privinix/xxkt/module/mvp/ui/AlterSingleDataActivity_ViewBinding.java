/*
 * Connects the five views of the single-value edit layout to the public fields of
 * AlterSingleDataActivity, and clears them on unbind. Each lookup runs against source and fails at
 * once when an id is missing or the widget has the wrong type. unbind nulls every field it set and
 * drops target, so a second call throws.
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

public class AlterSingleDataActivity_ViewBinding implements Unbinder {
  public AlterSingleDataActivity target;

  @UiThread
  public AlterSingleDataActivity_ViewBinding(AlterSingleDataActivity target, View source) {
    this.target = target;
    // The status bar is fetched as a plain View, so any widget type is accepted for that id.
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfirm'", AppCompatButton.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlterSingleDataActivity target = this.target;
    // Guards against a double release. AlterSingleDataActivity.onDestroy nulls its Unbinder after
    // the first call so it never reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.mIbtBack = null;
    target.mTvTitle = null;
    target.mBtnConfirm = null;
    target.mEtContent = null;
  }
}

/*
 * Generated Butter Knife binder for ConsumableEditActivity. The constructor assigns each annotated
 * view from the source view to the activity's public fields, and fails if an id is missing or has
 * the wrong type. unbind nulls those fields and clears target, so a second unbind throws.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privinix.xxkt.R;

// Generated code from Butter Knife. Do not modify!
public class ConsumableEditActivity_ViewBinding implements Unbinder {
  public ConsumableEditActivity target;

  @UiThread
  public ConsumableEditActivity_ViewBinding(ConsumableEditActivity target, View source) {
    this.target = target;

    // When a lookup fails, the quoted field name appears in the exception message.
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", AppCompatTextView.class);
    target.mRvConsumables = Utils.findRequiredViewAsType(source, R.id.rv_consumables, "field 'mRvConsumables'", RecyclerView.class);
    target.mTvActionDesc = Utils.findRequiredViewAsType(source, R.id.tv_action_desc, "field 'mTvActionDesc'", AppCompatTextView.class);
    target.mLlAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'mLlAdd'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsumableEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind reaches the check above and throws.
    this.target = null;

    target.mStatusBar = null;
    target.mIbtBack = null;
    target.mTvTitle = null;
    target.mTvConfirm = null;
    target.mRvConsumables = null;
    target.mTvActionDesc = null;
    target.mLlAdd = null;
  }
}

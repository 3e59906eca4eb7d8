/*
 * Copies each view with a listed id from the root view into the fragment's public fields, and
 * clears them again on unbind. The fragment keeps this object as its Unbinder and calls unbind in
 * onDestroyView.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privinix.xxkt.R;

public class EditOrderContentFragment_ViewBinding implements Unbinder {
  public EditOrderContentFragment target;

  @UiThread
  public EditOrderContentFragment_ViewBinding(EditOrderContentFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is absent or the view has
    // another class, so the layout must contain all five ids with these types.
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", AppCompatTextView.class);
    target.mBtnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'mBtnAdd'", AppCompatButton.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", AppCompatButton.class);
    target.mLlBottomContainer = Utils.findRequiredViewAsType(source, R.id.ll_bottom_container, "field 'mLlBottomContainer'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditOrderContentFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of passing silently, which is why
    // the fragment nulls its reference after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
    target.mTvTotal = null;
    target.mBtnAdd = null;
    target.mBtnSubmit = null;
    target.mLlBottomContainer = null;
  }
}

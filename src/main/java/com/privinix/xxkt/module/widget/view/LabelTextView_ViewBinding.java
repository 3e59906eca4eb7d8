/*
 * ButterKnife binding for LabelTextView: the constructor assigns the three annotated fields from
 * the source view, and unbind clears them and forgets the target.
 */
package com.privinix.xxkt.module.widget.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privinix.xxkt.R;

public class LabelTextView_ViewBinding implements Unbinder {
  public LabelTextView target;

  @UiThread
  public LabelTextView_ViewBinding(LabelTextView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", AppCompatTextView.class);
    target.mIbtNext = Utils.findRequiredViewAsType(source, R.id.ibt_next, "field 'mIbtNext'", AppCompatImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelTextView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of clearing the fields twice.
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mIbtNext = null;
  }
}

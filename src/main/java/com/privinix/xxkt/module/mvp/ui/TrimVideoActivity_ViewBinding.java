/*
 * Binds TrimVideoActivity's status bar and VideoTrimmerView from source, throwing
 * IllegalStateException for a missing id, and nulls both fields in unbind, which throws if it is
 * called a second time.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.widget.video.VideoTrimmerView;

public class TrimVideoActivity_ViewBinding implements Unbinder {
  public TrimVideoActivity target;

  @UiThread
  public TrimVideoActivity_ViewBinding(TrimVideoActivity target, View source) {
    this.target = target;

    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.mVtvTrimmer = Utils.findRequiredViewAsType(source, R.id.vtv_trimmer, "field 'mVtvTrimmer'", VideoTrimmerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrimVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.mVtvTrimmer = null;
  }
}

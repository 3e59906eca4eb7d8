/*
 * ButterKnife uses this binding object for MineChildrenHolder. The constructor finds the banner by
 * id and stores it in mBnChildren, and unbind sets it back to null. A second unbind throws because
 * target is already null.
 */
package com.privinix.xxkt.module.mvp.holder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privinix.xxkt.R;
import com.youth.banner.Banner;

public class MineChildrenHolder_ViewBinding implements Unbinder {
  public MineChildrenHolder target;

  @UiThread
  public MineChildrenHolder_ViewBinding(MineChildrenHolder target, View source) {
    this.target = target;

    // Throws, naming the quoted field, when bn_children is missing from the layout or is not a
    // Banner.
    target.mBnChildren = Utils.findRequiredViewAsType(source, R.id.bn_children, "field 'mBnChildren'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineChildrenHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBnChildren = null;
  }
}

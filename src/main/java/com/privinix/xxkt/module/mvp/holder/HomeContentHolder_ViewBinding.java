/*
 * ButterKnife uses this binding object for HomeContentHolder. The constructor finds three views by
 * id in the inflated layout and stores them in the holder's fields, and unbind sets them back to
 * null. Each instance can be unbound only once.
 */
package com.privinix.xxkt.module.mvp.holder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.privinix.xxkt.R;

public class HomeContentHolder_ViewBinding implements Unbinder {
  public HomeContentHolder target;

  @UiThread
  public HomeContentHolder_ViewBinding(HomeContentHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is missing from the layout
    // or the view has another type.
    target.mCtlTabs = Utils.findRequiredViewAsType(source, R.id.ctl_tabs, "field 'mCtlTabs'", CommonTabLayout.class);
    target.mTvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'mTvMore'", AppCompatTextView.class);
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeContentHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCtlTabs = null;
    target.mTvMore = null;
    target.mVpContent = null;
  }
}

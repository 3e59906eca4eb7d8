/*
 * Binds OMContainerActivity's status bar, back button, title, tab layout and pager fields from an
 * inflated layout, and sets them to null on unbind. The activity calls unbind once, from
 * onDestroy.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.privinix.xxkt.R;

public class OMContainerActivity_ViewBinding implements Unbinder {
    public OMContainerActivity target;

    @UiThread
    public OMContainerActivity_ViewBinding(OMContainerActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent, and the AsType lookups also throw on a
        // class mismatch; the message uses the quoted field name.
        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mCtlTabs = Utils.findRequiredViewAsType(source, R.id.ctl_tabs, "field 'mCtlTabs'", CommonTabLayout.class);
        target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager2.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OMContainerActivity target = this.target;
        // Unbinding twice throws, so the activity sets its Unbinder to null after the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mStatusBar = null;
        target.mIbtBack = null;
        target.mTvTitle = null;
        target.mCtlTabs = null;
        target.mVpContent = null;

    }
}

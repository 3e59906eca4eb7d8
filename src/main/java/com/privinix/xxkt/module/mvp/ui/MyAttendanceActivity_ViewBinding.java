/*
 * Fills MyAttendanceActivity's five @BindView fields with views found under a given root, and
 * nulls them on unbind. Each id must exist under source and, apart from status_bar, be of the
 * expected class; otherwise the Utils lookups throw IllegalStateException naming the field. unbind
 * clears target before the fields, so calling it twice throws.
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

public class MyAttendanceActivity_ViewBinding implements Unbinder {
    public MyAttendanceActivity target;

    @UiThread
    public MyAttendanceActivity_ViewBinding(MyAttendanceActivity target,
                                            View source) {
        this.target = target;

        target.mStatusBar = Utils.findRequiredView(source,
                R.id.status_bar,
                "field 'mStatusBar'");
        target.mIbtBack = Utils.findRequiredViewAsType(source,
                R.id.ibt_back,
                "field 'mIbtBack'",
                AppCompatImageButton.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source,
                R.id.tv_title,
                "field 'mTvTitle'",
                AppCompatTextView.class);
        target.mCtlTabs = Utils.findRequiredViewAsType(source,
                R.id.ctl_tabs,
                "field 'mCtlTabs'",
                CommonTabLayout.class);
        target.mVpContent = Utils.findRequiredViewAsType(source,
                R.id.vp_content,
                "field 'mVpContent'",
                ViewPager2.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAttendanceActivity target = this.target;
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

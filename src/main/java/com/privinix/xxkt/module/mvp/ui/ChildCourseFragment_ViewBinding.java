/*
 * Resolves eleven views of a ChildCourseFragment from a root view into its public fields and nulls
 * every one of them on unbind, so the two lists must be kept in step. The fragment holds the
 * returned Unbinder and calls unbind once in onDestroy; a second call would throw.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.privinix.xxkt.R;

public class ChildCourseFragment_ViewBinding implements Unbinder {
    /**
     * Cleared on unbind. A null value here is what marks the binding as released.
     */
    public ChildCourseFragment target;

    @UiThread
    public ChildCourseFragment_ViewBinding(ChildCourseFragment target, View source) {
        this.target = target;

        // mStatusBar uses the untyped lookup because its field is a plain View; every other view
        // is checked against its declared class.
        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        target.mBtnAddChild = Utils.findRequiredViewAsType(source, R.id.btn_add_child, "field 'mBtnAddChild'", AppCompatButton.class);
        target.mLlNotChild = Utils.findRequiredViewAsType(source, R.id.ll_not_child, "field 'mLlNotChild'", LinearLayoutCompat.class);
        target.mIvPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'mIvPortrait'", AppCompatImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", AppCompatTextView.class);
        target.mIvIdentity = Utils.findRequiredViewAsType(source, R.id.iv_identity, "field 'mIvIdentity'", AppCompatImageView.class);
        target.mTvToggle = Utils.findRequiredViewAsType(source, R.id.tv_toggle, "field 'mTvToggle'", AppCompatTextView.class);
        target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", AppCompatTextView.class);
        target.mCtlTabs = Utils.findRequiredViewAsType(source, R.id.ctl_tabs, "field 'mCtlTabs'", CommonTabLayout.class);
        target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager2.class);
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayoutCompat.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChildCourseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Setting target to null before the field writes is what makes a repeated unbind hit the
        // exception above.
        this.target = null;

        // Fields are cleared in the same order they were bound. Keeping both lists complete
        // matters more than keeping them in the same order.
        target.mStatusBar = null;
        target.mBtnAddChild = null;
        target.mLlNotChild = null;
        target.mIvPortrait = null;
        target.mTvName = null;
        target.mIvIdentity = null;
        target.mTvToggle = null;
        target.mTvInfo = null;
        target.mCtlTabs = null;
        target.mVpContent = null;
        target.mLlContent = null;
    }
}

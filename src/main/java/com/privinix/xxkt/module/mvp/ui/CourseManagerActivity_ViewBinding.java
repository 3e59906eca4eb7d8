/*
 * Fills the six view fields of the course manager activity from a root view and clears them again,
 * matching the activity's @BindView fields one for one. Each lookup is required, so a missing id
 * or a wrong view class fails at bind time.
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

public class CourseManagerActivity_ViewBinding implements Unbinder {

    /**
     * Becomes null after the first unbind, so calling unbind again throws.
     */
    public CourseManagerActivity target;

    @UiThread
    public CourseManagerActivity_ViewBinding(CourseManagerActivity target, View source) {
        this.target = target;

        // Only presence is checked here because the field is a plain View, while the later lookups
        // also cast.
        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mTvPublish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'mTvPublish'", AppCompatTextView.class);
        target.mCtlTabs = Utils.findRequiredViewAsType(source, R.id.ctl_tabs, "field 'mCtlTabs'", CommonTabLayout.class);
        target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager2.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseManagerActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before the view fields so that no later call can reach this activity through the
        // binding.
        this.target = null;

        target.mStatusBar = null;
        target.mIbtBack = null;
        target.mTvTitle = null;
        target.mTvPublish = null;
        target.mCtlTabs = null;
        target.mVpContent = null;
    }
}

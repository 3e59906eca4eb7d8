/*
 * Links PublishCourseActivity's six view fields, including the tab strip and pager, to views found
 * by id in a source view, and nulls them on unbind. Every lookup happens in the constructor.
 * unbind clears its activity reference first, so calling it a second time throws
 * IllegalStateException.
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

public class PublishCourseActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind. unbind relies on null here to reject a repeated
     * call.
     */
    public PublishCourseActivity activity;

    @UiThread
    public PublishCourseActivity_ViewBinding(PublishCourseActivity activity, View source) {
        this.activity = activity;
        activity.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        activity.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
        activity.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        activity.mTvPublish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'mTvPublish'", AppCompatTextView.class);
        activity.mCtlTabs = Utils.findRequiredViewAsType(source, R.id.ctl_tabs, "field 'mCtlTabs'", CommonTabLayout.class);
        activity.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager2.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The activity reference is taken and cleared before any field is nulled, so later calls
        // fail at the null check.
        PublishCourseActivity activity = this.activity;
        if (activity == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        activity.mStatusBar = null;
        activity.mIbtBack = null;
        activity.mTvTitle = null;
        activity.mTvPublish = null;
        activity.mCtlTabs = null;
        activity.mVpContent = null;
    }
}

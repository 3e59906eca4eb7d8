/*
 * Wires the student management screen's views into StudentManageActivity's fields, then clears
 * them again. The constructor looks up six views by id under the given root view and casts each
 * one to its field type. unbind() nulls the same six fields and drops the activity reference, so a
 * second unbind() call throws.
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

/**
 * 类说明：学生管理 View 绑定
 */
public class StudentManageActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(), which uses null here to detect a repeated call.
     */
    public StudentManageActivity activity;

    @UiThread
    public StudentManageActivity_ViewBinding(StudentManageActivity activity, View source) {
        this.activity = activity;
        // findRequiredView throws if the id is missing under source, and the quoted field name
        // goes into the message. A layout without any of these ids therefore fails at binding
        // time, not later with a null field.
        activity.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        activity.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
        activity.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        activity.mIbtAdd = Utils.findRequiredViewAsType(source, R.id.ibt_add, "field 'mIbtAdd'", AppCompatImageButton.class);
        activity.mCtlTabs = Utils.findRequiredViewAsType(source, R.id.ctl_tabs, "field 'mCtlTabs'", CommonTabLayout.class);
        activity.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager2.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        StudentManageActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        activity.mStatusBar = null;
        activity.mIbtBack = null;
        activity.mTvTitle = null;
        activity.mIbtAdd = null;
        activity.mCtlTabs = null;
        activity.mVpContent = null;
    }
}

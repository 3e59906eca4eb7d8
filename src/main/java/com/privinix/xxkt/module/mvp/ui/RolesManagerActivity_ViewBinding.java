/*
 * Finds the six header and content views of RolesManagerActivity in the given root view by
 * resource ID and assigns them to the activity's fields. unbind nulls them again and releases the
 * activity reference. A second unbind throws.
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

public class RolesManagerActivity_ViewBinding
        implements Unbinder {
    /**
     * Non-null from construction until unbind. The null check in unbind relies on this field.
     */
    public RolesManagerActivity activity;

    @UiThread
    public RolesManagerActivity_ViewBinding(RolesManagerActivity rolesManagerActivity, View view) {
        this.activity = rolesManagerActivity;
        // The status bar is fetched as a plain View with no cast, since the field's type is View.
        // Every other lookup checks its type and throws on a mismatch or a missing ID.
        rolesManagerActivity.mStatusBar = Utils.findRequiredView(view, R.id.status_bar, "field 'mStatusBar'");
        rolesManagerActivity.mIbtBack = Utils.findRequiredViewAsType(view, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
        rolesManagerActivity.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        rolesManagerActivity.mIbtAdd = Utils.findRequiredViewAsType(view, R.id.ibt_add, "field 'mIbtAdd'", AppCompatImageButton.class);
        rolesManagerActivity.mCtlTabs = Utils.findRequiredViewAsType(view, R.id.ctl_tabs, "field 'mCtlTabs'", CommonTabLayout.class);
        rolesManagerActivity.mVpContent = Utils.findRequiredViewAsType(view, R.id.vp_content, "field 'mVpContent'", ViewPager2.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RolesManagerActivity rolesManagerActivity = this.activity;
        // Throwing here makes a repeated unbind visible, so owners must null their Unbinder after
        // using it.
        if (rolesManagerActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields so that nothing here keeps the activity
        // reachable after unbinding.
        this.activity = null;
        rolesManagerActivity.mStatusBar = null;
        rolesManagerActivity.mIbtBack = null;
        rolesManagerActivity.mTvTitle = null;
        rolesManagerActivity.mIbtAdd = null;
        rolesManagerActivity.mCtlTabs = null;
        rolesManagerActivity.mVpContent = null;
    }
}

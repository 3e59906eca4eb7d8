/*
 * Binds the views of TeacherHomeActivity. The constructor finds nine views under the source view
 * and writes them into the activity's fields. unbind() sets the same nine fields back to null.
 * Utils throws during construction if an id is missing from the layout or its view has a different
 * class, and the message names the field.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.privinix.xxkt.R;

public class TeacherHomeActivity_ViewBinding implements Unbinder {

    /**
     * Activity being bound. It is null once unbind() has run, which makes the binding single-use.
     */
    public TeacherHomeActivity target;

    @UiThread
    public TeacherHomeActivity_ViewBinding(TeacherHomeActivity target, View source) {
        this.target = target;

        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", AppCompatImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", AppCompatTextView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", AppCompatTextView.class);
        // The header container is bound and cleared here, though the activity's shown methods
        // never use it.
        target.mLlHeadInfo = Utils.findRequiredViewAsType(source, R.id.ll_head_info, "field 'mLlHeadInfo'", LinearLayoutCompat.class);
        target.mCtlTabs = Utils.findRequiredViewAsType(source, R.id.ctl_tabs, "field 'mCtlTabs'", CommonTabLayout.class);
        target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager2.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeacherHomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields are cleared, so a repeated unbind() throws at the
        // check above instead of running again.
        this.target = null;

        target.mStatusBar = null;
        target.mIbtBack = null;
        target.mTvTitle = null;
        target.mIvPhoto = null;
        target.mTvName = null;
        target.mTvDesc = null;
        target.mLlHeadInfo = null;
        target.mCtlTabs = null;
        target.mVpContent = null;
    }

}

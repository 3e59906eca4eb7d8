/*
 * Binds the ten header, tab and pager views of CourseTeachDetailActivity by id into its public
 * fields and clears each one on unbind. ButterKnife.bind(this) in initView creates the binding,
 * using the activity window's decor view as source.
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

import com.csdn.roundview.RoundImageView;
import com.flyco.tablayout.CommonTabLayout;
import com.privinix.xxkt.R;

public class CourseTeachDetailActivity_ViewBinding implements Unbinder {

    public CourseTeachDetailActivity target;

    @UiThread
    public CourseTeachDetailActivity_ViewBinding(CourseTeachDetailActivity target, View source) {
        this.target = target;

        // status_bar is fetched as a plain View, so only its presence is checked. Every other
        // lookup also checks the view's class, and any failed lookup throws.
        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", RoundImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", AppCompatTextView.class);
        target.mTvSite = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'mTvSite'", AppCompatTextView.class);
        target.mTvTeachers = Utils.findRequiredViewAsType(source, R.id.tv_teachers, "field 'mTvTeachers'", AppCompatTextView.class);
        target.mTvStudent = Utils.findRequiredViewAsType(source, R.id.tv_student, "field 'mTvStudent'", AppCompatTextView.class);
        target.mCtlTabs = Utils.findRequiredViewAsType(source, R.id.ctl_tabs, "field 'mCtlTabs'", CommonTabLayout.class);
        target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager2.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // target is read and then nulled before the fields are cleared, so a second unbind throws
        // instead of passing silently.
        CourseTeachDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After these assignments the activity's view fields are null, so its view-interface
        // setters must not run after onDestroy.
        target.mStatusBar = null;
        target.mIbtBack = null;
        target.mTvTitle = null;
        target.mIvImage = null;
        target.mTvName = null;
        target.mTvSite = null;
        target.mTvTeachers = null;
        target.mTvStudent = null;
        target.mCtlTabs = null;
        target.mVpContent = null;
    }
}

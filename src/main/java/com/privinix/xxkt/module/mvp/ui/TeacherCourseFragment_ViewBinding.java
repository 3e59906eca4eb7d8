/*
 * Binds the views of TeacherCourseFragment. The constructor looks up five views by id under the
 * fragment's inflated view and stores them in its fields, and unbind() nulls them again. A missing
 * or wrongly typed view makes Utils throw while the binding is built.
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

public class TeacherCourseFragment_ViewBinding implements Unbinder {

    public TeacherCourseFragment target;

    @UiThread
    public TeacherCourseFragment_ViewBinding(TeacherCourseFragment target, View source) {
        this.target = target;

        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        target.mCtlTabs = Utils.findRequiredViewAsType(source, R.id.ctl_tabs, "field 'mCtlTabs'", CommonTabLayout.class);
        target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager2.class);
        target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeacherCourseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so calling unbind() a second time throws instead of repeating.
        this.target = null;

        target.mStatusBar = null;
        target.mCtlTabs = null;
        target.mVpContent = null;
        target.mIbtBack = null;
        target.mTvTitle = null;
    }

}

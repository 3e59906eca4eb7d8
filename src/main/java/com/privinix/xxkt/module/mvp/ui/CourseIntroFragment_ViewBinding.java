/*
 * Connects thirteen fields of CourseIntroFragment to views inside the fragment's root view, then
 * clears them on unbind. The fragment gets one of these from ButterKnife.bind in initView and
 * calls unbind from onDestroyView, so the fields hold views only between those two calls.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.widget.view.LabelTextView;

public class CourseIntroFragment_ViewBinding implements Unbinder {
    public CourseIntroFragment target;

    @UiThread
    public CourseIntroFragment_ViewBinding(CourseIntroFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the ID is missing from source or the
        // view has a different class, so the layout must supply all thirteen IDs.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mLlTeachers = Utils.findRequiredViewAsType(source, R.id.ll_teachers, "field 'mLlTeachers'", LinearLayoutCompat.class);
        target.mTvMoreTeacher = Utils.findRequiredViewAsType(source, R.id.tv_more_teacher, "field 'mTvMoreTeacher'", AppCompatTextView.class);
        target.mLtvSubject = Utils.findRequiredViewAsType(source, R.id.ltv_subject, "field 'mLtvSubject'", LabelTextView.class);
        target.mLtvUnitPrice = Utils.findRequiredViewAsType(source, R.id.ltv_unit_price, "field 'mLtvUnitPrice'", LabelTextView.class);
        target.mLtvClassHour = Utils.findRequiredViewAsType(source, R.id.ltv_class_hour, "field 'mLtvClassHour'", LabelTextView.class);
        target.mLtvStage = Utils.findRequiredViewAsType(source, R.id.ltv_stage, "field 'mLtvStage'", LabelTextView.class);
        target.mLtvSite = Utils.findRequiredViewAsType(source, R.id.ltv_site, "field 'mLtvSite'", LabelTextView.class);
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayoutCompat.class);
        target.mTvNotOpen = Utils.findRequiredViewAsType(source, R.id.tv_not_open, "field 'mTvNotOpen'", AppCompatTextView.class);
        target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'mTvIntro'", AppCompatTextView.class);
        target.mTvAim = Utils.findRequiredViewAsType(source, R.id.tv_aim, "field 'mTvAim'", AppCompatTextView.class);
        target.mLlAim = Utils.findRequiredViewAsType(source, R.id.ll_aim, "field 'mLlAim'", LinearLayoutCompat.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseIntroFragment target = this.target;
        // target is null after the first unbind, so a second call throws here instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the fragment's show methods would hit null fields, which is why
        // the fragment releases this binding only when its view is destroyed.
        target.mTvTitle = null;
        target.mLlTeachers = null;
        target.mTvMoreTeacher = null;
        target.mLtvSubject = null;
        target.mLtvUnitPrice = null;
        target.mLtvClassHour = null;
        target.mLtvStage = null;
        target.mLtvSite = null;
        target.mLlContent = null;
        target.mTvNotOpen = null;
        target.mTvIntro = null;
        target.mTvAim = null;
        target.mLlAim = null;
    }
}

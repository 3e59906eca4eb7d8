/*
 * Connects ten fields of CourseEstimateEditActivity to views found under a root view, then clears
 * them on unbind. The constructor resolves each ID and casts the result to the field type. unbind
 * nulls all ten after checking it has not run before.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.csdn.roundview.RoundImageView;
import com.privinix.xxkt.R;

import per.wsj.library.AndRatingBar;

public class CourseEstimateEditActivity_ViewBinding implements Unbinder {
    public CourseEstimateEditActivity target;

    @UiThread
    public CourseEstimateEditActivity_ViewBinding(CourseEstimateEditActivity target, View source) {
        this.target = target;

        // The status bar field is a plain View, so it is looked up without a type cast; a missing
        // ID still raises an exception that names the field.
        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        // Each typed lookup throws if the ID is missing from source or if the view is not of the
        // requested class.
        target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mRivPhoto = Utils.findRequiredViewAsType(source, R.id.riv_photo, "field 'mRivPhoto'", RoundImageView.class);
        target.mTvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'mTvCourseName'", AppCompatTextView.class);
        target.mTvTeachers = Utils.findRequiredViewAsType(source, R.id.tv_teachers, "field 'mTvTeachers'", AppCompatTextView.class);
        target.mArbScoreStar = Utils.findRequiredViewAsType(source, R.id.arb_score_star, "field 'mArbScoreStar'", AndRatingBar.class);
        target.mRvCourseEstimates = Utils.findRequiredViewAsType(source, R.id.rv_course_estimates, "field 'mRvCourseEstimates'", RecyclerView.class);
        target.mRvTeacherEstimates = Utils.findRequiredViewAsType(source, R.id.rv_teacher_estimates, "field 'mRvTeacherEstimates'", RecyclerView.class);
        target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", AppCompatButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseEstimateEditActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its view tree; later use of these
        // fields in the activity sees null.
        target.mStatusBar = null;
        target.mIbtBack = null;
        target.mTvTitle = null;
        target.mRivPhoto = null;
        target.mTvCourseName = null;
        target.mTvTeachers = null;
        target.mArbScoreStar = null;
        target.mRvCourseEstimates = null;
        target.mRvTeacherEstimates = null;
        target.mBtnSubmit = null;
    }
}

/*
 * Fills the @BindView fields of AdjustCourseActivity and later clears them. The constructor looks
 * up each id under source and stores the view on the target, and unbind nulls the same fields.
 * ButterKnife.bind(activity) creates this object and returns it as the Unbinder the activity
 * keeps.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.widget.view.OptionItemView;

public class AdjustCourseActivity_ViewBinding implements Unbinder {
    public AdjustCourseActivity target;

    @UiThread
    public AdjustCourseActivity_ViewBinding(AdjustCourseActivity target, View source) {
        this.target = target;

        // findRequiredView throws IllegalStateException, naming the given field string, when the
        // id is missing from the layout. The AsType variant also throws when the view is not of
        // the given class, so a layout change that drops or retypes a view fails here when the
        // screen opens.
        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mOivTeacher = Utils.findRequiredViewAsType(source, R.id.oiv_teacher, "field 'mOivTeacher'", OptionItemView.class);
        target.mOivLesson = Utils.findRequiredViewAsType(source, R.id.oiv_lesson, "field 'mOivLesson'", OptionItemView.class);
        target.mOivStudent = Utils.findRequiredViewAsType(source, R.id.oiv_student, "field 'mOivStudent'", OptionItemView.class);
        target.mOivAddress = Utils.findRequiredViewAsType(source, R.id.oiv_address, "field 'mOivAddress'", OptionItemView.class);
        target.mBtnNegative = Utils.findRequiredViewAsType(source, R.id.btn_negative, "field 'mBtnNegative'", AppCompatButton.class);
        target.mBtnPositive = Utils.findRequiredViewAsType(source, R.id.btn_positive, "field 'mBtnPositive'", AppCompatButton.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AdjustCourseActivity target = this.target;
        // A second unbind fails here; the activity avoids it by nulling its unbinder after the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields is what lets a later call detect that bindings
        // were already cleared.
        this.target = null;

        target.mStatusBar = null;
        target.mIbtBack = null;
        target.mTvTitle = null;
        target.mOivTeacher = null;
        target.mOivLesson = null;
        target.mOivStudent = null;
        target.mOivAddress = null;
        target.mBtnNegative = null;
        target.mBtnPositive = null;
    }
}

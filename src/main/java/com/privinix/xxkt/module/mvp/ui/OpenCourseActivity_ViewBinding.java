/*
 * Connects OpenCourseActivity to its layout. The constructor looks up each id in source and stores
 * the view in the matching public field of the activity, and unbind reverses this by nulling the
 * same fields. The Utils lookups throw when a required view is missing or has the wrong type, and
 * the message names the quoted field. This is the Unbinder the activity keeps from
 * ButterKnife.bind, so unbind runs from its onDestroy.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.widget.view.OptionItemView;

public class OpenCourseActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. Null marks the bindings as cleared and makes a
     * second unbind throw.
     */
    public OpenCourseActivity target;

    @UiThread
    public OpenCourseActivity_ViewBinding(OpenCourseActivity target, View source) {
        this.target = target;
        // Looked up without a type check because mStatusBar is declared as a plain View; every
        // other lookup also checks against the field's declared class.
        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mOivCourseName = Utils.findRequiredViewAsType(source, R.id.oiv_course_name, "field 'mOivCourseName'", OptionItemView.class);
        target.mOivCourseDuration = Utils.findRequiredViewAsType(source, R.id.oiv_course_duration, "field 'mOivCourseDuration'", OptionItemView.class);
        target.mOivLessonNum = Utils.findRequiredViewAsType(source, R.id.oiv_lesson_num, "field 'mOivLessonNum'", OptionItemView.class);
        target.mOivStartDate = Utils.findRequiredViewAsType(source, R.id.oiv_start_date, "field 'mOivStartDate'", OptionItemView.class);
        target.mOivSchoolTime = Utils.findRequiredViewAsType(source, R.id.oiv_school_time, "field 'mOivSchoolTime'", OptionItemView.class);
        target.mCbMonday = Utils.findRequiredViewAsType(source, R.id.cb_monday, "field 'mCbMonday'", AppCompatCheckBox.class);
        target.mCbTuesday = Utils.findRequiredViewAsType(source, R.id.cb_tuesday, "field 'mCbTuesday'", AppCompatCheckBox.class);
        target.mCbWednesday = Utils.findRequiredViewAsType(source, R.id.cb_wednesday, "field 'mCbWednesday'", AppCompatCheckBox.class);
        target.mCbThursday = Utils.findRequiredViewAsType(source, R.id.cb_thursday, "field 'mCbThursday'", AppCompatCheckBox.class);
        target.mCbFriday = Utils.findRequiredViewAsType(source, R.id.cb_friday, "field 'mCbFriday'", AppCompatCheckBox.class);
        target.mCbSaturday = Utils.findRequiredViewAsType(source, R.id.cb_saturday, "field 'mCbSaturday'", AppCompatCheckBox.class);
        target.mCbSunday = Utils.findRequiredViewAsType(source, R.id.cb_sunday, "field 'mCbSunday'", AppCompatCheckBox.class);
        target.mLlWeeksContainer = Utils.findRequiredViewAsType(source, R.id.ll_weeks_container, "field 'mLlWeeksContainer'", LinearLayoutCompat.class);
        target.mOivTeachers = Utils.findRequiredViewAsType(source, R.id.oiv_teachers, "field 'mOivTeachers'", OptionItemView.class);
        target.mOivJoinStartTime = Utils.findRequiredViewAsType(source, R.id.oiv_join_start_time, "field 'mOivJoinStartTime'", OptionItemView.class);
        target.mOivJoinAbortTime = Utils.findRequiredViewAsType(source, R.id.oiv_join_abort_time, "field 'mOivJoinAbortTime'", OptionItemView.class);
        target.mOivJoinScope = Utils.findRequiredViewAsType(source, R.id.oiv_join_scope, "field 'mOivJoinScope'", OptionItemView.class);
        target.mOivJoinNumber = Utils.findRequiredViewAsType(source, R.id.oiv_join_number, "field 'mOivJoinNumber'", OptionItemView.class);
        target.mOivSite = Utils.findRequiredViewAsType(source, R.id.oiv_site, "field 'mOivSite'", OptionItemView.class);
        target.mOivConsumable = Utils.findRequiredViewAsType(source, R.id.oiv_consumable, "field 'mOivConsumable'", OptionItemView.class);
        // The class passed here must match the field's declared type, so changing a widget type in
        // the layout means changing the field and this line together.
        target.mSwShuttle = Utils.findRequiredViewAsType(source, R.id.sw_shuttle, "field 'mSwShuttle'", Switch.class);
        target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfirm'", AppCompatButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        final OpenCourseActivity target = this.target;
        // The field is read into a local and this.target is cleared first, so a repeated call
        // throws instead of touching an already-released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so a new @BindView field needs a line
        // in both places.
        target.mStatusBar = null;
        target.mIbtBack = null;
        target.mTvTitle = null;
        target.mOivCourseName = null;
        target.mOivCourseDuration = null;
        target.mOivLessonNum = null;
        target.mOivStartDate = null;
        target.mOivSchoolTime = null;
        target.mCbMonday = null;
        target.mCbTuesday = null;
        target.mCbWednesday = null;
        target.mCbThursday = null;
        target.mCbFriday = null;
        target.mCbSaturday = null;
        target.mCbSunday = null;
        target.mLlWeeksContainer = null;
        target.mOivTeachers = null;
        target.mOivJoinStartTime = null;
        target.mOivJoinAbortTime = null;
        target.mOivJoinScope = null;
        target.mOivJoinNumber = null;
        target.mOivSite = null;
        target.mOivConsumable = null;
        target.mSwShuttle = null;
        target.mBtnConfirm = null;
    }
}

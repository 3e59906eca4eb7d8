/*
 * Fills MorePersonalDataActivity's @BindView fields with views found under a given root, and
 * clears them again on unbind. The constructor looks up each id under source and assigns the
 * result directly to the matching field of target, which only works because those fields are
 * visible from this class. The activity gets an instance as the Unbinder returned by
 * ButterKnife.bind in initView and calls unbind from onDestroy. unbind nulls exactly the fields
 * the constructor set, and a second unbind throws.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;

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

public class MorePersonalDataActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it becomes null after unbind, which is how a repeated unbind is
     * detected.
     */
    public MorePersonalDataActivity target;

    /**
     * Every lookup is required: Utils.findRequiredView throws IllegalStateException naming the
     * description string, such as field 'mTvTitle', when the id is not under source.
     * findRequiredViewAsType also throws when the view cannot be cast to the given class. A layout
     * missing any of the twenty ids therefore fails here instead of leaving a null field behind.
     */
    @UiThread
    public MorePersonalDataActivity_ViewBinding(MorePersonalDataActivity target,
                                                View source) {
        this.target = target;

        // status_bar only has to be a View, so the untyped lookup is used and no cast check
        // applies.
        target.mStatusBar = Utils.findRequiredView(source,
                R.id.status_bar,
                "field 'mStatusBar'");
        target.mIbtBack = Utils.findRequiredViewAsType(source,
                R.id.ibt_back,
                "field 'mIbtBack'",
                AppCompatImageButton.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source,
                R.id.tv_title,
                "field 'mTvTitle'",
                AppCompatTextView.class);
        target.mOivSubject = Utils.findRequiredViewAsType(source,
                R.id.oiv_subject,
                "field 'mOivSubject'",
                OptionItemView.class);
        target.mOivIntro = Utils.findRequiredViewAsType(source,
                R.id.oiv_intro,
                "field 'mOivIntro'",
                OptionItemView.class);
        target.mOivSkill = Utils.findRequiredViewAsType(source,
                R.id.oiv_skill,
                "field 'mOivSkill'",
                OptionItemView.class);
        target.mOivMessage = Utils.findRequiredViewAsType(source,
                R.id.oiv_message,
                "field 'mOivMessage'",
                OptionItemView.class);
        target.mOivCertificate = Utils.findRequiredViewAsType(source,
                R.id.oiv_certificate,
                "field 'mOivCertificate'",
                OptionItemView.class);
        target.mBtnSave = Utils.findRequiredViewAsType(source,
                R.id.btn_save,
                "field 'mBtnSave'",
                AppCompatButton.class);
        // The checkboxes are looked up Monday to Sunday; each must be an AppCompatCheckBox or
        // subclass for the cast to pass.
        target.mCbMonday = Utils.findRequiredViewAsType(source,
                R.id.cb_monday,
                "field 'mCbMonday'",
                AppCompatCheckBox.class);
        target.mCbTuesday = Utils.findRequiredViewAsType(source,
                R.id.cb_tuesday,
                "field 'mCbTuesday'",
                AppCompatCheckBox.class);
        target.mCbWednesday = Utils.findRequiredViewAsType(source,
                R.id.cb_wednesday,
                "field 'mCbWednesday'",
                AppCompatCheckBox.class);
        target.mCbThursday = Utils.findRequiredViewAsType(source,
                R.id.cb_thursday,
                "field 'mCbThursday'",
                AppCompatCheckBox.class);
        target.mCbFriday = Utils.findRequiredViewAsType(source,
                R.id.cb_friday,
                "field 'mCbFriday'",
                AppCompatCheckBox.class);
        target.mCbSaturday = Utils.findRequiredViewAsType(source,
                R.id.cb_saturday,
                "field 'mCbSaturday'",
                AppCompatCheckBox.class);
        target.mCbSunday = Utils.findRequiredViewAsType(source,
                R.id.cb_sunday,
                "field 'mCbSunday'",
                AppCompatCheckBox.class);
        target.mLlWeeksContainer = Utils.findRequiredViewAsType(source,
                R.id.ll_weeks_container,
                "field 'mLlWeeksContainer'",
                LinearLayoutCompat.class);
        target.mOivStartTime = Utils.findRequiredViewAsType(source,
                R.id.oiv_start_time,
                "field 'mOivStartTime'",
                OptionItemView.class);
        target.mOivEndTime = Utils.findRequiredViewAsType(source,
                R.id.oiv_end_time,
                "field 'mOivEndTime'",
                OptionItemView.class);
        target.mLlIntention = Utils.findRequiredViewAsType(source,
                R.id.ll_intention,
                "field 'mLlIntention'",
                LinearLayoutCompat.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MorePersonalDataActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every field set in the constructor is nulled here, so the activity must not touch these
        // views after onDestroy.
        target.mStatusBar = null;
        target.mIbtBack = null;
        target.mTvTitle = null;
        target.mOivSubject = null;
        target.mOivIntro = null;
        target.mOivSkill = null;
        target.mOivMessage = null;
        target.mOivCertificate = null;
        target.mBtnSave = null;
        target.mCbMonday = null;
        target.mCbTuesday = null;
        target.mCbWednesday = null;
        target.mCbThursday = null;
        target.mCbFriday = null;
        target.mCbSaturday = null;
        target.mCbSunday = null;
        target.mLlWeeksContainer = null;
        target.mOivStartTime = null;
        target.mOivEndTime = null;
        target.mLlIntention = null;
    }
}

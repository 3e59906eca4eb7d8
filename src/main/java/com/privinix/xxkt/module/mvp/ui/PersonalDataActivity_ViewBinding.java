/*
 * Links PersonalDataActivity's view fields to views found by id inside a source view, and clears
 * them again on unbind. The constructor fills every field in one pass. unbind nulls the same set
 * plus its own activity reference, so a repeated unbind throws IllegalStateException instead of
 * running twice.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.widget.view.OptionItemView;

public class PersonalDataActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind treats null here as proof that the bindings
     * were already cleared.
     */
    public PersonalDataActivity activity;

    @UiThread
    public PersonalDataActivity_ViewBinding(PersonalDataActivity activity, View source) {
        this.activity = activity;
        activity.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        activity.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
        activity.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        activity.mIvPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'mIvPortrait'", AppCompatImageView.class);
        activity.mLlPortrait = Utils.findRequiredViewAsType(source, R.id.ll_portrait, "field 'mLlPortrait'", LinearLayoutCompat.class);
        activity.mOivName = Utils.findRequiredViewAsType(source, R.id.oiv_name, "field 'mOivName'", OptionItemView.class);
        activity.mOivTelephone = Utils.findRequiredViewAsType(source, R.id.oiv_telephone, "field 'mOivTelephone'", OptionItemView.class);
        activity.mOivSex = Utils.findRequiredViewAsType(source, R.id.oiv_sex, "field 'mOivSex'", OptionItemView.class);
        activity.mOivRegion = Utils.findRequiredViewAsType(source, R.id.oiv_region, "field 'mOivRegion'", OptionItemView.class);
        activity.mOivMore = Utils.findRequiredViewAsType(source, R.id.oiv_more, "field 'mOivMore'", OptionItemView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The reference is read and cleared before the fields are nulled. The activity keeps no
        // view references afterwards, and any later call hits the check below.
        PersonalDataActivity activity = this.activity;
        if (activity == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        activity.mStatusBar = null;
        activity.mIbtBack = null;
        activity.mTvTitle = null;
        activity.mIvPortrait = null;
        activity.mLlPortrait = null;
        activity.mOivName = null;
        activity.mOivTelephone = null;
        activity.mOivSex = null;
        activity.mOivRegion = null;
        activity.mOivMore = null;
    }
}

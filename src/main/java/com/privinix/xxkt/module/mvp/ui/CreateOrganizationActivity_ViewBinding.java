/*
 * Binds the nineteen view fields of CreateOrganizationActivity from a root view, and later sets
 * them back to null. The constructor looks up each field by its layout ID. unbind detaches the
 * target and clears the same nineteen fields. The target reference serves as the "still bound"
 * flag.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.widget.view.OptionItemView;

public class CreateOrganizationActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind, which uses the null to reject a second
     * call.
     */
    public CreateOrganizationActivity target;

    /**
     * Runs on the UI thread. A missing ID, or a view of the wrong class, makes the lookup throw
     * IllegalStateException, and the quoted field name appears in that message.
     */
    @UiThread
    public CreateOrganizationActivity_ViewBinding(CreateOrganizationActivity target, View source) {
        this.target = target;

        // The status bar is fetched as a plain View with no class check, because the field is
        // declared as View.
        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        // Casts to the declared widget class, so a layout that changes this view's type fails here
        // at bind time rather than later at first use.
        target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mTvNameLabel = Utils.findRequiredViewAsType(source, R.id.tv_name_label, "field 'mTvNameLabel'", AppCompatTextView.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", AppCompatEditText.class);
        target.mTvImageType = Utils.findRequiredViewAsType(source, R.id.tv_image_type, "field 'mTvImageType'", AppCompatTextView.class);
        target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", AppCompatImageView.class);
        target.mFlImage = Utils.findRequiredViewAsType(source, R.id.fl_image, "field 'mFlImage'", FrameLayout.class);
        target.mTvIntroLabel = Utils.findRequiredViewAsType(source, R.id.tv_intro_label, "field 'mTvIntroLabel'", AppCompatTextView.class);
        target.mTvIntroLength = Utils.findRequiredViewAsType(source, R.id.tv_intro_length, "field 'mTvIntroLength'", AppCompatTextView.class);
        target.mEtIntro = Utils.findRequiredViewAsType(source, R.id.et_intro, "field 'mEtIntro'", AppCompatEditText.class);
        target.mOivYearScope = Utils.findRequiredViewAsType(source, R.id.oiv_year_scope, "field 'mOivYearScope'", OptionItemView.class);
        target.mTvRegionLabel = Utils.findRequiredViewAsType(source, R.id.tv_region_label, "field 'mTvRegionLabel'", AppCompatTextView.class);
        target.mEtRegion = Utils.findRequiredViewAsType(source, R.id.et_region, "field 'mEtRegion'", AppCompatEditText.class);
        target.mLlRegion = Utils.findRequiredViewAsType(source, R.id.ll_region, "field 'mLlRegion'", LinearLayoutCompat.class);
        target.mEtDetailedAddress = Utils.findRequiredViewAsType(source, R.id.et_detailed_address, "field 'mEtDetailedAddress'", AppCompatEditText.class);
        target.mLlDetailedAddress = Utils.findRequiredViewAsType(source, R.id.ll_detailed_address, "field 'mLlDetailedAddress'", LinearLayoutCompat.class);
        target.mLlLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'mLlLocation'", LinearLayoutCompat.class);
        target.mBtnCreate = Utils.findRequiredViewAsType(source, R.id.btn_create, "field 'mBtnCreate'", AppCompatButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied and cleared before the views are released, so a repeated call throws
        // instead of clearing twice.
        CreateOrganizationActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Setting each view to null lets the hierarchy be released with the destroyed activity;
        // any later use of these fields throws NullPointerException.
        target.mStatusBar = null;
        target.mIbtBack = null;
        target.mTvTitle = null;
        target.mTvNameLabel = null;
        target.mEtName = null;
        target.mTvImageType = null;
        target.mIvImage = null;
        target.mFlImage = null;
        target.mTvIntroLabel = null;
        target.mTvIntroLength = null;
        target.mEtIntro = null;
        target.mOivYearScope = null;
        target.mTvRegionLabel = null;
        target.mEtRegion = null;
        target.mLlRegion = null;
        target.mEtDetailedAddress = null;
        target.mLlDetailedAddress = null;
        target.mLlLocation = null;
        target.mBtnCreate = null;
    }
}

/*
 * Assigns RoleDetailActivity's @BindView fields from views found under a source view, and clears
 * them on unbind. Each lookup uses ButterKnife's required-view helpers. A missing id or a view of
 * the wrong class therefore throws during construction and skips the remaining assignments. unbind
 * clears the stored target first and throws IllegalStateException if it was already null, so each
 * binding can be unbound once.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.widget.view.OptionItemView;

public class RoleDetailActivity_ViewBinding implements Unbinder {
    /**
     * This stays set until unbind. A null value marks the binding as already cleared.
     */
    public RoleDetailActivity target;

    @UiThread
    public RoleDetailActivity_ViewBinding(RoleDetailActivity target, View source) {
        this.target = target;
        // The status bar is looked up as a plain View, with no class check.
        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", AppCompatImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", AppCompatTextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", AppCompatTextView.class);
        target.mTvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'mTvNext'", AppCompatTextView.class);
        target.mLlHeadInfo = Utils.findRequiredViewAsType(source, R.id.ll_head_info, "field 'mLlHeadInfo'", LinearLayoutCompat.class);
        // Only the container itself is bound. Info rows added to it at runtime are not tracked
        // here and stay inside it after unbind.
        target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayoutCompat.class);
        // The class check here fails at bind time if the layout uses another widget for this id.
        target.mOivAuthority = Utils.findRequiredViewAsType(source, R.id.oiv_authority, "field 'mOivAuthority'", OptionItemView.class);
        target.mBtnPositive = Utils.findRequiredViewAsType(source, R.id.btn_positive, "field 'mBtnPositive'", AppCompatButton.class);
        target.mBtnNegative = Utils.findRequiredViewAsType(source, R.id.btn_negative, "field 'mBtnNegative'", AppCompatButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoleDetailActivity target = this.target;
        // Throwing here stops a second unbind from writing into an activity that was already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Only the fields are nulled. Click listeners attached in initListener stay on the views.
        target.mStatusBar = null;
        target.mIbtBack = null;
        target.mTvTitle = null;
        target.mIvPhoto = null;
        target.mTvName = null;
        target.mTvPhone = null;
        target.mTvNext = null;
        target.mLlHeadInfo = null;
        target.mLlContainer = null;
        target.mOivAuthority = null;
        target.mBtnPositive = null;
        target.mBtnNegative = null;
    }
}

/*
 * Connects the form views of ApplyIdentityActivity to its public fields: status bar, back button,
 * title, the organization, identity, grade, name, telephone, certificate and year-scope rows, the
 * year-scope container and the submit button. Each lookup searches source and throws at once if an
 * id is missing or the view is not of the stated class. unbind nulls every field it set and drops
 * target, so a second call throws.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.widget.view.OptionItemView;

public class ApplyIdentityActivity_ViewBinding implements Unbinder {
  public ApplyIdentityActivity target;

  @UiThread
  public ApplyIdentityActivity_ViewBinding(ApplyIdentityActivity target, View source) {
    this.target = target;
    // The status bar is taken as a plain View, so no class check applies to this id.
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mOivOrganization = Utils.findRequiredViewAsType(source, R.id.oiv_organization, "field 'mOivOrganization'", OptionItemView.class);
    target.mOivIdentity = Utils.findRequiredViewAsType(source, R.id.oiv_identity, "field 'mOivIdentity'", OptionItemView.class);
    target.mOivGrade = Utils.findRequiredViewAsType(source, R.id.oiv_grade, "field 'mOivGrade'", OptionItemView.class);
    target.mOivName = Utils.findRequiredViewAsType(source, R.id.oiv_name, "field 'mOivName'", OptionItemView.class);
    target.mOivTelephone = Utils.findRequiredViewAsType(source, R.id.oiv_telephone, "field 'mOivTelephone'", OptionItemView.class);
    target.mOivCertificate = Utils.findRequiredViewAsType(source, R.id.oiv_certificate, "field 'mOivCertificate'", OptionItemView.class);
    // The year-scope container is a LinearLayoutCompat distinct from the year-scope row inside it.
    // The activity toggles visibility on the container, so both fields must be bound.
    target.mLlYearScope = Utils.findRequiredViewAsType(source, R.id.ll_year_scope, "field 'mLlYearScope'", LinearLayoutCompat.class);
    target.mOivYearScope = Utils.findRequiredViewAsType(source, R.id.oiv_year_scope, "field 'mOivYearScope'", OptionItemView.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyIdentityActivity target = this.target;
    // Ensures single release. The activity nulls its Unbinder after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.mIbtBack = null;
    target.mTvTitle = null;
    target.mOivOrganization = null;
    target.mOivIdentity = null;
    target.mOivGrade = null;
    target.mOivName = null;
    target.mOivTelephone = null;
    target.mOivCertificate = null;
    target.mLlYearScope = null;
    target.mOivYearScope = null;
    target.mBtnSubmit = null;
  }
}

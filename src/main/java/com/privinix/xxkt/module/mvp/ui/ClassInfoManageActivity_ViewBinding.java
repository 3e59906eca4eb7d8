/*
 * Links ClassInfoManageActivity's public view fields to views in a layout and later unlinks them.
 * The constructor looks up each view by its R.id inside source, checks its type and writes it into
 * the matching field of target. unbind nulls those same fields and the target reference. An
 * instance can be unbound once, and the cleared target is how a second call is detected.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.privinix.xxkt.R;

public class ClassInfoManageActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is set in the constructor and set to null by unbind.
   */
  public ClassInfoManageActivity target;

  /**
   * Must run on the UI thread; source is the root view that contains every listed ID.
   */
  @UiThread
  public ClassInfoManageActivity_ViewBinding(ClassInfoManageActivity target, View source) {
    this.target = target;

    // The status bar is kept as a plain View, so only its presence is checked. The quoted field
    // description goes into the exception message if the ID is missing.
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    // Each remaining lookup also checks the class given last, so a layout whose ibt_back is not an
    // AppCompatImageButton fails here rather than at first use.
    target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mRlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'mRlTitleBar'", RelativeLayout.class);
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", AppCompatImageView.class);
    target.mIvPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'mIvPortrait'", AppCompatImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", AppCompatTextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", AppCompatTextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", AppCompatTextView.class);
    target.mTvExtDesc = Utils.findRequiredViewAsType(source, R.id.tv_ext_desc, "field 'mTvExtDesc'", AppCompatTextView.class);
    target.mTvExtDescLabel = Utils.findRequiredViewAsType(source, R.id.tv_ext_desc_label, "field 'mTvExtDescLabel'", AppCompatTextView.class);
    target.mLlExtDesc = Utils.findRequiredViewAsType(source, R.id.ll_ext_desc, "field 'mLlExtDesc'", LinearLayoutCompat.class);
    target.mLlClassTeacher = Utils.findRequiredViewAsType(source, R.id.ll_class_teacher, "field 'mLlClassTeacher'", LinearLayoutCompat.class);
    target.mRvStudents = Utils.findRequiredViewAsType(source, R.id.rv_students, "field 'mRvStudents'", RecyclerView.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
    target.mCbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'mCbAll'", AppCompatCheckBox.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", AppCompatTextView.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", AppCompatButton.class);
    target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mBtnCancel'", AppCompatButton.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassInfoManageActivity target = this.target;
    // A second unbind on the same instance fails at once instead of quietly running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so the check above trips on any later call.
    this.target = null;

    // After this the activity's view fields are null, and code that touches them afterwards throws
    // NullPointerException.
    target.mStatusBar = null;
    target.mIbtBack = null;
    target.mTvTitle = null;
    target.mRlTitleBar = null;
    target.mIvMore = null;
    target.mIvPortrait = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvDesc = null;
    target.mTvExtDesc = null;
    target.mTvExtDescLabel = null;
    target.mLlExtDesc = null;
    target.mLlClassTeacher = null;
    target.mRvStudents = null;
    target.mSrlRefresh = null;
    target.mCbAll = null;
    target.mTvCount = null;
    target.mBtnSubmit = null;
    target.mBtnCancel = null;
    target.mLlBottom = null;
  }
}

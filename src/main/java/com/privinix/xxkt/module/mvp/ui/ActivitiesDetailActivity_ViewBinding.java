/*
 * Binds ActivitiesDetailActivity's view fields with ButterKnife. The constructor looks up each id
 * in the source view and checks its type. This includes the custom LabelTextView rows, and any
 * missing or mismatched view throws with the field name in the message. unbind nulls every field
 * and refuses to run twice.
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
import com.privinix.xxkt.module.widget.view.LabelTextView;

public class ActivitiesDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and then used as the signal that the bindings are already gone.
   */
  public ActivitiesDetailActivity target;

  @UiThread
  public ActivitiesDetailActivity_ViewBinding(ActivitiesDetailActivity target, View source) {
    this.target = target;

    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", AppCompatImageView.class);
    target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    // All six labelled rows must be LabelTextView instances, since the activity calls setContent
    // and setOnNextListener on them.
    target.mLtvUnit = Utils.findRequiredViewAsType(source, R.id.ltv_unit, "field 'mLtvUnit'", LabelTextView.class);
    target.mLtvTime = Utils.findRequiredViewAsType(source, R.id.ltv_time, "field 'mLtvTime'", LabelTextView.class);
    target.mLtvCharge = Utils.findRequiredViewAsType(source, R.id.ltv_charge, "field 'mLtvCharge'", LabelTextView.class);
    target.mLtvAddress = Utils.findRequiredViewAsType(source, R.id.ltv_address, "field 'mLtvAddress'", LabelTextView.class);
    target.mLtvJoinScope = Utils.findRequiredViewAsType(source, R.id.ltv_join_scope, "field 'mLtvJoinScope'", LabelTextView.class);
    target.mLtvJoinPersons = Utils.findRequiredViewAsType(source, R.id.ltv_join_persons, "field 'mLtvJoinPersons'", LabelTextView.class);
    target.mTvActivitiesContent = Utils.findRequiredViewAsType(source, R.id.tv_activities_content, "field 'mTvActivitiesContent'", AppCompatTextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", AppCompatTextView.class);
    target.mBtnJoin = Utils.findRequiredViewAsType(source, R.id.btn_join, "field 'mBtnJoin'", AppCompatButton.class);
    target.mLlOperate = Utils.findRequiredViewAsType(source, R.id.ll_operate, "field 'mLlOperate'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitiesDetailActivity target = this.target;
    // A second unbind throws here; the activity avoids this by setting its unbinder to null after
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null releases the activity's references to the views of the destroyed
    // layout.
    target.mIvPhoto = null;
    target.mIbtBack = null;
    target.mTvTitle = null;
    target.mLtvUnit = null;
    target.mLtvTime = null;
    target.mLtvCharge = null;
    target.mLtvAddress = null;
    target.mLtvJoinScope = null;
    target.mLtvJoinPersons = null;
    target.mTvActivitiesContent = null;
    target.mTvDesc = null;
    target.mBtnJoin = null;
    target.mLlOperate = null;
  }
}

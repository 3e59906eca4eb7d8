/*
 * Links the eight view fields of ActivitiesJoinedActivity to the views with matching ids inside
 * the given source view and nulls them on unbind. It follows the same required-lookup rules as the
 * edit screen's binding.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

public class ActivitiesJoinedActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind, so a second call throws.
   */
  public ActivitiesJoinedActivity target;

  @UiThread
  public ActivitiesJoinedActivity_ViewBinding(ActivitiesJoinedActivity target, View source) {
    this.target = target;

    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", AppCompatTextView.class);
    target.mTvMax = Utils.findRequiredViewAsType(source, R.id.tv_max, "field 'mTvMax'", AppCompatTextView.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    target.mLplContainer = Utils.findRequiredViewAsType(source, R.id.lpl_container, "field 'mLplContainer'", LoadingPagerLayout.class);
    // These lookups do not follow field order, which does no harm because each assignment stands
    // alone. A missing or wrongly typed view throws here, before initView touches any field.
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitiesJoinedActivity target = this.target;
    // Same double-unbind guard as the edit screen's binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.mIbtBack = null;
    target.mTvTitle = null;
    target.mTvCount = null;
    target.mTvMax = null;
    target.mRvContent = null;
    target.mLplContainer = null;
    target.mSrlRefresh = null;
  }
}

/*
 * Connects six fields of CourseEstimateContentFragment to views found under a root view, then
 * clears them again. The constructor looks up each view by its ID and casts it to the field's
 * type. unbind sets every one of those fields back to null, and it works only once per instance.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import per.wsj.library.AndRatingBar;

public class CourseEstimateContentFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; a null value marks bindings that were
     * already cleared.
     */
    public CourseEstimateContentFragment target;

    @UiThread
    public CourseEstimateContentFragment_ViewBinding(CourseEstimateContentFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the ID is absent from source or the
        // view has another class, so a layout lacking any of these six IDs stops binding here.
        target.mTvAverageScore = Utils.findRequiredViewAsType(source, R.id.tv_average_score, "field 'mTvAverageScore'", AppCompatTextView.class);
        target.mArbAverageScore = Utils.findRequiredViewAsType(source, R.id.arb_average_score, "field 'mArbAverageScore'", AndRatingBar.class);
        target.mFlAverage = Utils.findRequiredViewAsType(source, R.id.fl_average, "field 'mFlAverage'", LinearLayoutCompat.class);
        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
        target.mLplContainer = Utils.findRequiredViewAsType(source, R.id.lpl_container, "field 'mLplContainer'", LoadingPagerLayout.class);
        target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseEstimateContentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before nulling the fields makes a second unbind call throw above
        // instead of running again.
        this.target = null;

        target.mTvAverageScore = null;
        target.mArbAverageScore = null;
        target.mFlAverage = null;
        target.mRvContent = null;
        target.mLplContainer = null;
        target.mSrlRefresh = null;
    }
}

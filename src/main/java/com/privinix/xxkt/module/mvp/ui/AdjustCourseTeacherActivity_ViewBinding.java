/*
 * Fills the @BindView fields of AdjustCourseTeacherActivity and later clears them. The constructor
 * looks up each id under source and stores the view on the target, and unbind nulls the same eight
 * fields. ButterKnife.bind(activity) creates this object and returns it as the Unbinder the
 * activity keeps.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

public class AdjustCourseTeacherActivity_ViewBinding implements Unbinder {
    public AdjustCourseTeacherActivity target;

    @UiThread
    public AdjustCourseTeacherActivity_ViewBinding(AdjustCourseTeacherActivity target, View source) {
        this.target = target;

        // The lookup throws IllegalStateException, naming the field string, when the id is absent.
        // findRequiredViewAsType also throws on a class mismatch, so removing or retyping a view
        // in the layout breaks the screen at bind time.
        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
        target.mTvActionDesc = Utils.findRequiredViewAsType(source, R.id.tv_action_desc, "field 'mTvActionDesc'", AppCompatTextView.class);
        target.mLlAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'mLlAdd'", LinearLayoutCompat.class);
        target.mLplContainer = Utils.findRequiredViewAsType(source, R.id.lpl_container, "field 'mLplContainer'", LoadingPagerLayout.class);
        target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AdjustCourseTeacherActivity target = this.target;
        // Guards against a second unbind; the activity nulls its unbinder after the first call to
        // stay clear of this.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first is what makes a repeated call reach the exception above.
        this.target = null;

        target.mStatusBar = null;
        target.mIbtBack = null;
        target.mTvTitle = null;
        target.mRvContent = null;
        target.mTvActionDesc = null;
        target.mLlAdd = null;
        target.mLplContainer = null;
        target.mSrlRefresh = null;
    }
}

/*
 * Binds the ten view fields of the attendance screen to views under a given root and later
 * releases them. Each lookup carries a field description used in error messages, so a missing id
 * or a view of the wrong class fails at bind time rather than on first use. unbind detaches the
 * target and nulls the same ten fields.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

/**
 * 考勤页面的视图绑定，实现Unbinder接口
 */
public class StudentAttendanceActivity_ViewBinding implements Unbinder {
    public StudentAttendanceActivity target;
    
    /**
     * ButterKnife.bind in the activity reaches this constructor, and every lookup must succeed or
     * binding stops with an exception.
     */
    @UiThread
    public StudentAttendanceActivity_ViewBinding(StudentAttendanceActivity target, View source) {
        this.target = target;

        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mIvPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'mIvPortrait'", AppCompatImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", AppCompatTextView.class);
        target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", AppCompatTextView.class);
        target.mLlHeadInfo = Utils.findRequiredViewAsType(source, R.id.ll_head_info, "field 'mLlHeadInfo'", LinearLayoutCompat.class);
        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
        target.mLplContainer = Utils.findRequiredViewAsType(source, R.id.lpl_container, "field 'mLplContainer'", LoadingPagerLayout.class);
        target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudentAttendanceActivity target = this.target;
        // Nulling target first makes the binding single-use, so a second call throws here. The
        // activity nulls its unbinder after calling this, so onDestroy does not make that second
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field set in the constructor is cleared, so the activity keeps no view references
        // after destruction.
        target.mStatusBar = null;
        target.mIbtBack = null;
        target.mTvTitle = null;
        target.mIvPortrait = null;
        target.mTvName = null;
        target.mTvInfo = null;
        target.mLlHeadInfo = null;
        target.mRvContent = null;
        target.mLplContainer = null;
        target.mSrlRefresh = null;
    }
}

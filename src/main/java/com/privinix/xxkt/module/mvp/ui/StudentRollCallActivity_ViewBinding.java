/*
 * Assigns the eight views of the roll call layout to StudentRollCallActivity's fields and clears
 * them on unbind. Each lookup is by id under source and checked against the field's type, so a
 * missing id or a view of another class fails here with the field name in the exception. The
 * activity reaches this class through ButterKnife.bind in initView and calls unbind() from
 * onDestroy.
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

/**
 * 类说明：学生点名 View 绑定
 */
public class StudentRollCallActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind(); null afterwards marks the bindings as cleared.
     */
    public StudentRollCallActivity activity;

    @UiThread
    public StudentRollCallActivity_ViewBinding(StudentRollCallActivity activity, View source) {
        this.activity = activity;
        // The status bar is looked up without a type check because its field is a plain View.
        activity.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        activity.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
        activity.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        activity.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", AppCompatTextView.class);
        activity.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", AppCompatTextView.class);
        activity.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
        activity.mLplContainer = Utils.findRequiredViewAsType(source, R.id.lpl_container, "field 'mLplContainer'", LoadingPagerLayout.class);
        activity.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        StudentRollCallActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields, so any later unbind() call fails fast at the
        // check above.
        this.activity = null;

        activity.mStatusBar = null;
        activity.mIbtBack = null;
        activity.mTvTitle = null;
        activity.mTvCount = null;
        activity.mTvDetail = null;
        activity.mRvContent = null;
        activity.mLplContainer = null;
        activity.mSrlRefresh = null;
    }
}

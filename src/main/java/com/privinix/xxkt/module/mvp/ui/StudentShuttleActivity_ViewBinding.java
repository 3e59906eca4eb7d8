/*
 * Connects the eight views of the shuttle layout to StudentShuttleActivity's fields and later
 * undoes it. The constructor finds each view by id under source and type-checks all but the plain
 * View status bar; a missing id or wrong class throws with the quoted field name. unbind() keeps
 * the target in a local, nulls the stored reference, then clears every field, so the activity no
 * longer holds the views after teardown.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

public class StudentShuttleActivity_ViewBinding implements Unbinder {
    /**
     * Null only after unbind(); a second call sees null and throws IllegalStateException.
     */
    public StudentShuttleActivity target;

    @UiThread
    public StudentShuttleActivity_ViewBinding(StudentShuttleActivity target, View source) {
        this.target = target;
        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", AppCompatTextView.class);
        target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", AppCompatTextView.class);
        // The shuttle button is bound here, but its click listener is set later, in the activity's
        // initListener.
        target.mBtnShuttle = Utils.findRequiredViewAsType(source, R.id.btn_shuttle, "field 'mBtnShuttle'", AppCompatButton.class);
        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
        target.mLplContainer = Utils.findRequiredViewAsType(source, R.id.lpl_container, "field 'mLplContainer'", LoadingPagerLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        StudentShuttleActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mStatusBar = null;
        target.mIbtBack = null;
        target.mTvTitle = null;
        target.mTvCount = null;
        target.mTvDetail = null;
        target.mBtnShuttle = null;
        target.mRvContent = null;
        target.mLplContainer = null;
    }
}

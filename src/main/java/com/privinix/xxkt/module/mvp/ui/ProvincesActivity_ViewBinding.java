/*
 * Links ProvincesActivity's five view fields to views found by id in a source view, and nulls them
 * again on unbind. The constructor performs every lookup at once. unbind also clears its activity
 * reference, so a repeated call throws IllegalStateException.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

public class ProvincesActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind. A null value marks the bindings as already
     * released.
     */
    public ProvincesActivity activity;

    @UiThread
    public ProvincesActivity_ViewBinding(ProvincesActivity activity, View source) {
        this.activity = activity;
        activity.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        activity.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
        activity.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        activity.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
        activity.mLplContainer = Utils.findRequiredViewAsType(source, R.id.lpl_container, "field 'mLplContainer'", LoadingPagerLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The reference is cleared before the fields, so only one unbind can succeed.
        ProvincesActivity activity = this.activity;
        if (activity == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        activity.mStatusBar = null;
        activity.mIbtBack = null;
        activity.mTvTitle = null;
        activity.mFlContent = null;
        activity.mLplContainer = null;
    }
}

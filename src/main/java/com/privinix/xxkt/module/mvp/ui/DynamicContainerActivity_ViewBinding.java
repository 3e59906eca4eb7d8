/*
 * Binds the five view fields of DynamicContainerActivity from a root view and clears them on
 * unbind. A null target marks the binding as already released, and a second unbind throws.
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

public class DynamicContainerActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind.
     */
    public DynamicContainerActivity target;

    /**
     * A missing ID, or a view of an unexpected class, throws IllegalStateException naming the
     * quoted field.
     */
    @UiThread
    public DynamicContainerActivity_ViewBinding(DynamicContainerActivity target, View source) {
        this.target = target;

        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mIbtPublish = Utils.findRequiredViewAsType(source, R.id.ibt_publish, "field 'mIbtPublish'", AppCompatImageButton.class);
        target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing the target first makes a repeated unbind fail fast rather than null the fields
        // twice.
        DynamicContainerActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mStatusBar = null;
        target.mIbtBack = null;
        target.mTvTitle = null;
        target.mIbtPublish = null;
        target.mFlContainer = null;
    }
}

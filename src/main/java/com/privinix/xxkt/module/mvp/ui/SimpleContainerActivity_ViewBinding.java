/*
 * Binds the container screen's four view fields to views under a given root and releases them
 * again. The constructor looks up each id and stores the view on the target activity, and unbind
 * drops the target and nulls those same fields.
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

/**
 * 容器页面的视图绑定，实现Unbinder接口
 */
public class SimpleContainerActivity_ViewBinding implements Unbinder {
    public SimpleContainerActivity target;

    @UiThread
    public SimpleContainerActivity_ViewBinding(SimpleContainerActivity target, View source) {
        this.target = target;

        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SimpleContainerActivity target = this.target;
        // Clearing target before the fields makes the binding single-use, so a second unbind fails
        // here with an IllegalStateException instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStatusBar = null;
        target.mIbtBack = null;
        target.mTvTitle = null;
        target.mFlContainer = null;
    }
}

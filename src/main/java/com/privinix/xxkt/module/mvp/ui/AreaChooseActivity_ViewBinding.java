/*
 * Looks up four views by id inside a given root view and stores them in an AreaChooseActivity's
 * fields, then clears those fields again on unbind. The constructor runs on the UI thread, and
 * this object keeps the target only until unbind.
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

public class AreaChooseActivity_ViewBinding implements Unbinder {
    public AreaChooseActivity target;

    @UiThread
    public AreaChooseActivity_ViewBinding(AreaChooseActivity target, View source) {
        this.target = target;

        // findRequiredView throws with the quoted field name if the id is absent from the layout;
        // the AsType variants below also check the view's class.
        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AreaChooseActivity target = this.target;
        // Nulling target first makes a second unbind throw here instead of quietly clearing an
        // already released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStatusBar = null;
        target.mIbtBack = null;
        target.mTvTitle = null;
        target.mFlContent = null;
    }
}

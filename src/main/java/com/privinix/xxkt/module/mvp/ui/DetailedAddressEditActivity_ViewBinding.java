/*
 * Binds the six view fields of DetailedAddressEditActivity from a root view and clears them on
 * unbind. The target reference stays non-null only while bound, and it blocks a second unbind.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privinix.xxkt.R;

public class DetailedAddressEditActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by the first unbind, which is how a repeated call is detected.
     */
    public DetailedAddressEditActivity target;

    /**
     * Any missing ID, or a view of an unexpected class, throws IllegalStateException naming the
     * quoted field.
     */
    @UiThread
    public DetailedAddressEditActivity_ViewBinding(DetailedAddressEditActivity target, View source) {
        this.target = target;

        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", AppCompatTextView.class);
        target.mTvSite = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'mTvSite'", AppCompatTextView.class);
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", AppCompatEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared before its views, so a second call fails at the null check.
        DetailedAddressEditActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Dropping these references lets the destroyed activity's views be released.
        target.mStatusBar = null;
        target.mIbtBack = null;
        target.mTvTitle = null;
        target.mTvConfirm = null;
        target.mTvSite = null;
        target.mEtContent = null;
    }
}

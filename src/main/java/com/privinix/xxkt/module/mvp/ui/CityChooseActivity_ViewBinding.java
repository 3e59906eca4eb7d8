/*
 * Binds the four views CityChooseActivity uses: status bar, back button, title and content frame.
 * Each is found by resource id under the source view and stored in the activity's public fields,
 * and unbind sets them back to null. A second unbind throws IllegalStateException.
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

public class CityChooseActivity_ViewBinding implements Unbinder {

    public CityChooseActivity target;

    @UiThread
    public CityChooseActivity_ViewBinding(CityChooseActivity target, View source) {
        this.target = target;
        // Only the status bar skips the type check. The title must be an AppCompatTextView and
        // fl_content must be a FrameLayout, or the lookup fails.
        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CityChooseActivity exchangeTarget = target;
        if (exchangeTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        exchangeTarget.mStatusBar = null;
        exchangeTarget.mIbtBack = null;
        exchangeTarget.mTvTitle = null;
        exchangeTarget.mFlContent = null;
    }
}

/*
 * Looks up the four views that ChooseIdentityActivity uses by resource id in the given root view
 * and stores them in the activity's public fields. unbind later sets those fields back to null.
 * The constructor must run before the activity reads the fields, and unbind can succeed only once.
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

import com.privinix.xxkt.R;

/**
 * <p>
 * description：ChooseIdentityActivity的绑定类
 */
public class ChooseIdentityActivity_ViewBinding implements Unbinder {

    //绑定的Activity
    public ChooseIdentityActivity target;

    @UiThread
    public ChooseIdentityActivity_ViewBinding(ChooseIdentityActivity target, View source) {
        this.target = target;
        // The status bar is kept as a plain View, so only its presence is checked. The other
        // lookups also cast the view to the declared class and fail if it has a different type.
        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before the field is nulled, so the activity's views can
        // still be cleared. A second call finds target null and throws.
        ChooseIdentityActivity exchange = target;
        if (exchange == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        exchange.mStatusBar = null;
        exchange.mIbtBack = null;
        exchange.mTvTitle = null;
        exchange.mRvContent = null;
    }
}

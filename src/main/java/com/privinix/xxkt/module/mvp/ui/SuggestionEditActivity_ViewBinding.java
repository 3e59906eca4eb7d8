/*
 * Finds the status bar, back button, title, content field and submit button of
 * SuggestionEditActivity in the source view and assigns them to its fields. findRequiredView and
 * findRequiredViewAsType throw when an id is absent or the view has a different type.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privinix.xxkt.R;

public class SuggestionEditActivity_ViewBinding implements Unbinder {
    public SuggestionEditActivity target;

    @UiThread
    public SuggestionEditActivity_ViewBinding(SuggestionEditActivity target, View source) {
        this.target = target;

        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", AppCompatEditText.class);
        target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", AppCompatButton.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SuggestionEditActivity target = this.target;
        if (null == target) {
            // Guards against a second unbind. The activity sets its Unbinder to null after the
            // first call.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling each field stops the destroyed activity from keeping references to its views.
        target.mStatusBar = null;
        target.mIbtBack = null;
        target.mTvTitle = null;
        target.mEtContent = null;
        target.mBtnSubmit = null;
    }
}

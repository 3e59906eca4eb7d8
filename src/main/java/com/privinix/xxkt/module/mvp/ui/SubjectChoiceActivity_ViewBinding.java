/*
 * Assigns each @BindView field of SubjectChoiceActivity from the given source view and clears
 * those fields again on unbind. ButterKnife.bind(this) in the activity creates this object and
 * hands it back as the Unbinder. Every lookup throws if its id is missing from the layout or the
 * found view cannot be cast to the field's type.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

public class SubjectChoiceActivity_ViewBinding implements Unbinder {
    public SubjectChoiceActivity target;

    @UiThread
    public SubjectChoiceActivity_ViewBinding(SubjectChoiceActivity target, View source) {
        this.target = target;

        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", AppCompatEditText.class);
        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
        target.mLplContainer = Utils.findRequiredViewAsType(source, R.id.lpl_container, "field 'mLplContainer'", LoadingPagerLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SubjectChoiceActivity target = this.target;
        if (null == target) {
            // A second unbind fails fast. The activity sets its Unbinder to null after the first
            // call, so it never reaches this.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the target and then every view field lets the destroyed activity release its
        // views.
        this.target = null;

        target.mStatusBar = null;
        target.mIbtBack = null;
        target.mTvTitle = null;
        target.mEtSearch = null;
        target.mRvContent = null;
        target.mLplContainer = null;
    }
}

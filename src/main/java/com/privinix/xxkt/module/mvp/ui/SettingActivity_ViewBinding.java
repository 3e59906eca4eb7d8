/*
 * Fills the settings activity's nine view fields by ID and clears them again on unbind.
 * ButterKnife.bind(activity) creates it with the activity's window decor view as source. Each
 * lookup throws, naming the field, if a view is missing or has another class. After unbind, target
 * is null and any later unbind throws.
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
import com.privinix.xxkt.module.widget.view.OptionItemView;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; it also serves as the marker that the bindings are
     * still active.
     */
    public SettingActivity target;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        // Looked up as a plain View, so only its presence is checked, not its class.
        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        // Fails if the view with this ID is missing or is not an AppCompatImageButton; the quoted
        // text goes into the error message.
        target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mRvIdentities = Utils.findRequiredViewAsType(source, R.id.rv_identities, "field 'mRvIdentities'", RecyclerView.class);
        target.mOivMessage = Utils.findRequiredViewAsType(source, R.id.oiv_message, "field 'mOivMessage'", OptionItemView.class);
        target.mOivFaq = Utils.findRequiredViewAsType(source, R.id.oiv_faq, "field 'mOivFaq'", OptionItemView.class);
        target.mOivFeedback = Utils.findRequiredViewAsType(source, R.id.oiv_feedback, "field 'mOivFeedback'", OptionItemView.class);
        target.mOivAbout = Utils.findRequiredViewAsType(source, R.id.oiv_about, "field 'mOivAbout'", OptionItemView.class);
        target.mTvExitLogin = Utils.findRequiredViewAsType(source, R.id.tv_exit_login, "field 'mTvExitLogin'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) {
            // Reached when unbind is called a second time; SettingActivity avoids this by setting
            // its unbinder to null after use.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared before the fields, so this binding no longer refers to the activity once
            // unbind returns.
            this.target = null;
            target.mStatusBar = null;
            target.mIbtBack = null;
            target.mTvTitle = null;
            target.mRvIdentities = null;
            target.mOivMessage = null;
            target.mOivFaq = null;
            target.mOivFeedback = null;
            target.mOivAbout = null;
            target.mTvExitLogin = null;
        }
    }
}

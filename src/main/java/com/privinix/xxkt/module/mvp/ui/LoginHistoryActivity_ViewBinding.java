/*
 * Fills LoginHistoryActivity's four @BindView fields from a root view, and clears them when
 * unbound. The constructor throws through Utils if an id is missing or has the wrong class. unbind
 * nulls the fields and the activity reference, and throws IllegalStateException if it is called
 * again. The activity creates one instance through ButterKnife.bind and releases it in onDestroy.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privinix.xxkt.R;

public class LoginHistoryActivity_ViewBinding implements Unbinder {
    /**
     * A null value means the bindings were already cleared.
     */
    public LoginHistoryActivity activity;

    @UiThread
    public LoginHistoryActivity_ViewBinding(LoginHistoryActivity activity, View view) {
        this.activity = activity;
        // Only the status bar skips the type check, because it is stored as a plain View.
        activity.mStatusBar = Utils.findRequiredView(view, R.id.status_bar, "field 'mStatusBar'");
        activity.mTvAdd = Utils.findRequiredViewAsType(view, R.id.tv_add, "field 'mTvAdd'", AppCompatTextView.class);
        activity.mTvManager = Utils.findRequiredViewAsType(view, R.id.tv_manager, "field 'mTvManager'", AppCompatTextView.class);
        activity.mRvHistories = Utils.findRequiredViewAsType(view, R.id.rv_histories, "field 'mRvHistories'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the fields be cleared after the reference itself is nulled.
        LoginHistoryActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.mStatusBar = null;
        activity.mTvAdd = null;
        activity.mTvManager = null;
        activity.mRvHistories = null;
    }
}

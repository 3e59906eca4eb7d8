/*
 * Binds the four title-bar and list views of CourseTeachersActivity by id into its public fields
 * and nulls them on unbind; ButterKnife.bind(this) in initView creates it.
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

public class CourseTeachersActivity_ViewBinding implements Unbinder {

    public CourseTeachersActivity target;

    @UiThread
    public CourseTeachersActivity_ViewBinding(CourseTeachersActivity target, View source) {
        this.target = target;

        // status_bar is looked up as a plain View; the other three lookups also check the view's
        // class, and each missing or mistyped view throws.
        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // target is read and then nulled before the fields are cleared, so unbinding twice throws
        // "Bindings already cleared."
        CourseTeachersActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mStatusBar = null;
        target.mIbtBack = null;
        target.mTvTitle = null;
        target.mRvContent = null;
    }
}

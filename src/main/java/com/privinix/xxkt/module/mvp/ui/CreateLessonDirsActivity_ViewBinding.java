/*
 * Binds the seven title-bar, list and add-row views of CreateLessonDirsActivity by id into its
 * public fields and nulls them again on unbind. ButterKnife.bind(this) in initView creates it, and
 * onDestroy releases it.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privinix.xxkt.R;

public class CreateLessonDirsActivity_ViewBinding implements Unbinder {

    public CreateLessonDirsActivity target;

    @UiThread
    public CreateLessonDirsActivity_ViewBinding(CreateLessonDirsActivity target, View source) {
        this.target = target;

        // status_bar only has to exist; each other lookup also has to match the given class. A
        // missing or mistyped view throws an error that names the field.
        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", AppCompatTextView.class);
        target.mRvLessons = Utils.findRequiredViewAsType(source, R.id.rv_lessons, "field 'mRvLessons'", RecyclerView.class);
        target.mTvActionDesc = Utils.findRequiredViewAsType(source, R.id.tv_action_desc, "field 'mTvActionDesc'", AppCompatTextView.class);
        target.mLlAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'mLlAdd'", LinearLayoutCompat.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // target is read and then nulled before the fields are cleared, so a second unbind throws.
        CreateLessonDirsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Once these are null, the activity's click handlers and showTitle can no longer reach
        // their views, so none of them should run after onDestroy.
        target.mStatusBar = null;
        target.mIbtBack = null;
        target.mTvTitle = null;
        target.mTvSave = null;
        target.mRvLessons = null;
        target.mTvActionDesc = null;
        target.mLlAdd = null;
    }
}

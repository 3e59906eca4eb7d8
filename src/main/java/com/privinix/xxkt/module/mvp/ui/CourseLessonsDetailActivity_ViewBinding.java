/*
 * Looks up the eleven views of the course lessons detail screen in a root view, stores them in the
 * activity's public fields, and clears those fields again on unbind. The constructor does every
 * lookup at once, so the layout must hold each listed id with a matching view class. After unbind
 * the activity holds no references to these views, and unbind can succeed only once per binding.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.csdn.roundview.RoundImageView;
import com.privinix.xxkt.R;

public class CourseLessonsDetailActivity_ViewBinding implements Unbinder {

    /**
     * The activity whose fields are filled. Unbind sets it to null, and that null is how a second
     * unbind is detected.
     */
    public CourseLessonsDetailActivity target;

    @UiThread
    public CourseLessonsDetailActivity_ViewBinding(CourseLessonsDetailActivity target,
            View source) {
        this.target = target;

        // The status bar is kept as a plain View, so only its presence is checked. Each lookup
        // below also casts to the given class, and ButterKnife throws at bind time if the id is
        // missing or the view has another type, naming the field from the quoted text.
        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", RoundImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", AppCompatTextView.class);
        target.mTvSite = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'mTvSite'", AppCompatTextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", AppCompatTextView.class);
        target.mTvStudent = Utils.findRequiredViewAsType(source, R.id.tv_student, "field 'mTvStudent'", AppCompatTextView.class);
        target.mRvLessons = Utils.findRequiredViewAsType(source, R.id.rv_lessons, "field 'mRvLessons'", RecyclerView.class);
        target.mTvLookAppraise = Utils.findRequiredViewAsType(source, R.id.tv_look_appraise, "field 'mTvLookAppraise'", AppCompatTextView.class);
        target.mBtnAction = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'mBtnAction'", AppCompatButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and the field is nulled before the views are cleared, so
        // a repeated call finds null and throws instead of clearing twice.
        CourseLessonsDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mStatusBar = null;
        target.mIbtBack = null;
        target.mTvTitle = null;
        target.mIvImage = null;
        target.mTvName = null;
        target.mTvSite = null;
        target.mTvTime = null;
        target.mTvStudent = null;
        target.mRvLessons = null;
        target.mTvLookAppraise = null;
        target.mBtnAction = null;
    }
}

/*
 * Connects the edit activity's annotated fields to views found under a given root view, and clears
 * them again. The constructor looks up each id under source with findRequiredView or
 * findRequiredViewAsType, which fail if the view is absent or of another class. It assigns each
 * result straight into the activity's fields, which therefore cannot be private. unbind nulls
 * every field so the activity stops holding its views, and it clears the stored target first so
 * that a second call fails fast.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.csdn.roundview.RoundImageView;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.widget.view.LabelSingleInputView;

public class PublishCourseEditActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity between construction and unbind; null means the bindings have already
     * been released.
     */
    public PublishCourseEditActivity target;

    @UiThread
    public PublishCourseEditActivity_ViewBinding(PublishCourseEditActivity target, View source) {
        this.target = target;

        // mStatusBar is declared as a plain View, so the untyped lookup is enough; the quoted
        // field description goes into the error when the id is missing.
        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mTvSaveDraft = Utils.findRequiredViewAsType(source, R.id.tv_save_draft, "field 'mTvSaveDraft'", AppCompatTextView.class);
        target.mRivHeadPhoto = Utils.findRequiredViewAsType(source, R.id.riv_head_photo, "field 'mRivHeadPhoto'", RoundImageView.class);
        target.mTvHeadName = Utils.findRequiredViewAsType(source, R.id.tv_head_name, "field 'mTvHeadName'", AppCompatTextView.class);
        target.mTvLabelOne = Utils.findRequiredViewAsType(source, R.id.tv_label_one, "field 'mTvLabelOne'", AppCompatTextView.class);
        target.mTvLabelTwo = Utils.findRequiredViewAsType(source, R.id.tv_label_two, "field 'mTvLabelTwo'", AppCompatTextView.class);
        target.mTvLabelThree = Utils.findRequiredViewAsType(source, R.id.tv_label_three, "field 'mTvLabelThree'", AppCompatTextView.class);
        target.mLlHeadLabel = Utils.findRequiredViewAsType(source, R.id.ll_head_label, "field 'mLlHeadLabel'", LinearLayoutCompat.class);
        target.mTvHeadDesc = Utils.findRequiredViewAsType(source, R.id.tv_head_desc, "field 'mTvHeadDesc'", AppCompatTextView.class);
        target.mLlHeadDetail = Utils.findRequiredViewAsType(source, R.id.ll_head_detail, "field 'mLlHeadDetail'", LinearLayoutCompat.class);
        target.mLivCourseName = Utils.findRequiredViewAsType(source, R.id.liv_course_name, "field 'mLivCourseName'", LabelSingleInputView.class);
        target.mTvIntroLabel = Utils.findRequiredViewAsType(source, R.id.tv_intro_label, "field 'mTvIntroLabel'", AppCompatTextView.class);
        target.mTvIntroLength = Utils.findRequiredViewAsType(source, R.id.tv_intro_length, "field 'mTvIntroLength'", AppCompatTextView.class);
        target.mEtIntro = Utils.findRequiredViewAsType(source, R.id.et_intro, "field 'mEtIntro'", AppCompatEditText.class);
        target.mLlBaseOptions = Utils.findRequiredViewAsType(source, R.id.ll_base_options, "field 'mLlBaseOptions'", LinearLayoutCompat.class);
        target.mLlBaseContainer = Utils.findRequiredViewAsType(source, R.id.ll_base_container, "field 'mLlBaseContainer'", LinearLayoutCompat.class);
        target.mLlMoreOptions = Utils.findRequiredViewAsType(source, R.id.ll_more_options, "field 'mLlMoreOptions'", LinearLayoutCompat.class);
        // Each lookup must match the id and declared type of the corresponding @BindView field in
        // the activity, or binding fails here.
        target.mBtnAction = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'mBtnAction'", AppCompatButton.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PublishCourseEditActivity target = this.target;
        // A null target means unbind already ran, and throwing here is why the activity nulls its
        // unbinder after the first call.
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are reset, so this binding no longer refers to the activity.
        this.target = null;

        target.mStatusBar = null;
        target.mIbtBack = null;
        target.mTvTitle = null;
        target.mTvSaveDraft = null;
        target.mRivHeadPhoto = null;
        target.mTvHeadName = null;
        target.mTvLabelOne = null;
        target.mTvLabelTwo = null;
        target.mTvLabelThree = null;
        target.mLlHeadLabel = null;
        target.mTvHeadDesc = null;
        target.mLlHeadDetail = null;
        target.mLivCourseName = null;
        target.mTvIntroLabel = null;
        target.mTvIntroLength = null;
        target.mEtIntro = null;
        target.mLlBaseOptions = null;
        target.mLlBaseContainer = null;
        target.mLlMoreOptions = null;
        target.mBtnAction = null;
    }
}

/*
 * Binds six views of the assessment-details screen into a LessonAssessDetailsActivity and clears
 * them again. The constructor looks up each required id in the given view tree and stores it in
 * the matching field, and unbind nulls those fields. A binding can be unbound only once.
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
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

/**
 * 功能：评论详情控制器视图绑定
 */
public class LessonAssessDetailsActivity_ViewBinding implements Unbinder {

    /**
     * 目标控制器
     */
    public LessonAssessDetailsActivity target;

    /* Constructor */

    @UiThread
    public LessonAssessDetailsActivity_ViewBinding(LessonAssessDetailsActivity target, View source) {
        // The target is kept for unbind; while it is non-null the binding counts as live.
        this.target = target;

        //设置页面元素属性
        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        // findRequiredViewAsType throws if the id is missing or the view has the wrong class, so
        // the layout must supply all six ids with compatible classes.
        target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", AppCompatTextView.class);
        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
        target.mLplContainer = Utils.findRequiredViewAsType(source, R.id.lpl_container, "field 'mLplContainer'", LoadingPagerLayout.class);
    }

    /* Override Methods */

    @Override
    @CallSuper
    public void unbind() {
        LessonAssessDetailsActivity target = this.target;

        // A null target means unbind already ran; a second call throws IllegalStateException.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        else
            this.target = null;

        // Every field set in the constructor is nulled here, so the activity holds no bound view
        // after unbinding.
        target.mStatusBar = null;
        target.mIbtBack = null;
        target.mTvTitle = null;
        target.mTvComment = null;
        target.mRvContent = null;
        target.mLplContainer = null;
    }
}

/*
 * Binds the comments screen's seven view fields to views under a given root and releases them.
 * Each lookup carries a field description for error messages, so a missing id or wrong view class
 * fails during binding. unbind detaches the target, throwing if it was already cleared, and nulls
 * the same seven fields so no view references remain.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

/**
 * 评语页面的视图绑定，实现Unbinder接口
 */
public class StudentCommentsActivity_ViewBinding implements Unbinder {
    public StudentCommentsActivity target;
    
    @UiThread
    public StudentCommentsActivity_ViewBinding(StudentCommentsActivity target, View source) {
        this.target = target;

        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", AppCompatTextView.class);
        // The default-comment button is looked up as an AppCompatRadioButton, the field type the
        // activity declares, so a view of another class under that id fails here.
        target.mRbDefault = Utils.findRequiredViewAsType(source, R.id.rb_default, "field 'mRbDefault'", AppCompatRadioButton.class);
        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
        target.mLplContainer = Utils.findRequiredViewAsType(source, R.id.lpl_container, "field 'mLplContainer'", LoadingPagerLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudentCommentsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStatusBar = null;
        target.mIbtBack = null;
        target.mTvTitle = null;
        target.mTvCount = null;
        target.mRbDefault = null;
        target.mRvContent = null;
        target.mLplContainer = null;
    }
}

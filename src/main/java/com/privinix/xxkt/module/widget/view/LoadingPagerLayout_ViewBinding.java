/*
 * Binds the views of a LoadingPagerLayout to its fields by resource id, and clears them again
 * later. The constructor looks up nine required views and stores each one on the target: a
 * progress bar, three texts, two buttons and three containers for the loading, empty and error
 * states. unbind sets the same fields to null and can run only once.
 */
package com.privinix.xxkt.module.widget.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privinix.xxkt.R;

public class LoadingPagerLayout_ViewBinding implements Unbinder {

    /**
     * Held only until unbind, which sets it to null so that a second unbind can be detected.
     */
    public LoadingPagerLayout target;

    @UiThread
    public LoadingPagerLayout_ViewBinding(LoadingPagerLayout target, View source) {
        this.target = target;

        // mLlLoading - loading 加载中界面
        target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
        target.mTvLoadingMessage = Utils.findRequiredViewAsType(source, R.id.tv_loading_message, "field 'mTvLoadingMessage'", AppCompatTextView.class);
        target.mLlLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLlLoading'", LinearLayoutCompat.class);

        // mLlEmpty - empty 为空界面
        target.mTvEmptyMessage = Utils.findRequiredViewAsType(source, R.id.tv_empty_message, "field 'mTvEmptyMessage'", AppCompatTextView.class);
        target.mBtnEmptyAction = Utils.findRequiredViewAsType(source, R.id.btn_empty_action, "field 'mBtnEmptyAction'", AppCompatButton.class);
        target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayoutCompat.class);

        // mLlError - error 异常界面
        target.mTvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'mTvErrorMessage'", AppCompatTextView.class);
        target.mBtnErrorAction = Utils.findRequiredViewAsType(source, R.id.btn_error_action, "field 'mBtnErrorAction'", AppCompatButton.class);
        target.mLlError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'mLlError'", LinearLayoutCompat.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoadingPagerLayout target = this.target;
        // A second call finds target already null and throws here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPbLoading = null;
        target.mTvLoadingMessage = null;
        target.mLlLoading = null;

        target.mTvEmptyMessage = null;
        target.mBtnEmptyAction = null;
        target.mLlEmpty = null;

        target.mTvErrorMessage = null;
        target.mBtnErrorAction = null;
        target.mLlError = null;
    }
}

/*
 * Finds the seven views used by ChooseTeacherActivity under the source view by resource id and
 * assigns them to the activity's public fields. unbind releases exactly those fields. The activity
 * keeps this object as its Unbinder and calls unbind once in onDestroy.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

/**
 * <p>
 * description：ChooseTeacherActivity的绑定类
 */
public class ChooseTeacherActivity_ViewBinding implements Unbinder {

    public ChooseTeacherActivity target;

    @UiThread
    public ChooseTeacherActivity_ViewBinding(ChooseTeacherActivity target, View source) {
        this.target = target;
        // The status bar only has to exist. The other lookups also require the view to be of the
        // class given in the call, for example LoadingPagerLayout for lpl_container.
        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", AppCompatTextView.class);
        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
        target.mLplContainer = Utils.findRequiredViewAsType(source, R.id.lpl_container, "field 'mLplContainer'", LoadingPagerLayout.class);
        target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is saved in a local before this binding forgets it, so the activity's fields
        // can still be cleared. Calling unbind again finds target null and throws
        // IllegalStateException.
        ChooseTeacherActivity exchangeTarget = target;
        if (exchangeTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        exchangeTarget.mStatusBar = null;
        exchangeTarget.mIbtBack = null;
        exchangeTarget.mTvTitle = null;
        exchangeTarget.mTvConfirm = null;
        exchangeTarget.mRvContent = null;
        exchangeTarget.mLplContainer = null;
        exchangeTarget.mSrlRefresh = null;
    }
}

/*
 * Binds the three views of CourseTableFragment by id into its public fields and clears them on
 * unbind; ButterKnife.bind(this, contentView) creates it and returns it as the fragment's
 * Unbinder.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

public class CourseTableFragment_ViewBinding implements Unbinder {

    public CourseTableFragment target;

    @UiThread
    public CourseTableFragment_ViewBinding(CourseTableFragment target, View source) {
        this.target = target;

        // Each lookup throws if source has no view with that id or the view is not of the given
        // class; the quoted text names the field in that error.
        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
        target.mLplContainer = Utils.findRequiredViewAsType(source, R.id.lpl_container, "field 'mLplContainer'", LoadingPagerLayout.class);
        target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // target is read and then nulled before the fields are cleared, so a second unbind hits
        // the null check and throws.
        CourseTableFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRvContent = null;
        target.mLplContainer = null;
        target.mSrlRefresh = null;
    }
}

/*
 * Binds and releases the course list fragment's three views. The constructor finds the recycler,
 * loading pager and refresh layout under source by id and required type, then assigns them to the
 * fragment's public fields. unbind clears target first and then nulls those fields, so a second
 * call throws IllegalStateException.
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

public class PublishCourseListFragment_ViewBinding implements Unbinder {
    public PublishCourseListFragment target;

    @UiThread
    public PublishCourseListFragment_ViewBinding(PublishCourseListFragment target, View source) {
        this.target = target;

        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
        target.mLplContainer = Utils.findRequiredViewAsType(source, R.id.lpl_container, "field 'mLplContainer'", LoadingPagerLayout.class);
        target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PublishCourseListFragment target = this.target;
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRvContent = null;
        target.mLplContainer = null;
        target.mSrlRefresh = null;
    }
}

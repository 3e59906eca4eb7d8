/*
 * Fills MyAttendanceListFragment's list, state layer and refresh layout with views found under the
 * fragment view given to ButterKnife.bind, and nulls them on unbind. Each lookup throws
 * IllegalStateException when its id is missing or the view has the wrong type.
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

public class MyAttendanceListFragment_ViewBinding implements Unbinder {
    public MyAttendanceListFragment target;

    @UiThread
    public MyAttendanceListFragment_ViewBinding(MyAttendanceListFragment target,
                                                View source) {
        this.target = target;

        target.mRvContent = Utils.findRequiredViewAsType(source,
                R.id.rv_content,
                "field 'mRvContent'",
                RecyclerView.class);
        target.mLplContainer = Utils.findRequiredViewAsType(source,
                R.id.lpl_container,
                "field 'mLplContainer'",
                LoadingPagerLayout.class);
        target.mSrlRefresh = Utils.findRequiredViewAsType(source,
                R.id.srl_refresh,
                "field 'mSrlRefresh'",
                SmartRefreshLayout.class);
    }

    /**
     * target is cleared first, so a second unbind throws; onDestroyView nulls its unbinder after
     * the first call so this does not happen.
     */
    @Override
    @CallSuper
    public void unbind() {
        MyAttendanceListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRvContent = null;
        target.mLplContainer = null;
        target.mSrlRefresh = null;
    }
}

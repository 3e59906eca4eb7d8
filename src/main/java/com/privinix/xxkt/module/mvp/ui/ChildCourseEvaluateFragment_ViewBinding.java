/*
 * Binds three views of a ChildCourseEvaluateFragment from a root view into its public fields and
 * nulls them on unbind. The fragment calls unbind from onDestroyView through the Unbinder that
 * ButterKnife.bind returns.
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

public class ChildCourseEvaluateFragment_ViewBinding implements Unbinder {
    public ChildCourseEvaluateFragment target;

    @UiThread
    public ChildCourseEvaluateFragment_ViewBinding(ChildCourseEvaluateFragment target, View source) {
        this.target = target;

        // These lookups run in a different order than the fields are declared in the fragment,
        // which has no effect. Each id is resolved on its own and throws if it is missing.
        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
        target.mLplContainer = Utils.findRequiredViewAsType(source, R.id.lpl_container, "field 'mLplContainer'", LoadingPagerLayout.class);
        target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChildCourseEvaluateFragment target = this.target;
        // A second call throws here, which is why the fragment nulls its unbinder after the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvContent = null;
        target.mLplContainer = null;
        target.mSrlRefresh = null;
    }
}

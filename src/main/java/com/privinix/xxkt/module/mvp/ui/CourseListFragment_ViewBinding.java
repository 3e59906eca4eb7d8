/*
 * Binds the nine views of the course list fragment from a root view into its public fields and
 * nulls them on unbind. ButterKnife.bind in the fragment's initView returns an instance of this
 * class, and the fragment releases it in onDestroyView, so the fields are valid only between those
 * two points.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

public class CourseListFragment_ViewBinding implements Unbinder {

    /**
     * Becomes null after the first unbind, so a second unbind throws IllegalStateException.
     */
    public CourseListFragment target;

    @UiThread
    public CourseListFragment_ViewBinding(CourseListFragment target, View source) {
        this.target = target;

        // Every lookup is required, so a missing id or a view of another class throws at bind time
        // instead of leaving a null field. The quoted field name appears in that error.
        target.mFlSearch = Utils.findRequiredViewAsType(source, R.id.fl_search, "field 'mFlSearch'", FrameLayout.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", AppCompatEditText.class);
        target.mIbtClear = Utils.findRequiredViewAsType(source, R.id.ibt_clear, "field 'mIbtClear'", AppCompatImageButton.class);
        target.mRvCourses = Utils.findRequiredViewAsType(source, R.id.rv_courses, "field 'mRvCourses'", RecyclerView.class);
        target.mLplContainer = Utils.findRequiredViewAsType(source, R.id.lpl_container, "field 'mLplContainer'", LoadingPagerLayout.class);
        target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
        target.mTvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'mTvFilter'", AppCompatTextView.class);
        target.mRvFilterTabs = Utils.findRequiredViewAsType(source, R.id.rv_filter_tabs, "field 'mRvFilterTabs'", RecyclerView.class);
        target.mLlFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'mLlFilter'", LinearLayoutCompat.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the view fields so that this binding cannot be used again.
        this.target = null;

        target.mFlSearch = null;
        target.mEtSearch = null;
        target.mIbtClear = null;
        target.mRvCourses = null;
        target.mLplContainer = null;
        target.mSrlRefresh = null;
        target.mTvFilter = null;
        target.mRvFilterTabs = null;
        target.mLlFilter = null;
    }
}

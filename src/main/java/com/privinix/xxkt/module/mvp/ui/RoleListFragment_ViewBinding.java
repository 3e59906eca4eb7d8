/*
 * Looks up the six views a RoleListFragment needs from its root view by resource ID, casts each to
 * the widget type its field expects and stores it in that field. unbind later clears those fields
 * and the binding's own reference to the fragment. unbind may be called only once.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

public class RoleListFragment_ViewBinding
        implements Unbinder {
    /**
     * Held only so that unbind can reach the fragment's fields. It becomes null once unbind has
     * run, and that null is how a second unbind is detected.
     */
    public RoleListFragment fragment;

    @UiThread
    public RoleListFragment_ViewBinding(RoleListFragment roleListFragment, View view) {
        this.fragment = roleListFragment;
        // Each lookup throws if the ID is missing from the view tree or the view has another type,
        // so the layout must contain all six views with these types. The quoted text names the
        // field in that error.
        roleListFragment.mEtSearch = Utils.findRequiredViewAsType(view, R.id.et_search, "field 'mEtSearch'", AppCompatEditText.class);
        roleListFragment.mIbtClear = Utils.findRequiredViewAsType(view, R.id.ibt_clear, "field 'mIbtClear'", AppCompatImageButton.class);
        roleListFragment.mFlSearch = Utils.findRequiredViewAsType(view, R.id.fl_search, "field 'mFlSearch'", FrameLayout.class);
        roleListFragment.mRvContent = Utils.findRequiredViewAsType(view, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
        roleListFragment.mLplContainer = Utils.findRequiredViewAsType(view, R.id.lpl_container, "field 'mLplContainer'", LoadingPagerLayout.class);
        roleListFragment.mSrlRefresh = Utils.findRequiredViewAsType(view, R.id.srl_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RoleListFragment roleListFragment = this.fragment;
        // A second unbind throws instead of doing nothing, so the owner must drop or null its
        // Unbinder after the first call.
        if (roleListFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;
        // Nulling the fields lets the detached view tree be collected while the fragment object
        // itself lives on.
        roleListFragment.mEtSearch = null;
        roleListFragment.mIbtClear = null;
        roleListFragment.mFlSearch = null;
        roleListFragment.mRvContent = null;
        roleListFragment.mLplContainer = null;
        roleListFragment.mSrlRefresh = null;
    }
}

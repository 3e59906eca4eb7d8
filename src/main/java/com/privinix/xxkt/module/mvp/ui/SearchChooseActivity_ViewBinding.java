/*
 * Finds the seven views SearchChooseActivity uses, from status bar to refresh layout, in a root
 * view by resource ID and assigns them to the activity's fields. unbind sets every field back to
 * null and releases the activity, and throws if it is called again.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

public class SearchChooseActivity_ViewBinding
        implements Unbinder {
    /**
     * Stays non-null from the constructor until unbind. Its null value is the only signal that
     * bindings are already cleared.
     */
    public SearchChooseActivity activity;

    @UiThread
    public SearchChooseActivity_ViewBinding(SearchChooseActivity searchChooseActivity, View view) {
        this.activity = searchChooseActivity;
        // Only the status bar is looked up untyped. The six other lookups cast to the field's
        // widget type and throw if the view is missing or of another class.
        searchChooseActivity.mStatusBar = Utils.findRequiredView(view, R.id.status_bar, "field 'mStatusBar'");
        searchChooseActivity.mIbtBack = Utils.findRequiredViewAsType(view, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
        searchChooseActivity.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        searchChooseActivity.mIbtAdd = Utils.findRequiredViewAsType(view, R.id.ibt_add, "field 'mIbtAdd'", AppCompatImageButton.class);
        searchChooseActivity.mEtSearch = Utils.findRequiredViewAsType(view, R.id.et_search, "field 'mEtSearch'", AppCompatEditText.class);
        searchChooseActivity.mLplContainer = Utils.findRequiredViewAsType(view, R.id.lpl_container, "field 'mLplContainer'", LoadingPagerLayout.class);
        // The refresh layout and the loading container must both be in the layout, because the
        // activity uses them during setup.
        searchChooseActivity.mSrlRefresh = Utils.findRequiredViewAsType(view, R.id.srl_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SearchChooseActivity searchChooseActivity = this.activity;
        // A repeated unbind fails loudly with IllegalStateException, so callers should null their
        // reference after unbinding.
        if (searchChooseActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the activity reference first keeps this binding from holding the activity alive
        // once it is unbound.
        this.activity = null;
        searchChooseActivity.mStatusBar = null;
        searchChooseActivity.mIbtBack = null;
        searchChooseActivity.mTvTitle = null;
        searchChooseActivity.mIbtAdd = null;
        searchChooseActivity.mEtSearch = null;
        searchChooseActivity.mLplContainer = null;
        searchChooseActivity.mSrlRefresh = null;
    }
}

/*
 * Binds the views of a LocationMapActivity layout into that activity's public fields, and later
 * clears them. The constructor looks up each id under the given root view, checks that it exists
 * and has the expected class, and stores it on the activity. unbind nulls every one of those
 * fields and drops the activity reference. Create one instance per inflated layout and call unbind
 * at most once, because a second call throws.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

public class LocationMapActivity_ViewBinding implements Unbinder {
    /**
     * This holds the bound activity until unbind runs. A null value here is the marker that the
     * bindings were already cleared.
     */
    public LocationMapActivity activity;

    @UiThread
    public LocationMapActivity_ViewBinding(LocationMapActivity activity, View view) {
        this.activity = activity;
        // findRequiredView throws if the id is absent, and the quoted string names the field in
        // that error. The status bar is kept as a plain View, so no class check is made for it.
        activity.mStatusBar = Utils.findRequiredView(view, R.id.status_bar, "field 'mStatusBar'");
        // findRequiredViewAsType also casts to the given class and throws if the found view is of
        // another type. Every remaining line follows the same pattern.
        activity.mIbtBack = Utils.findRequiredViewAsType(view, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
        activity.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        activity.mTvNextStep = Utils.findRequiredViewAsType(view, R.id.tv_next_step, "field 'mTvNextStep'", AppCompatTextView.class);
        activity.mTvCity = Utils.findRequiredViewAsType(view, R.id.tv_city, "field 'mTvCity'", AppCompatTextView.class);
        activity.mLlCity = Utils.findRequiredViewAsType(view, R.id.ll_city, "field 'mLlCity'", LinearLayoutCompat.class);
        activity.mEtSearch = Utils.findRequiredViewAsType(view, R.id.et_search, "field 'mEtSearch'", AppCompatEditText.class);
        activity.mIbtClear = Utils.findRequiredViewAsType(view, R.id.ibt_clear, "field 'mIbtClear'", AppCompatImageButton.class);
        activity.mTvCancel = Utils.findRequiredViewAsType(view, R.id.tv_cancel, "field 'mTvCancel'", AppCompatTextView.class);
        activity.mMvMap = Utils.findRequiredViewAsType(view, R.id.mv_map, "field 'mMvMap'", MapView.class);
        activity.mIbtLocation = Utils.findRequiredViewAsType(view, R.id.ibt_location, "field 'mIbtLocation'", AppCompatImageButton.class);
        activity.mRvPlaceOptions = Utils.findRequiredViewAsType(view, R.id.rv_place_options, "field 'mRvPlaceOptions'", RecyclerView.class);
        activity.mLplContainer = Utils.findRequiredViewAsType(view, R.id.lpl_container, "field 'mLplContainer'", LoadingPagerLayout.class);
        activity.mSrlRefresh = Utils.findRequiredViewAsType(view, R.id.srl_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
        activity.mRvSearchResults = Utils.findRequiredViewAsType(view, R.id.rv_search_results, "field 'mRvSearchResults'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The activity is copied into a local first, so its fields can still be cleared after
        // this.activity is set to null.
        LocationMapActivity activity = this.activity;
        // A repeated unbind arrives here with a null reference and throws IllegalStateException.
        // Callers must therefore keep track of whether they already unbound.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        // Nulling the fields releases the view references held by the activity once its views are
        // gone.
        activity.mStatusBar = null;
        activity.mIbtBack = null;
        activity.mTvTitle = null;
        activity.mTvNextStep = null;
        activity.mTvCity = null;
        activity.mLlCity = null;
        activity.mEtSearch = null;
        activity.mIbtClear = null;
        activity.mTvCancel = null;
        activity.mMvMap = null;
        activity.mIbtLocation = null;
        activity.mRvPlaceOptions = null;
        activity.mLplContainer = null;
        activity.mSrlRefresh = null;
        activity.mRvSearchResults = null;
    }
}

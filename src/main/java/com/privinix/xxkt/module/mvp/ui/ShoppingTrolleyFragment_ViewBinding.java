/*
 * Fills the cart fragment's six view fields from the fragment's root view and clears them on
 * unbind. ButterKnife.bind(this, rootView) in initView creates it. Each lookup throws, naming the
 * field, if the view is missing or has another class. After unbind, target is null and any later
 * unbind throws IllegalStateException.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

public class ShoppingTrolleyFragment_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; null marks this binding as already cleared.
     */
    public ShoppingTrolleyFragment target;

    @UiThread
    public ShoppingTrolleyFragment_ViewBinding(ShoppingTrolleyFragment target, View source) {
        this.target = target;

        // Each lookup searches only inside source, the root view passed in initView.
        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
        target.mLplContainer = Utils.findRequiredViewAsType(source, R.id.lpl_container, "field 'mLplContainer'", LoadingPagerLayout.class);
        // Fails unless the srl_refresh view is a SmartRefreshLayout.
        target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
        target.mCbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'mCbAll'", AppCompatCheckBox.class);
        target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", AppCompatTextView.class);
        target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", AppCompatButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShoppingTrolleyFragment target = this.target;
        if (target == null) {
            // Thrown on a second unbind; the fragment avoids it by setting its unbinder to null in
            // onDestroyView.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Dropped first, so the binding stops referring to the fragment whose fields it clears
            // below.
            this.target = null;
            target.mRvContent = null;
            target.mLplContainer = null;
            target.mSrlRefresh = null;
            target.mCbAll = null;
            target.mTvTotal = null;
            target.mBtnSubmit = null;
        }
    }
}

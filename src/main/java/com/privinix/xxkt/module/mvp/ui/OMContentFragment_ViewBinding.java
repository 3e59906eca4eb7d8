/*
 * Binds the list, loading page, refresh layout and bottom-bar views of an OMContentFragment, and
 * sets them to null again. It is built against the fragment's own view, and the fragment calls
 * unbind from onDestroyView, so a new binding is made each time the view is recreated.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

public class OMContentFragment_ViewBinding implements Unbinder {
    /**
     * Declared with the raw base type, so one binding class serves every subclass, such as
     * OMCMFragment.
     */
    public OMContentFragment target;

    @UiThread
    public OMContentFragment_ViewBinding(OMContentFragment target, View source) {
        this.target = target;

        // A missing id, or a view of a different class, throws at bind time; the message names the
        // field from the quoted string.
        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
        target.mLplContainer = Utils.findRequiredViewAsType(source, R.id.lpl_container, "field 'mLplContainer'", LoadingPagerLayout.class);
        target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
        target.mCbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'mCbAll'", AppCompatCheckBox.class);
        target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", AppCompatTextView.class);
        target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", AppCompatButton.class);
        target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayoutCompat.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OMContentFragment target = this.target;
        // Throws on a second unbind; the fragment avoids that by setting mUnbinder to null after
        // use.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRvContent = null;
        target.mLplContainer = null;
        target.mSrlRefresh = null;
        target.mCbAll = null;
        target.mTvTotal = null;
        target.mBtnSubmit = null;
        target.mLlBottom = null;

    }
}

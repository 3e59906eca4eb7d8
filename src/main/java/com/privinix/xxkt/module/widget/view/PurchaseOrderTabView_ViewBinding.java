/*
 * Assigns the three bound views of a PurchaseOrderTabView from its inflated children and clears
 * them again on unbind.
 */
package com.privinix.xxkt.module.widget.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privinix.xxkt.R;

/**
 * 注解绑定
 */
public class PurchaseOrderTabView_ViewBinding implements Unbinder {

    public PurchaseOrderTabView target;

    @UiThread
    public PurchaseOrderTabView_ViewBinding(PurchaseOrderTabView target, View source) {
        // Each lookup throws if an id is missing or the view has a different type, so the tab
        // layout must provide all three.
        this.target = target;

        // 绑定见同类文件 PurchaseOrderTabView 的注解
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", AppCompatImageView.class);
        target.mTvBadge = Utils.findRequiredViewAsType(source, R.id.tv_badge, "field 'mTvBadge'", AppCompatTextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PurchaseOrderTabView target = this.target;
        // target is set to null before the fields are cleared, so a second unbind throws rather
        // than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvIcon = null;
        target.mTvBadge = null;
        target.mTvName = null;
    }
}

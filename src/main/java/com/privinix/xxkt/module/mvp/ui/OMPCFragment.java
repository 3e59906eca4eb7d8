/*
 * Specializes OMContentFragment with a PurchaseOrderListPresenter; newInstance attaches the given
 * Bundle as fragment arguments, which Android keeps when the fragment is recreated.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.os.Bundle;

import app.presenter.PurchaseOrderListPresenter;

public class OMPCFragment extends OMContentFragment<PurchaseOrderListPresenter> {

    public static OMPCFragment newInstance(Bundle args) {
        OMPCFragment fragment = new OMPCFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public PurchaseOrderListPresenter createPresenter() {
        return new PurchaseOrderListPresenter();
    }
}

/*
 * Creates a message tab fragment that only inflates layout_message_fragment, with an empty
 * initView and a DynamicEmptyPresenter. newInstance attaches the given bundle as the fragment's
 * arguments.
 */
package com.privinix.xxkt.module.mvp.ui;

import app.mvp.BaseView;

import android.os.Bundle;
import android.view.View;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseFragment;

import app.presenter.DynamicEmptyPresenter;

public class MessageFragment extends MVPBaseFragment<Object, DynamicEmptyPresenter> implements BaseView {

    /**
     * The arguments are set before the fragment is returned, so the framework keeps them if it
     * recreates the fragment.
     */
    public static MessageFragment newInstance(Bundle arguments) {
        MessageFragment messageFragment = new MessageFragment();
        messageFragment.setArguments(arguments);
        return messageFragment;
    }

    @Override
    public DynamicEmptyPresenter createPresenter() {
        return new DynamicEmptyPresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_message_fragment;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
    }

}

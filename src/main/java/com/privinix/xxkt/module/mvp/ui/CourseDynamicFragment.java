/*
 * Implements the list view contract with every callback left empty. Status, message, paging and
 * refresh calls made on it have no visible effect, and its presenter is an EmptyPresenter.
 */
package com.privinix.xxkt.module.mvp.ui;

import app.mvp.ListView;

import android.os.Bundle;
import android.view.View;

import com.privinix.xxkt.module.mvp.base.MVPBaseFragment;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import app.presenter.EmptyPresenter;

public class CourseDynamicFragment extends MVPBaseFragment<Object, EmptyPresenter> implements ListView {

    @Override
    public EmptyPresenter createPresenter() {
        return new EmptyPresenter();
    }

    @Override
    public int getLayoutResId() {
        return 0;
    }

    /**
     * No views are bound or configured for this page.
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    public void showStatus(LoadingPagerLayout.Status status) {
    }

    @Override
    public void showMessage(String msg) {
    }

    @Override
    public void setNoMoreData(boolean refreshing) {

    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
    }

    @Override
    public void finishRefresh(boolean noMoreData) {
    }

    @Override
    public void finishLoadMore(boolean noMoreData) {
    }
}

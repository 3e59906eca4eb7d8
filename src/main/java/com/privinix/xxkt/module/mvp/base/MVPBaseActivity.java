/*
 * Base activity that creates its presenter once in onCreate, attaches the activity to it as the
 * view, and detaches it in onDestroy.
 */
package com.privinix.xxkt.module.mvp.base;

import app.mvp.BasePresenter;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.privinix.xxkt.module.base.BaseActivity;

public abstract class MVPBaseActivity<V, T extends BasePresenter<V>> extends BaseActivity {

    public T presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (presenter == null) {
            presenter = createPresenter();
        }

        if (presenter != null) {
            // The cast is unchecked, so the subclass must implement V; a null from createPresenter
            // skips attachment.
            presenter.attachView((V) this);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    public abstract T createPresenter();
}

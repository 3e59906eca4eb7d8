/*
 * Base fragment whose presenter is created in initParams, attached in onViewCreated and detached
 * in onDestroyView. One presenter instance therefore outlives view recreation and is attached to
 * each new view.
 */
package com.privinix.xxkt.module.mvp.base;

import app.mvp.BasePresenter;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privinix.xxkt.module.base.BaseFragment;

public abstract class MVPBaseFragment<V, T extends BasePresenter<V>> extends BaseFragment {

    public T presenter;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Attaches only if initParams has already created the presenter; otherwise this view stays
        // unattached.
        if (presenter != null) {
            presenter.attachView((V) this);
        }
    }

    @Override
    public void initParams() {
        if (presenter == null) {
            presenter = createPresenter();
        }
    }

    /** 创建presenter实体类 */
    public abstract T createPresenter();

}

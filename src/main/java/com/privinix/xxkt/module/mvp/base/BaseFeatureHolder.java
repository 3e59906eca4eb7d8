/*
 * Bundles a view and its presenter into a feature module that reacts to a lifecycle it is
 * registered with. Construction runs setupView, which calls createView, creates and attaches the
 * presenter, and then runs the initViews, initData and initListeners hooks in that order.
 * Lifecycle events are dispatched to overridable methods, and onDestroy detaches the presenter and
 * drops the weak host reference.
 */
package com.privinix.xxkt.module.mvp.base;

import app.mvp.BasePresenter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.logging.Logger2;

import java.lang.ref.WeakReference;

/**
 * 封装 View、Presenter，使其具备 MVP 架构，作为独立的功能模块
 * <p>
 * 自带生命周期感知
 * <p>
 * FeatureHolder 仅管理与之绑定的 View 以及 Presenter，不做其他生命周期相关操作
 */
public abstract class BaseFeatureHolder<V, T extends BasePresenter<V>, HOST> implements LifecycleEventObserver {

    public static final String TAG = BaseFeatureHolder.class.getSimpleName();

    /** 对应的 View 实例 */
    public View view;

    /** 上下文 */
    public Context context;

    /** 对应的 Presenter 实例 */
    public T presenter;

    /** 宿主对象的弱引用 */
    public WeakReference<HOST> hostRef;

    /**
     * Sets the host before setupView so the init hooks can already call getHost; the one-argument
     * constructor leaves it null. Both constructors run the abstract hooks before any subclass
     * field initializers have run.
     */
    public BaseFeatureHolder(Context context, HOST host) {
        this.context = context;
        setHost(host);
        view = setupView(context);
    }

    public BaseFeatureHolder(Context context) {
        this.context = context;
        view = setupView(context);
    }

    /**
     * 设置宿主对象
     * @param host 宿主对象实例
     */
    public void setHost(HOST host) {
        // A weak reference, so the holder does not keep the host alive; getHost returns null once
        // the host is collected.
        hostRef = new WeakReference<>(host);
    }

    /**
     * 创建 View，用于加载布局文件，进行布局初始化处理
     */
    public abstract View createView(Context context);

    /**
     * 创建 Presenter，用于持有 View 以及 View 的控制器
     */
    public abstract T createPresenter();

    /**
     * 初始化 View 相关内容
     * <p>
     * 可以添加 RecyclerView 视图的布局管理器等
     */
    public void initViews(View view) {

    }

    /**
     * 初始化数据相关
     * <p>
     * 可以立即执行一些业务数据的获取操作
     */
    public void initData() {

    }

    /**
     * 初始化监听事件相关
     */
    public void initListeners() {

    }

    /**
     * 为 View 设置布局，布局初始化，数据初始化等相关操作
     * @return 初始化后的 View，可直接用于布局
     */
    public View setupView(Context context) {
        View rootView = createView(context);
        // Creates a presenter only when none exists; attachView casts this to V, so the subclass
        // must itself implement V.
        if (presenter == null) {
            presenter = createPresenter();
        }

        if (presenter != null) {
            presenter.attachView((V) this);
        }
        // The hooks run after attachment, so they may use the presenter; initViews gets the root
        // view as a parameter because the view field is assigned only after setupView returns.
        initViews(rootView);
        initData();
        initListeners();

        return rootView;
    }

    /**
     * 释放宿主对象的引用
     */
    public void releaseHost() {
        if (hostRef != null) {
            hostRef.clear();
            hostRef = null;
        }
    }

    /**
     * The holder does not register itself, so the owner must add it as an observer; ON_ANY matches
     * no case and is ignored.
     */
    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch(event) {
            case ON_CREATE:
                onCreate();
                break;
            case ON_START:
                onStart();
                break;
            case ON_RESUME:
                onResume();
                break;
            case ON_PAUSE:
                onPause();
                break;
            case ON_STOP:
                onStop();
                break;
            case ON_DESTROY:
                onDestroy();
                break;
        }
    }

    public Context getContext() {
        return context;
    }

    public View getView() {
        return view;
    }

    public HOST getHost() {
        if (hostRef != null) {
            return hostRef.get();
        }
        return null;
    }

    public boolean hasHost() {
        // False when no host was set, after releaseHost, or once the host has been garbage
        // collected.
        return hostRef != null && getHost() != null;
    }

    /** 生命周期函数 */

    public void onCreate() {
        Logger2.log(TAG, getClass().getSimpleName() + "：" + "onCreate");
    }

    public void onStart() {
        Logger2.log(TAG, getClass().getSimpleName() + "：" + "onStart");
    }

    public void onResume() {
        Logger2.log(TAG, getClass().getSimpleName() + "：" + "onResume");
    }

    public void onPause() {
        Logger2.log(TAG, getClass().getSimpleName() + "：" + "onPause");
    }

    public void onStop() {
        Logger2.log(TAG, getClass().getSimpleName() + "：" + "onStop");
    }

    public void onDestroy() {
        Logger2.log(TAG, getClass().getSimpleName() + "：" + "onDestroy");
        // The presenter is detached first, and after releaseHost getHost returns null.
        if (presenter != null) {
            presenter.detachView();
        }

        releaseHost();
    }

}

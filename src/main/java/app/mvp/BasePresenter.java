/*
 * Holds a presenter's view through a WeakReference, so the presenter does not keep the view alive,
 * plus a flag a caller can set once setup is done. attachView replaces the reference and
 * detachView clears it. After either detach or collection of the view, getView returns null and
 * isViewAttached returns false.
 */
package app.mvp;

import java.lang.ref.WeakReference;

/**
 * BasePresenter 基本处理业务。
 */
public abstract class BasePresenter<V> {

    /**
     * 关联的视图
     */
    public WeakReference<V> viewRef;

    /**
     * 是否已初始化
     */
    public boolean initialized = false;

    /**
     * 绑定视图
     *
     * @param view 当前视图
     */
    public void attachView(V view) {
        this.viewRef = new WeakReference<V>(view);
    }

    /**
     * 释放视图
     */
    public void detachView() {
        if (this.viewRef != null) {
            this.viewRef.clear();
            this.viewRef = null;
        }
    }

    /**
     * 获取关联的视图
     *
     * @return 返回关联的视图
     */
    public V getView() {
        if (this.viewRef != null) {
            return viewRef.get();
        }
        return null;
    }

    /**
     * 判断是否已绑定视图了。
     *
     * @return 如果已绑定返回true;否则返回false。
     */
    public boolean isViewAttached() {
        return this.viewRef != null && this.viewRef.get() != null;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void markInitialized() {
        this.initialized = true;
    }

}

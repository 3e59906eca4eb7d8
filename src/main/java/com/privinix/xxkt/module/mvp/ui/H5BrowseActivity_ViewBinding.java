/*
 * Binds four views from a source view tree into the fields of an H5BrowseActivity and clears them
 * again. The constructor fills the fields and unbind sets them back to null, so each binding can
 * be unbound only once.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

/**
 * 功能：H5浏览控制器视图绑定
 */
public class H5BrowseActivity_ViewBinding implements Unbinder {

    /**
     * 目标控制器
     */
    public H5BrowseActivity target;

    /* Constructor */

    @UiThread
    public H5BrowseActivity_ViewBinding(H5BrowseActivity target, View source) {
        // The target is kept so unbind can later reach the same fields; a non-null target also
        // marks the binding as still live.
        this.target = target;

        //设置页面元素属性
        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        // findRequiredViewAsType throws if the id is missing or the view has the wrong class, so a
        // layout lacking any of these ids fails here at bind time.
        target.mFlWeb = Utils.findRequiredViewAsType(source, R.id.fl_web, "field 'mFlWeb'", FrameLayout.class);
        target.mLplContainer = Utils.findRequiredViewAsType(source, R.id.lpl_container, "field 'mLplContainer'", LoadingPagerLayout.class);
        target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
    }

    /* Override Methods */

    @Override
    @CallSuper
    public void unbind() {
        H5BrowseActivity target = this.target;

        // A null target means unbind already ran, so a second call throws instead of doing
        // nothing.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        else
            this.target = null;

        // Nulling each field drops the activity's references into the view tree.
        target.mStatusBar = null;
        target.mFlWeb = null;
        target.mLplContainer = null;
        target.mIbtBack = null;
    }
}

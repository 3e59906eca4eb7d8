/*
 * Binds six views of the role-invite screen into an InviteRoleActivity and clears them again. The
 * constructor looks up each required id in the given view tree and stores it in the matching
 * field, and unbind sets those fields back to null. A binding can be unbound only once.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.widget.view.OptionItemView;

/**
 * 功能：角色邀请控制器视图绑定
 */
public class InviteRoleActivity_ViewBinding implements Unbinder {

    /**
     * 目标控制器
     */
    public InviteRoleActivity target;

    /* Constructor */

    @UiThread
    public InviteRoleActivity_ViewBinding(InviteRoleActivity target, View source) {
        // The target is kept for unbind; a non-null value marks the binding as still live.
        this.target = target;

        //设置页面元素属性
        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        // findRequiredViewAsType throws if the id is absent or the view has the wrong class, so
        // the layout must provide all six ids with compatible view classes.
        target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mOivClassGrade = Utils.findRequiredViewAsType(source, R.id.oiv_class_grade, "field 'mOivClassGrade'", OptionItemView.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", AppCompatEditText.class);
        target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfirm'", AppCompatButton.class);
    }

    /* Override Methods */

    @Override
    @CallSuper
    public void unbind() {
        InviteRoleActivity target = this.target;

        // A null target means unbind already ran; calling it again throws IllegalStateException
        // instead of silently passing.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        else
            this.target = null;

        // Each field set in the constructor is nulled here, so no bound view is still referenced
        // after unbinding.
        target.mStatusBar = null;
        target.mIbtBack = null;
        target.mTvTitle = null;
        target.mOivClassGrade = null;
        target.mEtPhone = null;
        target.mBtnConfirm = null;
    }
}

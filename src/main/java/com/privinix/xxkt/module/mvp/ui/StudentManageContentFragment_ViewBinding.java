/*
 * Binds the three header views of StudentManageContentFragment on top of the list views bound by
 * BaseListFragment_ViewBinding, and releases them in reverse order. The constructor calls super
 * first, so the inherited fields are set before the header ones. unbind() clears this class's
 * fields and reference, then delegates to the base unbind.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.internal.Utils;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.BaseListFragment_ViewBinding;

public class StudentManageContentFragment_ViewBinding extends BaseListFragment_ViewBinding {
    public StudentManageContentFragment fragment;

    @UiThread
    public StudentManageContentFragment_ViewBinding(StudentManageContentFragment fragment, View source) {
        super(fragment, source);
        this.fragment = fragment;

        fragment.mLlHeadInfo = Utils.findRequiredViewAsType(source, R.id.ll_head_info, "field 'mLlHeadInfo'", LinearLayoutCompat.class);
        fragment.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", AppCompatTextView.class);
        fragment.mTvMax = Utils.findRequiredViewAsType(source, R.id.tv_max, "field 'mTvMax'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        StudentManageContentFragment fragment = this.fragment;
        // A second unbind() finds the reference already nulled and throws before super.unbind() is
        // reached.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;

        fragment.mLlHeadInfo = null;
        fragment.mTvCount = null;
        fragment.mTvMax = null;

        super.unbind();
    }
}

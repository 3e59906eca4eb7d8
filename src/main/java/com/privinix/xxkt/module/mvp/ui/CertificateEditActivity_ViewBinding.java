/*
 * Finds ten views by id inside a given root view and writes them into the public fields of a
 * CertificateEditActivity, so those fields must not be private. unbind reverses this by nulling
 * the same fields and dropping the target, after which this binding holds no references to the
 * activity or its views.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

public class CertificateEditActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. A null value here is how unbind detects a second
     * call.
     */
    public CertificateEditActivity target;

    @UiThread
    public CertificateEditActivity_ViewBinding(CertificateEditActivity target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if the id is missing from the layout. The
        // AsType form also throws if the view's class does not match the requested one.
        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", AppCompatTextView.class);
        target.mRvCertificates = Utils.findRequiredViewAsType(source, R.id.rv_certificates, "field 'mRvCertificates'", RecyclerView.class);
        target.mTvActionDesc = Utils.findRequiredViewAsType(source, R.id.tv_action_desc, "field 'mTvActionDesc'", AppCompatTextView.class);
        target.mLlAction = Utils.findRequiredViewAsType(source, R.id.ll_action, "field 'mLlAction'", LinearLayoutCompat.class);
        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", AppCompatTextView.class);
        target.mLlTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'mLlTips'", LinearLayoutCompat.class);
        target.mLplContainer = Utils.findRequiredViewAsType(source, R.id.lpl_container, "field 'mLplContainer'", LoadingPagerLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CertificateEditActivity target = this.target;
        // A repeated unbind fails at once instead of nulling fields on a target that was already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is cleared here, so a field added to one list must
        // also be added to the other.
        target.mStatusBar = null;
        target.mIbtBack = null;
        target.mTvTitle = null;
        target.mTvSave = null;
        target.mRvCertificates = null;
        target.mTvActionDesc = null;
        target.mLlAction = null;
        target.mTvTips = null;
        target.mLlTips = null;
        target.mLplContainer = null;
    }
}

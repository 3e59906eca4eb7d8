/*
 * Binds the views of TeacherAssessesActivity. The constructor finds nine views by id under the
 * source view and stores them in the activity's public fields. unbind() writes null into each of
 * them. ButterKnife.bind in the activity's initView creates the instance, and its onDestroy calls
 * unbind(). A missing id or a view of an unexpected class makes Utils throw during construction,
 * naming the field in the message.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.csdn.roundview.RoundImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

public class TeacherAssessesActivity_ViewBinding implements Unbinder {

    /**
     * This is the activity being bound. unbind() sets it to null, which is how a repeated unbind()
     * is detected.
     */
    public TeacherAssessesActivity target;

    @UiThread
    public TeacherAssessesActivity_ViewBinding(TeacherAssessesActivity target, View source) {
        this.target = target;

        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        // The photo must be a RoundImageView, and the activity's mIvPhoto field has that exact
        // type. Any other view class under iv_photo makes this lookup throw.
        target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", RoundImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", AppCompatTextView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", AppCompatTextView.class);
        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
        target.mLplContainer = Utils.findRequiredViewAsType(source, R.id.lpl_container, "field 'mLplContainer'", LoadingPagerLayout.class);
        target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeacherAssessesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields are cleared, so a second call throws at the check
        // above.
        this.target = null;

        target.mStatusBar = null;
        target.mIbtBack = null;
        target.mTvTitle = null;
        target.mIvPhoto = null;
        target.mTvName = null;
        target.mTvDesc = null;
        target.mRvContent = null;
        target.mLplContainer = null;
        target.mSrlRefresh = null;
    }

}

/*
 * Hosts a certificate-editing screen that passes its work to a MediaUploadPresenter and implements
 * PageStateView so the presenter can push back titles, loading states and visibility changes. In
 * initData the presenter reads the launching Intent and then drives the certificate list. The add
 * row, the save button and both back paths do nothing but call presenter methods. An
 * ImagePickerDialog is built lazily in showTip, and its two choices lead back to the presenter's
 * pick methods. On destroy the dialog is dismissed, the views are unbound and the presenter
 * cancels its upload tasks.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.view.PageStateView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import app.presenter.MediaUploadPresenter;

import app.dialog.ImagePickerDialog;

/**
 * ================================================
 * 说明：证书编辑
 * <p>
 * ================================================
 */
@SuppressLint("NonConstantResourceId")
public class CertificateEditActivity extends MVPBaseActivity<PageStateView, MediaUploadPresenter> implements PageStateView {
    @BindView(R.id.status_bar)
    public View mStatusBar;
    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;
    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;
    @BindView(R.id.tv_save)
    public AppCompatTextView mTvSave;
    @BindView(R.id.rv_certificates)
    public RecyclerView mRvCertificates;
    @BindView(R.id.tv_action_desc)
    public AppCompatTextView mTvActionDesc;
    @BindView(R.id.ll_action)
    public LinearLayoutCompat mLlAction;
    @BindView(R.id.tv_tips)
    public AppCompatTextView mTvTips;
    @BindView(R.id.ll_tips)
    public LinearLayoutCompat mLlTips;
    @BindView(R.id.lpl_container)
    public LoadingPagerLayout mLplContainer;

    /**
     * Set by ButterKnife.bind in initView. It is null before that and again after onDestroy
     * unbinds, which is why onDestroy checks it.
     */
    public Unbinder unbinder;

    /*
     * ====================================================================================*
     * ================================== 系统生命周期 ==================================
     * ====================================================================================*
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initContentView(R.layout.activity_certificate_edit);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Closes any open picker dialog so it is not left attached to an activity that is being
        // destroyed.
        dismissDialog();
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }

        // Upload tasks are cancelled last, after the views they belong to have already been
        // unbound.
        if (null != this.presenter) {
            this.presenter.cancelUploadTasks();
        }
    }

    /*
     * ====================================================================================*
     * =================================== 事件回调 ====================================
     * ====================================================================================*
     */
    private void onBackClick(View v) {
        // The toolbar back button takes exactly the same path as the system back key below.
        this.presenter.submitSelectedMedia();
    }

    /**
     * super.onBackPressed is not called, so this method never closes the activity itself; that is
     * left to submitSelectedMedia.
     */
    @Override
    public void onBackPressed() {
        this.presenter.submitSelectedMedia();
    }

    private void onActionClick(View v) {
        // Tapping the add row (mLlAction) is the only place in this screen that calls
        // addEmptyItem.
        this.presenter.addEmptyItem();
    }

    private void onSaveClick(View v) {
        // Save goes through finishWithCertificateUrls, a separate path from the
        // submitSelectedMedia call used by both back actions.
        this.presenter.finishWithCertificateUrls();
    }

    @Override
    public AppCompatActivity getHostActivity() {
        return this;
    }

    @Override
    public MediaUploadPresenter createPresenter() {
        // The handlers in this class use this presenter without a null check, unlike onDestroy.
        return new MediaUploadPresenter();
    }

    @Override
    public void initView() {
        // Binding must come before initData and initListener touch the view fields, or those
        // fields would still be null.
        this.unbinder = ButterKnife.bind(this);

        setWindowAlphaWithStatusBar(0f, this.mStatusBar, true);
    }

    @Override
    public void initData() {
        // The Intent is read before the RecyclerView is handed over, and the presenter gets this
        // activity as its context both times.
        this.presenter.initFromIntent(this, getIntent());
        this.presenter.setupRecyclerView(this, this.mRvCertificates);
    }

    @Override
    public void initListener() {
        // Each lambda sends the click to a private handler that only delegates to the presenter.
        this.mIbtBack.setOnClickListener(view -> onBackClick(view));
        this.mLlAction.setOnClickListener(view -> onActionClick(view));
        this.mTvSave.setOnClickListener(view -> onSaveClick(view));
    }

    @Override
    public void setTitleRes(int resId) {
        this.mTvTitle.setText(resId);
    }

    @Override
    public void setStatus(LoadingPagerLayout.Status status) {
        this.mLplContainer.setStatus(status);
    }

    @Override
    public void setAddVisible(int visibility) {
        // setAddVisible and setFooterVisible both change the same mLlAction row, so whichever one
        // the presenter calls last decides its visibility.
        this.mLlAction.setVisibility(visibility);
    }

    @Override
    public void setActionDesc(int resId) {
        this.mTvActionDesc.setText(resId);
    }

    @Override
    public void setFooterVisible(int visibility) {
        this.mLlAction.setVisibility(visibility);
    }

    @Override
    public void setHintVisible(int visibility) {
        this.mLlTips.setVisibility(visibility);
    }

    /*
     * ====================================================================================*
     * ================================= @see ImagePickerDialog =================================
     * ====================================================================================*
     */
    public ImagePickerDialog dialog;

    /**
     * This can be called when no dialog exists. Clearing the reference makes the next
     * showTip build a new dialog.
     */
    public final void dismissDialog() {
        if (null != this.dialog) {
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
            this.dialog = null;
        }
    }

    @Override
    public void showTip(int titleResId) {
        // The dialog is created once and then reused, but its title, dismiss setting and listener
        // are reset on every call so an earlier titleResId never sticks.
        if (null == this.dialog) {
            this.dialog = new ImagePickerDialog(this);
        }

        this.dialog.setTitleRes(titleResId);
        this.dialog.setDismissOnSelect(true);
        // Both choices go back to the presenter: onTakePic calls pickImages and onAlbum calls
        // pickImagesLogged.
        this.dialog.setListener(new ImagePickerDialog.ImagePickerListener() {
            @Override
            public void onTakePic(View v) {
                CertificateEditActivity.this.presenter.pickImages();
            }

            @Override
            public void onAlbum(View v) {
                CertificateEditActivity.this.presenter.pickImagesLogged();
            }
        });

        this.dialog.show();
    }
}

/*
 * Shows an About screen with logo, title, version, slogan, company, phone, WeChat text and
 * agreement and privacy links. The presenter pushes content in through the LogoView callbacks such
 * as showVersion, showTel and setLogo. Taps go back out to the presenter: the update row, the two
 * links, the phone text and the WeChat text. The view fields stay null until initView binds them
 * with ButterKnife, so initListener and the show callbacks depend on that binding. onDestroy
 * releases the binding again.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.view.LogoView;

import app.presenter.AboutPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.helper.SpannableHelper;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;

/**
 * 关于
 */
@SuppressLint("NonConstantResourceId")
public class AboutActivity extends MVPBaseActivity<LogoView, AboutPresenter> implements LogoView {
    /**
     * Stays null until initView binds the views; onDestroy checks for null before unbinding.
     */
    public Unbinder unbinder;

    @BindView(R.id.status_bar)
    public View mStatusBar;
    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;
    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;
    @BindView(R.id.iv_logo)
    public AppCompatImageView mIvLogo;
    @BindView(R.id.tv_version)
    public AppCompatTextView mTvVersion;
    @BindView(R.id.ll_update)
    public LinearLayoutCompat mLlUpdate;
    @BindView(R.id.iv_slogan)
    public AppCompatImageView mIvSlogan;
    @BindView(R.id.tv_protocol)
    public AppCompatTextView mTvProtocol;
    @BindView(R.id.tv_company)
    public AppCompatTextView mTvCompany;
    @BindView(R.id.tv_tel)
    public AppCompatTextView mTvTel;
    @BindView(R.id.tv_wx)
    public AppCompatTextView mTvWx;

    private void onBackClick(View v) {
        finish();
    }

    //点击更新
    private void onUpdateClick(View v) {
        // Tapping the update row calls presenter.init, which runs after initData has already
        // created the update helper.
        presenter.init();
    }

    //点击协议
    private void onProtocolClick(View v) {
        presenter.openUserAgreement();
    }

    //点击隐私
    private void onPrivacyClick(View v) {
        presenter.openPrivacyPolicy();
    }

    //点击电话
    private void onTelClick(View v) {
        presenter.callPhone();
    }

    //点击微信
    private void onWxClick(View v) {
        presenter.copyWechat();
    }

    @Override
    public AboutPresenter createPresenter() {
        return new AboutPresenter();
    }

    @Override
    public void showSlogan(int resId) {
        // The slogan, title and company all come from resource ids chosen by the presenter, not
        // from literal text.
        mIvSlogan.setImageResource(resId);
    }

    @Override
    public void showTitle(int resId) {
        mTvTitle.setText(resId);
    }

    @Override
    public void showCompany(int resId) {
        mTvCompany.setText(resId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化始布局
        initContentView(R.layout.activity_about);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解绑视图
        if (unbinder != null) {
            // unbind sets every bound view field back to null and throws if the binding was
            // already cleared, so it must run only once.
            unbinder.unbind();
        }
    }

    @Override
    public void showTel(String tel) {
        mTvTel.setText(tel);
    }

    @Override
    public void setLogo(int resId) {
        mIvLogo.setImageResource(resId);
    }

    /**
     * The update helper is created before the about info is shown, so it already exists when the
     * update row is first tapped.
     */
    @Override
    public void initData() {
        //创建升级管理
        presenter.createUpdateHelper(this);
        //初始化原始信息
        presenter.showAboutInfo();
    }

    @Override
    public void initListener() {
        mIbtBack.setOnClickListener(this::onBackClick);
        mLlUpdate.setOnClickListener(this::onUpdateClick);
        //协议、隐私链接文字
        mTvProtocol.setText(SpannableHelper.getInstance().buildAgreementText(this::onProtocolClick, this::onPrivacyClick));
        // Without LinkMovementMethod the spans built for the agreement and privacy links would
        // render, but taps on them would not reach onProtocolClick or onPrivacyClick.
        mTvProtocol.setMovementMethod(new LinkMovementMethod());
        mTvTel.setOnClickListener(this::onTelClick);
        mTvWx.setOnClickListener(this::onWxClick);
    }

    @Override
    public void showVersion(String version) {
        mTvVersion.setText(version);
    }

    @Override
    public void showWx(String wx) {
        mTvWx.setText(wx);
    }

    /**
     * Binding must happen first, because the status bar call and the highlight colour both use
     * fields that are null until ButterKnife fills them.
     */
    @Override
    public void initView() {
        //绑定视图
        unbinder = ButterKnife.bind(this);
        //设置状态栏
        setWindowAlphaWithStatusBar(0.0f, mStatusBar, true);
        //协议链接点击不高亮
        mTvProtocol.setHighlightColor(Color.TRANSPARENT);
    }
}

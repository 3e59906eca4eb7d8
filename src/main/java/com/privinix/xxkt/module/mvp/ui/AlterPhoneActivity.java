/*
 * Runs a phone change screen: the user types a number, requests a captcha, then submits both. Taps
 * are read into plain strings and passed to PhoneBindPresenter, which gets the captcha button
 * through ButtonView. At start the presenter checks the captcha cooldown, and onDestroy cancels
 * its countdown after the bindings are cleared.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import app.view.ButtonView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;

import app.presenter.PhoneBindPresenter;

public class AlterPhoneActivity extends MVPBaseActivity<ButtonView, PhoneBindPresenter> implements ButtonView {

    public Unbinder unbinder;
    @BindView(R.id.status_bar)
    public View mStatusBar;
    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;
    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;
    @BindView(R.id.et_phone)
    public AppCompatEditText mEtPhone;
    @BindView(R.id.et_captcha)
    public AppCompatEditText mEtCaptcha;
    @BindView(R.id.btn_captcha)
    public AppCompatButton mBtnCaptcha;
    @BindView(R.id.btn_confirm)
    public AppCompatButton mBtnConfirm;

    @Override
    public PhoneBindPresenter createPresenter() {
        return new PhoneBindPresenter();
    }

    @Override
    public void initData() {
        presenter.checkCaptchaCooldown();
    }

    @Override
    public void initListener() {
        mIbtBack.setOnClickListener(this::onBackClicked);
        mBtnCaptcha.setOnClickListener(this::onCaptchaClicked);
        mBtnConfirm.setOnClickListener(this::onConfirmClicked);
    }

    @Override
    public AppCompatButton getCaptchaButton() {
        return mBtnCaptcha;
    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void showTitle(int titleRes) {
        mTvTitle.setText(titleRes);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_alter_phone);
        setWindowAlphaWithStatusBar(0.0F, mStatusBar, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        presenter.cancelCountdown();
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void onCaptchaClicked(View v) {
        requestCaptcha();
    }

    private void onConfirmClicked(View v) {
        submitPhoneAndCaptcha();
    }

    public final void submitPhoneAndCaptcha() {
        Editable phoneEditable = mEtPhone.getText();
        // A null Editable becomes "", so the presenter always receives non-null strings. Empty
        // fields arrive as "" and no validation is done here.
        String phone = phoneEditable == null ? "" : phoneEditable.toString();
        Editable captchaEditable = mEtCaptcha.getText();
        String captcha = captchaEditable == null ? "" : captchaEditable.toString();
        presenter.submitPhoneAndCode(phone, captcha);
    }

    public final void requestCaptcha() {
        Editable phoneEditable = mEtPhone.getText();
        String phone = phoneEditable == null ? "" : phoneEditable.toString();
        // Only the phone text is read; an empty field sends "" to sendCaptcha.
        presenter.sendCaptcha(phone);
    }
}

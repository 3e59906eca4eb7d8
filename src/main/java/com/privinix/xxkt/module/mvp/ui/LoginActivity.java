/*
 * Provides the phone-number and captcha login screen, which forwards every user action to a
 * LoginPresenter. It also implements the TransitionView hooks that the presenter calls back.
 * initView finds the views, and initListener wires clicks and the clickable agreement text onto
 * them, so initView has to run first. initData hands the launch intent to the presenter and asks
 * it to request the phone permission. The presenter reaches the captcha button and this activity
 * through the view interface, and onDestroy cancels the presenter's captcha countdown.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import app.view.TransitionView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.helper.SpannableHelper;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.utils.TransitionAnimUtils;

import app.presenter.LoginPresenter;

/**
 * @desc 账号登录页面
 */
public class LoginActivity extends MVPBaseActivity<TransitionView, LoginPresenter> implements TransitionView {

    // 状态栏
    public View statusBar;
    // 返回按钮
    public AppCompatImageButton ibtBack;
    // 手机号输入框
    public AppCompatEditText etPhone;
    // 验证码输入框
    public AppCompatEditText etCaptcha;
    // 发送验证码按钮
    public AppCompatButton btnCaptcha;
    // 登录按钮
    public AppCompatButton btnLogin;
    // 用户协议选项
    public AppCompatCheckBox cbProtocol;

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void setResultCode(int resultCode) {
        // The presenter chooses the result code that the caller of this activity will receive.
        setResult(resultCode);
    }

    @Override
    public void setBackVisibility(int visibility) {
        ibtBack.setVisibility(visibility);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_login);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The countdown is cancelled here so the presenter stops driving a captcha button whose
        // activity has already been destroyed.
        presenter.cancelCountdown();
    }

    @Override
    public void finishWithAnimation(TransitionAnimUtils.Anim anim) {
        // finish is called before popTransition, so the exit animation applies to this closing
        // activity.
        finish();
        TransitionAnimUtils.popTransition(this, anim);
    }

    @Override
    public void initData() {
        presenter.handleIntent(getIntent());
        presenter.requestPhonePermission();
    }

    @Override
    public void initListener() {
        // Each listener reads fields assigned in initView, so these fields are null if initView
        // has not run yet.
        ibtBack.setOnClickListener(this::onBackClick);
        btnCaptcha.setOnClickListener(this::onCaptchaClick);
        btnLogin.setOnClickListener(this::onLoginClick);

        // 构建协议
        cbProtocol.setText(SpannableHelper.getInstance().buildAgreeText(this::onUserAgreementClick, this::onPrivacyClick));
        // Without LinkMovementMethod, the clickable spans in the checkbox text would not receive
        // taps.
        cbProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void initView() {
        statusBar = findViewById(R.id.status_bar);
        ibtBack = findViewById(R.id.ibt_back);
        // The logo is looked up but not kept in a field.
        AppCompatImageView ivLogo = findViewById(R.id.iv_logo);
        etPhone = findViewById(R.id.et_phone);
        etCaptcha = findViewById(R.id.et_captcha);
        btnCaptcha = findViewById(R.id.btn_captcha);
        btnLogin = findViewById(R.id.btn_login);
        cbProtocol = findViewById(R.id.cb_protocol);

        // A highlight color of 0 removes the tint that would otherwise flash over a tapped
        // agreement span.
        cbProtocol.setHighlightColor(0);

        setWindowAlphaWithStatusBar(0, statusBar, true);
    }

    private void onBackClick(View view) {
        finishWithAnimation(TransitionAnimUtils.Anim.RIGHT);
    }

    private void onUserAgreementClick(View view) {
        presenter.openUserAgreement();
    }

    private void onPrivacyClick(View view) {
        presenter.openPrivacyPolicy();
    }

    private void onCaptchaClick(View view) {
        sendCaptcha();
    }

    private void onLoginClick(View view) {
        doLogin();
    }

    /**
     * Reads the current phone and captcha text, using "" when getText returns null, so the
     * presenter never receives null. It passes these along with the checkbox state, and no
     * validation happens here.
     */
    public final void doLogin() {
        Editable phoneEditable = etPhone.getText();
        String phone = phoneEditable !=null ? phoneEditable.toString() : "";
        Editable captchaEditable = etCaptcha.getText();
        String captcha = captchaEditable != null ? captchaEditable.toString() : "";
        boolean isChecked = cbProtocol.isChecked();
        presenter.onLoginClick(phone, captcha, isChecked);
    }

    /**
     * The phone text is read the same way, with "" used for a null Editable, before the presenter
     * is asked to send the captcha.
     */
    public final void sendCaptcha() {
        Editable editable = etPhone.getText();
        String phone = editable != null ? editable.toString() : "";
        presenter.sendCaptcha(phone);
    }

    @Override
    public AppCompatButton getCaptchaButton() {
        return btnCaptcha;
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }
}

/*
 * Shows the settings screen, with a title, an identities list, four option rows and a log-out
 * button, and sends every tap to an IdentityPresenter. The presenter calls back through the
 * DateRangeView methods to set the title, show a two-button dialog or close the page. The bound
 * view fields stay null until initView runs ButterKnife.bind, so initData, initListener and every
 * callback that touches a view depend on that bind having happened. Log-out first shows a local
 * bottom dialog and reaches the presenter only after the user confirms.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.view.DateRangeView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.utils.recyclerview.NoneItemAnimator;
import com.privinix.xxkt.module.widget.dialog.CustomAlertDialog;
import com.privinix.xxkt.module.widget.view.OptionItemView;
import com.privinix.xxkt.utils.TransitionAnimUtils;

import app.presenter.IdentityPresenter;

import app.dialog.BottomAlertDialog;

@SuppressLint("NonConstantResourceId")
public class SettingActivity extends MVPBaseActivity<DateRangeView, IdentityPresenter> implements DateRangeView {

    @BindView(R.id.status_bar)
    public View mStatusBar;
    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;
    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;
    @BindView(R.id.rv_identities)
    public RecyclerView mRvIdentities;

    @BindView(R.id.oiv_message)
    public OptionItemView mOivMessage;
    @BindView(R.id.oiv_faq)
    public OptionItemView mOivFaq;
    @BindView(R.id.oiv_feedback)
    public OptionItemView mOivFeedback;
    @BindView(R.id.oiv_about)
    public OptionItemView mOivAbout;

    @BindView(R.id.tv_exit_login)
    public AppCompatTextView mTvExitLogin;

    /**
     * Set in initView and released in onDestroy; the null check in onDestroy relies on it being
     * null before binding and after release.
     */
    public Unbinder unbinder;

    @Override
    public IdentityPresenter createPresenter() {
        return new IdentityPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the settings layout only; the views are bound later, in initView, so no bound
        // field may be used here.
        initContentView(R.layout.activity_setting);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skips unbinding when initView never bound the views; setting the field to null stops a
        // second unbind, which would throw IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void initData() {
        presenter.initPage();
        presenter.registerResultLauncher(this);
        // setupAdapter receives the RecyclerView that initRecyclerView has already given a
        // vertical layout manager.
        presenter.setupAdapter(this, mRvIdentities);
    }

    @Override
    public void initListener() {
        mIbtBack.setOnClickListener(this::onBackClicked);
        mOivMessage.setOnClickListener(this::onMessageClicked);
        mOivFaq.setOnClickListener(this::onFaqClicked);
        mOivFeedback.setOnClickListener(this::onFeedbackClicked);
        mOivAbout.setOnClickListener(this::onAboutClicked);
        mTvExitLogin.setOnClickListener(this::onExitLoginClicked);
    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);
        // Passes the bound status bar view, so this call must come after ButterKnife.bind.
        setWindowAlphaWithStatusBar(0.0F, mStatusBar, true);
        initRecyclerView();
    }

    /**
     * 初始化列表
     */
    public final void initRecyclerView() {
        // Vertical list, not reversed, so the first identity appears at the top.
        mRvIdentities.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRvIdentities.setItemAnimator(new NoneItemAnimator());
    }

    @Override
    public void showTitleRes(int resId) {
        mTvTitle.setText(resId);
    }

    /**
     * Builds a dialog that closes on any button tap; passing -1 as negativeResId leaves the
     * negative button out, so only the positive one shows.
     */
    @Override
    public void showConfirmDialog(String title, String message, @StringRes int negativeResId, @StringRes int positiveResId) {
        CustomAlertDialog alertDialog = createAlertDialog(title, message);
        alertDialog.setDismissOnClick(true);
        if (negativeResId != -1) {
            // The negative button runs onClearClicked, which calls presenter.onPageShow.
            alertDialog.setNegativeButtonRes(negativeResId, this::onClearClicked);
        }
        // The positive button runs onNegativeClicked, which calls presenter.confirmPending.
        alertDialog.setPositiveButtonRes(positiveResId, this::onNegativeClicked);
        alertDialog.show();
    }

    @Override
    public void closePage() {
        // Runs after finish so that the LEFT exit animation replaces the default transition for
        // this close.
        finish();
        TransitionAnimUtils.overrideExitTransition(this, TransitionAnimUtils.Anim.LEFT);
    }

    /**
     * 返回按钮点击事件
     */
    private void onBackClicked(View view) {
        // Closes with the default transition, not the LEFT animation that closePage applies.
        finish();
    }

    /**
     * 消息选项点击事件
     */
    private void onMessageClicked(View view) {
        presenter.cancelPending();
    }

    /**
     * 常见问题选项点击事件
     */
    private void onFaqClicked(View view) {
        presenter.onPageHide();
    }

    /**
     * 意见反馈选项点击事件
     */
    private void onFeedbackClicked(View view) {
        presenter.openSuggestion();
    }

    /**
     * 关于选项点击事件
     */
    private void onAboutClicked(View view) {
        presenter.openAbout();
    }

    /**
     * 退出登录按钮点击事件
     */
    private void onExitLoginClicked(View view) {
        showExitLoginDialog();
    }

    /**
     * 显示是否退出登录的提示框
     */
    public final void showExitLoginDialog() {
        // Builds a new dialog on each call; it dismisses itself on either button, so the cancel
        // handler needs no code.
        BottomAlertDialog confirmDialog = new BottomAlertDialog(this);
        confirmDialog.setDismissOnClick(true);
        confirmDialog.setTipsText(R.string.exit_login_tips);
        confirmDialog.setNegativeButton(R.string.cancel, SettingActivity::onCancelClicked);
        confirmDialog.setPositiveButton(R.string.exit, this::onExitConfirmed);
        confirmDialog.show();
    }

    /**
     * 确认退出按钮点击事件
     */
    private void onExitConfirmed(View view) {
        // Reached only from the positive button of the bottom dialog, after the user confirms.
        presenter.logout();
    }

    /**
     * 对话框取消按钮点击事件
     */
    public static void onCancelClicked(View view) {
        // 不需要任何处理
    }

    private void onClearClicked(View view) {
        presenter.onPageShow();
    }

    private void onNegativeClicked(View view) {
        presenter.confirmPending();
    }

}

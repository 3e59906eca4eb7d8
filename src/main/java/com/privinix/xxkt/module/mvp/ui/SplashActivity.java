/*
 * Runs the splash screen, with a full-screen immersive layout and a mask that slides to the right,
 * while SplashPresenter decides what comes next. The presenter records the start time and loads
 * dictionaries in initData, then calls back through the view interface either to show a consent
 * dialog or to open the next screen after a delay. The dialog's buttons route back to the
 * presenter. One Handler holds pending launches and one dialog instance is reused, and onDestroy
 * cancels the countdown, drops pending launches and dismisses the dialog.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import app.view.SpannableDialogView;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.widget.dialog.CustomAlertDialog;
import com.privinix.xxkt.utils.TransitionAnimUtils;

import app.presenter.SplashPresenter;

/**
 * 闪屏页
 */
public class SplashActivity extends MVPBaseActivity<SpannableDialogView, SplashPresenter> implements SpannableDialogView {

	// View
	public View statusBar;                         // 状态栏
	public View maskView;                          // 遮罩

	public CustomAlertDialog dialog;

	/**
	 * Created lazily by the first delayed launch and null if no launch was ever scheduled, hence
	 * the null check in onDestroy.
	 */
	private Handler launchHandler;


	@Override
	public SplashPresenter createPresenter() {
		return new SplashPresenter();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContentView(R.layout.activity_splash);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		presenter.cancelCountdown();
		if (launchHandler != null) {
			// A null token removes every pending callback, so a launch posted before destruction
			// never starts an activity from a destroyed screen.
			launchHandler.removeCallbacksAndMessages(null);
		}

		dismissDialog();
	}

	@Override
	public void onPause() {
		// The analytics page ends before super.onPause and starts after super.onResume, and both
		// calls use the canonical class name so they refer to the same page.
		JAnalyticsInterface.onPageEnd(this, getClass().getCanonicalName());
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		JAnalyticsInterface.onPageStart(this, getClass().getCanonicalName());
	}

	/**
	 * 初始化数据
	 */
	@Override
	public void initData() {
		presenter.recordStartTime();
		presenter.loadDictionaries();
	}

	/**
	 * 初始化View
	 */
	@Override
	public void initView() {
		statusBar = findViewById(R.id.status_bar);
		AppCompatImageView ivLogo = findViewById(R.id.iv_logo);
		AppCompatImageView ivSlogan = findViewById(R.id.iv_slogan);
		maskView = findViewById(R.id.v_mask);

		try {
			// 隐藏导航栏，沉浸式显示
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setWindowAlphaWithStatusBar(0, statusBar, true);

		startSlideAnimation();
	}

	/**
	 * 开始遮罩右移动画
	 */
	public final void startSlideAnimation() {
		// The mask moves right by one full width of itself, and the y values are zero so it only
		// slides horizontally. With the 500 ms offset and 1000 ms duration the slide runs from 0.5
		// s to 1.5 s, and fillAfter keeps the mask at its end position.
		TranslateAnimation an = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		an.setDuration(1000);
		an.setFillAfter(true);
		an.setRepeatCount(0);
		an.setRepeatMode(Animation.RESTART);
		an.setStartOffset(500);
		maskView.startAnimation(an);
	}

	@Override
	public void startActivityDelayed(@NonNull Intent intent, Class<?> cls, long delayMillis) {
		// Overwrites any component already in the intent, so the caller's extras are kept but the
		// target is always cls.
		intent.setComponent(new ComponentName(this, cls));
		if (launchHandler == null) {
			launchHandler = new Handler();
		}
		launchHandler.postDelayed(() -> startActivityAndFinish(intent), delayMillis);
	}

	/**
	 * 页面跳转并结束当前页面
	 */
	private void startActivityAndFinish(Intent intent) {
		startActivity(intent);
		finish();
		// The transition override comes after startActivity and finish so it applies to this
		// screen switch.
		TransitionAnimUtils.overrideTransition(this, TransitionAnimUtils.Anim.LEFT);
	}

	@Override
	public void showDialog(int resTitle, SpannableString msg, int resCancel, int resConfirm) {
		// One dialog is reused across calls and every call resets its title, message and button
		// listeners. dismissDialog nulls it, so the next call builds a fresh one.
		if (dialog == null) {
			dialog = new CustomAlertDialog(this, CustomAlertDialog.DISPLAY.CUSTOM_IOS);
		}
		// 设置标题
		dialog.setTitle(resTitle);
		// 设置与文字左对齐
		dialog.setMessageGravity(Gravity.START);
		// 设置富文本内容
		dialog.setMessageSpannable(msg);
		// 设置点击关闭
		dialog.setDismissOnClick(true);
		// 设置取消
		dialog.setNegativeButtonRes(resCancel, this::onNegativeClick);
		// 设置确定
		dialog.setPositiveButtonRes(resConfirm, this::onPositiveClick);
		dialog.show();
	}

	/**
	 * 点击取消
	 */
	private void onNegativeClick(View v) {
		presenter.revokePrivacyConsent();
	}

	/**
	 * 点击确定
	 */
	private void onPositiveClick(View v) {
		presenter.acceptAgreement();
	}

	/**
	 * 移除弹窗
	 */
	public final void dismissDialog() {
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			dialog = null;
		}
	}
}

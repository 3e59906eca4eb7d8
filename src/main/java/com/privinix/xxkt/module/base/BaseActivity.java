/*
 * Base class for the app's activities. onCreate logs the screen, requests portrait orientation and
 * adds the activity to ActivityTracker; onDestroy closes any loading or alert dialog and removes
 * it from the tracker. Every start and finish helper plays a right-side transition animation.
 * initContentView sets the layout, then runs initView, initData and initListener in that order.
 * The alert and loading dialogs live in public fields: the create methods fill them, and the
 * dismiss methods clear them so the next request builds a new dialog.
 */
package com.privinix.xxkt.module.base;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.FloatRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.widget.dialog.CustomAlertDialog;
import com.privinix.xxkt.utils.TransitionAnimUtils;

import app.dialog.LoadingDialog2;
import app.common.ActivityTracker;
import app.logging.Logger2;
import app.common.WindowUtils;

public abstract class BaseActivity extends AppCompatActivity {
    public static final String TAG = BaseActivity.class.getSimpleName();
    public CustomAlertDialog alertDialog;
    public LoadingDialog2 loadingDialog;

    /**
     * The negative button is labelled as the exit and calls finish(). The positive "continue
     * editing" button has no listener, so with dismiss-on-click set it only closes the dialog.
     */
    public void showExitConfirmDialog() {
        showAlertDialog(R.string.remind, R.string.check_go_back_common_tips_message, R.string.confirm_exit,
                (View v) -> exitActivity(v),
                R.string.continue_editing, null);
    }

    // 显示对话框
    public void showAlertDialog(@StringRes int title, @StringRes int message,
                                @StringRes int negativeButton, final View.OnClickListener negativeBtnOnClickListener,
                                @StringRes int positiveButton, final View.OnClickListener positiveBtnOnClickListener) {
        // Going through createAlertDialogByRes also stores the dialog in alertDialog, so onDestroy
        // can dismiss it if it is still showing.
        CustomAlertDialog dialog = createAlertDialogByRes(title, message);
        dialog.setDismissOnClick(true);
        // Passing -1 for a button's string resource leaves that button out, and its listener is
        // then ignored.
        if (negativeButton != -1) {
            dialog.setNegativeButtonRes(negativeButton, negativeBtnOnClickListener);
        }
        if (positiveButton != -1) {
            dialog.setPositiveButtonRes(positiveButton, positiveBtnOnClickListener);
        }
        dialog.show();
    }

    /**
     * Target of the exit button's listener; the clicked View is not used.
     */
    private void exitActivity(View v) {
        finish();
    }

    public void setWindowAlpha(@FloatRange(from = 0, to = 1) float alpha, View viewHasBlurMask) {
        WindowUtils.setAlpha(this, alpha);
        if (viewHasBlurMask != null) WindowUtils.setBlurMask(this, viewHasBlurMask);
    }
    public void setWindowAlphaWithStatusBar(@FloatRange(from = 0, to = 1) float alpha, View viewHasBlurMask, boolean setLightKST) {
        WindowUtils.setAlpha(this, alpha);
        if (viewHasBlurMask != null) WindowUtils.setBlurMask(this, viewHasBlurMask);
        // Unlike setWindowAlpha, this also switches the window's light mode according to
        // setLightKST.
        WindowUtils.setWindowLightMode(getWindow(), setLightKST);
    }
    public void showToast(String msg) {
        ToastUtils.make().setBgColor(getResources().getColor(R.color.translucent_black)).setGravity(Gravity.CENTER,0,0)
                .setTextColor(Color.WHITE).show(msg);
    }
    public void showToastResId(@StringRes int msgId){
        ToastUtils.make().setBgColor(getResources().getColor(R.color.translucent_black)).setGravity(Gravity.CENTER,0,0)
                .setTextColor(Color.WHITE).show(msgId);
    }
    public void showToast(@StringRes int msgId) {
        showToastResId(msgId);
    }


    /**
     * A null intent is ignored without error. The enter animation is applied right after the start
     * call.
     */
    public void startActivity2(Intent intent) {
        if (intent == null) return;
        startActivity(intent);
        TransitionAnimUtils.enterAnim(this, TransitionAnimUtils.Anim.RIGHT);
    }

    /**
     * The intent is cast unchecked to I, so the launcher must be registered with a contract whose
     * input is an Intent. Any component already set on the intent is replaced by clazz.
     */
    public <I> void startActivityWithLauncher(Intent intent, Class<?> clazz, ActivityResultLauncher<I> launcher) {
        if (intent == null || clazz == null || launcher == null) return;
        intent.setComponent(new ComponentName(this, clazz));
        launcher.launch((I) intent);
        TransitionAnimUtils.enterAnim(this, TransitionAnimUtils.Anim.RIGHT);
    }

    /**
     * A null data intent sets only the code. finish() then runs the overridden version below, so
     * the exit animation also plays here.
     */
    public void setActivityResult(int resultCode, Intent data) {
        if (data == null) setResult(resultCode);
        else setResult(resultCode, data);
        finish();
    }

    public void finishPage() {
        finish();
    }

    public void startActivityTo(Intent intent, Class<?> clazz){
        if (intent == null || clazz == null) return;
        intent.setComponent(new ComponentName(this, clazz));
        startActivity(intent);
        TransitionAnimUtils.enterAnim(this, TransitionAnimUtils.Anim.RIGHT);
    }

    /**
     * finishPage, setActivityResult and the exit dialog all end up here, so every close of the
     * page plays the right-side exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        TransitionAnimUtils.exitAnim(this, TransitionAnimUtils.Anim.RIGHT);
    }

    /**
     * Subclasses must implement initView; initData and initListener default to doing nothing.
     */
    public abstract void initView();
    public void initData(){}
    public void initListener(){}
    /**
     * Views exist only after setContentView, so initView can look them up. Listeners are wired
     * last, after the data has been set up.
     */
    public void initContentView(@LayoutRes int layoutResID) {
        setContentView(layoutResID);
        initView();
        initData();
        initListener();
    }

    /**
     * 创建AlertDialog
     */
    public CustomAlertDialog createAlertDialogByRes(@StringRes int title, @StringRes int message) {
        return createAlertDialog(getString(title), getString(message));
    }

    public CustomAlertDialog createAlertDialog(String title, String message) {
        return createAlertDialogWithDisplay(title, message, CustomAlertDialog.DISPLAY.CUSTOM_IOS);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.log(TAG, "<onCreate>" + getClass().getSimpleName() + "<onCreate>");
        // Any exception from the orientation request is caught inside setPortraitOrientation, so
        // onCreate still reaches the tracker registration.
        setPortraitOrientation();
        ActivityTracker.add(this);
    }

    public void setPortraitOrientation() {
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dialogs are closed here so none outlives the activity's window; the fields are also
        // cleared.
        dismissLoading();
        dismissAlertDialog();
        ActivityTracker.remove(this);
    }

    public CustomAlertDialog createAlertDialogWithDisplay(String title, String message, CustomAlertDialog.DISPLAY display) {
        // Each call builds a new dialog and overwrites alertDialog without dismissing the old one,
        // so only the most recent dialog is closed by dismissAlertDialog.
        alertDialog = new CustomAlertDialog(this, display);
        alertDialog.setTitleText(title);
        alertDialog.setMessage(message);
        return alertDialog;
    }

    public LoadingDialog2 getLoadingDialog() {
        return getLoadingDialogWithMessage("");
    }

    /**
     * Creates one loading dialog lazily and reuses it. A null or empty message leaves the earlier
     * text unchanged. For example, calling this with "Saving" and then getLoadingDialog() still
     * shows "Saving" until dismissLoading drops the instance.
     */
    public LoadingDialog2 getLoadingDialogWithMessage(String message) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(this);
        }
        if (!TextUtils.isEmpty(message)) {
            loadingDialog.setMessage(message);
        }
        return loadingDialog;
    }

    public void dismissAlertDialog() {
        if (alertDialog != null) {
            if (alertDialog.isShowing()) alertDialog.dismiss();
            // The reference is cleared even if the dialog was not showing, so the next create call
            // starts fresh.
            alertDialog = null;
        }
    }

    public void showLoading() {
        getLoadingDialog().show();
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // The reference is dropped so the next showLoading builds a new dialog with no
            // leftover message.
            loadingDialog = null;
        }
    }


}

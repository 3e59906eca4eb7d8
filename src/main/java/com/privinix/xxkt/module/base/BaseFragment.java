/*
 * Fragment counterpart of the activity base class. It inflates its layout once and keeps rootView,
 * so later view creations reuse it without calling initView again. initParams runs in onCreate
 * before super.onCreate. Data loads in one of two ways: with lazyLoad false, initData runs in
 * onViewCreated; with lazyLoad true, lazyInitData runs in the first onResume while the fragment is
 * not hidden. dataLoaded records that the load happened and is reset in onDestroyView. onResume
 * and onPause report page start and end to JAnalytics under the class's canonical name.
 */
package com.privinix.xxkt.module.base;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.blankj.utilcode.util.ToastUtils;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.widget.dialog.CustomAlertDialog;
import com.privinix.xxkt.utils.TransitionAnimUtils;

import app.dialog.LoadingDialog2;
import app.logging.Logger2;
import app.common.WindowUtils;

public abstract class BaseFragment extends Fragment {
    public static final String TAG = BaseFragment.class.getSimpleName();
    /**
     * Set true after initData or lazyInitData runs, and reset in onDestroyView, so each view
     * lifecycle loads data at most once.
     */
    public boolean dataLoaded = false;
    /**
     * 是否开启懒加载模式，如果开启懒加载：加载数据可以放在{@code lazyInitData()}方法中；如果关闭懒加载，
     * 加载数据{@code initData()}方法中执行
     */
    public boolean lazyLoad = true;
    /**
     * Kept across onDestroyView and never cleared there; a later onCreateView reuses it.
     */
    public View rootView;
    public CustomAlertDialog alertDialog;
    public LoadingDialog2 loadingDialog;

    /**
     * Only inflated while rootView is null, so a reused view does not re-read this.
     */
    public abstract int getLayoutResId();

    /**
     * Called before super.onCreate and before any view exists; a place for reading arguments.
     */
    public void initParams(){}

    public abstract void initView(@NonNull View view, @Nullable Bundle savedInstanceState);

    public void initData(){}

    /**
     * Default only logs. It runs from onResume when lazyLoad is true.
     */
    public void lazyInitData(){
        Logger2.log(TAG, "<lazyInitData>"+getClass().getSimpleName()+"<lazyInitData>");
    }

    public void initListener(){}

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
     * 窗口透明度
     */
    public void setWindowAlpha(@FloatRange(from = 0, to = 1) float alpha, View viewHasBlurMask) {
        // Alpha is applied through the host activity, and the blur mask through the context.
        WindowUtils.setAlpha(getActivity(), alpha);
        if (viewHasBlurMask != null) WindowUtils.setBlurMask(getContext(), viewHasBlurMask);
    }
    public void setWindowAlphaWithStatusBar(@FloatRange(from = 0, to = 1) float alpha, View view, boolean setLightKST) {
        WindowUtils.setAlpha(getActivity(), alpha);
        if (view != null) WindowUtils.setBlurMask(getContext(), view);
        WindowUtils.setActivityLightMode(getActivity(), setLightKST);
    }
    public void setActivityResult(int resultCode, Intent data) {
        // Needs the fragment attached; detached, getActivity() returns null and these calls fail.
        if (data == null) getActivity().setResult(resultCode);
        else getActivity().setResult(resultCode, data);
        getActivity().finish();
    }

    public void finishPage() {
        getActivity().finish();
    }
    public void startActivity2(Intent intent) {
        if (intent == null) return;
        startActivity(intent);
        TransitionAnimUtils.enterAnim(getActivity(), TransitionAnimUtils.Anim.RIGHT);
    }
    public void startActivityTo(Intent intent, Class<?> clazz){
        if (intent == null || clazz == null) return;
        // The fragment's context is used to build the explicit component, which replaces any
        // target already in the intent.
        intent.setComponent(new ComponentName(getContext() , clazz));
        startActivity(intent);
        TransitionAnimUtils.enterAnim(getActivity(), TransitionAnimUtils.Anim.RIGHT);
    }

    public <I> void startActivityWithLauncher(Intent intent, Class<?> clazz, ActivityResultLauncher<I> launcher) {
        if (intent == null || clazz == null || launcher == null) return;
        intent.setComponent(new ComponentName(getContext(), clazz));
        // Unchecked cast: the launcher's input type must accept an Intent.
        launcher.launch((I) intent);
        TransitionAnimUtils.enterAnim(getActivity(), TransitionAnimUtils.Anim.RIGHT);
    }

    /**
     * 1. onAttach()
     * 2. onCreate()
     * 3. onCreateView()
     * 4. onActivityCreated()
     * 5. onStart()
     * 6. onResume()
     * 7. onPause()
     * 8. onStop()
     * 9. onDestroyView()
     * 10. onDestroy()
     * 11. onDetach()
     * <p>
     * 在此函数中初始化基本数据
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Logger2.log(TAG, "<onCreate>" + getClass().getSimpleName() + "<onCreate>");
        // 初始化参数，比如：获取传递过来的实参
        initParams();
        // Because initParams runs before super.onCreate, it must not depend on anything
        // super.onCreate sets up.
        super.onCreate(savedInstanceState);
    }

    /**
     * 创建UI视图
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger2.log(TAG, "<onCreateView>" + getClass().getSimpleName() + "<onCreateView>");
        // 已创建过的视图直接复用，避免重复初始化
        if (rootView == null) {
            // If inflation throws, rootView stays null and null is returned, so a later call tries
            // again. If initView throws after inflation, rootView is cleared and the error is
            // thrown on.
            try {
                rootView = inflater.inflate(getLayoutResId(), container, false);
                // 初始化UI
                Logger2.log(TAG, "<initView>" + getClass().getSimpleName() + "<initView>");
                initView(rootView, savedInstanceState);
            } catch (Exception e) {
                // The stack trace is printed in both failure cases, whether or not the error is
                // rethrown.
                e.printStackTrace();
                if (rootView != null) {
                    rootView = null;
                    throw e;
                }
            }
        } else {
            // A reused view may still be attached to its old container. Removing it first lets the
            // fragment manager add it again, since a view cannot have two parents.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) parent.removeView(rootView);
        }
        // Null if inflation failed, in which case the fragment has no view this time.
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Logger2.log(TAG, "<onViewCreated>" + getClass().getSimpleName() + "<onViewCreated>");
        super.onViewCreated(view, savedInstanceState);
        // Eager path. In both modes initListener runs afterwards, so listeners can rely on data
        // initialised in initData.
        if (!lazyLoad) {
            // 初始化数据
            Logger2.log(TAG, "<initData>" + getClass().getSimpleName() + "<initData>");
            initData();
            dataLoaded = true;
        }
        // 初始化监听方法
        initListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger2.log(TAG, "<onDestroyView>" + getClass().getSimpleName() + "<onDestroyView>");
        // Clearing the flag makes the next view lifecycle load data again. For example, a fragment
        // that comes back from the back stack reuses rootView but runs lazyInitData again on its
        // next visible resume.
        dataLoaded = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.log(TAG, "<onDestroy>" + getClass().getSimpleName() + "<onDestroy>");
        // 释放资源
        dismissLoading();
        // Dismissing here, not in onDestroyView, keeps dialogs open across a view recreation.
        dismissAlertDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume and pause is reported, not only the first, so each visible period counts as
        // a page view.
        JAnalyticsInterface.onPageStart(getContext(), getClass().getCanonicalName());
        Logger2.log(TAG, "<onResume>" + getClass().getSimpleName() + "<onResume>");
        // For a first resume that is visible with lazyLoad true, lazyInitData runs and dataLoaded
        // turns true, so later resumes skip it. A hidden fragment waits for a later onResume while
        // shown. With lazyLoad false, the eager path has already run.
        if (!dataLoaded && !isHidden() && lazyLoad) {
            lazyInitData();
            dataLoaded = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getContext(), getClass().getCanonicalName());
    }

    public CustomAlertDialog createAlertDialogByRes(@StringRes int title, @StringRes int message) {
        return createAlertDialog(getString(title), getString(message));
    }

    public CustomAlertDialog createAlertDialog(String title, String message) {
        return createAlertDialogWithDisplay(title, message, CustomAlertDialog.DISPLAY.CUSTOM_IOS);
    }

    public CustomAlertDialog createAlertDialogWithDisplay(String title, String message, CustomAlertDialog.DISPLAY display) {
        // Built on getContext(), so this needs the fragment attached.
        alertDialog = new CustomAlertDialog(getContext(), display);
        alertDialog.setTitleText(title);
        alertDialog.setMessage(message);
        return alertDialog;
    }

    public LoadingDialog2 getLoadingDialog() {
        return getLoadingDialogWithMessage("");
    }

    /**
     * Shares one dialog per fragment. A null or empty message keeps the earlier text, as in the
     * activity version.
     */
    public LoadingDialog2 getLoadingDialogWithMessage(String message) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(getContext());
        }
        if (!TextUtils.isEmpty(message)) {
            loadingDialog.setMessage(message);
        }
        return loadingDialog;
    }

    public void dismissAlertDialog() {
        if (alertDialog != null) {
            if (alertDialog.isShowing()) alertDialog.dismiss();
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
            // Cleared so the next showLoading creates a new dialog.
            loadingDialog = null;
        }
    }
}

package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.CourseScheduleFragment2;
import app.view.PickerDialogView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseFragment;
import com.privinix.xxkt.module.widget.dialog.CustomAlertDialog;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.common.RecyclerViewHelper;

import app.dialog.SignInDialog;

/**
 * <p>
 * 课程表Fragment.
 * </p>
 */
@SuppressWarnings("unused")
@SuppressLint({"NonConstantResourceId"})
public class CourseScheduleFragment
        extends MVPBaseFragment<PickerDialogView, CourseScheduleFragment2>
        implements PickerDialogView {

    public Unbinder unbinder;

    @BindView(R.id.rv_content)
    public RecyclerView mRvContent;

    @BindView(R.id.lpl_container)
    public LoadingPagerLayout mLplContainer;

    @BindView(R.id.srl_refresh)
    public SmartRefreshLayout mSrlRefresh;

    // 签到定位对话框
    public SignInDialog mapDialog;

    /** 获取FragmentView的布局. */
    @Override
    public int getLayoutResId() {
        return R.layout.layout_course_schedule_fragment;
    }

    /**
     * 获取一个Fragment实例.
     */
    public static CourseScheduleFragment newInstance(Bundle bundle) {
        CourseScheduleFragment fragment = new CourseScheduleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /** 创建一个自定义Presenter对象实例. */
    @Override
    public CourseScheduleFragment2 createPresenter() {
        return new CourseScheduleFragment2();
    }

    /** 初始化监听器. */
    @Override
    public void initListener() {
        // 刷新与加载更多监听器
        mSrlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // The first callback asks the presenter for the next page.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.loadMore();
            }

            // The second callback reloads the list starting from the first page.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.reloadFirstPage();
            }
        });

        // 数据加载空视图按钮监听
        mLplContainer.setOnEmptyButtonListener(this::onEmptyButtonClicked);
        // 数据加载错误视图按钮监听器
        mLplContainer.setOnErrorButtonListener(this::onErrorButtonClicked);
    }

    /** 初始化视图相关工作，譬如状态栏之类的. */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // 绑定视图
        unbinder = ButterKnife.bind(this, view);
        // 禁用加载更多
        mSrlRefresh.setEnableLoadMore(false);
        // 初始化RecyclerView
        RecyclerViewHelper.setup(getContext(), mRvContent);
    }

    /**
     * 初始化数据.
     */
    @Override
    public void lazyInitData() {
        Bundle bundle = getArguments();
        // If the arguments are rejected, neither onVisible nor setupAdapter runs, so nothing is loaded.
        if (!presenter.parseArguments(bundle)) {
            return;
        }
        // The presenter is initialised before the adapter is attached to the list.
        presenter.onVisible();
        presenter.setupAdapter(getContext(), mRvContent);
    }

    /**
     * 显示提示文本.
     */
    @Override
    public void showMessage(String message) {
        // 设置错误提示文本
        mLplContainer.setErrorText(message);
    }

    // region 实现View接口.

    /**
     * 显示视图状态.
     *
     * @param status 状态.
     */
    @Override
    public void showStatus(LoadingPagerLayout.Status status) {
        // The presenter drives the loading, empty and error pages through this call.
        mLplContainer.setStatus(status);
    }

    /**
     * 自动刷新.
     */
    @Override
    public void autoRefresh() {
        mSrlRefresh.autoRefresh();
    }

    /**
     * 设置刷新状态.
     *
     * @param enabled 允许刷新
     */
    @Override
    public void finishRefresh(boolean enabled) {
        mSrlRefresh.finishRefresh(enabled);
    }

    /**
     * 设置加载状态.
     *
     * @param enabled 允许加载
     */
    @Override
    public void finishLoadMore(boolean enabled) {
        mSrlRefresh.finishLoadMore(enabled);
    }

    /**
     * 设置是否需要刷新.
     *
     * @param refresh 刷新状态.
     */
    @Override
    public void setNoMoreData(boolean refresh) {
        // C receives refresh and z its negation, so the two calls always get opposite values.
        mSrlRefresh.setNoMoreData(refresh);
        mSrlRefresh.setEnableAutoLoadMore(!refresh);
    }

    /**
     * 设置加载更多状态.
     *
     * @param enabled 允许加载
     */
    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        mSrlRefresh.setEnableLoadMore(enabled);
    }

    @Override
    public void showAlertDialog(String title, String message, @StringRes int confirmRes) {
        // The message is left-aligned, and the single button closes the dialog before forwarding
        // to postScheduleSignEvent.
        CustomAlertDialog alertDialog = createAlertDialog(title, message);
        // 设置按点击后自动关闭窗口
        alertDialog.setDismissOnClick(true);
        // 设置文本向左对齐
        alertDialog.setMessageGravity(Gravity.START);
        // 按钮文本设置
        alertDialog.setPositiveButtonRes(confirmRes, this::onDialogCloseClicked);
        // 显示对话框
        alertDialog.show();
    }

    @Override
    public void showConfirmDialog(int titleRes,
                                  int messageRes,
                                  int cancelRes,
                                  int confirmRes,
                                  int position) {
        // Cancel only closes the dialog. Confirm closes it and passes the list position to the
        // presenter.
        CustomAlertDialog alertDialog = createAlertDialogByRes(titleRes, messageRes);
        // 设置按点击后自动关闭窗口
        alertDialog.setDismissOnClick(true);
        // 设置文本水平居中
        alertDialog.setMessageGravity(Gravity.CENTER_HORIZONTAL);
        // 按钮文本设置
        alertDialog.setNegativeButtonRes(cancelRes, CourseScheduleFragment::onEmptyClicked);
        // The position is captured when the dialog is shown, not when the button is clicked.
        alertDialog.setPositiveButtonRes(confirmRes, view -> onConfirmClicked(position, view));
        // 显示对话框
        alertDialog.show();
    }

    @Override
    public void showMap(double latitude, double longitude, SignInDialog.OnSignInListener listener) {
        // getContext is null while detached. In that case no dialog is shown and mapDialog keeps
        // its previous value.
        if (null != this.getContext()) {
            // 创建签到对话框
            mapDialog = new SignInDialog(this.getContext());
            // 设置考勤中心位置
            mapDialog.setTargetLocation(latitude, longitude);
            // 设置考勤状态回调
            mapDialog.setOnSignInListener(listener);
            // 显示弹框
            mapDialog.show();
            // 再次启动定位
            mapDialog.restartLocation();
        }
    }

    @Override
    public void dismissMapDialog() {
        // Can be called repeatedly. It dismisses only a showing dialog, then drops the reference
        // so the next showMap builds a new one.
        if (null != mapDialog) {
            if (mapDialog.isShowing()) {
                mapDialog.dismiss();
            }
            mapDialog = null;
        }
    }

    // endregion 实现View接口.


    /**
     * 点击确认按钮监听器.
     */
    private void onConfirmClicked(int position, View view) {
        // The position is the one captured when the confirm dialog was shown.
        presenter.checkLocationPermission(position);
    }

    /**
     * 点击取消按钮，不做处理.
     */
    private static void onEmptyClicked(View view) {

    }

    /**
     * 对话框中的按钮点击监听器.
     *
     * @param view Button
     */
    private void onDialogCloseClicked(View view) {
        presenter.postScheduleSignEvent();
    }

    /**
     * 加载空状态按钮点击监听.
     *
     * @param view 按钮.
     */
    private void onEmptyButtonClicked(View view) {
        presenter.onRefresh();
    }

    /**
     * 错误状态按钮点击.
     *
     * @param view 按钮.
     */
    private void onErrorButtonClicked(View view) {
        presenter.onRetry();
    }

    /**
     * Called when the view previously created by {@link #onCreateView} has
     * been detached from the fragment.  The next time the fragment needs
     * to be displayed, a new view will be created.  This is called
     * after {@link #onStop()} and before {@link #onDestroy()}.  It is called
     * <em>regardless</em> of whether {@link #onCreateView} returned a
     * non-null view.  Internally it is called after the view's state has
     * been saved but before it has been removed from its parent.
     */
    @Override
    public void onDestroyView() {
        // The dialog is closed and the presenter released while the bound fields are still set.
        // Unbinding comes last.
        super.onDestroyView();
        // 关闭签到对话框
        dismissMapDialog();
        // 释放资源
        presenter.unregisterEventBus();
        // 解绑视图
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}

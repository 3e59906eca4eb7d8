/*
 * Shows a paged list of published courses with pull-to-refresh, as the view of a
 * PublishCourseListPresenter. Views are bound in initView, and the list is set up only in
 * lazyInitData from the fragment's arguments. Refresh, load-more and the loading pager's empty and
 * error buttons all just call presenter methods. The presenter drives the screen back through the
 * DualToastView methods. These set the pager status and end refresh or load-more. They also mark
 * the list exhausted and open a confirm dialog whose action removes a course. onDestroy
 * unregisters the presenter from its event bus.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import app.mvp.BasePresenter;
import app.presenter.PublishCourseListPresenter;
import app.view.DualToastView;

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

/**
 * 发布课程列表
 */
@SuppressLint("NonConstantResourceId")
public class PublishCourseListFragment extends MVPBaseFragment<DualToastView, PublishCourseListPresenter> implements DualToastView {
    @BindView(R.id.rv_content)
    public RecyclerView mRvContent;
    @BindView(R.id.lpl_container)
    public LoadingPagerLayout mLplContainer;
    @BindView(R.id.srl_refresh)
    public SmartRefreshLayout mSrlRefresh;

    /**
     * Result of binding the fields to rootView in initView.
     */
    public Unbinder unbinder;

    /******************************* 生命周期相关 ************************************/
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check keeps onDestroy from failing when no presenter is present; only then is
        // its event bus subscription removed.
        if (null != presenter) {
            presenter.unregisterEventBus();
        }
    }

    /***************************************** 基本框架 **************************************************/

    @Override
    public int getLayoutResId() {
        return R.layout.layout_publish_course_list_fragment;
    }

    /**
     * 初始化视图
     */
    @Override
    public void initView(View rootView, @Nullable Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, rootView);
        RecyclerViewHelper.setup(getContext(), mRvContent);
    }

    /**
     * 初始化数据
     */
    @Override
    public void lazyInitData() {
        // The arguments attached by newInstance are read first, and only after that is the list
        // set up on mRvContent.
        presenter.readArguments(getArguments());
        presenter.setupList(getContext(), mRvContent);
    }

    /**
     * 初始化监听
     */
    @Override
    public void initListener() {
        // One listener handles both gestures; each looks up the presenter through a static
        // accessor and casts it back to PublishCourseListPresenter.
        mSrlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                ((PublishCourseListPresenter) getPresenterForLoadMore(PublishCourseListFragment.this)).loadMoreCourses();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                ((PublishCourseListPresenter) getPresenterForRefresh(PublishCourseListFragment.this)).refreshCourses();
            }
        });
        mLplContainer.setOnEmptyButtonListener(this::onEmptyButtonClicked);
        mLplContainer.setOnErrorButtonListener(this::onErrorButtonClicked);
    }

    /***************************************** 点击事件 **************************************************/

    private void onEmptyButtonClicked(View view) {
        // The empty state asks for a refresh, while the error button below asks for a reload,
        // which is a separate presenter method.
        presenter.onRefreshRequested();
    }

    private void onErrorButtonClicked(View view) {
        presenter.onReloadRequested();
    }

    /**
     * Both accessors return the same presenter field for the anonymous refresh listener.
     */
    public static BasePresenter getPresenterForLoadMore(PublishCourseListFragment fragment) {
        return fragment.presenter;
    }

    public static BasePresenter getPresenterForRefresh(PublishCourseListFragment fragment) {
        return fragment.presenter;
    }

    /***************************************** 接口实现 **************************************************/


    @Override
    public PublishCourseListPresenter createPresenter() {
        return new PublishCourseListPresenter();
    }

    @Override
    public void showConfirmDialog(@StringRes int title, @StringRes int message, @StringRes int closeStringId, @StringRes int actionStringId) {
        CustomAlertDialog dialog = createAlertDialogByRes(title, message);
        dialog.setDismissOnClick(true);
        // The negative button gets a no-op handler, so with dismiss-on-click it only closes the
        // dialog; the positive button goes on to remove the course.
        dialog.setNegativeButtonRes(closeStringId, com.privinix.xxkt.module.mvp.ui.PublishCourseListFragment::ignoreClick);
        dialog.setPositiveButtonRes(actionStringId, this::onDialogActionClicked);
        dialog.show();
    }

    @Override
    public void showStatus(LoadingPagerLayout.Status status) {
        mLplContainer.setStatus(status);
    }

    @Override
    public void autoRefresh() {
        mSrlRefresh.autoRefresh();
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        mSrlRefresh.setEnableLoadMore(enabled);
    }

    @Override
    public void showMessage(String message) {
        mLplContainer.setErrorText(message);
    }

    @Override
    public void finishRefresh(boolean enabled) {
        mSrlRefresh.finishRefresh(enabled);
    }

    @Override
    public void finishLoadMore(boolean enabled) {
        mSrlRefresh.finishLoadMore(enabled);
    }

    /**
     * true marks the list as exhausted and also turns off automatic load-more on scroll; false
     * restores both.
     */
    @Override
    public void setNoMoreData(boolean refreshing) {
        mSrlRefresh.setNoMoreData(refreshing);
        mSrlRefresh.setEnableAutoLoadMore(!refreshing);
    }

    /***************************************** 其他 **************************************************/
    public static void ignoreClick(View view) {

    }

    /***************************************** 确认事件 **************************************************/

    private void onDialogActionClicked(View view) {
        // The confirm dialog's positive action; which course is removed is left to the presenter.
        presenter.removeCourse();
    }

    /**
     * Arguments are attached here so that lazyInitData can later pass them to
     * presenter.readArguments.
     */
    public static PublishCourseListFragment newInstance(Bundle arguments) {
        PublishCourseListFragment fragment = new PublishCourseListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }


}

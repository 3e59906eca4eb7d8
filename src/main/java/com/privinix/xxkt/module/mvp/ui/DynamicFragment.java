/*
 * Shows a paged pull-to-refresh list that DynamicListPresenter fills, plus a count row with a
 * manage button and a status page for loading, empty and error states. Taps and gestures go to the
 * presenter, and the presenter answers through the CounterView methods to set the count, the
 * status page and the refresh footer. The views are bound in initView before the presenter gets
 * the list, and data loads in lazyInitData only when the arguments parse. A home-page refresh or
 * load-more sets homePending, so the next finishRefresh or finishLoadMore posts one
 * HomeRLMResultEvent back.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.view.CounterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseFragment;
import com.privinix.xxkt.module.widget.dialog.CustomAlertDialog;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.presenter.DynamicListPresenter;
import app.event.EventBusHelper;
import com.privinix.xxkt.module.event.HomeRLMResultEvent;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.common.RecyclerViewHelper;

@SuppressLint("NonConstantResourceId")
public class DynamicFragment extends MVPBaseFragment<CounterView, DynamicListPresenter>
        implements CounterView {

    @BindView(R.id.tv_home_count)
    public AppCompatTextView mTvHomeCount;
    @BindView(R.id.btn_manage)
    public AppCompatButton mBtnManage;
    @BindView(R.id.ll_manage)
    public LinearLayoutCompat mLlManage;
    @BindView(R.id.rv_dynamics)
    public RecyclerView mRvDynamics;

    @BindView(R.id.lpl_container)
    public LoadingPagerLayout mLplContainer;
    @BindView(R.id.srl_refresh)
    public SmartRefreshLayout mSrlRefresh;

    /**
     * Kept so that onDestroyView can release the bound views; it is nulled there, so the binding
     * is never released twice.
     */
    public Unbinder unbinder;

    /**
     * 构建对应的fragment
     *
     * @param argument 数据
     * @return 构建的fragment
     */
    public static DynamicFragment newInstance(Bundle argument) {
        // The bundle is not read here; the presenter parses it in lazyInitData.
        DynamicFragment fragment = new DynamicFragment();

        //设置参数
        fragment.setArguments(argument);

        return fragment;
    }

    @Override
    public DynamicListPresenter createPresenter() {
        return new DynamicListPresenter();
    }

    @Override
    public void setCountText(String text) {
        mTvHomeCount.setText(text);
    }

    @Override
    public void setCountVisibility(int visibility) {
        mLlManage.setVisibility(visibility);
    }

    @Override
    public void initListener() {
        // The user's own pull and load-more gestures go straight to the presenter and leave
        // homePending untouched.
        mSrlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadFirstPage();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.loadMore();
            }
        });
        // The error button asks the presenter to retry and the empty button asks it to refresh.
        mLplContainer.setOnErrorButtonListener(this::onErrorButtonClick);
        mLplContainer.setOnEmptyButtonListener(this::onEmptyButtonClick);

        // The manage button sits in mLlManage, which setCountVisibility shows or hides.
        mBtnManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openDynamicContainer();
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_dynamic_layout;
    }

    @Override
    public void initView(View layout, Bundle savedInstanceState) {
        // Binding must come first: the two calls below use mRvDynamics, which is null until bind
        // runs.
        unbinder = ButterKnife.bind(this, layout);

        RecyclerViewHelper.setup(getContext(), mRvDynamics);

        presenter.initMediaProcessor(this);
    }

    @Override
    public void lazyInitData() {

        // When parseArguments returns false, no request is made and no adapter is attached, so the
        // list stays blank.
        if (presenter.parseArguments(getArguments())) {
            //请求数据:
            presenter.refreshData();

            //初始化适配器:
            presenter.bindAdapter(getContext(), mRvDynamics);
        }
    }

    private void onEmptyButtonClick(View view) {
        presenter.onRefresh();
    }

    private void onErrorButtonClick(View view) {
        presenter.onRetry();
    }

    @Override
    public void setNoMoreData(boolean refreshing) {
        mSrlRefresh.setNoMoreData(refreshing);
        mSrlRefresh.setEnableAutoLoadMore(!refreshing);
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        mSrlRefresh.setEnableLoadMore(enabled);
    }

    /**
     * The home page's pull on this tab: the list reloads and its result answers the home page,
     * which waits for it to close its own indicator.
     */
    public void onRefreshComplete() {
        // The flag is set before the presenter is asked, so the finish call that ends this reload
        // is the one that answers the home page.
        homePending = true;
        presenter.onRefresh();
    }

    public void onLoadMoreComplete() {
        homePending = true;
        presenter.loadMore();
    }

    /** Set while the home page waits for this list's result. */
    private boolean homePending;

    /**
     * Posts at most one event for each pending request, then clears the flag. Type 0 comes from
     * finishRefresh and type 1 from finishLoadMore. For example, a home pull that ends in
     * finishRefresh(true) posts (0, true, false), and a later user pull on this tab posts nothing.
     */
    private void answerHome(int loadDataType, boolean success) {
        if (homePending) {
            homePending = false;
            EventBusHelper.post(new HomeRLMResultEvent(loadDataType, success, false));
        }
    }

    @Override
    public void finishRefresh(boolean success) {
        mSrlRefresh.finishRefresh(success);
        answerHome(0, success);
    }

    @Override
    public void finishLoadMore(boolean success) {
        mSrlRefresh.finishLoadMore(success);
        answerHome(1, success);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter can be null here, so the check guards the call.
        if (presenter != null) {
            presenter.unregisterEvents();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in initView; later view callbacks would see null fields.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void showAlertDialog(@StringRes int title, @StringRes int message, @StringRes int negativeStrRes, @StringRes int positiveStrRes) {
        // With dismiss-on-click set, either button closes the dialog. Cancel only closes it, and
        // confirm also calls presenter.confirmAction.
        CustomAlertDialog dialog = createAlertDialogByRes(title, message);
        //点击后退出
        dialog.setDismissOnClick(true);
        //取消：
        dialog.setNegativeButtonRes(negativeStrRes, DynamicFragment::onDialogCancel);
        //确定：
        dialog.setPositiveButtonRes(positiveStrRes, this::onConfirmClick);
        dialog.show();
    }

    /**
     * An empty handler, so the negative button only dismisses the dialog.
     */
    public static void onDialogCancel(View view) {
    }

    private void onConfirmClick(View view) {
        presenter.confirmAction();
    }

    @Override
    public void showStatus(LoadingPagerLayout.Status status) {
        mLplContainer.setStatus(status);
    }

    @Override
    public void showMessage(String message) {
        // Only the error text changes; showStatus decides whether the error page is visible.
        mLplContainer.setErrorText(message);
    }
}

/*
 * Presenter for an order-management list screen that keeps paging state, the screen's order type
 * and id, and the action currently being confirmed. The list hooks here, starting with
 * requestList, do nothing, so refresh, retry and load-more only move the page and mode before
 * calling it. showActionDialog records the action and shows one of three confirm dialogs.
 * registerResultLauncher routes results from launched screens to onActivityResult. parseArguments
 * must succeed before the screen can run, because it supplies orderType.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.mvp.BasePresenter;
import app.view.ActionView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.enums.OrderManageV2Type;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

/**
 * 描述：订单管理列表数据展示业务实现类
 */
public class OrderManageFragment extends BasePresenter<ActionView> {
    /**
     * 加载模式，0：初始加载或刷新，1：正常分页加载
     */
    public int loadMode = 0;
    /**
     * 分页模式， 当前分页，默认值是 :1
     */
    public int page = 1;
    /**
     * 分页模式，每页加载数量，默认值是：100 条
     */
    public int pageSize = 100;
    
    /**
     * Order id read from the id argument. It stays null when the key is absent.
     */
    public String orderId;
    
    /**
     * 订单管理界面展示类型
     */
    public OrderManageV2Type orderType;
    /**
     * 标记本次业务操作类型，默认-1
     */
    public int actionType = -1;
    /**
     * 标记点击的列表数据
     */
    public int pendingIndex = -1;
    /**
     * 打开页面并接收返回结果
     */
    public ActivityResultLauncher<Intent> resultLauncher;
    
    // 请求列表数据
    public void requestList() {
        // Do Nothing
    }
    
    public void setupAdapter(Context context, RecyclerView rv) {
        // Do Nothing
    }
    
    public void onPageLoaded() {
        // Do Nothing
    }
    
    public void onListEmpty() {
        // Do Nothing
    }
    
    public void onLoadingChanged(boolean refreshing) {
        // Do Nothing
    }
    
    /**
     * Stores the action in actionType and then shows the dialog for 0 (cancel order), 1 (confirm
     * settlement) or 2 (zero-lesson statistics). Any other value is stored but shows nothing.
     */
    public void showActionDialog(int action) {
        actionType = action;
        if (action == 0) {
            if (isViewAttached()) {
                getView().showConfirmDialog(R.string.remind, R.string.cancel_order_remind_tips,
                        R.string.cancel, R.string.confirm);
            }
        } else if (action == 1) {
            if (isViewAttached()) {
                getView().showConfirmDialog(R.string.remind, R.string.confirm_settlement_remind_message,
                        R.string.cancel, R.string.confirm_settlement);
            }
        } else if (action == 2) {
            if (isViewAttached()) {
                getView().showConfirmDialog(R.string.remind, R.string.over_zero_lesson_statistics_message,
                        R.string.to_statistics, R.string.jump_over_settlement);
            }
        }
    }
    
    public void onActivityResult(ActivityResult result) {
        /* Do Nothing */
    }
    
    public void onRefreshComplete() {
        /* Do Nothing */
    }
    
    public void onRequestStart() {
        /* Do Nothing */
    }
    
    /**
     * loadMode picks the indicator to stop: 0 ends pull-to-refresh and 1 ends load-more. The flag
     * is passed through unchanged.
     */
    public void setRefreshing(boolean manual) {
        if (loadMode == 0) {
            if (isViewAttached()) {
                getView().finishRefresh(manual);
            }
        } else if (loadMode == 1) {
            if (isViewAttached()) {
                getView().finishLoadMore(manual);
            }
        }
    }
    
    public void onRefresh() {
        refreshFirstPage();
    }
    
    public void onRetry() {
        refreshFirstPage();
    }
    
    /**
     * The page is increased before requestList runs, which does nothing here.
     */
    public void loadMore() {
        loadMode = 1;
        page = page + 1;
        requestList();
    }
    
    public void refreshFirstPage() {
        loadMode = 0;
        page = 1;
        requestList();
    }
    
    /**
     * 处理请求失败
     *
     * @param message 错误信息
     */
    public void handleError(String message) {
        // Shows the error page and the message, and disables load-more, so only refresh or retry
        // can start again.
        if (isViewAttached()) {
            // 停止对应刷新动画
            setRefreshing(false);
            
            // 显示错误界面提示加载异常
            getView().showStatus(LoadingPagerLayout.Status.ERROR);
            
            // 上拉刷新时显示错误信息告知用户，便于用户直观操作
            getView().showToast(message);
            getView().showMessage(message);
            
            getView().setNoMoreData(true);
            getView().setLoadMoreEnabled(false);
        }
    }
    
    public void reloadList() {
        requestList();
    }
    
    public boolean parseArguments(Bundle bundle) {
        try {
            if (bundle != null) {
                // A value that is not an OrderManageV2Type makes the cast throw, which is caught
                // and returns false. A null bundle or a missing type leaves orderType null, which
                // shows a toast and returns false.
                orderType = (OrderManageV2Type) bundle.getSerializable("type");
                orderId = bundle.getString("id");
            }
            if (orderType == null) {
                if (isViewAttached()) {
                    getView().showToastResId(R.string.unknown_type);
                }
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
    
    /**
     * AndroidX only allows this registration before the fragment moves past its created state.
     * Every result is handed to onActivityResult.
     */
    public void registerResultLauncher(Fragment fragment) {
        resultLauncher = fragment.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onActivityResult
        );
    }
}

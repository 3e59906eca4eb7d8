package app.mvp;

import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

/**
 * 所有列表页面基于此接口扩展
 */
public interface ListView extends BaseView {

    /**
     * 展示信息
     *
     * @param message 页面展示信息
     */
    void showMessage(String message);

    /**
     * 显示页面状态
     *
     * @param status 页面状态
     */
    void showStatus(LoadingPagerLayout.Status status);

    /**
     * 启用/禁用加载更多
     *
     * @param enabled true 启用加载更多
     */
    void setLoadMoreEnabled(boolean enabled);

    /**
     * 刷新首页结果
     *
     * @param success 是否有数据
     */
    void finishRefresh(boolean success);

    /**
     * 设置是否没有更多数据
     *
     * @param noMoreData 是否没有更多数据
     */
    void setNoMoreData(boolean noMoreData);

    /**
     * 刷新下一页结果
     *
     * @param success 是否有数据
     */
    void finishLoadMore(boolean success);

}

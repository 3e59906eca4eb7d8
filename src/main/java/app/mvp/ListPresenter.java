/*
 * Tracks paging for a list screen and reports load results to a ListView. loadNextPage and
 * reloadFirstPage set the mode and page number, then call onStateChanged. That method is empty
 * here; a subclass overrides it to start the actual request. The request's outcome comes back
 * through showResult or showError, which choose finishRefresh or finishLoadMore from the mode left
 * by the last load call.
 */
package app.mvp;

import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

/**
 * ListPresenter 处理列表页面业务。
 */
public class ListPresenter<V extends ListView> extends BasePresenter<V> {

    /**
     * 初始化数据模式
     */
    private static final int MODE_INIT = 0;
    /**
     * 追加数据模式
     */
    private static final int MODE_APPEND = 1;


    /**
     * 当前请求模式
     */
    public int mode = MODE_INIT;

    /**
     * 当前页码
     */
    public int page = 1;

    /**
     * 每页数据量
     */
    public int pageSize = 100;

    /**
     * 设置请求结果
     *
     * @param hasData 是否有数据
     */
    public void showResult(boolean hasData) {
        if (mode == MODE_INIT) {
            if (this.isViewAttached()) {
                this.getView().finishRefresh(hasData);
            }
        } else if (mode == MODE_APPEND) {
            if (this.isViewAttached()) {
                this.getView().finishLoadMore(hasData);
            }
        }
    }

    /**
     * 刷新响应
     */
    public void onRefresh() {
        this.reloadFirstPage();
    }

    /**
     * 加载失败重试响应
     */
    public void onRetry() {
        this.reloadFirstPage();
    }

    /**
     * 页面数据加载触发条件
     */
    public void onStateChanged() {

    }

    /**
     * 加载下一页数据
     */
    public void loadNextPage() {
        mode = MODE_APPEND;
        page = page + 1;
        this.onStateChanged();
    }

    /**
     * 重新加载第一页数据
     */
    public void reloadFirstPage() {
        mode = MODE_INIT;
        page = 1;
        this.onStateChanged();
    }

    /**
     * 加载数据失败时提示信息
     *
     * @param failedMessage 失败提示信息
     */
    public void showError(String failedMessage) {
        if (this.isViewAttached()) {
            this.showResult(false);
            this.getView().showStatus(LoadingPagerLayout.Status.ERROR);
            this.getView().showToast(failedMessage);
            this.getView().showMessage(failedMessage);
            // After an error the list is marked as having no more data and load-more is switched
            // off. Only onRefresh or onRetry can load again, and both restart at page 1.
            this.getView().setNoMoreData(true);
            this.getView().setLoadMoreEnabled(false);
        }
    }

    public void onAttach() {

    }

}

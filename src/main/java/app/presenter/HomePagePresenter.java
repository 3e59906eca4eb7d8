/*
 * Coordinates a home page built from banner, feature and content holders. Each holder is created
 * with the page's navigation host and added as a lifecycle observer before its view is attached to
 * the page. Refresh and load-more are not called on the holders directly. They are posted on the
 * event bus as HomeRLMEvent, with 0 for refresh and 1 for load-more, and outcomes come back as
 * HomeRLMResultEvent on the main thread. A refresh waits for two results before finishing the
 * view's refresh, so the presenter must be registered on the bus while refreshing.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;

import com.privinix.xxkt.module.event.HomeRLMEvent;
import com.privinix.xxkt.module.event.HomeRLMResultEvent;
import com.privinix.xxkt.module.mvp.holder.HomeBannerHolder;
import com.privinix.xxkt.module.mvp.holder.HomeContentHolder;
import com.privinix.xxkt.module.mvp.holder.HomeFeatureHolder;
import com.privinix.xxkt.module.mvp.ui.SearchActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.mvp.BasePresenter;
import app.event.EventBusHelper;
import app.logging.Logger2;
import app.view.NavigationView;
import app.view.VisibilityView;

public class HomePagePresenter extends BasePresenter<VisibilityView> {

    public static final String TAG = HomePagePresenter.class.getSimpleName();

    // Holder 实例
    public HomeBannerHolder bannerHolder;
    public HomeFeatureHolder featureHolder;
    public HomeContentHolder contentHolder;

    // 刷新状态计数
    public int loadingCount = 0;
    /**
     * loadingCount is the number of refresh results still awaited, and successCount is how many of
     * them succeeded. Only refresh resets them.
     */
    public int successCount = 0;

    public HomePagePresenter() {
    }

    /**
     * 初始化所有 Holder
     */
    public void initHolders(Context context, NavigationView host, Lifecycle lifecycle) {
        // 初始化横幅轮播Holder
        bannerHolder = new HomeBannerHolder(context, host);
        lifecycle.addObserver(bannerHolder);

        // 初始化功能入口Holder
        featureHolder = new HomeFeatureHolder(context, host);
        lifecycle.addObserver(featureHolder);

        // 初始化内容列表Holder
        contentHolder = new HomeContentHolder(context, host);
        lifecycle.addObserver(contentHolder);
    }

    /**
     * 将 Holder 的视图添加到页面
     */
    public void attachHolderViews() {
        // Reads the holders without null checks, so initHolders must run first.
        if (isViewAttached()) {
            getView().addBannerView(bannerHolder.getView());
            getView().addFeatureView(featureHolder.getView());
            getView().addContentView(contentHolder.getView());
        }
    }

    /**
     * 刷新横幅和功能入口Holder的数据
     */
    public void releaseHolders() {
        if (bannerHolder != null) {
            bannerHolder.reloadBanner();
        }
        if (featureHolder != null) {
            featureHolder.loadFeatures();
        }
    }

    /**
     * 注册事件总线
     */
    public void registerEventBus(Context context) {
        // Results arrive only through onHomeRLMResultEvent, so register before using refresh or
        // loadMore, and pair this with unregisterEventBus.
        EventBusHelper.register(this);
    }

    /**
     * 取消注册事件总线
     */
    public void unregisterEventBus() {
        EventBusHelper.unregister(this);
    }

    /**
     * 触发加载更多
     */
    public void loadMore() {
        HomeRLMEvent event = new HomeRLMEvent(1);
        EventBusHelper.post(event);
    }

    /**
     * 触发全部刷新
     */
    public void refresh() {
        // Two results are expected per refresh. Example: one success and one failure bring
        // loadingCount from 2 to 0 with successCount 1, so the view gets finishRefresh(false).
        loadingCount = 2;
        successCount = 0;
        HomeRLMEvent event = new HomeRLMEvent(0);
        EventBusHelper.post(event);
    }

    /**
     * 接收子功能刷新结果事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeRLMResultEvent(HomeRLMResultEvent event) {
        Logger2.d(TAG, "onHomeRLMResultEvent = " + event);
        if (event != null) {
            int dataType = event.getLoadDataType();
            final boolean isResult = event.isResult();
            final boolean isEnd = event.isNoMoreData();

            // 处理刷新结果
            if (dataType == 0) {
                loadingCount--;
                if (isResult) {
                    successCount++;
                }
                notifyRefreshState();

                // 刷新时更新RecyclerView状态
                if (event.getSource() == 1 && isViewAttached()) {
                    // Only a refresh result from source 1 changes list state. With no more data
                    // the list is enabled and load-more switched off; otherwise load-more stays
                    // on.
                    getView().setListEnabled(isEnd);
                    getView().setLoadMoreEnabled(!isEnd);
                }
            }
            // 处理加载更多结果
            else if (dataType == 1) {
                // Load-more results leave the refresh counters untouched.
                if (isViewAttached()) {
                    // 通知RecyclerView加载更多完成
                    getView().finishLoadMore(isResult);
                    getView().setListEnabled(isEnd);
                }
            }
        }
    }

    /**
     * 通知刷新状态
     */
    public final void notifyRefreshState() {
        // 所有子功能都刷新完成
        if (loadingCount == 0 && isViewAttached()) {
            // A refresh counts as successful only when both results succeeded. While the count is
            // above zero, the refresh animation keeps running.
            final boolean isSuccess = successCount == 2;
            getView().finishRefresh(isSuccess);
        }
    }

    /**
     * 打开搜索页面
     */
    public void openSearch() {
        if (isViewAttached()) {
            // 启动搜索页面
            getView().openActivity(new Intent(), SearchActivity.class);
        }
    }
}

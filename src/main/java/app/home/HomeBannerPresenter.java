/*
 * Fetches home banner items from the server, caches them per user, feeds them to an image banner
 * and reports pull-to-refresh results over EventBus. A HomeRLMEvent with load type 0 sets
 * pendingRefresh and calls loadBanners. The request callback passes the response to
 * saveAndShowBanners and then calls sendRefreshResult, which posts one HomeRLMResultEvent only
 * while that flag is set. loadCachedBanners fills the same bannerItems list from the local store
 * for a first display. The event handlers only run between registerEventBus and
 * unregisterEventBus.
 */
package app.home;

import android.content.Context;
import android.widget.ImageView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.BannerDetails;
import com.privinix.xxkt.module.bean.BannerItem;
import com.privinix.xxkt.module.event.HomeRLMEvent;
import com.privinix.xxkt.module.event.HomeRLMResultEvent;
import com.privinix.xxkt.module.event.UserIdentityChangedEvent;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.api.BannerRepository;
import app.callback.BannerStore;
import app.callback.RefreshView;
import app.mvp.RequestCallback;
import app.mvp.BasePresenter;
import image.ImageLoader;
import app.navigation.BannerStoreImpl;
import app.event.EventBusHelper;
import image.ImageUrlHelper;

import static app.logging.Logger2.logD;

public class HomeBannerPresenter extends BasePresenter<RefreshView> {
    public static final String TAG = HomeBannerPresenter.class.getSimpleName();

    /**
     * Keyed by user id; written by saveAndShowBanners and read by loadCachedBanners.
     */
    public BannerStore cache = new BannerStoreImpl();

    /**
     * banner 数据
     */
    public List<BannerItem> bannerItems = new ArrayList<>();

    /**
     * banner 列表适配器
     */
    public BannerImageAdapter<BannerItem> bannerAdapter;

    /**
     * Selects onRefreshStart when true or onRefreshEnd when false at the end of
     * saveAndShowBanners.
     */
    public boolean loadingMore = false;

    /**
     * 是否需要发送刷新结果
     */
    public boolean pendingRefresh = false;

    /**
     * 请求 banner 数据
     */
    public void loadBanners() {
        String token = UserInfoCache.getInstance().getToken();
        // Both failure paths report false. On success the data is stored and shown before true is
        // reported, so listeners of the result event find the new banners already in place.
        BannerRepository.getInstance().fetchBanners(token, 2, 2, -1, 0, 0, new RequestCallback<BannerDetails, String>() {

            @Override
            public void onFailure(String msg, Exception e) {
                sendRefreshResult(false);
            }

            @Override
            public void onError(String error) {
                sendRefreshResult(false);
            }

            @Override
            public void onSuccess(BannerDetails details) {
                logD(TAG, "BannerDetails = " + details);
//                把数据保存在本地
                saveAndShowBanners(details);
                sendRefreshResult(true);
            }
        });
    }

    /**
     * 发送刷新结果
     *
     * @param success 是否刷新成功
     */
    public final void sendRefreshResult(boolean success) {
        // The flag is cleared after posting, so a later response, such as one from an
        // identity-change reload, posts nothing.
        if (pendingRefresh) {
            HomeRLMResultEvent event = new HomeRLMResultEvent(0, success, true);
            event.setSource(0);
            EventBusHelper.post(event);
            pendingRefresh = false;
        }
    }

    /**
     * 保存并且展示 banner 数据
     *
     * @param details banner 响应结果
     */
    public final void saveAndShowBanners(BannerDetails details) {
        String userId = UserInfoCache.getInstance().getId();
//            把数据缓存到本地
        cache.putBanner(userId, details);
        // The list is replaced, not merged; null details or null results leave it empty.
        bannerItems.clear();
        if (details != null) {
            List<BannerItem> results = details.getResults();
            if (results != null) {
                int size = results.size();
                for (int i = 0; i < size; i++) {
                    BannerItem bannerItem = results.get(i);
                    bannerItems.add(bannerItem);
                }
            }
        }
        if (bannerAdapter != null) bannerAdapter.setDatas(bannerItems);

        if (isViewAttached()) {
            if (loadingMore) {
                getView().onRefreshStart();
            } else {
                getView().onRefreshEnd();
            }
        }
    }

    /**
     * 初始化 home banner
     *
     * @param context 上下文
     * @param banner  banner 控件
     */
    public void setupBanner(Context context, Banner<BannerItem, BannerImageAdapter<BannerItem>> banner) {
        if (bannerAdapter == null) {
            bannerAdapter = new BannerImageAdapter<BannerItem>(bannerItems) {
                @Override
                public void onBindView(BannerImageHolder holder, BannerItem data, int position, int size) {
                    String bImg = data.getBImg();
                    String url = ImageUrlHelper.getBaseUrl() + bImg;
                    // FIT_XY stretches the image to the banner bounds. Corners are rounded by 5 dp
                    // converted to pixels, and the same drawable is passed for both image
                    // arguments.
                    holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    ImageLoader.getInstance().displayRoundedUrl(context, holder.imageView, url,
                            R.drawable.ic_rectangle_picture, R.drawable.ic_rectangle_picture,
                            com.blankj.utilcode.util.SizeUtils.dp2px(5.0F));
                }
            };
        }
        banner.setAdapter(bannerAdapter);
    }

    public void loadCachedBanners() {
//        优先缓存展示数据
        String userId = UserInfoCache.getInstance().getId();
        // Appends the cached items to bannerItems without notifying the adapter or the view.
        BannerDetails bannerDetails = cache.getBanner(userId);
        if (bannerDetails != null) {
            List<BannerItem> results = bannerDetails.getResults();
            if (results != null) {
                int size = results.size();
                for (int i = 0; i < size; i++) {
                    BannerItem bannerItem = results.get(i);
                    bannerItems.add(bannerItem);
                }
            }
        }
    }

    public void registerEventBus() {
//        注册 EventBus
        EventBusHelper.register(this);
    }

    /**
     * Only logs the tap; no screen is opened for a banner.
     */
    public void onBannerClick(BannerItem data, int position) {
        logD(TAG, "DATA = " + data + " | position = " + position);
    }

    public void unregisterEventBus() {
//        注销 EventBus
        EventBusHelper.unregister(this);
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

//    EventBus 事件处理 -------------------------------

    /**
     * 刷新 Banner 数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeRLMEvent(HomeRLMEvent event) {
//        刷新数据
        if (event != null && event.getLoadDataType() == 0) {
            // Only load type 0 triggers a reload here; other load types are ignored.
            pendingRefresh = true;
            loadBanners();
        }
    }

    /**
     * Reloads without setting pendingRefresh, so no result event is posted unless a refresh is
     * already pending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserIdentityChangedEvent(UserIdentityChangedEvent event) {
        //        刷新广告数据
        HomeBannerPresenter.this.loadBanners();
    }
}

/*
 * Runs a screen that shows a banner carousel, a row of text tabs built from the same banners, and
 * a paged news list. loadAll shows banners from the per-user cache first, then requests fresh
 * banners and the current news page. Banner responses are cached and rebuild the shared banners
 * list and the tab row. tabPosition records whether the last news request was a reset or a
 * next-page load, and showNews and finishRefresh use it to decide whether to replace or append
 * items and which indicator to finish. Clicks on banners, tabs or news items all open an H5 page
 * through openH5Page.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.api.BannerRepository;
import app.api.NewsApi;
import app.logging.Logger2;
import image.ImageUrlHelper;
import image.ImageLoader;
import com.flyco.tablayout.listener.CustomTabEntity;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.common.ResourceUtils;
import app.common.TabEntityFactory;
import app.view.TabHostView;

import com.flyco.tablayout.CommonTabLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.LatestNewsListAdapter;
import com.privinix.xxkt.module.adapter.holder.LatestNewsListItemVH;
import com.privinix.xxkt.module.bean.BannerDetails;
import com.privinix.xxkt.module.bean.BannerItem;
import com.privinix.xxkt.module.bean.H5DataParam;
import com.privinix.xxkt.module.bean.news.NewsDetail;
import com.privinix.xxkt.module.bean.news.NewsDetailPager;
import com.privinix.xxkt.module.helper.BannerCache;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.H5BrowseActivity;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class CloudClassroomPresenter extends BasePresenter<TabHostView> implements View.OnClickListener, OnBannerListener<BannerItem>, LatestNewsListItemVH.OnNewsClickListener {
    public static final String TAG = CloudClassroomPresenter.class.getSimpleName();

    public BannerImageAdapter<BannerItem> bannerAdapter;
    public LatestNewsListAdapter newsAdapter;

    /**
     * Mode of the last news request: 0 is set by resetAndLoad (replace the list, finish
     * pull-to-refresh) and 1 by loadNextPage (append, finish load-more); finishRefresh does
     * nothing for any other value.
     */
    public int tabPosition = 0;

    /**
     * One-based page index; loadNextPage raises it before the request and resetAndLoad sets it
     * back to 1, and showNews compares it with the server's total page count.
     */
    public int page = 1;
    public int pageSize = 20;

    /**
     * The banner adapter is built over this list in initBanner; showBanners clears it before
     * refilling, while loadCachedBanners only adds to it.
     */
    public final List<BannerItem> banners = new ArrayList<>();
    /**
     * Chooses whether showBanners starts or stops the carousel; only setRefreshing changes it.
     */
    public boolean refreshing = false;
    /**
     * Handed to the news adapter in initNewsList and changed in place by showNews, which then
     * calls notifyDataSetChanged.
     */
    public final List<NewsDetail> newsList = new ArrayList<>();


    /**
     * Ends the indicator that matches the request mode: pull-to-refresh for mode 0, load-more for
     * mode 1; with no attached view, nothing happens.
     */
    public final void finishRefresh(boolean success) {
        if (tabPosition == 0) {
            if (isViewAttached()) {
                getView().finishRefresh(success);
            }
        } else if (tabPosition == 1) {
            if (isViewAttached()) {
                getView().finishLoadMore(success);
            }
        }
    }

    /******************************
     * 下拉刷新/加载
     ******************************/

    //下拉刷新
    public void refresh() {
        resetAndLoad();
    }

    /**
     * Same as refresh: reset to page 1 and request again.
     */
    public void reload() {
        resetAndLoad();
    }

    /******************************
     * 获取轮播图数据
     ******************************/

    /**
     * 查询轮播广告图信息
     */
    public final void loadBanners() {
        String token = UserInfoCache.getInstance().getToken();
        // Failure and error are ignored, so whatever banners are already shown, cached or earlier
        // ones, stay in place.
        BannerRepository.getInstance().fetchBanners(token, 2, 0, 6, 1, 20, new RequestCallback<BannerDetails, String>() {
            @Override
            public void onFailure(String msg, Exception e) {

            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onSuccess(BannerDetails details) {
                showBanners(details);
            }
        });
    }

    /******************************
     * 获取最新动态数据
     ******************************/
    public final void loadNews() {
        String token = UserInfoCache.getInstance().getToken();
        // Both failure paths go to showError, which ends the running refresh or load-more as
        // failed and turns load-more off.
        NewsApi.getInstance().getNewsList(token, "", 2, page, pageSize, new RequestCallback<NewsDetailPager, String>() {
            @Override
            public void onFailure(String msg, Exception e) {
                showError(msg);
            }

            @Override
            public void onError(String error) {
                showError(error);
            }

            @Override
            public void onSuccess(NewsDetailPager news) {
                showNews(news);
            }
        });
    }

    /******************************
     * 监听
     ******************************/

    //轮播图按钮点击事件
    @Override
    public void OnBannerClick(BannerItem data, int position) {
        Logger2.debug(TAG, "OnBannerClick = " + data);
        // A null item or an empty URL opens nothing.
        if (data != null) {
            String url = data.getBUrl();
            if (!TextUtils.isEmpty(url)) {
                openH5Page(url, H5DataParam.TYPE.CLOUD_CLASSROOM);
            }
        }
    }

    //最新动态列表项点击事件
    @Override
    public void onItemClick(View view, int position) {
        Logger2.debug(TAG, "onClickNewsItem = " + position);
        // Ignores -1 and any position at or past the list end; with 3 items, position 3 is
        // skipped.
        if (newsList.size() > position && (position != -1)) {
            String url = newsList.get(position).getNUrl();
            if (!TextUtils.isEmpty(url)) {
                openH5Page(url, H5DataParam.TYPE.LATEST_NEWS);
            }
        }
    }

    /******************************
     * 加载更多
     ******************************/
    public void loadNextPage() {
        // The page is advanced before the request, so loadNews asks for the next page and showNews
        // appends it.
        tabPosition = 1;
        page = page + 1;
        loadNews();
    }

    public void resetAndLoad() {
        tabPosition = 0;
        page = 1;
        loadNews();
    }


    /******************************
     * 跳转页面
     ******************************/
    public final void openH5Page(String url, H5DataParam.TYPE type) {
        // The parameters travel to H5BrowseActivity under the "h5Params" extra; with no attached
        // view, no page is started.
        H5DataParam param = new H5DataParam();
        param.setUrl(url);
        param.setType(type);
        Intent intent = new Intent();
        intent.putExtra("h5Params", param);
        if(isViewAttached()) {
            getView().startActivityTo(intent, H5BrowseActivity.class);
        }
    }


    /**
     * 显示轮播图
     */
    public final void showBanners(BannerDetails bannerDetails) {
        //缓存轮播图数据
        String userId = UserInfoCache.getInstance().getId();
        // Must build the same key as loadCachedBanners, e.g. user id "42" gives "42_6".
        String category = userId + "_" + 6;
        BannerCache.getInstance().saveDetails(category, bannerDetails);
        // Clearing both the list and the extra tabs makes the rebuilt row match the new response
        // instead of adding to the old one.
        banners.clear();
        if (isViewAttached()) {
            getView().removeExtraTabs();
        }
        if (bannerDetails != null) {
            List<BannerItem> itemList = bannerDetails.getResults();
            if (itemList != null) {
                int size = itemList.size();
                for (int i = 0; i < size; i++) {
                    BannerItem data = itemList.get(i);
                    banners.add(data);
                    addBannerTab(data);
                }
            }
        }
        // The adapter keeps its own copy of the list, so it is handed the new banners.
        if (bannerAdapter != null) {
            bannerAdapter.setDatas(banners);
        }
        if (isViewAttached()) {
            // The carousel auto-plays only while refreshing is true.
            if (refreshing) {
                getView().startBanner();
            } else {
                getView().stopBanner();
            }
        }
    }

    /**
     * 显示错误信息
     */
    public final void showError(String msg) {
        // Every effect needs an attached view; after an error, no-more-data is set and load-more
        // is turned off, so only a new refresh requests data again.
        if (isViewAttached()) {
            finishRefresh(false);
            getView().showStatus(LoadingPagerLayout.Status.ERROR);
            getView().showToast(msg);
            getView().showMessage(msg);
            getView().setNoMoreData(true);
            getView().setLoadMoreEnabled(false);
        }
    }

    /**
     * 显示最新动态
     */
    public final void showNews(NewsDetailPager pageData) {
        if (pageData != null) {
            // A total of zero or less empties the list in either mode.
            if (pageData.getTotalRecord() <= 0) {
                newsList.clear();
            } else {
                List<NewsDetail> list = pageData.getResults();
                // A reset replaces the list and a next page appends to it: 20 items on page 2
                // after 20 on page 1 give 40.
                if (tabPosition == 0) {
                    newsList.clear();
                }
                if (list != null) {
                    newsList.addAll(list);
                }
            }
            finishRefresh(true);
            int totalPage = pageData.getTotalPage();
            // With page 3 and totalPage 3 this is true, so load-more is turned off; an empty
            // result (totalPage 0, page 1) is also treated as the last page.
            boolean lastPage = (page >= totalPage);
            if(isViewAttached()) {
                getView().setNoMoreData(lastPage);
                getView().setLoadMoreEnabled(!lastPage);
            }
            if (newsAdapter != null) {
                newsAdapter.notifyDataSetChanged();
            }
        }
        // Runs even when pageData is null, so the status follows whatever newsList already holds.
        if (newsList.size() > 0) {
            if(isViewAttached()) {
                getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
            }
        } else {
            if(isViewAttached()) {
                getView().showStatus(LoadingPagerLayout.Status.EMPTY);
            }
        }
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    /**
     * 初始化banner轮播控件
     */
    public void initBanner(final Context context, Banner<BannerItem, BannerImageAdapter<BannerItem>> banner) {
        // The adapter is created once and reused on later calls, always over the banners list.
        if (bannerAdapter == null) {
            bannerAdapter = new BannerImageAdapter<BannerItem>(banners) {

                @Override
                public void onBindView(BannerImageHolder holder, BannerItem data, int position, int size) {
                    String key = data.getBImg();
                    // The item's image key is appended to the shared base URL, and the same
                    // drawable is passed for both drawable arguments of the load call.
                    String imgUrl = ImageUrlHelper.getImageBaseUrl() + key;
                    holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    ImageLoader.getInstance().load(context, holder.imageView, imgUrl,
                            R.drawable.ic_rectangle_picture,
                            R.drawable.ic_rectangle_picture);
                }
            };
        }
        banner.setAdapter(bannerAdapter);
        banner.setOnBannerListener(this);
    }

    /**
     * 加载缓存的banner数据
     */
    public final void loadCachedBanners() {
        //缓存轮播图数据
        String userId = UserInfoCache.getInstance().getId();
        String category = userId + "_" + 6;
        // Unlike showBanners, this neither clears the list or the tabs nor calls setDatas on the
        // adapter.
        BannerDetails details = BannerCache.getInstance().getDetails(category);
        if (details != null) {
            List<BannerItem> itemList = details.getResults();
            if (itemList != null) {
                int size = itemList.size();
                for (int i = 0; i < size; i++) {
                    BannerItem data = itemList.get(i);
                    banners.add(data);
                    addBannerTab(data);
                }
            }
        }
    }

    /**
     * 初始化最新动态数据
     */
    public void initNewsList(Context context, RecyclerView recyclerView) {
        // Creates the adapter only once, but rebinds the list and listener and reattaches it to
        // the given RecyclerView on every call.
        if (newsAdapter == null) {
            newsAdapter = new LatestNewsListAdapter(context);
        }
        newsAdapter.setNews(newsList);
        newsAdapter.setItemListener(this);
        recyclerView.setAdapter(newsAdapter);
    }

    public final void addBannerTab(BannerItem data) {
        if (data != null) {
            if(isViewAttached()) {
                // Needs an attached view for its activity; the zero width with weight 1 makes all
                // tabs share the row equally.
                TextView tabText = new AppCompatTextView(getView().getActivity());
                LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(
                        0, ViewGroup.LayoutParams.MATCH_PARENT);
                params.weight = 1;
                tabText.setLayoutParams(params);
                tabText.setTextColor(ResourceUtils.getColor(R.color.text_black));
                tabText.setTextSize(15);
                tabText.setText(data.getBName());
                // The URL is stored as the tag and read back in onClick.
                tabText.setTag(data.getBUrl());
                tabText.setGravity(Gravity.CENTER);
                tabText.setOnClickListener(this);
                getView().addTabTextView(tabText);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // In the shown code, only tabs from addBannerTab register this listener, so the tag is the
        // banner URL as a String.
        String url = (String) v.getTag();
        if (!TextUtils.isEmpty(url)) {
            openH5Page(url, H5DataParam.TYPE.CLOUD_CLASSROOM);
        }
    }

    /**
     * Cached banners are added first, so something is shown until loadBanners' response rebuilds
     * the list; loadNews uses the current page and mode without resetting them.
     */
    public void loadAll() {
        if(isViewAttached()) {
            getView().setTitleRes(R.string.cloud_classroom);
        }
        //banner
        loadCachedBanners();
        //更新数据
        loadBanners();
        loadNews();
    }

    /**
     * 初始化标签栏
     */
    public void initTabs(CommonTabLayout tabLayout) {
        // The tab bar is given a single tab and selects it.
        ArrayList<CustomTabEntity> tabData = new ArrayList<>();
        tabData.add(TabEntityFactory.createTabEntity(R.string.latest_news));
        tabLayout.setTabData(tabData);
        tabLayout.setCurrentTab(0);
    }

}

/*
 * Provides the paged banner request through a shared instance. fetchBanners passes its filters and
 * paging to ApiRequests.pageBanners and parses a success reply into BannerDetails, while failures
 * go to ResponseParser.handleFailure.
 */
package app.api;

import com.privinix.xxkt.module.bean.BannerDetails;

import app.callback.HttpCallback;
import app.net.HttpResponse;
import app.mvp.RequestCallback;
import app.privinix.api.ApiRequests;
import app.privinix.api.ResponseParser;

public class BannerRepository {

    public static BannerRepository instance;

    /**
     * The instance is created on first use under the class lock, and later calls return the stored
     * instance without locking.
     */
    public static BannerRepository getInstance() {
        if (instance == null) {
            synchronized (BannerRepository.class) {
                if (instance == null) {
                    instance = new BannerRepository();
                }
            }
        }
        return instance;
    }

    /**
     * 加载轮播列表信息
     */
    public void fetchBanners(String authorization, int bStatus, int bHome, int bType, int pageNo, int pageSize, RequestCallback<BannerDetails, String> callback){
        // bStatus, bHome, bType, pageNo and pageSize are all forwarded as raw ints, with no range checks
        // here.
        ApiRequests.pageBanners(authorization, bStatus, bHome, bType, pageNo, pageSize, new HttpCallback<HttpResponse>() {
            @Override
            public void onFailure(String code, Exception e) {
                ResponseParser.handleFailure(code, e, callback);
            }

            @Override
            public void onSuccess(HttpResponse result) {
                // The whole page maps to one BannerDetails object.
                ResponseParser.parseObject(result,callback,BannerDetails.class);
            }
        });
    }
}

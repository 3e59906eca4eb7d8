/*
 * Stores and fetches banner details by key, passing each call straight to the shared HomeDataCache
 * instance and keeping no state of its own.
 */
package app.navigation;

import com.privinix.xxkt.module.bean.BannerDetails;
import com.privinix.xxkt.module.helper.HomeDataCache;

import app.callback.BannerStore;

public class BannerStoreImpl implements BannerStore {

    @Override
    public BannerDetails getBanner(String key) {
        return HomeDataCache.getInstance().getBanner(key);
    }

    @Override
    public void putBanner(String key, BannerDetails details) {
        HomeDataCache.getInstance().saveBanner(key, details);
    }
}

/*
 * Stores and looks up BannerDetails objects by string key.
 */
package app.callback;

import com.privinix.xxkt.module.bean.BannerDetails;

public interface BannerStore {
    BannerDetails getBanner(String key);
    void putBanner(String key, BannerDetails banner);

}

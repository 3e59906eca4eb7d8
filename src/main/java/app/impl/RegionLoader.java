/*
 * Fetches region data for a parent id and region type through ApiRequests.getRegionTree and passes
 * the outcome to the caller's RequestCallback. Failures and successes both go through
 * ResponseParser.
 */
package app.impl;

import app.mvp.RequestCallback;
import app.view.RegionCallback;
import app.privinix.api.ApiRequests;
import app.privinix.api.ResponseParser;

import app.net.HttpResponse;

import com.google.gson.reflect.TypeToken;
import com.privinix.xxkt.module.bean.RegionData;

import java.util.List;

import app.callback.HttpCallback;

public class RegionLoader implements RegionCallback {
    @Override
    public void loadRegions(String token, String parentId, int regionType,
                            RequestCallback<List<RegionData>, String> callback) {
        ApiRequests.getRegionTree(token, parentId, regionType, new HttpCallback<HttpResponse>() {
            @Override
            public void onFailure(String errorMsg, Exception e) {
                ResponseParser.handleFailure(errorMsg, e, callback);
            }

            @Override
            public void onSuccess(HttpResponse data) {
                // The anonymous TypeToken subclass keeps the generic List<RegionData> type at
                // runtime, which Gson needs to parse a list despite type erasure.
                ResponseParser.handleType(data, callback, new TypeToken<List<RegionData>>() {});
            }
        });
    }
}

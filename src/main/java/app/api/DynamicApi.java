package app.api;

import com.privinix.xxkt.module.bean.dynamic.DynamicDetail;
import com.privinix.xxkt.module.bean.dynamic.DynamicPager;

import org.json.JSONArray;

import app.callback.HttpCallback;
import app.mvp.RequestCallback;
import app.privinix.api.ApiRequests;
import app.privinix.api.ResponseParser;
import app.net.HttpResponse;

/**
 * Wraps the dynamic endpoints. Paged and detail results are parsed into beans, and the other calls
 * report only a String outcome.
 */
public class DynamicApi {

    public static DynamicApi instance;
    /**
     * Created on first use. The second null check inside the lock keeps a waiting thread from
     * making another instance.
     */
    public static DynamicApi getInstance() {
        if (instance == null) {
            synchronized (DynamicApi.class) {
                if (instance == null)
                    instance = new DynamicApi();
            }
        }
        return instance;
    }

    /**
     * Paged dynamic list. beInterval is an int that comes after the paging pair, so it is easy to
     * misplace when calling.
     */
    public void getDynamicList(String token, String typeName,
                                  String yzupId, String dymTitle, String dymKeyword,
                                  String dymState, int pageNum, int pageSize, int beInterval,
                                  RequestCallback<DynamicPager, String> callback) {
        ApiRequests.pageDynamics(token, typeName, yzupId, dymTitle, dymKeyword, dymState, pageNum, pageSize, beInterval, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.parseBean(response, callback, DynamicPager.class);
            }

            @Override
            public void onFailure(String errorType, Exception e) {
                ResponseParser.handleFailure(errorType, e, callback);
            }
        });
    }

    public void giveLike(String token, String id,
                                   RequestCallback<DynamicDetail, String> callback) {
        ApiRequests.likeDynamic(token, id, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.parseBean(response, callback, DynamicDetail.class);
            }

            @Override
            public void onFailure(String errorType, Exception e) {
                ResponseParser.handleFailure(errorType, e, callback);
            }
        });
    }

    /**
     * Publishes a dynamic post. beState is an int between typeId and linkUrl, and fileLists is
     * passed as is. The callback gets only a String result.
     */
    public void publishDynamic(String token, String title,
                               String dymCode, String content, String typeId,
                               int beState, String linkUrl, String location, JSONArray fileLists,
                               RequestCallback<String, String> callback) {
        ApiRequests.editDynamic(token, title, dymCode, content, typeId, beState, linkUrl, location, fileLists, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.handleSuccess(response, callback);
            }

            @Override
            public void onFailure(String errorType, Exception e) {
                ResponseParser.handleFailure(errorType, e, callback);
            }
        });
    }

    public void deleteDynamic(String token, String id,
                            RequestCallback<String, String> callback) {
        ApiRequests.deleteDynamic(token, id, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.handleSuccess(response, callback);
            }

            @Override
            public void onFailure(String errorType, Exception e) {
                ResponseParser.handleFailure(errorType, e, callback);
            }
        });
    }

    public void cancelLike(String token, String yehObjectCode,
                                     RequestCallback<String, String> callback) {
        ApiRequests.cancelDynamicLike(token, yehObjectCode, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.handleSuccess(response, callback);
            }

            @Override
            public void onFailure(String errorType, Exception e) {
                ResponseParser.handleFailure(errorType, e, callback);
            }
        });
    }
}

/*
 * Handles the dynamic-post feed: paged listing, liking and unliking, publishing and deleting, each
 * through one ApiRequests call behind a lazily created shared instance. List and like replies are
 * parsed with parseBean into DynamicPager or DynamicDetail. Publish, delete and unlike give the
 * callback only the String from handleSuccess. Failures from every call go unchanged to
 * handleFailure.
 */
package app.api;

import com.privinix.xxkt.module.bean.dynamic.DynamicDetail;
import com.privinix.xxkt.module.bean.dynamic.DynamicPager;

import org.json.JSONArray;

import app.callback.HttpCallback;
import app.mvp.RequestCallback;
import app.privinix.api.ApiRequests;
import app.privinix.api.ResponseParser;
import app.net.HttpResponse;

public class DynamicApi {

    public static DynamicApi instance;
    /**
     * Double-checked creation: the second null test runs while holding the DynamicApi class lock,
     * so two threads that both saw null do not each build an instance.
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
     * Paged dynamic list. dHome is an int that comes just before the paging pair, so it is easy to
     * misplace when calling.
     */
    public void getDynamicList(String token, String supplierId,
                                  String oId, String cId, String uId,
                                  String tsId, int dHome, int pageNo, int pageSize,
                                  RequestCallback<DynamicPager, String> callback) {
        // supplierId, oId, cId, uId and tsId are five Strings in a row. A value passed in the
        // wrong slot compiles and changes the filter that is sent.
        ApiRequests.pageDynamics(token, supplierId, oId, cId, uId, tsId, dHome, pageNo, pageSize, new HttpCallback<HttpResponse>() {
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
                // Liking returns a parsed DynamicDetail, while cancelLike returns only a String,
                // so the two callbacks have different result types.
                ResponseParser.parseBean(response, callback, DynamicDetail.class);
            }

            @Override
            public void onFailure(String errorType, Exception e) {
                ResponseParser.handleFailure(errorType, e, callback);
            }
        });
    }

    /**
     * Publishes a dynamic post. dHome is an int between dId and dContent, and files is
     * passed as is. The callback gets only a String result.
     */
    public void publishDynamic(String token, String cId,
                               String tsId, String uId, String dId,
                               int dHome, String dContent, String dAddress, JSONArray files,
                               RequestCallback<String, String> callback) {
        // Forwards to editDynamic with every value in declaration order, files last before the
        // callback.
        ApiRequests.editDynamic(token, cId, tsId, uId, dId, dHome, dContent, dAddress, files, new HttpCallback<HttpResponse>() {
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
        // Removes the post by id. Success reaches the caller only as the String from
        // handleSuccess.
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

    public void cancelLike(String token, String lId,
                                     RequestCallback<String, String> callback) {
        // The argument is lId, not the id that giveLike takes, and it is forwarded as is to
        // cancelDynamicLike.
        ApiRequests.cancelDynamicLike(token, lId, new HttpCallback<HttpResponse>() {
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

/*
 * Covers estimates: paged listing, creating, liking and unliking, each a thin forwarder to one
 * ApiRequests call behind a lazily created shared instance. List, like and create replies are
 * parsed through parseBean into EstimateListBean or EstimateDetail. cancelLike gives back only the
 * String from handleSuccess, and every failure goes unchanged to handleFailure.
 */
package app.api;

import com.privinix.xxkt.module.bean.estimate.EstimateDetail;
import com.privinix.xxkt.module.bean.estimate.EstimateListBean;

import app.callback.HttpCallback;
import app.mvp.RequestCallback;
import app.privinix.api.ApiRequests;
import app.privinix.api.ResponseParser;
import app.net.HttpResponse;

public class EstimateApi {

    public static EstimateApi instance;
    /**
     * The second null test runs while holding the EstimateApi class lock, so threads that raced
     * past the first test share one instance.
     */
    public static EstimateApi getInstance() {
        if (instance == null) {
            synchronized (EstimateApi.class) {
                if (instance == null)
                    instance = new EstimateApi();
            }
        }
        return instance;
    }

    public void getEstimateList(String token, int type,
                                  String oId, String uId, String cId,
                                  String tId, int pageNum, int pageSize,
                                  RequestCallback<EstimateListBean, String> callback) {
        // type is an int placed ahead of the four id Strings, and pageNum and pageSize close the
        // list.
        ApiRequests.pageEstimates(token, type, oId, uId, cId, tId, pageNum, pageSize, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.parseBean(response, callback, EstimateListBean.class);
            }

            @Override
            public void onFailure(String errorType, Exception e) {
                ResponseParser.handleFailure(errorType, e, callback);
            }
        });
    }

    public void like(String token, String id,
                                    RequestCallback<EstimateDetail, String> callback) {
        ApiRequests.likeEstimate(token, id, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                // Liking yields a parsed EstimateDetail, while cancelLike below yields only a
                // String.
                ResponseParser.parseBean(response, callback, EstimateDetail.class);
            }

            @Override
            public void onFailure(String errorType, Exception e) {
                ResponseParser.handleFailure(errorType, e, callback);
            }
        });
    }

    public void createEstimate(String token, int type,
                               String eDepict, int eScore, String oId,
                               String eId, String eSuggestion,
                               RequestCallback<EstimateDetail, String> callback) {
        // createEstimate forwards to editEstimate. eScore is an int between eDepict and oId, and
        // the reply comes back as an EstimateDetail.
        ApiRequests.editEstimate(token, type, eDepict, eScore, oId, eId, eSuggestion, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.parseBean(response, callback, EstimateDetail.class);
            }

            @Override
            public void onFailure(String errorType, Exception e) {
                ResponseParser.handleFailure(errorType, e, callback);
            }
        });
    }

    public void cancelLike(String token, String id,
                               RequestCallback<String, String> callback) {
        // Takes the same single id as like but hands the callback only a String.
        ApiRequests.cancelEstimateLike(token, id, new HttpCallback<HttpResponse>() {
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

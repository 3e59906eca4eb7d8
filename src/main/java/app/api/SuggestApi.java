/*
 * Wraps the suggestion endpoints of ApiRequests so callers get typed results through
 * RequestCallback. Each method sends its request with an HttpCallback that passes transport
 * failures to ResponseParser.handleError and successful responses to a ResponseParser method.
 * getInstance creates the single instance on first use.
 */
package app.api;

import app.mvp.RequestCallback;
import app.privinix.api.ApiRequests;
import app.privinix.api.ResponseParser;
import app.net.HttpResponse;
import com.privinix.xxkt.module.bean.suggest.SuggestPager;
import app.callback.HttpCallback;

public class SuggestApi {
    public static SuggestApi instance;

    /**
     * Builds the instance on first use. The second null check inside the class lock keeps two
     * threads that both saw null from each constructing one.
     */
    public static SuggestApi getInstance() {
        if (instance == null) {
            synchronized (SuggestApi.class) {
                if (instance == null) {
                    instance = new SuggestApi();
                }
            }
        }
        return instance;
    }

    /**
     * Submits content. The reply goes through parseMessage, so the callback gets a String result
     * instead of a parsed bean.
     */
    public void editSuggest(String token, String content, RequestCallback<String, String> callback) {
        ApiRequests.editSuggest(token, content, new HttpCallback<HttpResponse>() {
            @Override
            public void onFailure(String message, Exception e) {
                ResponseParser.handleError(message, e, callback);
            }

            @Override
            public void onSuccess(HttpResponse t) {
                ResponseParser.parseMessage(t, callback);
            }
        });
    }

    /**
     * Requests one page of suggestions for userId. page and pageSize are forwarded unchanged, and
     * the body is parsed into a SuggestPager.
     */
    public void getSuggestPager(String token, String userId, int page, int pageSize, RequestCallback<SuggestPager, String> callback) {
        ApiRequests.pageSuggests(token, userId, page, pageSize, new HttpCallback<HttpResponse>() {
            @Override
            public void onFailure(String message, Exception e) {
                ResponseParser.handleError(message, e, callback);
            }

            @Override
            public void onSuccess(HttpResponse t) {
                ResponseParser.parseObject(t, callback, SuggestPager.class);
            }
        });
    }
}

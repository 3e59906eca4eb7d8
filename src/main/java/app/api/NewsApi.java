/*
 * Fetches the news list page by page through a lazily created shared instance. It forwards nTitle,
 * nStatus and the paging pair to pageNews and parses the reply into NewsDetailPager.
 */
package app.api;

import com.privinix.xxkt.module.bean.news.NewsDetailPager;

import app.callback.HttpCallback;
import app.mvp.RequestCallback;
import app.privinix.api.ApiRequests;
import app.privinix.api.ResponseParser;
import app.net.HttpResponse;

public class NewsApi {

    public static NewsApi instance;
    /**
     * Same double-checked creation as the other API classes, locking on NewsApi.class.
     */
    public static NewsApi getInstance() {
        if (instance == null) {
            synchronized (NewsApi.class) {
                if (instance == null)
                    instance = new NewsApi();
            }
        }
        return instance;
    }

    /**
     * Despite the name, the result is a paged NewsDetailPager selected by nTitle, nStatus and the paging
     * pair.
     */
    public void getNewsList(String token, String nTitle, int nStatus, int pageNo, int pageSize,
                                RequestCallback<NewsDetailPager, String> callback) {
        // Nothing here caches a page, so each getNewsList call issues its own pageNews call.
        // Success and failure both go to ResponseParser with the caller's callback.
        ApiRequests.pageNews(token, nTitle, nStatus, pageNo, pageSize, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.parseBean(response, callback, NewsDetailPager.class);
            }

            @Override
            public void onFailure(String errorType, Exception e) {
                ResponseParser.handleFailure(errorType, e, callback);
            }
        });
    }
}

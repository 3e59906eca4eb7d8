/*
 * Fetches a module's dictionary entries, either from the flat list endpoint or from the tree
 * endpoint, through a lazily created shared instance. Both methods forward module, status and
 * parentId unchanged to ApiRequests. Replies go through parseDictionaries rather than a class
 * token, so results arrive as List<DictionariesBean>, and failures go to handleFailure.
 */
package app.api;

import com.privinix.xxkt.module.bean.DictionariesBean;

import java.util.List;

import app.callback.HttpCallback;
import app.mvp.RequestCallback;
import app.privinix.api.ApiRequests;
import app.privinix.api.ResponseParser;
import app.net.HttpResponse;

public class DictionaryApi {

    public static DictionaryApi instance;
    /**
     * Same double-checked lazy creation as the other API classes: the second null test runs while
     * holding the DictionaryApi class lock.
     */
    public static DictionaryApi getInstance() {
        if (instance == null) {
            synchronized (DictionaryApi.class) {
                if (instance == null)
                    instance = new DictionaryApi();
            }
        }
        return instance;
    }

    /**
     * Flat dictionary list. key is the only argument fetchDictionaryItems lacks.
     */
    public void fetchDictionaries(String token, String module,
                                  int status, String parentId, String key,
                                  RequestCallback<List<DictionariesBean>, String> callback) {
        ApiRequests.listDictionaries(token, module, status, parentId, key, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                // parseDictionaries takes no type argument. Both methods share it, so the flat and
                // tree queries give the callback the same List<DictionariesBean> type.
                ResponseParser.parseDictionaries(response, callback);
            }

            @Override
            public void onFailure(String errorType, Exception e) {
                ResponseParser.handleFailure(errorType, e, callback);
            }
        });
    }

    public void fetchDictionaryItems(String token, String module,
                                     int status, String parentId,
                                     RequestCallback<List<DictionariesBean>, String> callback) {
        ApiRequests.getDictionaryTree(token, module, status, parentId, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.parseDictionaries(response, callback);
            }

            @Override
            public void onFailure(String errorType, Exception e) {
                // The tree request fails the same way as the flat one: errorType and the exception
                // go to handleFailure with the caller's callback.
                ResponseParser.handleFailure(errorType, e, callback);
            }
        });
    }
}

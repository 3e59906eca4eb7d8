/*
 * Fetches an upload token through ApiRequests.getQiniuUploadToken, behind a lazily created shared
 * instance. The reply is parsed into QiNiuTokenDetail with handleObject, and failures go to
 * ResponseParser.handleFailure.
 */
package app.api;

import com.privinix.xxkt.module.bean.QiNiuTokenDetail;

import app.callback.HttpCallback;
import app.net.HttpResponse;
import app.mvp.RequestCallback;
import app.privinix.api.ApiRequests;
import app.privinix.api.ResponseParser;

public class QiNiuTokenApi {

    public static QiNiuTokenApi instance;

    /**
     * The null check is repeated under the class lock, so concurrent first calls still produce a
     * single instance.
     */
    public static QiNiuTokenApi getInstance() {
        if (instance == null) {
            synchronized (QiNiuTokenApi.class) {
                if (instance == null) {
                    instance = new QiNiuTokenApi();
                }
            }
        }
        return instance;
    }

    /**
     * keySize is forwarded unchanged to getQiniuUploadToken. The reply is parsed into
     * QiNiuTokenDetail.
     */
    public void getQiNiuToken(String token, int keySize, RequestCallback<QiNiuTokenDetail, String> callback) {
        ApiRequests.getQiniuUploadToken(token, keySize, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.handleObject(response, callback, QiNiuTokenDetail.class);
            }
            @Override
            public void onFailure(String code, Exception e) {
                ResponseParser.handleFailure(code, e, callback);
            }
        });
    }

}

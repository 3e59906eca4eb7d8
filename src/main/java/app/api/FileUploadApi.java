/*
 * Uploads a file either with a callback or synchronously, through a lazily created shared
 * instance. The callback path forwards the file, its name, form key and a ProgressListener to
 * uploadFileAsync, then extracts one named field from the reply. The blocking path returns the raw
 * HttpResponse without parsing it.
 */
package app.api;

import java.io.File;

import app.callback.HttpCallback;
import app.callback.ProgressListener;
import app.mvp.RequestCallback;
import app.privinix.api.ApiRequests;
import app.privinix.api.ResponseParser;
import app.net.HttpResponse;

/**
 * 文件上传服务
 */
public class FileUploadApi {

    public static FileUploadApi instance;
    public static FileUploadApi getInstance() {
        if (instance == null) {
            synchronized (FileUploadApi.class) {
                if (instance == null)
                    instance = new FileUploadApi();
            }
        }
        return instance;
    }

    // 成功时回调服务器返回的 filePath
    public void uploadFile(String token, File file, String fileName, String fileKey,ProgressListener progressListener,
                           RequestCallback<String, String> callback) {
        ApiRequests.uploadFileAsync(token, file, fileName, fileKey,progressListener, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                // The callback's String result is that single field's value, not the whole
                // response body.
                ResponseParser.parseField(response, "filePath", callback);
            }
            @Override
            public void onFailure(String error, Exception e) {
                // The failure parameter here is named error rather than errorType but is passed to
                // handleFailure in the same position.
                ResponseParser.handleFailure(error, e, callback);
            }
        });
    }

    /**
     * Returns uploadFile's result unparsed, so the caller reads status and body itself. The caller
     * waits until uploadFile returns.
     */
    public HttpResponse uploadFileSync(String token, File file, String fileName, String fileKey,ProgressListener progressListener) {
        return ApiRequests.uploadFile(token, file, fileName, fileKey, progressListener);
    }
}

/*
 * Runs each request on a shared cached thread pool and posts its outcome back to the main thread.
 * Each public verb wraps a RequestClient call in a Call lambda and hands it to enqueue, which
 * first rewrites the URL through resolveUrl. Only uploadSync runs on the calling thread, and it
 * reports errors by throwing rather than through a callback.
 */
package app.privinix.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.callback.HttpCallback;
import app.net.HttpResponse;
import app.net.MultipartBuilder;
import app.network.RequestClient;

/**
 * 发送ApiRequests的请求：异步请求在后台线程执行，结果在主线程交给回调
 */
public class HttpRequests {

    /**
     * 接口地址里写的服务器
     */
    public static final String API_HOST = "http://api.example:88";

    /**
     * 系统属性：设置后，以API_HOST开头的地址改为发往这里（如 http://127.0.0.1:8080）
     */
    public static final String API_HOST_PROPERTY = "xxkt.api.host";

    /**
     * A cached pool reuses idle threads and creates new ones on demand with no upper bound, so
     * concurrent requests each get a thread.
     */
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Bound to the main looper, so every callback runs on the UI thread, whichever pool thread
     * finished the request.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Receives the URL after resolveUrl has rewritten it, so implementations must use their
     * argument rather than the original url.
     */
    public interface Call {
        HttpResponse execute(String url) throws Exception;
    }

    /**
     * 把接口地址的 scheme+host+port 换成系统属性 xxkt.api.host 指定的服务器；未设置时原样返回
     */
    public static String resolveUrl(String url) {
        String host = System.getProperty(API_HOST_PROPERTY);
        if (TextUtils.isEmpty(host) || url == null || !url.startsWith(API_HOST)) {
            return url;
        }
        // The trailing slash is dropped because the rest of url begins with its own slash; a host
        // set to H/ with a url of API_HOST + /user/info gives H/user/info.
        if (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        return host + url.substring(API_HOST.length());
    }

    public static void post(String url, Map<String, Object> params, Map<String, Object> headers, HttpCallback<HttpResponse> callback) {
        enqueue(url, callback, u -> RequestClient.getInstance().post2(u, params, headers));
    }

    public static void get(String url, Map<String, Object> params, Map<String, Object> headers, HttpCallback<HttpResponse> callback) {
        enqueue(url, callback, u -> RequestClient.getInstance().get2(u, params, headers));
    }

    public static void postJson(String url, Map<String, Object> params, Map<String, Object> headers, MultipartBuilder config, HttpCallback<HttpResponse> callback) {
        enqueue(url, callback, u -> RequestClient.getInstance().send(u, params, headers, config));
    }

    public static void upload(String url, Map<String, Object> params, Map<String, Object> headers, MultipartBuilder config, HttpCallback<HttpResponse> callback) {
        enqueue(url, callback, u -> RequestClient.getInstance().upload(u, params, headers, config));
    }

    /**
     * 同步上传，在调用线程执行；请求异常以RuntimeException抛出，message为异常描述
     */
    public static HttpResponse uploadSync(String url, Map<String, Object> params, Map<String, Object> headers, MultipartBuilder config) {
        try {
            return RequestClient.getInstance().upload(resolveUrl(url), params, headers, config);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    public static void enqueue(String url, HttpCallback<HttpResponse> callback, Call call) {
        // Resolved here on the caller's thread, so the system property is read when the request is
        // queued, not when it runs.
        final String requestUrl = resolveUrl(url);
        executor.execute(() -> {
            try {
                HttpResponse response = call.execute(requestUrl);
                mainHandler.post(() -> callback.onSuccess(response));
            } catch (Exception e) {
                // Any Exception from the call, checked or not, is reported through onFailure with
                // its message, which may be null.
                mainHandler.post(() -> callback.onFailure(e.getMessage(), e));
            }
        });
    }
}

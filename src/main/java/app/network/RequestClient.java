/*
 * Forwards every HTTP call to one shared HttpClient held in a static field, so callers use a
 * single RequestClient while the real transport is chosen elsewhere. setDelegate must run before
 * any request method, and each of the five methods passes its arguments straight to the delegate,
 * returning its response and letting the declared exceptions propagate unchanged.
 */
package app.network;

import androidx.annotation.NonNull;

import com.privinix.xxkt.network.exception.ConnectionException;
import com.privinix.xxkt.network.exception.ReqErrorException;
import com.privinix.xxkt.network.exception.ReqTimeoutException;
import com.privinix.xxkt.network.exception.RespTimeoutException;

import java.util.Map;

import app.net.HttpResponse;
import app.net.HttpClient;
import app.net.MultipartBuilder;

public class RequestClient implements HttpClient {

    // 代理的对象
    public static HttpClient delegate;

    // 单例模式
    public static RequestClient instance;

    /**
     * Lazily creates the single instance; the unsynchronized first check skips locking once it
     * exists, and the second check inside the lock stops two threads that both saw null from each
     * building one.
     */
    public static RequestClient getInstance() {
        if (instance == null) {
            synchronized (RequestClient.class) {
                if (instance == null) {
                    instance = new RequestClient();
                }
            }
        }
        return instance;
    }

    public static void setDelegate(HttpClient delegate) {
        RequestClient.delegate = delegate;
    }

    @Override
    public HttpResponse get2(@NonNull String url, Map<String, Object> params, Map<String, Object> headers)
            throws ConnectionException, ReqErrorException, ReqTimeoutException, RespTimeoutException {
        return delegate.get2(url, params, headers);
    }

    @Override
    public HttpResponse send(@NonNull String url, Map<String, Object> params, Map<String, Object> headers, @NonNull MultipartBuilder builder) throws ConnectionException, ReqErrorException, ReqTimeoutException, RespTimeoutException {
        return delegate.send(url, params, headers, builder);
    }

    @Override
    public HttpResponse upload(@NonNull String url, Map<String, Object> params, Map<String, Object> headers, @NonNull MultipartBuilder builder) throws ConnectionException, ReqErrorException, ReqTimeoutException, RespTimeoutException {
        return delegate.upload(url, params, headers, builder);
    }

    @Override
    public HttpResponse post2(@NonNull String url, Map<String, Object> params, Map<String, Object> headers) throws ConnectionException, ReqErrorException, ReqTimeoutException, RespTimeoutException {
        return delegate.post2(url, params, headers);
    }

    @Override
    public HttpResponse execute2(@NonNull String url, Map<String, Object> params, Map<String, Object> headers, @NonNull MultipartBuilder builder) throws ConnectionException, ReqErrorException, ReqTimeoutException, RespTimeoutException {
        return delegate.execute2(url, params, headers, builder);
    }
}

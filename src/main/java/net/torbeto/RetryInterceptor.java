/*
 * OkHttp interceptor that sends the same request again while the response is unsuccessful, up to
 * maxRetries extra attempts.
 */
package net.torbeto;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 重试拦截器
 */
public class RetryInterceptor implements Interceptor {

    //重试次数
    public int maxRetries;

    public RetryInterceptor(int maxRetry) {
        maxRetries = maxRetry;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        int retryCount = 0;

// 当前没成功且重试计数器小于重试次数
        while (!response.isSuccessful() && retryCount < maxRetries) {
            // With maxRetries 2 there are at most 3 calls, and 0 or a negative value means no
            // retry; an IOException from proceed propagates without a retry.
            retryCount++;
            // The failed response is closed before the next attempt so its body and connection are
            // released.
            response.close();
            response = chain.proceed(request);
        }

        return response;
    }



}

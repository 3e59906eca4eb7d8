package app.callback;

/**
 * 网络请求结果回调，在主线程调用
 *
 * @param <T> 请求结果
 */
public interface HttpCallback<T> {

    /**
     * 请求完成（收到了服务器的响应）
     */
    void onSuccess(T response);

    /**
     * 请求异常（超时、连接失败等）
     *
     * @param code 异常描述
     * @param e    异常
     */
    void onFailure(String code, Exception e);
}

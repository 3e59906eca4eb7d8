package app.mvp;

/**
 * 数据请求回调
 *
 * @param <SUCCESS> 请求成功的业务返回实体
 * @param <FAILED>  请求失败的业务返回实体
 */
public interface RequestCallback<SUCCESS, FAILED> {

    /**
     * 请求成功时调用
     *
     * @param responseSuccess 返回请求服务器数据结果
     */
    void onSuccess(SUCCESS responseSuccess);


    /**
     * 请求发生异常时调用
     *
     * @param call      请求信息
     * @param exception 发生异常
     */
    void onFailure(String call, Exception exception);

    /**
     * 请求失败时调用
     *
     * @param responseFailed 失败结果
     */
    void onError(FAILED responseFailed);

}

package app.view;

import app.mvp.RequestCallback;

/**
 * 数据请求回调
 */
public interface DataCallback {

    /**
     * 获取最后一次更新时间
     *
     * @return 最后一次更新时间
     */
    long getLastUpdateTime();

    /**
     * 设置最后一次更新时间
     *
     * @param time 最后一次更新时间
     */
    void setLastUpdateTime(long time);

    /**
     * 发起请求
     *
     * @param baseUrl  接口地址
     * @param path     请求路径
     * @param callback 请求回调接口
     */
    void request(String baseUrl, String path,
                 RequestCallback<String, String> callback);

    /**
     * 上传文件
     *
     * @param requestUrl 请求地址
     * @param filePath   待上传文件路径
     * @param uploadType 上传类型
     * @param callback   请求回调接口
     */
    void upload(String requestUrl, String filePath, String uploadType,
                RequestCallback<String, String> callback);
}

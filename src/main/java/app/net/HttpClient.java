package app.net;

import androidx.annotation.NonNull;

import app.net.HttpResponse;

import com.privinix.xxkt.network.exception.ConnectionException;
import com.privinix.xxkt.network.exception.ReqErrorException;
import com.privinix.xxkt.network.exception.ReqTimeoutException;
import com.privinix.xxkt.network.exception.RespTimeoutException;

import java.util.Map;

import app.net.MultipartBuilder;

/**
 * 底层网络请求类
 */
public interface HttpClient {
    /**
     * 发送get请求
     */
    HttpResponse get2(@NonNull String url, Map<String, Object> params, Map<String, Object> headers)
            throws ConnectionException, ReqErrorException, ReqTimeoutException, RespTimeoutException;

    /**
     * 发送请求
     */
    HttpResponse send(@NonNull String url, Map<String, Object> params, Map<String, Object> headers,
                      @NonNull MultipartBuilder requestConfig)
            throws ConnectionException, ReqErrorException, ReqTimeoutException, RespTimeoutException;

    /**
     * 上传文件请求
     *
     * @param uploadConfig 请求配置
     */
    HttpResponse upload(@NonNull String url, Map<String, Object> params, Map<String, Object> headers,
                        @NonNull MultipartBuilder uploadConfig)
            throws ConnectionException, ReqErrorException, ReqTimeoutException, RespTimeoutException;

    /**
     * post请求
     */
    HttpResponse post2(@NonNull String url, Map<String, Object> params, Map<String, Object> headers)
            throws ConnectionException, ReqErrorException, ReqTimeoutException, RespTimeoutException;

    /**
     * 发送请求
     *
     * @param url           请求url
     * @param params        请求参数
     * @param headers       请求头
     * @param requestConfig 构建请求的配置，包含请求方式、请求类型
     */
    HttpResponse execute2(@NonNull String url, Map<String, Object> params, Map<String, Object> headers,
                          @NonNull MultipartBuilder requestConfig)
            throws ConnectionException, ReqErrorException, ReqTimeoutException, RespTimeoutException;
}

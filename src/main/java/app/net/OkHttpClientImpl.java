/*
 * Implements HttpClient on OkHttp. It turns a url, parameter and header maps, and a
 * MultipartBuilder config into a blocking call that returns an HttpResponse with code, message,
 * decoded body and headers. get2, post2, send and execute2 all end in buildRequest and
 * executeRequest, while upload builds a multipart body in buildUploadRequest and runs it through
 * executeUpload. Both paths take a client from createClient and finish in doCall, which turns IO
 * failures into the project's timeout, connection and error exceptions and closes the response.
 * The shared client field is reused only for non-upload requests that follow redirects; every
 * other case builds a new client per call.
 */
package app.net;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.upload.ProgressRequestBody;

import app.net.HttpResponse;

import app.net.StreamCharsetReader;

import com.privinix.xxkt.network.NetConstants;
import com.privinix.xxkt.network.exception.ConnectionException;
import com.privinix.xxkt.network.exception.ReqErrorException;
import com.privinix.xxkt.network.exception.ReqTimeoutException;
import com.privinix.xxkt.network.exception.RespTimeoutException;

import app.logging.Logger2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import net.torbeto.RetryInterceptor;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.MultipartBuilder;

import app.callback.ProgressListener;

/**
 * 基于OkHttp的实现类
 */
public class OkHttpClientImpl implements HttpClient {

    public static final String LOG_TAG = OkHttpClientImpl.class.getSimpleName();
    /**
     * Built once in the constructor and returned by createClient for non-upload,
     * redirect-following requests; it is public and mutable, so replacing it changes those
     * requests.
     */
    public OkHttpClient client;

    /**
     * Redirects keep OkHttp's default of being followed, and hostname checks go through
     * verifyHost.
     */
    public OkHttpClientImpl() {
        // 初始化OkHttpClient不使用代理
        client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .proxy(Proxy.NO_PROXY)
                .retryOnConnectionFailure(true) // 允许重连
                .addInterceptor(new RetryInterceptor(1))
                .hostnameVerifier((hostname, session) -> verifyHost(hostname, session))
                .build();
    }

    @Override
    public HttpResponse get2(@NonNull String url, Map<String, Object> params,
                             Map<String, Object> headers)
            throws ConnectionException, ReqErrorException, ReqTimeoutException, RespTimeoutException {
        // Passes an unmodified builder config, so method, media, redirect and charset all come
        // from the MultipartBuilder defaults.
        return execute2(url, params, headers,
                new MultipartBuilder.RequestConfigBuilder()
                        .build());
    }

    @Override
    public HttpResponse send(@NonNull String url, Map<String, Object> params, Map<String, Object> headers,
                             @NonNull MultipartBuilder requestConfig)
            throws ConnectionException, ReqErrorException, ReqTimeoutException, RespTimeoutException {
        return executeRequest(url, params, headers, requestConfig);
    }

    @Override
    public HttpResponse upload(@NonNull String url, Map<String, Object> params, Map<String, Object> headers,
                               @NonNull MultipartBuilder uploadConfig)
            throws ConnectionException, ReqErrorException, ReqTimeoutException, RespTimeoutException {
        return executeUpload(url, params, headers, uploadConfig);
    }

    @Override
    public HttpResponse post2(@NonNull String url, Map<String, Object> params, Map<String, Object> headers)
            throws ConnectionException, ReqErrorException, ReqTimeoutException, RespTimeoutException {
        // Only the method is set to POST; media stays at the builder default, and that default
        // decides between a form body and a JSON body in buildRequest.
        return send(url, params, headers,
                new MultipartBuilder.RequestConfigBuilder()
                        .setMethod(NetConstants.Method.POST)
                        .build());
    }

    @Override
    public HttpResponse execute2(@NonNull String url, Map<String, Object> params, Map<String, Object> headers,
                                 @NonNull MultipartBuilder requestConfig)
            throws ConnectionException, ReqErrorException, ReqTimeoutException, RespTimeoutException {
        // Same path as send: both hand the config to executeRequest unchanged.
        return executeRequest(url, params, headers, requestConfig);
    }

    /**
     * 构建Request请求报文
     *
     * @param url        请求地址
     * @param params     请求参数(可以为null)
     * @param headers    请求头(可以为null)
     * @param httpConfig 请求配置
     * @return 构建的请求对象
     */
    public final Request buildRequest(@NonNull String url, Map<String, Object> params,
                                      Map<String, Object> headers, @NonNull MultipartBuilder httpConfig) {
        //构建请求
        Request.Builder builder = new Request.Builder();
        NetConstants.Method method = httpConfig.getMethod();
        NetConstants.Media media = httpConfig.getMedia();
        Logger2.debug(LOG_TAG, "URL : " + url);
        // Only POST carries a body. Any other method value in the config is still sent as GET,
        // with params moved into the query string.
        if (method == NetConstants.Method.POST) {
            RequestBody requestBody = null;
            // JSON media gives a JSON body; any other media, including null, gives a url-encoded
            // form body.
            if (media == NetConstants.Media.MEDIA_JSON) {
                requestBody = buildJsonBody(params, media);
            } else {
                requestBody = buildFormBody(params);
            }
            builder.url(url).post(requestBody);
        } else {
            String paramsString = buildQueryString(params);

            String fullUrl = url;
            // 如果原 url 已经以 '?' 结尾或者 params 为空，则直接拼接参数，否则加上 '?'（已含查询串时加 '&'）.
            if (!fullUrl.endsWith("?") && !TextUtils.isEmpty(paramsString)) {
                // For example, with params a=1: /a becomes /a?a=1, /a?x=2 becomes /a?x=2&a=1, and
                // /a? becomes /a?a=1. Empty params leave the url unchanged because an empty string
                // is appended.
                fullUrl += fullUrl.contains("?") ? "&" : "?";
            }
            fullUrl += paramsString;
            Logger2.debug(LOG_TAG, "FULL_URL : " + fullUrl);
            // 默认为get请求
            builder.url(fullUrl).get();
        }

        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, Object> entry : headers.entrySet()) {
                Logger2.debug(LOG_TAG, "HEAD : " + entry.getKey() + ":" + entry.getValue());
                // header() replaces an earlier value with the same name, and concatenation turns a
                // null value into the text null.
                builder.header(entry.getKey(), "" + entry.getValue());
            }
        }

        return builder.build();
    }

    /**
     * 执行基本的请求
     */
    public final HttpResponse executeRequest(@NonNull String url, Map<String, Object> params,
                                             Map<String, Object> headers, @NonNull MultipartBuilder requestConfig)
            throws ConnectionException, ReqErrorException, ReqTimeoutException, RespTimeoutException {
        Request request = buildRequest(url, params, headers, requestConfig);
        // The second argument is false, so this is never an upload client: redirect-following
        // requests reuse the shared client, and the others get a new no-redirect client.
        OkHttpClient tmpClient = createClient(requestConfig.isFollowRedirects(), false);
        return doCall(tmpClient, request, requestConfig.getCharset());
    }

    public final Request buildUploadRequest(String url, Map<String, Object> params,
                                            Map<String, Object> headers, @NonNull MultipartBuilder uploadConfig) {
        //构建请求
        Request.Builder builder = new Request.Builder();
        Logger2.debug(LOG_TAG, "URL : " + url);

        NetConstants.Media media = uploadConfig.getMedia();
        File file = uploadConfig.getFile();
        String fileName = uploadConfig.getFileName();
        String fileKey = uploadConfig.getFileKey();
        // The file part's content type is taken from the configured media value, and the file and
        // listener are handed to ProgressRequestBody together.
        ProgressListener listener = uploadConfig.getProgressListener();
        //构建请求体，处理文件上传
        ProgressRequestBody requestBody = new ProgressRequestBody(MediaType.parse(media.getValue()), file, listener);
        //创建 MultipartBody.Builder ，设置 type 为表单（multipart/form-data）
        MultipartBody.Builder requestBodyBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                //增加一个 part ，名称和值都设置为空字符串
                .addFormDataPart("", "")
                .addFormDataPart(fileKey, fileName, requestBody);

        //添加其他键值对数据
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Logger2.debug(LOG_TAG, "PARAM ： " + entry.getKey() + "=" + entry.getValue());
                // Extra params become text parts after the file part; String.valueOf sends a null
                // value as the text null.
                requestBodyBuilder.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }

        // Parts appear in the order they were added: the empty-named part, the file part, then
        // each param.
        MultipartBody requestBody2 = requestBodyBuilder.build();
        //post方式提交
        builder.url(url).post(requestBody2);

        //头部设置
        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, Object> entry : headers.entrySet()) {
                Logger2.debug(LOG_TAG, "HEAD : " + entry.getKey() + ":" + entry.getValue());
                // Same header handling as buildRequest: the last value for a repeated name wins.
                builder.header(entry.getKey(), "" + entry.getValue());
            }
        }

        return builder.build();
    }

    /**
     * 执行上传请求
     */
    public final HttpResponse executeUpload(@NonNull String url, Map<String, Object> params,
                                            Map<String, Object> headers, @NonNull MultipartBuilder uploadConfig)
            throws ConnectionException, ReqErrorException, ReqTimeoutException, RespTimeoutException {
        // Uploads always get a new client with 90-second timeouts, whatever the redirect setting
        // is.
        Request request = buildUploadRequest(url, params, headers, uploadConfig);
        //超时、代理、拦截器都在创建OkHttpClient的时候已经设置好了
        OkHttpClient tmpClient = createClient(uploadConfig.isFollowRedirects(), true);
        return doCall(tmpClient, request, uploadConfig.getCharset());
    }

    /**
     * execute() blocks the calling thread until the whole exchange finishes; defaultEncode goes to
     * StreamCharsetReader together with the charset parsed from the response.
     */
    public final HttpResponse doCall(OkHttpClient client, Request request, String defaultEncode)
            throws ConnectionException, ReqErrorException, ReqTimeoutException, RespTimeoutException {
        InputStream responseBody = null;

        Response response = null;
        try {
            response = client.newCall(request).execute();
            // 获得body的InputStream
            responseBody = response.body().byteStream();

            // OkHttp header lookup ignores case, so Content-Type is found too; a missing header
            // gives null, and parseCharset turns that into an empty string.
            String contentType = response.headers().get("content-type");
            // 解析content-type中的charset
            String bodyCharset = parseCharset(contentType);
            Logger2.info(LOG_TAG, "content-type = " + contentType + " ; responseCharset = " + bodyCharset);

            // 按默认编码及响应charset读取内容
            String responseVal = StreamCharsetReader.readString(responseBody, defaultEncode, bodyCharset);

            HttpResponse httpResponse = new HttpResponse();
            httpResponse.setCode(response.code());
            httpResponse.setMessage(response.message());
            httpResponse.setBody(responseVal);
            // toMultimap keeps repeated headers as lists of values per name.
            httpResponse.setHeaders(response.headers().toMultimap());
            return httpResponse;
        } catch (IOException e) {
            e.printStackTrace();
            // The checks run in order: connect timeout, socket timeout, then ConnectException. Any
            // other IOException, such as an unknown host, becomes a generic request error that
            // names the exception class.
            if (e instanceof ConnectTimeoutException) {
                throw new ReqTimeoutException("请求超时");
            } else if (e instanceof SocketTimeoutException) {
                throw new RespTimeoutException("响应超时");
            } else if (e instanceof ConnectException) {
                throw new ConnectionException("请求异常");
            } else {
                throw new ReqErrorException("请求错误:" + e.getClass().getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Non-IO failures, such as a missing body causing a NullPointerException, also become
            // ReqErrorException.
            throw new ReqErrorException("请求错误:" + e.getClass().getName());
        } finally {
            // Runs after the return value is built; the body has already been read into a string
            // by then, so closing the stream and then the response loses nothing.
            if (null != responseBody) {
                try {
                    responseBody.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != response) {
                response.close();
            }
        }
    }

    // 根据是否上传、是否重定向获取client
    public final OkHttpClient createClient(boolean withRedirect, boolean isUploadAction) {
        // Upload clients apply withRedirect to both plain and SSL redirects and check hosts
        // through verifyUploadHost.
        if (isUploadAction) {
            // 是上传行为， 超时时间为90秒
            return new OkHttpClient.Builder()
                    .connectTimeout(90, TimeUnit.SECONDS)
                    .readTimeout(90, TimeUnit.SECONDS)
                    .writeTimeout(90, TimeUnit.SECONDS)
                    .proxy(Proxy.NO_PROXY) // 使用本机网络
                    .followRedirects(withRedirect)
                    .followSslRedirects(withRedirect)
                    .addInterceptor(new RetryInterceptor(1))
                    .hostnameVerifier((hostname, session) -> verifyUploadHost(hostname, session))
                    .build();
        } else {
            // Reusing the shared client keeps its connection pool; the no-redirect case builds a
            // fresh client on every call instead.
            if (withRedirect) {
                // 复用原始的 client 对象
                return client;
            } else {
                // 新建一个OkHttpClient对象
                return new OkHttpClient.Builder()
                        .connectTimeout(20, TimeUnit.SECONDS)
                        .readTimeout(20, TimeUnit.SECONDS)
                        .writeTimeout(20, TimeUnit.SECONDS)
                        .proxy(Proxy.NO_PROXY) // 使用本机网络
                        .followRedirects(false) // 不自动重定向
                        .followSslRedirects(false)
                        .addInterceptor(new RetryInterceptor(1))
                        .hostnameVerifier((hostname, session) -> verifyNoRedirectHost(hostname, session))
                        .build();
            }
        }
    }

    /**
     * 构建get请求参数
     */
    public final String buildQueryString(Map<String, Object> params) {
        StringBuilder paramBuilder = new StringBuilder();
        // Null or empty params give an empty string, which buildRequest treats as no query at all.
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                paramBuilder.append(entry.getKey());
                paramBuilder.append("=");
                paramBuilder.append(Uri.encode(String.valueOf(entry.getValue())));
                paramBuilder.append("&");
                Logger2.debug(LOG_TAG, "PARAM : " + entry.getKey() + "=" + entry.getValue());
            }
            // Removes the trailing "&", so {a=1, b=2} gives "a=1&b=2". Keys are appended as
            // given and values URL-encoded, in map iteration order, and a null value becomes
            // "null".
            paramBuilder.deleteCharAt(paramBuilder.length() - 1);
            Logger2.debug(LOG_TAG, "FULL_PARAMS : " + paramBuilder.toString());
        }
        return paramBuilder.toString();
    }

    /**
     * 解析contentType返回的参数 提取  charset参数
     *
     * @param contentType : 数据类型
     * @return charset，如 text/html; charset=GBK 中的 GBK
     */
    public final String parseCharset(String contentType) {
        // For example, text/html; charset=gbk gives GBK, because the whole header is upper-cased
        // first. Everything after CHARSET= is returned as is, including any quotes or later
        // parameters; no match, or empty input, returns an empty string.
        String charset = "";
        try {
            if (!TextUtils.isEmpty(contentType)) {
                contentType = contentType.toUpperCase();   // 转到大写
                int pos = contentType.indexOf("CHARSET=");//"CHARSET="的长度为8
                if (pos != -1) {
                    charset = contentType.substring(pos + 8);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return charset;
    }

    /**
     * 构建form表单,post请求参数
     *
     * @param params 数据
     * @return 构建后的数据
     */
    public final RequestBody buildFormBody(Map<String, Object> params) {
        // FormBody encodes keys and values itself; concatenation turns a null value into the text
        // null.
        FormBody.Builder paramBuilder = new FormBody.Builder();
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                paramBuilder.add(entry.getKey(), entry.getValue() + "");
                Logger2.debug(LOG_TAG, "PARAM ：" + entry.getKey() + "=" + entry.getValue());
            }
        }
        return paramBuilder.build();
    }

    /**
     * 构建json请求body
     *
     * @param params    json数据
     * @param mediaType 媒体类型构造的body
     * @return 构建的body数据
     */
    public final RequestBody buildJsonBody(Map<String, Object> params, NetConstants.Media mediaType) {
        // On Android, JSONObject.put with a null value removes the key, so null params are left
        // out. A put that throws, for example on a NaN double, skips only that key.
        JSONObject obj = new JSONObject();
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                try {
                    obj.put(entry.getKey(), entry.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Logger2.debug(LOG_TAG, "PARAM ： " + entry.getKey() + "=" + entry.getValue());
            }
            Logger2.debug(LOG_TAG, "FULL_PARAM : " + obj);
        }

        String jsonString = String.valueOf(obj);
        if (!TextUtils.isEmpty(jsonString)) {
            jsonString = jsonString.replaceAll("\\/", "/");
        }
        // The body's content type comes from the media value passed in, not from a fixed JSON
        // type.
        return RequestBody.create(MediaType.parse(mediaType.getValue()), jsonString);
    }

    /**
     * 上传请求的主机名校验
     */
    public static boolean verifyUploadHost(String hostname, SSLSession session) {
        // Each of the three verify methods delegates to the platform default HttpsURLConnection
        // verifier, so all client kinds currently accept the same hosts.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

    /**
     * 不自动重定向请求的主机名校验
     */
    public static boolean verifyNoRedirectHost(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

    /**
     * 默认client的主机名校验
     */
    public static boolean verifyHost(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}

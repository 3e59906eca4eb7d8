/*
 * Hands out fresh mutable maps for request parameters and headers; tokenHeaders adds the login
 * token on top of defaultHeaders.
 */
package app.privinix.api;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数与公共请求头
 */
public class RequestContext {

    /**
     * 新的请求参数
     */
    public static Map<String, Object> newParams() {
        return new HashMap<>();
    }

    /**
     * 不需要登录的请求头
     */
    public static Map<String, Object> defaultHeaders() {
        return new HashMap<>();
    }

    /**
     * 带登录token的请求头
     */
    public static Map<String, Object> tokenHeaders(String token) {
        Map<String, Object> headers = defaultHeaders();
        // A null token is stored as a null value under the key token.
        headers.put("token", token);
        return headers;
    }
}

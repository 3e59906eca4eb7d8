/*
 * Holds the result of one HTTP exchange, filled through setters and read through getters with no
 * checks. Each field stays null or 0 until it is set.
 */
package app.net;

import java.util.List;
import java.util.Map;

/**
 * 网络请求的原始结果：HTTP状态码、状态描述、响应体与响应头
 */
public class HttpResponse {

    public int code;
    public String message;
    public String body;
    /**
     * Each header name maps to all the values received for it.
     */
    public Map<String, List<String>> headers;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, List<String>> headers) {
        this.headers = headers;
    }

    @Override
    public String toString() {
        // Headers are left out of this text.
        return "HttpResponse{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", body='" + body + '\'' +
                '}';
    }
}

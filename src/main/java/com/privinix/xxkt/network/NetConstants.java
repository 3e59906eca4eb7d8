/*
 * Groups the two HTTP methods and three request body types. Each Media constant carries the
 * Content-Type string that getValue returns.
 */
package com.privinix.xxkt.network;

/**
 * 网络请求常量：请求方式与请求体类型
 */
public class NetConstants {

    /**
     * 请求方式
     */
    public enum Method {
        GET,
        POST
    }

    /**
     * 请求体类型
     */
    public enum Media {
        /**
         * The form and JSON types declare UTF-8; the stream type carries no charset.
         */
        MEDIA_FORM("application/x-www-form-urlencoded; charset=utf-8"),
        MEDIA_JSON("application/json; charset=utf-8"),
        MEDIA_STREAM("application/octet-stream");

        private final String value;

        Media(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}

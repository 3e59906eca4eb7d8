/*
 * Builds a MultipartBuilder configuration for a POST whose body uses the JSON media type, from a
 * fresh builder on every call.
 */
package app.privinix.api;

import com.privinix.xxkt.network.NetConstants;

import app.net.MultipartBuilder;

/**
 * 以JSON为请求体的POST请求配置
 */
public class JsonBodyFactory {

    public static MultipartBuilder create() {
        return new MultipartBuilder.RequestConfigBuilder()
                .setMethod(NetConstants.Method.POST)
                .setMedia(NetConstants.Media.MEDIA_JSON)
                .build();
    }
}

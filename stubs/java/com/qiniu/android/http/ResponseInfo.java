// Stand-in for the Qiniu SDK's ResponseInfo (com.qiniu.android.http): the outcome of one upload, as
// the upload host answered it (status code, reply JSON, its "error" text) or as it failed locally
// (negative codes, as the SDK uses them).
package com.qiniu.android.http;

import org.json.JSONObject;

public final class ResponseInfo {
    public static final int InvalidFile = -3;
    public static final int Cancelled = -2;
    public static final int NetworkError = -1;

    public final int statusCode;
    public final String error;
    public final String host;
    public final JSONObject response;

    public ResponseInfo(int statusCode, String error, String host, JSONObject response) {
        this.statusCode = statusCode;
        this.error = error;
        this.host = host;
        this.response = response;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null && response != null;
    }

    @Override
    public String toString() {
        return "{ResponseInfo: status:" + statusCode + ", host:" + host + ", error:" + error
                + ", response:" + response + "}";
    }
}

/*
 * Drives the phone-change flow. It stores the time a captcha was last sent in CacheStore under one
 * key, sends the captcha request, and submits the new phone number with the code. Both network
 * calls go through ApiRequests with an HttpCallback whose failure and success branches pass
 * straight to ResponseParser, which reports to the caller's RequestCallback. The handler keeps no
 * fields, so nothing is shared between calls except the cached time.
 */
package app.impl;

import app.privinix.api.ApiRequests;
import app.privinix.api.ResponseParser;
import app.callback.HttpCallback;
import app.mvp.RequestCallback;
import app.net.HttpResponse;
import app.view.DataCallback;

import com.privinix.xxkt.module.helper.CacheStore;

public class PhoneCaptchaHandler implements DataCallback{
    @Override
    public long getCaptchaTime() {
        // Returns 0L when no send time has been stored yet under this key.
        return CacheStore.getInstance().getLong("captcha_time_edit_phone", 0L);
    }

    @Override
    public void sendCaptcha(String token, String phone, final RequestCallback<String, String> callback) {
        ApiRequests.sendUserMsg(token, phone, new HttpCallback<HttpResponse>() {
            @Override
            public void onFailure(String errorToken, Exception e) {
                ResponseParser.parseFailure(errorToken, e, callback);
            }

            @Override
            public void onSuccess(HttpResponse data) {
                ResponseParser.parseCaptchaResponse(data, callback);
            }
        });
    }

    @Override
    public void setCaptchaTime(long now) {
        // Writes under the same key that getCaptchaTime reads; the value is stored as passed, so
        // its unit is set by the caller.
        CacheStore.getInstance().putLong("captcha_time_edit_phone", now);
    }

    @Override
    public void submitRegistration(String token, String phone, String msgCode, final RequestCallback<String, String> callback) {
        ApiRequests.editUserPhone(token, phone, msgCode, new HttpCallback<HttpResponse>() {
            @Override
            public void onFailure(String errorToken, Exception e) {
                ResponseParser.parseFailure(errorToken, e, callback);
            }

            @Override
            public void onSuccess(HttpResponse data) {
                // A success is parsed with parseRegisterResponse and a failure with parseFailure,
                // and either way the result reaches the same callback.
                ResponseParser.parseRegisterResponse(data, callback);
            }
        });
    }
}

/*
 * Sends a profile edit with the given id, name, avatar and sex, and reports the outcome through a
 * RequestCallback. ResponseParser turns a success into UserInfo for the callback, and it also
 * handles a failure together with its error token. The class holds no state, so every call stands
 * alone.
 */
package app.impl;

import app.privinix.api.ApiRequests;
import app.privinix.api.ResponseParser;
import app.callback.HttpCallback;
import app.mvp.RequestCallback;
import app.net.HttpResponse;
import app.view.UserPickCallback;

import com.privinix.xxkt.module.bean.UserInfo;

public class UserInfoRepository implements UserPickCallback{
    @Override
    public void updateUserInfo(String token, String uId, String uRealname, String avatar, int sex, final RequestCallback<UserInfo, String> callback) {
        // Arguments go to the request in the order given; uRealname is passed as received, with no
        // format check.
        ApiRequests.editUserProfile(token, uId, uRealname ,avatar, sex, new HttpCallback<HttpResponse>() {
            @Override
            public void onFailure(String errorToken, Exception e) {
                ResponseParser.parseFailure(errorToken, e, callback);
            }

            @Override
            public void onSuccess(HttpResponse data) {
                ResponseParser.parseUserInfoResponse(data, callback);
            }
        });
    }
}

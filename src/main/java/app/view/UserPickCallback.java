/*
 * Sends updated user fields with a token and reports through a RequestCallback typed on UserInfo
 * and String.
 */
package app.view;

import com.privinix.xxkt.module.bean.UserInfo;

import app.mvp.RequestCallback;

public interface UserPickCallback {
    void updateUserInfo(String token, String uId, String uRealname, String avatar, int sex, RequestCallback<UserInfo, String> callback);
}

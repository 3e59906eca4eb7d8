package app.view;

import com.privinix.xxkt.module.bean.UserInfo;

import app.mvp.RequestCallback;

/**
 * The result is delivered through a RequestCallback with UserInfo and String type arguments rather
 * than returned.
 */
public interface UserPickCallback {
    void submit(String oldPassword, String newPassword, String token, String logo, int type, RequestCallback<UserInfo, String> callback);
}

/*
 * Backs the login flow. It stores the time a captcha was sent, sends and checks captchas for a
 * phone number through ApiRequests, and records the session after a login succeeds. Both network
 * methods pass success responses to ResponseParser, which reports to the caller's RequestCallback,
 * and send failures through ResponseParser.handleError. saveLoginSession first writes the user
 * info and token to UserInfoCache, then reads the phone, type, level, image and ids back from that
 * cache to fill LoginStatus and the login history.
 */
package app.impl;

import app.privinix.api.ApiRequests;
import app.privinix.api.ResponseParser;
import app.net.HttpResponse;
import app.mvp.RequestCallback;
import app.callback.HttpCallback;
import app.view.UserDataCallback;

import com.privinix.xxkt.module.bean.MyChildren;
import com.privinix.xxkt.module.bean.UserInfo;
import com.privinix.xxkt.module.helper.CacheStore;
import com.privinix.xxkt.module.helper.LoginHistoryCache;
import com.privinix.xxkt.module.helper.LoginStatus;
import com.privinix.xxkt.module.helper.MyChildrenCache;
import com.privinix.xxkt.module.helper.UserInfoCache;

import java.util.List;

/**
 * 登录数据处理实现类
 */
public class LoginDataSourceImpl implements UserDataCallback {
    /**
     * Reads the same "captcha_time_login" key that setCaptchaTime writes, and returns 0 when
     * nothing has been stored yet.
     */
    @Override
    public long getCaptchaTime() {
        return CacheStore.getInstance().getLong(
                "captcha_time_login",0L);
    }

    @Override
    public void setCaptchaTime(long timestamp) {
        CacheStore.getInstance().putLong(
                "captcha_time_login",timestamp);
    }

    /**
     * Returns at once; the result reaches the caller only later, through callback, from whichever
     * HttpCallback branch runs.
     */
    @Override
    public void sendCaptcha(String phone, final RequestCallback<String, String> callback) {
        ApiRequests.sendAuthMsg(phone, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.handleCaptchaSent(response,callback);
            }

            @Override
            public void onFailure(String error, Exception e) {
                ResponseParser.handleError(error,e,callback);
            }
        });
    }

    /**
     * loginType goes to authPhone unchanged, and handlePhoneAuth turns the success response into
     * the callback result.
     */
    @Override
    public void validateCaptcha(String phone, String captcha,int loginType, final RequestCallback<String, String> callback) {
        ApiRequests.authPhone(phone, captcha,loginType, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.handlePhoneAuth(response,callback);
            }

            @Override
            public void onFailure(String error, Exception e) {
                ResponseParser.handleError(error,e,callback);
            }
        });
    }

    /**
     * Order matters here: the getters below run after saveUserInfo and setToken, so LoginStatus
     * and the history entry come from the cache as just updated rather than from earlier values.
     */
    @Override
    public void saveLoginSession(String token, UserInfo userInfo) {
        // 保存用户信息到缓存
        UserInfoCache.getInstance().saveUserInfo(userInfo);
        UserInfoCache.getInstance().setToken(token);
        // 获取登录信息
        int currentType = UserInfoCache.getInstance().getCurrentType();
        String loginPhone = UserInfoCache.getInstance().getPhone();
        int level = UserInfoCache.getInstance().getLevel();
        String img = UserInfoCache.getInstance().getImg();
        String uid = UserInfoCache.getInstance().getId();
        String orgId = UserInfoCache.getInstance().getOrgId();
        String classId = UserInfoCache.getInstance().getClassId();

        // 1. 更新登录状态
        LoginStatus.getInstance().setLoggedIn(true);
        LoginStatus.getInstance().setManualLogin(true);
        LoginStatus.getInstance().setAutoLogin(true);
        LoginStatus.getInstance().setToken(token);
        LoginStatus.getInstance().setType(currentType);
        LoginStatus.getInstance().setPhone(loginPhone);
        LoginStatus.getInstance().setLevel(level);
        LoginStatus.getInstance().setOrgId(orgId);
        LoginStatus.getInstance().setClassId(classId);

        // 2. 保存登录历史
        LoginHistoryCache.getInstance().saveLogin(img,loginPhone,token,uid,currentType,level,orgId,classId);
    }

    /**
     * Hands the list straight to MyChildrenCache under uid; UserSessionImpl.saveChildren does
     * exactly the same.
     */
    @Override
    public void saveChildren(String uid, List<MyChildren> children) {
        MyChildrenCache.getInstance().saveChildren(uid,children);
    }
}

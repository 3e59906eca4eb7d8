/*
 * Wraps the user endpoints of ApiRequests with typed callbacks and ties them to the local
 * UserInfoCache and StatisticsCache. Every request method follows the same path: failures go to
 * ResponseParser.handleError, and successes go to a parser chosen by result type. These are
 * parseUserInfo for profiles, parseObject for counts, parseType for the generic list and parseData
 * for the refreshed token. refreshUserCount chains getUserCount with a save into StatisticsCache.
 * The saveUserInfo overloads write straight into UserInfoCache without any request.
 */
package app.api;

import app.mvp.RequestCallback;
import app.privinix.api.ApiRequests;
import app.privinix.api.ResponseParser;
import app.net.HttpResponse;
import com.google.gson.reflect.TypeToken;
import com.privinix.xxkt.module.bean.UserGetCount;
import com.privinix.xxkt.module.bean.UserInfo;
import com.privinix.xxkt.module.bean.UserInfoDTO;
import com.privinix.xxkt.module.helper.StatisticsCache;
import com.privinix.xxkt.module.helper.UserInfoCache;

import java.util.List;

import app.callback.HttpCallback;

public class UserApi {
    public static UserApi instance;

    /**
     * The second null check runs inside the class lock, so concurrent first calls still construct
     * only one instance.
     */
    public static UserApi getInstance() {
        if (instance == null) {
            synchronized (UserApi.class) {
                if (instance == null) {
                    instance = new UserApi();
                }
            }
        }
        return instance;
    }

    /**
     * Fire-and-forget refresh of the cached counts using a null id. Failures and errors are
     * ignored, leaving the previous counts in place.
     */
    public void refreshUserCount() {
        getUserCount(UserInfoCache.getInstance().getToken(), null, new RequestCallback<UserGetCount, String>() {
            @Override
            public void onSuccess(UserGetCount result) {
                // The key values are read from UserInfoCache when the reply arrives, not when the
                // request starts. If the cached user changes in between, the counts are stored
                // under the new values.
                String userId = UserInfoCache.getInstance().getId();
                int currentType = UserInfoCache.getInstance().getCurrentType();
                int level = UserInfoCache.getInstance().getLevel();
                StatisticsCache.getInstance().saveCount(userId, currentType, level, result);
            }

            @Override
            public void onFailure(String error, Exception e) {
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    public void getUserInfo(String token, RequestCallback<UserInfo, String> callback) {
        ApiRequests.getUserInfo(token, new HttpCallback<HttpResponse>() {
            @Override
            public void onFailure(String message, Exception e) {
                ResponseParser.handleError(message, e, callback);
            }

            @Override
            public void onSuccess(HttpResponse t) {
                ResponseParser.parseUserInfo(t, callback);
            }
        });
    }

    public void getUsersByIds(String token, String uIds, RequestCallback<List<UserInfoDTO>, String> callback) {
        ApiRequests.listUsersByIds(token, uIds, new HttpCallback<HttpResponse>() {
            @Override
            public void onFailure(String message, Exception e) {
                ResponseParser.handleError(message, e, callback);
            }

            @Override
            public void onSuccess(HttpResponse t) {
                // The anonymous TypeToken subclass keeps the List<UserInfoDTO> element type at
                // runtime. A plain Class argument, like the one given to parseObject, cannot carry
                // that type.
                ResponseParser.parseType(t, callback, new TypeToken<List<UserInfoDTO>>() {});
            }
        });
    }

    /**
     * Forwards currentType, uLevel, oId and classId with the current token. The reply is read with
     * parseData into a String result.
     */
    public void refreshAuthToken(String token, int currentType, int uLevel, String oId, String classId, RequestCallback<String, String> callback) {
        ApiRequests.refreshAuthToken(token, currentType, uLevel, oId, classId, new HttpCallback<HttpResponse>() {
            @Override
            public void onFailure(String message, Exception e) {
                ResponseParser.handleError(message, e, callback);
            }

            @Override
            public void onSuccess(HttpResponse t) {
                ResponseParser.parseData(t, callback);
            }
        });
    }

    public void saveUserInfo(UserInfo info) {
        UserInfoCache.getInstance().saveUserInfo(info);
    }

    /**
     * Stores the profile first and then the token, both in UserInfoCache. Nothing is sent to the
     * server.
     */
    public void saveUserInfo(String token, UserInfo info) {
        UserInfoCache.getInstance().saveUserInfo(info);
        UserInfoCache.getInstance().setToken(token);
    }

    /**
     * Sends the edited basic fields. The reply is parsed with parseUserInfo, so the callback
     * receives a UserInfo.
     */
    public void updateUserInfo(String token, String uId, String uImg, String uRealname, int uSex, String uCity, String uProvince, RequestCallback<UserInfo, String> callback) {
        ApiRequests.editUserBasic(token, uId, uImg, uRealname, uSex, uCity, uProvince, new HttpCallback<HttpResponse>() {
            @Override
            public void onFailure(String message, Exception e) {
                ResponseParser.handleError(message, e, callback);
            }

            @Override
            public void onSuccess(HttpResponse t) {
                ResponseParser.parseUserInfo(t, callback);
            }
        });
    }

    /**
     * id is forwarded as given; refreshUserCount passes null here.
     */
    public void getUserCount(String token, String id, RequestCallback<UserGetCount, String> callback) {
        ApiRequests.getUserCount(token, id, new HttpCallback<HttpResponse>() {
            @Override
            public void onFailure(String message, Exception e) {
                ResponseParser.handleError(message, e, callback);
            }

            @Override
            public void onSuccess(HttpResponse t) {
                ResponseParser.parseObject(t, callback, UserGetCount.class);
            }
        });
    }
}

/*
 * Saves a user's children and a fresh login session into shared singleton caches. saveLoginSession
 * takes the token first and the user info second and stores both in UserInfoCache. It then reads
 * fields back from that cache to mark LoginStatus as logged in and to add an entry to
 * LoginHistoryCache. Those reads must come after the saves, or they would return the previous
 * user's data.
 */
package app.impl;

import app.view.ChildrenListView;

import com.privinix.xxkt.module.bean.MyChildren;
import com.privinix.xxkt.module.bean.UserInfo;
import com.privinix.xxkt.module.helper.LoginHistoryCache;
import com.privinix.xxkt.module.helper.LoginStatus;
import com.privinix.xxkt.module.helper.MyChildrenCache;
import com.privinix.xxkt.module.helper.UserInfoCache;

import java.util.List;

public class SessionSaver implements ChildrenListView {

    @Override
    public void saveChildren(String phone, List<MyChildren> children) {
        // Children are keyed by the phone passed in here, not by the phone held in UserInfoCache.
        MyChildrenCache.getInstance().saveChildren(phone, children);
    }

    @Override
    public void saveLoginSession(String token, UserInfo info) {
        UserInfoCache.getInstance().saveUserInfo(info);
        UserInfoCache.getInstance().setToken(token);
        String phone = UserInfoCache.getInstance().getPhone();
        int type = UserInfoCache.getInstance().getCurrentType();
        int level = UserInfoCache.getInstance().getLevel();
        String img = UserInfoCache.getInstance().getImg();
        String userId = UserInfoCache.getInstance().getId();
        String orgId = UserInfoCache.getInstance().getOrgId();
        String classId = UserInfoCache.getInstance().getClassId();
        LoginStatus.getInstance().setAutoLogin(true);
        LoginStatus.getInstance().setManualLogin(true);
        LoginStatus.getInstance().setLoggedIn(true);
        LoginStatus.getInstance().setPhone(phone);
        LoginStatus.getInstance().setToken(token);
        LoginStatus.getInstance().setType(type);
        LoginStatus.getInstance().setLevel(level);
        LoginStatus.getInstance().setOrgId(orgId);
        LoginStatus.getInstance().setClassId(classId);
        // The history entry gets the same token and identifiers that were just written to
        // LoginStatus.
        LoginHistoryCache.getInstance().saveLogin(img, phone, token, userId, type, level, orgId, classId);
    }
}

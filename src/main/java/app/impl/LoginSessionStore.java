/*
 * Stores a logged-in user's session and children, and reads back past logins, all through shared
 * singleton caches. saveLoginSession first writes the user info and token into UserInfoCache. It
 * then copies fields read back from that cache into LoginStatus and appends a record to
 * LoginHistoryCache, so the later steps depend on the first two having run.
 */
package app.impl;

import app.view.LoginHistoryView;

import com.privinix.xxkt.module.bean.LoginHistory;
import com.privinix.xxkt.module.bean.MyChildren;
import com.privinix.xxkt.module.bean.UserInfo;
import com.privinix.xxkt.module.helper.LoginHistoryCache;
import com.privinix.xxkt.module.helper.LoginStatus;
import com.privinix.xxkt.module.helper.MyChildrenCache;
import com.privinix.xxkt.module.helper.UserInfoCache;

import java.util.List;

public class LoginSessionStore implements LoginHistoryView {

    @Override
    public void saveChildren(String phone, List<MyChildren> children) {
        MyChildrenCache.getInstance().saveChildren(phone, children);
    }

    @Override
    public void saveLoginSession(UserInfo info, String token) {
        UserInfoCache.getInstance().saveUserInfo(info);
        UserInfoCache.getInstance().setToken(token);
        // These values are read after saveUserInfo and setToken, so they come from what the cache
        // now holds for the new user rather than the previous one.
        String phone = UserInfoCache.getInstance().getPhone();
        int type = UserInfoCache.getInstance().getCurrentType();
        int level = UserInfoCache.getInstance().getLevel();
        String img = UserInfoCache.getInstance().getImg();
        String userId = UserInfoCache.getInstance().getId();
        String orgId = UserInfoCache.getInstance().getOrgId();
        String classId = UserInfoCache.getInstance().getClassId();
        // All three flags are set to true on every save, whatever the caller passed in.
        LoginStatus.getInstance().setAutoLogin(true);
        LoginStatus.getInstance().setManualLogin(true);
        LoginStatus.getInstance().setLoggedIn(true);
        LoginStatus.getInstance().setPhone(phone);
        LoginStatus.getInstance().setToken(token);
        LoginStatus.getInstance().setType(type);
        LoginStatus.getInstance().setLevel(level);
        LoginStatus.getInstance().setOrgId(orgId);
        LoginStatus.getInstance().setClassId(classId);
        LoginHistoryCache.getInstance().saveLogin(img, phone, token, userId, type, level, orgId, classId);
    }

    @Override
    public List<LoginHistory> getLoginHistory() {
        return LoginHistoryCache.getInstance().getHistories();
    }
}

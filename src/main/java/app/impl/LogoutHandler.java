/*
 * Ends a user session by resetting the LoginStatus flags and fields to false, zero or an empty
 * string, then removing the cached children for the current uid, and finally clearing
 * UserInfoCache.
 */
package app.impl;

import app.view.VoidCallback;

import com.privinix.xxkt.module.helper.LoginStatus;
import com.privinix.xxkt.module.helper.MyChildrenCache;
import com.privinix.xxkt.module.helper.UserInfoCache;

/**
 * 用户退出处理实现类
 */
public class LogoutHandler implements VoidCallback {

    @Override
    public void clearUserSession() {
        // 3. 更新登录状态
        LoginStatus.getInstance().setAutoLogin(false);
        LoginStatus.getInstance().setLoggedIn(false);
        LoginStatus.getInstance().setManualLogin(false);
        LoginStatus.getInstance().setLevel(0);
        LoginStatus.getInstance().setType(0);
        LoginStatus.getInstance().setPhone("");
        LoginStatus.getInstance().setToken("");
        LoginStatus.getInstance().setOrgId("");
        LoginStatus.getInstance().setClassId("");

        // 4. 清理用户相关数据
        String uid = UserInfoCache.getInstance().getId();
        // The uid is read from UserInfoCache before clear() runs below; clearing first would lose
        // the id needed to find the children entry.
        MyChildrenCache.getInstance().removeChildren(uid);

        // 5. 清理用户信息
        UserInfoCache.getInstance().clear();
    }
}

/*
 * Implements LoginHistoryView2 on top of the same singleton caches that LoginDataSourceImpl uses.
 * It saves children per uid and reads back saved login histories. It also writes a login session
 * to UserInfoCache and then copies it into LoginStatus and the login history. saveLoginSession
 * takes userInfo before token, the reverse of LoginDataSourceImpl, but fills the same caches with
 * the same fields.
 */
package app.impl;

import app.view.LoginHistoryView2;

import com.privinix.xxkt.module.bean.LoginHistory;
import com.privinix.xxkt.module.bean.MyChildren;
import com.privinix.xxkt.module.bean.UserInfo;
import com.privinix.xxkt.module.helper.LoginHistoryCache;
import com.privinix.xxkt.module.helper.LoginStatus;
import com.privinix.xxkt.module.helper.MyChildrenCache;
import com.privinix.xxkt.module.helper.UserInfoCache;

import java.util.List;

/**
 * 登录接口实现类
 */
public class UserSessionImpl implements LoginHistoryView2 {

    @Override
    public void saveChildren(String uid, List<MyChildren> children) {
        MyChildrenCache.getInstance().saveChildren(uid,children);
    }

    /**
     * The cached values are read only after saveUserInfo and setToken, so the status and history
     * reflect this login and not the previous user.
     */
    @Override
    public void saveLoginSession( UserInfo userInfo, String token) {
        //存入信息
        UserInfoCache.getInstance().saveUserInfo(userInfo);
        UserInfoCache.getInstance().setToken(token);

        // 获取登录信息
        String loginPhone = UserInfoCache.getInstance().getPhone();
        int currentType = UserInfoCache.getInstance().getCurrentType();
        int level = UserInfoCache.getInstance().getLevel();
        String img = UserInfoCache.getInstance().getImg();
        String uid = UserInfoCache.getInstance().getId();
        String orgId = UserInfoCache.getInstance().getOrgId();
        String classId = UserInfoCache.getInstance().getClassId();


        // Sets the same flags and fields that LoginDataSourceImpl sets and that LogoutHandler
        // resets, so all three must change together.
        LoginStatus.getInstance().setAutoLogin(true);
        LoginStatus.getInstance().setManualLogin(true);
        LoginStatus.getInstance().setLoggedIn(true);
        LoginStatus.getInstance().setPhone(loginPhone);
        LoginStatus.getInstance().setToken(token);
        LoginStatus.getInstance().setType(currentType);
        LoginStatus.getInstance().setLevel(level);
        LoginStatus.getInstance().setOrgId(orgId);
        LoginStatus.getInstance().setClassId(classId);

        // 保存登录历史信息
        LoginHistoryCache.getInstance().saveLogin(img,loginPhone,token,uid,currentType,level,orgId,classId);
    }

    /**
     * Returns the list from LoginHistoryCache as it is, without making a copy here.
     */
    @Override
    public List<LoginHistory> getLoginHistory() {
        return LoginHistoryCache.getInstance().getHistories();
    }

    @Override
    public void addLoginHistory(LoginHistory history) {
        LoginHistoryCache.getInstance().removeHistory(history);
    }
}

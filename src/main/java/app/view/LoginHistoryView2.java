/*
 * Stands apart from BaseView: it adds and lists LoginHistory entries, saves children under a uid,
 * and saves UserInfo together with a token.
 */
package app.view;

import com.privinix.xxkt.module.bean.LoginHistory;
import com.privinix.xxkt.module.bean.MyChildren;
import com.privinix.xxkt.module.bean.UserInfo;

import java.util.List;

/**
 * 登录历史视图
 */
public interface LoginHistoryView2 {
    void addLoginHistory(LoginHistory history);
    List<LoginHistory> getLoginHistory();
    void saveChildren(String uid, List<MyChildren> children);
    void saveLoginSession(UserInfo userInfo, String token);
}

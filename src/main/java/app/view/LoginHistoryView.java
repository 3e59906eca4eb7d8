/*
 * Contract that returns the stored login history and saves children and a login session; the
 * session arguments come as user info, then token.
 */
package app.view;

import com.privinix.xxkt.module.bean.LoginHistory;
import com.privinix.xxkt.module.bean.MyChildren;
import com.privinix.xxkt.module.bean.UserInfo;

import java.util.List;

public interface LoginHistoryView {
    void saveChildren(String noticeStr, List<MyChildren> myChildrenList);
    List<LoginHistory> getLoginHistory();
    void saveLoginSession(UserInfo info, String token);
}

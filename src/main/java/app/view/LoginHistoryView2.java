package app.view;

import com.privinix.xxkt.module.bean.LoginHistory;
import com.privinix.xxkt.module.bean.MyChildren;
import com.privinix.xxkt.module.bean.UserInfo;

import java.util.List;

/**
 * 登录历史视图
 */
public interface LoginHistoryView2 {

    /**
     * 设置孩子数据
     *
     * @param id       用户id
     * @param children 孩子列表
     */
    void setChildren(String id, List<MyChildren> children);

    /**
     * 保存用户信息
     *
     * @param user 用户信息
     * @param id   用户id
     */
    void saveUserInfo(UserInfo user, String id);

    /**
     * 获取历史记录
     *
     * @return 登录历史
     */
    List<LoginHistory> getHistory();

    /**
     * 添加历史记录
     *
     * @param history 登录历史
     */
    void addHistory(LoginHistory history);
}

package app.view;

import app.mvp.RequestCallback;

import com.privinix.xxkt.module.bean.MyChildren;
import com.privinix.xxkt.module.bean.UserInfo;

import java.util.List;

/**
 * User data access: keeps the current user ID, loads the profile and uploads the avatar through
 * RequestCallback<String, String>, and stores children and user info under a caller-given key.
 */
public interface UserDataCallback {

    /**
     * @return 用户 ID
     */
    long getUserId();

    /**
     * @param userId 设置用户 ID
     */
    void setUserId(long userId);

    /**
     * 加载资料
     *
     * @param url 请求地址
     * @param cb  请求回调
     */
    void loadProfile(String url, RequestCallback<String, String> cb);

    /**
     * @param key      键
     * @param children 设置孩子数据
     */
    void saveChildren(String key, List<MyChildren> children);

    /**
     * 上传头像
     *
     * @param url      请求地址
     * @param filePath 文件路径
     * @param sign     类型
     * @param cb       请求回调
     */
    void uploadAvatar(String url, String filePath, int sign, RequestCallback<String, String> cb);

    /**
     * @param key  键
     * @param user 设置用户信息
     */
    void saveUserInfo(String key, UserInfo user);
}

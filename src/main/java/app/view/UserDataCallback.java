package app.view;

import app.mvp.RequestCallback;

import com.privinix.xxkt.module.bean.MyChildren;
import com.privinix.xxkt.module.bean.UserInfo;

import java.util.List;

/**
 * Login data access: the captcha send time, sending and checking the login captcha through
 * RequestCallback<String, String>, and storing the login session and the children.
 */
public interface UserDataCallback {

    /**
     * @return 验证码发送时间
     */
    long getCaptchaTime();

    /**
     * @param timestamp 设置验证码发送时间
     */
    void setCaptchaTime(long timestamp);

    /**
     * 发送验证码
     *
     * @param phone 手机号
     * @param cb    请求回调
     */
    void sendCaptcha(String phone, RequestCallback<String, String> cb);

    /**
     * @param key      键
     * @param children 设置孩子数据
     */
    void saveChildren(String key, List<MyChildren> children);

    /**
     * 验证码登录，成功时回调token
     *
     * @param phone     手机号
     * @param captcha   验证码
     * @param loginType 登录身份类型
     * @param cb        请求回调
     */
    void validateCaptcha(String phone, String captcha, int loginType, RequestCallback<String, String> cb);

    /**
     * @param token 登录token
     * @param user  保存登录用户信息
     */
    void saveLoginSession(String token, UserInfo user);
}

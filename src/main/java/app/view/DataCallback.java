package app.view;

import app.mvp.RequestCallback;

/**
 * 数据请求回调
 */
public interface DataCallback {

    /**
     * 获取验证码发送时间
     *
     * @return 验证码发送时间
     */
    long getCaptchaTime();

    /**
     * 设置验证码发送时间
     *
     * @param time 验证码发送时间
     */
    void setCaptchaTime(long time);

    /**
     * 发送验证码
     *
     * @param token    登录token
     * @param phone    手机号
     * @param callback 请求回调接口
     */
    void sendCaptcha(String token, String phone,
                 RequestCallback<String, String> callback);

    /**
     * 提交新手机号
     *
     * @param token    登录token
     * @param phone    新手机号
     * @param msgCode  验证码
     * @param callback 请求回调接口
     */
    void submitRegistration(String token, String phone, String msgCode,
                RequestCallback<String, String> callback);
}

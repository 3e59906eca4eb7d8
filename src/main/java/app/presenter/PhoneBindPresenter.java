/*
 * Binds a phone number to the logged-in user. Input is validated first; an SMS captcha is then
 * requested through captchaTimeStore, and the number and code are submitted. On success, bindPhone
 * hands off to fetchUserInfo, which saves the returned user, records the login, posts
 * UserInfoChangedEvent and returns RESULT_OK to the caller. The captcha send time is stored in
 * seconds, and checkCaptchaCooldown uses it to resume the 60-second button countdown when the
 * screen is reopened. startCountdown cancels any earlier timer before starting a new one, so only
 * one timer drives the button.
 */
package app.presenter;

import android.app.Activity;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatButton;

import app.api.UserApi;
import app.common.CaptchaCountDownTimer;
import app.impl.PhoneCaptchaHandler;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.event.EventBusHelper;
import app.common.ResourceUtils;
import app.view.ButtonView;
import app.view.DataCallback;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.UserInfo;
import com.privinix.xxkt.module.event.UserInfoChangedEvent;
import com.privinix.xxkt.module.helper.LoginHistoryCache;
import com.privinix.xxkt.module.helper.UserInfoCache;

/**
 * 绑定手机号
 */
public class PhoneBindPresenter extends BasePresenter<ButtonView> {
    /**
     * Set from the bind response in fetchUserInfo and read in its success callback to save the
     * user info.
     */
    public String phoneNumber;

    public CaptchaCountDownTimer captchaTimer;
    /**
     * Sends captchas, submits the binding and stores the captcha send time in seconds.
     */
    public DataCallback captchaTimeStore;

    public PhoneBindPresenter() {
        captchaTimeStore = new PhoneCaptchaHandler();
    }

    public void submitPhoneAndCode(String phone, String code) {
        // An empty number returns without any message, unlike a malformed one.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        if (!com.blankj.utilcode.util.RegexUtils.isMobileExact(phone)) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.please_input_correct_phone);
            }
            return;
        }
        if (TextUtils.isEmpty(code)) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.please_input_captcha);
            }
            return;
        }
        // Reached only with a non-empty, exactly valid mobile number and a non-empty code.
        bindPhone(phone, code);
    }

    /**
     * 发送验证码
     */
    public void sendCaptcha(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        if (!com.blankj.utilcode.util.RegexUtils.isMobileExact(phone)) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.please_input_correct_phone);
            }
            return;
        }
        if (isViewAttached()) {
            getView().showLoading();
        }
        String sessionId =  UserInfoCache.getInstance().getToken();
        captchaTimeStore.sendCaptcha(sessionId, phone, new RequestCallback<String, String>() {

            @Override
            public void onFailure(String msg, Exception e) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(msg);
                }
            }

            @Override
            public void onError(String e) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(e);
                }
            }

            @Override
            public void onSuccess(String msg) {
                //记录当前时间为短信验证码发送时间
                captchaTimeStore.setCaptchaTime(System.currentTimeMillis() / 1000);
                if (isViewAttached()) {
                    getView().dismissLoading();
                }
                // 2 × 30 × 1000 = 60000 ms, the same 60 seconds that checkCaptchaCooldown uses.
                startCountdown(2 * 30 * 1000L);
            }
        });
    }

    /**
     * 绑定手机号
     */
    public final void bindPhone(String phone, String code) {
        if (isViewAttached()) {
            getView().showLoading();
        }
        String sessionId =  UserInfoCache.getInstance().getToken();
        // The loading indicator stays on after success and is dismissed only when fetchUserInfo
        // finishes.
        captchaTimeStore.submitRegistration(sessionId, phone, code, new RequestCallback<String, String>() {

            @Override
            public void onFailure(String msg, Exception e) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(msg);
                }
            }

            @Override
            public void onError(String e) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(e);
                }
            }

            @Override
            public void onSuccess(String phone) {
                // The value returned on success is used as the phone number for the user info
                // lookup.
                fetchUserInfo(phone);
            }
        });
    }

    /**
     * 查询用户信息
     */
    public final void fetchUserInfo(String phone) {
        this.phoneNumber = phone;
        UserApi.getInstance().getUserInfo(phone, new RequestCallback<UserInfo, String>() {
            @Override
            public void onFailure(String msg, Exception e) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(msg);
                }
            }

            @Override
            public void onError(String e) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(e);
                }
            }

            @Override
            public void onSuccess(UserInfo user) {
                // Saved under the number from the bind response, not the one typed in.
                UserApi.getInstance().saveUserInfo(phoneNumber, user);
                //更新登录用户的历史记录
                LoginHistoryCache.getInstance().saveCurrentLogin();
                String ok = ResourceUtils.getString(R.string.operate_success);
                UserInfoChangedEvent event = new UserInfoChangedEvent();
                EventBusHelper.post(event);
                if (isViewAttached()) {
                    getView().showToast(ok);
                    getView().dismissLoading();
                    // Tells the calling activity the binding succeeded; the event above tells
                    // other listeners the user info changed.
                    getView().setActivityResult(Activity.RESULT_OK, null);
                }
            }
        });
    }

    /**
     * 检查按钮的可用状态
     */
    public void checkCaptchaCooldown() {
        if (isViewAttached()) {
            getView().showTitle(R.string.alter_phone_number);
        }
        // Both times are in seconds: sent at 1000 and now 1045 gives a diff of 45 and a 15000 ms
        // countdown; a diff of 60 or more starts nothing, and a negative diff gives more than 60 s
        // (a diff of -10 gives 70000 ms).
        long captchaTime = captchaTimeStore.getCaptchaTime();
        long currentTime = System.currentTimeMillis() / 1000;
        long diff = currentTime - captchaTime;
        if (diff < 60L) {
            startCountdown((60L - diff) * 1000L);
        }
    }

    /**
     * 启动验证码倒计时器
     *
     * @param millis 倒计时时长（毫秒）
     */
    public final void startCountdown(long millis) {
        if (isViewAttached()) {
            // With no attached view, no timer is started.
            AppCompatButton button = getView().getCaptchaButton();
            // Cancelling first keeps two timers from updating the same button.
            cancelCountdown();
            captchaTimer = new CaptchaCountDownTimer(button, millis, R.string.obtain_captcha);
            captchaTimer.start();
        }
    }

    /**
     * 取消倒计时器
     */
    public void cancelCountdown() {
        // Can be called again after cancelling, because the field is set back to null.
        if (captchaTimer != null) {
            captchaTimer.cancel();
            captchaTimer = null;
        }
    }
}

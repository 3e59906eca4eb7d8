/*
 * Drives a phone-and-captcha login screen and keeps the captcha countdown running across visits. A
 * login runs as a chain of callbacks. onLoginClick checks the input, submitLogin validates the
 * captcha, and loadUserInfo fetches the profile. For accounts of type 1, loadChildrenAndEnter
 * fetches the children before the session is saved. Each failure dismisses the loading state and
 * shows the returned text. The phone field is written by loadUserInfo and read by
 * loadChildrenAndEnter, so the second must run after the first, and every getView call is guarded
 * by isViewAttached.
 */
package app.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import app.api.FamilyApi;
import app.api.UserApi;
import app.impl.LoginDataSourceImpl;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.view.TransitionView;
import app.view.UserDataCallback;

import com.blankj.utilcode.util.RegexUtils;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.H5DataParam;
import com.privinix.xxkt.module.bean.MyChildren;
import com.privinix.xxkt.module.bean.UserInfo;
import com.privinix.xxkt.module.bean.UserInfoDTO;
import com.privinix.xxkt.module.helper.CacheStore;
import com.privinix.xxkt.module.helper.SystemConfig;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.H5BrowseActivity;
import com.privinix.xxkt.module.mvp.ui.MainActivity;
import com.privinix.xxkt.utils.TransitionAnimUtils;

import app.common.CaptchaCountDownTimer;
import app.logging.Logger2;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class LoginPresenter extends BasePresenter<TransitionView> {

    public static final String TAG = LoginPresenter.class.getSimpleName();

    /**
     * Backs captcha validation and sending, session and children storage, and the stored captcha
     * send time used to resume the countdown.
     */
    public UserDataCallback model = new LoginDataSourceImpl();
    /**
     * 倒计时器
     */
    public CaptchaCountDownTimer countDownTimer;
    /**
     * Phone used by loadChildrenAndEnter; overwritten at the start of every loadUserInfo call.
     */
    public String phone;

    /**
     * <font color='#F59B0A'><b>发起登录请求</b></font>
     */
    public final void submitLogin(String phone, String captcha) {
        // Loading stays shown across the whole request chain; only the final success or a failure
        // in loadUserInfo or loadChildrenAndEnter dismisses it.
        if (isViewAttached()) {
            getView().showLoading();
        }
        model.validateCaptcha(phone, captcha, 1, new RequestCallback<String, String>() {
            @Override
            public void onFailure(String responseBody, Exception exception) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(responseBody);
                }
            }

            @Override
            public void onError(String error) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(error);
                }
            }

            @Override
            public void onSuccess(String data) {
                // The success payload, not the phone passed to submitLogin, is what loadUserInfo
                // receives and stores as the phone for later requests.
                loadUserInfo(data);
            }
        });

    }

    /**
     * <font color='#F59B0A'><b>加载用户信息</b></font>
     */
    public final void loadUserInfo(String phone) {
        this.phone = phone;
        UserApi.getInstance().getUserInfo(phone, new RequestCallback<UserInfo, String>() {
            @Override
            public void onFailure(String responseBody, Exception exception) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(responseBody);
                }
            }

            @Override
            public void onError(String error) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(error);
                }
            }

            @Override
            public void onSuccess(UserInfo data) {
                UserInfoDTO userInfo = data.getData();
                // A response whose data is null ends the chain here: its tips text is shown and no
                // session is saved.
                if (userInfo == null) {
                    if (isViewAttached()) {
                        getView().dismissLoading();
                        getView().showToast(data.getTips());
                    }
                    return;
                }

                // 类型为1时需先加载孩子信息
                if (userInfo.getCurrentType() != 1) {
                    // For any type other than 1 the session is saved before the view check, so it
                    // persists even if the screen has already gone.
                    model.saveLoginSession(LoginPresenter.this.phone, data);
                    if (isViewAttached()) {
                        getView().dismissLoading();
                        // The result code is set before finishing so it goes out with this
                        // screen's close, after which MainActivity is started.
                        getView().setResultCode(Activity.RESULT_OK);
                        // 启动MainActivity
                        getView().startActivityTo(new Intent(), MainActivity.class);
                        getView().finishWithAnimation(TransitionAnimUtils.Anim.LEFT);
                    }
                } else {
                    loadChildrenAndEnter(data);
                }
            }
        });
    }

    /**
     * <font color='#F59B0A'><b>加载孩子信息并进入APP</b></font>
     */
    public final void loadChildrenAndEnter(UserInfo userInfo) {
        // Reads the phone field rather than taking a phone argument, relying on loadUserInfo
        // having set it; userInfo is saved only when the list arrives, so a failed list leaves no
        // session stored.
        FamilyApi.getInstance().listChildren(phone, new RequestCallback<List<MyChildren>, String>() {
            @Override
            public void onFailure(String responseBody, Exception exception) {
                if (isViewAttached()) {
                    getView().showToast(responseBody);
                    getView().dismissLoading();
                }
            }

            @Override
            public void onError(String error) {
                if (isViewAttached()) {
                    getView().showToast(error);
                    getView().dismissLoading();
                }
            }

            @Override
            public void onSuccess(List<MyChildren> data) {
                // 保存登录的session
                model.saveLoginSession(phone, userInfo);
                // 保存用户的孩子信息
                String cacheKey = UserInfoCache.getInstance().getId();
                // The children are stored under the id read from UserInfoCache, taken right after
                // saveLoginSession rather than from userInfo.
                model.saveChildren(cacheKey, data);
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().setResultCode(Activity.RESULT_OK);
                    // 启动MainActivity
                    getView().startActivityTo(new Intent(), MainActivity.class);
                    getView().finishWithAnimation(TransitionAnimUtils.Anim.LEFT);
                }
            }
        });
    }

    /**
     * <font color='#F59B0A'><b>请求验证码</b></font>
     */
    public void sendCaptcha(String phone) {
        // An empty phone returns silently, while a malformed one below gets a toast.
        if (TextUtils.isEmpty(phone)) {
            return;
        }

        if (!RegexUtils.isMobileExact(phone)) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.please_input_correct_phone);
            }
            return;
        }
        if (isViewAttached()) {
            getView().showLoading();
        }
        model.sendCaptcha(phone, new RequestCallback<String, String>() {
            @Override
            public void onFailure(String responseBody, Exception exception) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(responseBody);
                }
            }

            @Override
            public void onError(String error) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(error);
                }
            }

            @Override
            public void onSuccess(String data) {
                // Seconds since the epoch are stored so handleIntent can later work out how much
                // of the 60-second window remains.
                model.setCaptchaTime(System.currentTimeMillis() / 1000);
                if (isViewAttached()) {
                    getView().dismissLoading();
                }
                // 60_000 ms is the full 60-second window that handleIntent measures against.
                startCountdown(60_000);
            }
        });
    }

    /**
     * <font color='#F59B0A'><b>申请手机号权限</b></font>
     */
    public void requestPhonePermission() {
        // Defaults to true when the key has never been stored, so the first call can prompt.
        boolean requestPhone = CacheStore.getInstance().getBoolean("request_read_phone_permission", true);
        if (requestPhone) {
            if (isViewAttached()) {
                boolean isGranted = XXPermissions.isGranted(getView().getActivity(), Manifest.permission.READ_PHONE_STATE);
                Logger2.d(TAG, "granted = " + isGranted);
                if (!isGranted) {
                    XXPermissions.with(getView().getActivity())
                        .permission(Manifest.permission.READ_PHONE_STATE)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                Logger2.d(TAG, "权限拒绝：" + permissions + " | " + never);
                            }

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                Logger2.d(TAG, "权限允许：" + permissions + " | " + all);
                            }
                        });
                }
            }
            // Cleared whether or not a view was attached or a prompt shown, so later calls do
            // nothing; the denied and granted callbacks above only log.
            CacheStore.getInstance().putBoolean("request_read_phone_permission", false);
        }
    }

    // region 页面跳转

    /**
     * <font color='#F59B0A'><b>H5跳转统一封装</b></font>
     */
    public final void openH5(String url, H5DataParam.TYPE type) {
        // Wraps url and type into the "h5Params" extra read by H5BrowseActivity; nothing starts
        // without an attached view.
        H5DataParam param = new H5DataParam();
        param.setUrl(url);
        param.setType(type);

        Intent intent = new Intent();
        intent.putExtra("h5Params", param);
        if (isViewAttached()) {
            getView().startActivityTo(intent, H5BrowseActivity.class);
        }
    }

    /**
     * <font color='#F59B0A'><b>打开用户协议</b></font>
     */
    public void openUserAgreement() {
        String agreementUrl = SystemConfig.getInstance().getAgreementUrl();
        // A configured URL that is empty or one character long is treated as unset and replaced by
        // the built-in address.
        if (TextUtils.isEmpty(agreementUrl) || agreementUrl.length() == 1) {
            agreementUrl = "http://www.school-app.example/agreement";
        }
        openH5(agreementUrl, H5DataParam.TYPE.USER_AGREEMENT);
    }

    /**
     * <font color='#F59B0A'><b>打开隐私政策</b></font>
     */
    public void openPrivacyPolicy() {
        String privacyUrl = SystemConfig.getInstance().getAndroidPrivacyUrl();
        // Same fallback rule as for the user agreement.
        if (TextUtils.isEmpty(privacyUrl) || privacyUrl.length() == 1) {
            privacyUrl = "http://www.school-app.example/privacy";
        }
        openH5(privacyUrl, H5DataParam.TYPE.PRIVACY_POLICY);
    }

    /**
     * <font color='#F59B0A'><b>校验输入并登录</b></font>
     */
    public void onLoginClick(String phone, String captcha, boolean isChecked) {
        // Checks run in a fixed order (agreement box, empty phone, phone format, captcha), so only
        // the first problem is reported and an empty phone is ignored without a toast.
        if (!isChecked) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.please_read_and_agree_protocol);
            }
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        if (!RegexUtils.isMobileExact(phone)) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.please_input_correct_phone);
            }
            return;
        }
        if (TextUtils.isEmpty(captcha)) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.please_input_captcha);
            }
            return;
        }

        submitLogin(phone, captcha);
    }

    /**
     * <font color='#F59B0A'><b>解析Intent</b></font>
     */
    public void handleIntent(Intent intent) {
        if (intent != null) {
            // A missing extra counts as false; INVISIBLE hides the back button but keeps its
            // layout space.
            boolean canBack = intent.getBooleanExtra("can_back", false);
            if (canBack) {
                if (isViewAttached()) {
                    getView().setBackVisibility(View.VISIBLE);
                }
            } else {
                if (isViewAttached()) {
                    getView().setBackVisibility(View.INVISIBLE);
                }
            }
        }

        // Resumes an unfinished countdown even when intent is null; for example, a captcha sent 25
        // s ago gives time 25 and a countdown of (60 - 25) * 1000 = 35000 ms.
        long captchaTime = model.getCaptchaTime();
        long time = System.currentTimeMillis() / 1000 - captchaTime;
        if (time < 60) {
            long millisUntilFinished = (60 - time) * 1000;
            startCountdown(millisUntilFinished);
        }
    }

    // endregion

    // region 倒计时

    /**
     * <font color='#F59B0A'><b>开始计时</b></font>
     */
    public final void startCountdown(long millisUntilFinished) {
        // Does nothing without a view; otherwise the previous timer is cancelled first so two
        // timers never drive the same button.
        if (isViewAttached()) {
            AppCompatButton button = getView().getCaptchaButton();
            cancelCountdown();
            countDownTimer = new CaptchaCountDownTimer(button, millisUntilFinished, R.string.obtain_captcha);
            countDownTimer.start();
        }
    }

    /**
     * <font color='#F59B0A'><b>取消计时</b></font>
     */
    public void cancelCountdown() {
        // Nulling the field makes repeated calls do nothing and lets startCountdown replace the
        // timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    // endregion
}

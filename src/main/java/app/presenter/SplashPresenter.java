/*
 * Runs the launch screen: it loads system configuration, handles privacy-agreement consent and
 * then either restores a saved login or sends the user to a login page. Control moves through
 * chained callbacks: loadDictionaries, then checkAgreementAllowed, then either a dialog or
 * checkPrivacyVersion, then acceptAgreement, restoreLoginSession, performLogin, loadUserInfo,
 * optionally loadChildren, and finally openMainPage. During auto-login, a 10-second countdown
 * races the network chain, and the shared finished flag lets only the first of them navigate. Page
 * switches are delayed by getRemainingDelay, so the splash screen shows for at least three seconds
 * after recordStartTime.
 */
package app.presenter;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import app.view.LoginHistoryView;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.amap.api.maps.MapsInitializer;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.DictionariesBean;
import com.privinix.xxkt.module.bean.H5DataParam;
import com.privinix.xxkt.module.bean.LoginHistory;
import com.privinix.xxkt.module.bean.MyChildren;
import com.privinix.xxkt.module.bean.UserInfo;
import com.privinix.xxkt.module.bean.UserInfoDTO;
import com.privinix.xxkt.module.helper.CacheStore;
import com.privinix.xxkt.module.helper.LoginStatus;
import com.privinix.xxkt.module.helper.MyChildrenCache;
import com.privinix.xxkt.module.helper.SpannableHelper;
import com.privinix.xxkt.module.helper.SystemConfig;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.H5BrowseActivity;
import com.privinix.xxkt.module.mvp.ui.LoginActivity;
import com.privinix.xxkt.module.mvp.ui.LoginHistoryActivity;
import com.privinix.xxkt.module.mvp.ui.MainActivity;

import app.api.DictionaryApi;
import app.api.FamilyApi;
import app.api.UserApi;
import app.impl.LoginSessionStore;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.view.SpannableDialogView;

import app.common.ResourceUtils;
import app.common.ActivityTracker;
import app.logging.Logger2;

import java.util.List;

public class SplashPresenter extends BasePresenter<SpannableDialogView> {
    /**
     * Supplies the saved login history that decides which login page opens, and stores the session
     * and children after a successful auto-login.
     */
    public LoginHistoryView loginModel = new LoginSessionStore();
    /**
     * Holds the string returned by the token refresh; loadChildren and the saved session use it
     * after loadUserInfo sets it.
     */
    public String account;
    /**
     * Set by recordStartTime; while it stays 0, getRemainingDelay returns 0 because the elapsed
     * time is huge.
     */
    public long startTime = 0;
    /**
     * Guard flag: false only while an auto-login is in flight. Whoever sets it back to true first
     * (the timer's onFinish, a success path or finishAndOpenLogin) is the only one that navigates.
     */
    public boolean finished = true;
    public CountDownTimer countDownTimer;

    /**
     * 更新隐私同意状态
     */
    public final void updatePrivacyConsent(boolean consent) {
        // The push and analytics SDKs are initialised only on consent, but the map privacy flags
        // below are updated with the consent value either way.
        JCollectionAuth.setAuth(ResourceUtils.getContext(), consent);
        if (consent) {
            JPushInterface.init(ResourceUtils.getContext());        // 初始化极光推送 SDK
            JAnalyticsInterface.init(ResourceUtils.getContext());   // 初始化 JAnalytics SDK
            JAnalyticsInterface.initCrashHandler(ResourceUtils.getContext()); // 初始化 Crash Analytics
        }
        MapsInitializer.updatePrivacyAgree(ResourceUtils.getContext(), consent);
        // The middle argument is always true here, so only the agree flag follows the consent
        // value.
        MapsInitializer.updatePrivacyShow(ResourceUtils.getContext(), true, consent);
    }

    public boolean getFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    /**
     * 显示隐私政策对话框
     */
    public final void showPrivacyDialog(int mode) {
        // Mode 0 builds the first-launch agreement text; any other mode builds the text for an
        // updated agreement. Both variants route their two links to the same two pages.
        if (isViewAttached()) {
            int title;
            SpannableString contentText;
            if (mode == 0) {
                title = R.string.warm_remind;
                contentText = SpannableHelper.getInstance().buildAgreementText(
                        this::onAgreementLinkClick, this::onPrivacyLinkClick);
            } else {
                title = R.string.agreement_update_title;
                contentText = SpannableHelper.getInstance().buildAgreeText(
                        this::onUpdateAgreementClick, this::onUpdatePrivacyClick);
            }
            getView().showDialog(title, contentText,
                    R.string.refuse, R.string.agree_and_go_ahead);
        }
    }
    /**
     * 首次声明协议点击
     */
    private void onAgreementLinkClick(View view) {
       openUserAgreement();
    }
    /**
     * 首次隐私政策点击
     */
    private void onPrivacyLinkClick(View view) {
       openPrivacyPolicy();
    }
    /**
     * 更新声明协议点击
     */
    private void onUpdateAgreementClick(View view) {
        openUserAgreement();
    }
    /**
     * 更新隐私政策点击
     */
    private void onUpdatePrivacyClick(View view) {
        openPrivacyPolicy();
    }
    /**
     * 打开用户协议网页
     */
    public void openUserAgreement() {
        String url = SystemConfig.getInstance().getAgreementUrl();
        // Despite the name, true means the configured value is unusable (empty or a single
        // character), so the built-in fallback address is opened instead.
        boolean validateUrl = TextUtils.isEmpty(url) || url.length() == 1;
        openH5Page(validateUrl ? "http://www.app-site.example/agreement" : url,
                H5DataParam.TYPE.USER_AGREEMENT);
    }
    /**
     * 打开隐私政策网页
     */
    public void openPrivacyPolicy() {
        String url = SystemConfig.getInstance().getAndroidPrivacyUrl();
        boolean validateUrl = TextUtils.isEmpty(url) || url.length() == 1;
        openH5Page( validateUrl ? "http://www.app-site.example/privacy" : url,
                H5DataParam.TYPE.PRIVACY_POLICY);
    }

    /**
     * 撤销隐私协议同意
     */
    public void revokePrivacyConsent() {
        // Turns off all SDK consent before leaving the app, so no collection continues after a
        // refusal.
        updatePrivacyConsent(false);
        ActivityTracker.exitApp();
    }

    public void startCountdown() {
        // Ten-second safety net with one-second ticks used only for logging. If the login chain
        // has not finished, onFinish claims the finished flag and falls back to the login page.
        countDownTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Logger2.debug(TAG,"millisUntilFinished = "+millisUntilFinished);
            }
            @Override
            public void onFinish() {
                if (!getFinished()){
                    setFinished(true);
                    openLoginPage();
                }
            }
        };
        countDownTimer.start();
    }

    public void cancelCountdown() {
        // Cancelling and nulling makes repeated calls harmless, so every finishing path can call
        // this without checking.
        if (countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 检查隐私版本
     */
    public final void checkPrivacyVersion() {
        int remotePrivacyCode = SystemConfig.getInstance().getAndroidPrivacyCode();
        // The stored code is floored at 1, so with no stored value and a remote code of 1 no
        // dialog appears. A remote code of 3 against a stored 2 shows the update dialog in mode 1.
        int localPrivacyCode = Math.max(1,CacheStore.getInstance().getInt("privacy_code", 1));
        if (remotePrivacyCode > localPrivacyCode) {
            showPrivacyDialog(1);
        } else {
            acceptAgreement();
        }
    }

    public void loadDictionaries() {
        String token = UserInfoCache.getInstance().getToken();
        // Every outcome continues to checkAgreementAllowed, so launch never stalls on the
        // configuration request. Only on success is the configuration saved first, so the later
        // reads of the privacy code and the page addresses see fresh values.
        DictionaryApi.getInstance().fetchDictionaries(token, "SYS_CONFIG", 2,
                "", "", new RequestCallback<List<DictionariesBean>, String>() {

                    @Override
                    public void onFailure(String msg, Exception e) {
                        checkAgreementAllowed();
                    }

                    @Override
                    public void onError(String e) {
                        checkAgreementAllowed();
                    }

                    @Override
                    public void onSuccess(List<DictionariesBean> beans) {
                        SystemConfig.getInstance().saveConfig(beans);
                        checkAgreementAllowed();
                    }
                });
    }

    /**
     * 检查协议许可
     */
    public final void checkAgreementAllowed() {
        // A user who has never agreed gets the first-launch dialog. Otherwise only a newer privacy
        // version can interrupt the flow.
        if (CacheStore.getInstance().getBoolean("agreement_allow", false)) {
            checkPrivacyVersion();
        } else {
            showPrivacyDialog(0);
        }
    }

    /**
     * 恢复登录会话
     */
    public void restoreLoginSession() {
        if (LoginStatus.getInstance().isAutoLogin()) {
            String token = LoginStatus.getInstance().getToken();
            int mode = LoginStatus.getInstance().getType();
            int type = LoginStatus.getInstance().getLevel();
            String orgId = LoginStatus.getInstance().getOrgId();
            String classId = LoginStatus.getInstance().getClassId();
            // The token must be non-empty and the level value from LoginStatus nonzero. The level
            // is passed on as performLogin's type argument, and the type value as its level.
            boolean validLogin = !TextUtils.isEmpty(token) && type != 0;
            if (validLogin) {                               // 自动登录
                // finished must be cleared before the timer starts, or onFinish and the callbacks
                // would all treat the flow as already done.
                setFinished(false);
                startCountdown();
                performLogin(token, mode, type, orgId, classId);
            } else {
                // Clears the stored credentials and cached user data, so the next launch does not
                // retry the same incomplete session.
                switchToManualLogin();                      // 回退手动登录
                openLoginPage();
            }
        } else {
            openLoginPage();
        }
    }

    /**
     * 切换至手动登录
     */
    private void switchToManualLogin() {
        LoginStatus.getInstance().setAutoLogin(false);
        LoginStatus.getInstance().setManualLogin(false);
        LoginStatus.getInstance().setLoggedIn(false);
        LoginStatus.getInstance().setPhone("");
        LoginStatus.getInstance().setToken("");
        LoginStatus.getInstance().setType(1);
        LoginStatus.getInstance().setLevel(0);
        LoginStatus.getInstance().setOrgId("");
        LoginStatus.getInstance().setClassId("");
        String id = UserInfoCache.getInstance().getId();
        // Reads the user id before UserInfoCache is cleared on the next line, because clearing
        // first would lose the key for the children cache.
        MyChildrenCache.getInstance().removeChildren(id);
        UserInfoCache.getInstance().clear();
    }

    public final void openLoginPage() {
        long time = getRemainingDelay();
        List<LoginHistory> histories = loginModel.getLoginHistory();
        // Any saved history leads to the history picker. An empty or null history opens the plain
        // login page with can_back false.
        boolean isExist = histories != null && histories.size() != 0;
        if (isExist) {
            if (isViewAttached())
                getView().startActivityDelayed(new Intent(), LoginHistoryActivity.class, time);
        } else {
            Intent intent = new Intent();
            intent.putExtra("can_back",false);
            if (isViewAttached())
                getView().startActivityDelayed(intent, LoginActivity.class, time);
        }
    }
    public final long getRemainingDelay(){
        long duration = System.currentTimeMillis() - startTime;
        // Keeps the splash screen up for three seconds from startTime. For example, 1200 ms
        // elapsed gives a 1800 ms delay, and 3000 ms or more gives 0.
        return duration >= 3000 ? 0 : 3000 - duration;
    }

    /**
     * 同意协议并继续
     */
    public void acceptAgreement() {
        // Stores the current remote privacy code as accepted, so checkPrivacyVersion stops
        // prompting until the remote code rises above it.
        CacheStore.getInstance().putBoolean("agreement_allow", true);
        int remotePrivacyCode = SystemConfig.getInstance().getAndroidPrivacyCode();
        Logger2.debug(TAG,"REMOTE_PRIVACY_CODE = "+remotePrivacyCode);
        CacheStore.getInstance().putInt("privacy_code", remotePrivacyCode);
        updatePrivacyConsent(true);
        restoreLoginSession();
    }

    public final void openH5Page(String url, H5DataParam.TYPE type){
        H5DataParam param = new H5DataParam();
        param.setUrl(url);
        param.setType(type);
        Intent intent = new Intent();
        intent.putExtra("h5Params", param);
        // Opens the page without a delay and leaves the finished flag unchanged.
        if (isViewAttached())
            getView().startActivityTo(intent, H5BrowseActivity.class);
    }

    /**
     * 进入主页
     */
    public final void openMainPage() {
        long time = getRemainingDelay();
        Logger2.debug(TAG,"DELAYED_TIME = "+time);
        if (isViewAttached())
            getView().startActivityDelayed(new Intent(), MainActivity.class, time);
    }

    /**
     * 加载孩子
     */
    public final void loadChildren(UserInfo data) {
        // Each failure path goes through finishAndOpenLogin, which does nothing once the timer or
        // another path has already finished.
        FamilyApi.getInstance().listChildren(account, new RequestCallback<List<MyChildren>, String>() {

            @Override
            public void onFailure(String msg, Exception e) {
                if (isViewAttached()) getView().showToast(msg);
                finishAndOpenLogin();
            }

            @Override
            public void onError(String e) {
                finishAndOpenLogin();
            }

            @Override
            public void onSuccess(List<MyChildren> beans) {
                // Saves the session and children only if the countdown has not already sent the
                // user to login.
                if (!getFinished()) {
                    setFinished(true);
                    cancelCountdown();
                    loginModel.saveLoginSession(data, account);
                    String userId = UserInfoCache.getInstance().getId();
                    loginModel.saveChildren(userId, beans);
                    MyChildrenCache.getInstance().getChildren(userId);
                    openMainPage();
                }
            }
        });
    }

    /**
     * 加载用户信息
     */
    public final void loadUserInfo(String data) {
        // Must run before loadChildren reads account.
        this.account = data;
        UserApi.getInstance().getUserInfo(data, new RequestCallback<UserInfo, String>() {
            @Override
            public void onFailure(String msg, Exception e) {
                if (isViewAttached()) getView().showToast(msg);
                finishAndOpenLogin();
            }

            @Override
            public void onError(String e) {
                finishAndOpenLogin();
            }

            @Override
            public void onSuccess(UserInfo data) {
                UserInfoDTO info = data.getData();
                if (info != null) {
                    // Only a current type of 1 loads the children before entering the main page.
                    // Any other type saves the session and enters directly. A response without
                    // data falls back to login.
                    boolean isParent = info.getCurrentType() == 1;
                    if (isParent) {
                        loadChildren(data);
                    }else {
                        if (!getFinished()) {
                            setFinished(true);
                            cancelCountdown();
                            loginModel.saveLoginSession(data, account);
                            openMainPage();
                        }
                    }
                } else {
                    finishAndOpenLogin();
                }
            }
        });
    }

    public final void finishAndOpenLogin() {
        if (!getFinished()) {
            setFinished(true);
            cancelCountdown();
            openLoginPage();
        }
    }
    /**
     * 执行登录动作
     */
    public final void performLogin(String token, int type, int level, String orgId, String classId) {
        // A successful refresh passes the returned string into loadUserInfo, which continues the
        // chain.
        UserApi.getInstance().refreshAuthToken(token, type, level, orgId, classId,
                new RequestCallback<String, String>() {

                    @Override
                    public void onFailure(String msg, Exception e) {

                        if (isViewAttached()){
                           getView().showToast(msg);
                        }
                        finishAndOpenLogin();
                    }

                    @Override
                    public void onError(String e) {
                        finishAndOpenLogin();
                    }

                    @Override
                    public void onSuccess(String data) {
                        loadUserInfo(data);
                    }
                });
    }
    /**
     * 记录启动时间
     */
    public void recordStartTime() {
        this.startTime = System.currentTimeMillis();
        // Also marks the user as logged out at each launch, before any restore attempt.
        LoginStatus.getInstance().setLoggedIn(false);
    }

    public static final String TAG = SplashPresenter.class.getSimpleName();
}

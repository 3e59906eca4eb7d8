/*
 * Drives an About screen: it fetches the system-config dictionary, stores it in SystemConfig, and
 * shows the version, logo, slogan, company and contact details in the attached view. Contact
 * actions dial the phone number or copy the WeChat ID supplied by ImageUrlHelper. The policy links
 * open an H5BrowseActivity with URLs read from the stored config. Each view call is guarded by
 * isViewAttached because network callbacks can arrive after the view has detached.
 */
package app.presenter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.DictionariesBean;
import com.privinix.xxkt.module.bean.H5DataParam;
import com.privinix.xxkt.module.helper.SystemConfig;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.H5BrowseActivity;
import com.privinix.xxkt.module.update.AppUpdateHelper;

import app.api.DictionaryApi;
import image.ImageUrlHelper;
import app.common.ClipboardHelper;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.common.ResourceUtils;
import app.view.LogoView;

import java.text.MessageFormat;
import java.util.List;

public class AboutPresenter extends BasePresenter<LogoView> {

    /**
     * Stays null until createUpdateHelper is called; loadSystemConfig checks for updates only when
     * it is set.
     */
    public AppUpdateHelper updateHelper;

    public void init() {
        // 加载系统配置
        loadSystemConfig();
    }

    /**
     * 拨打电话
     */
    public void callPhone() {
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call, so
        // no call permission is needed here.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ImageUrlHelper.getContactTel()));
        if(isViewAttached()) {
            getView().startActivity2(intent);
        }
    }

    /**
     * 复制微信号
     */
    public void copyWechat() {
        ClipboardHelper.copyText(ResourceUtils.getContext(), ImageUrlHelper.getContactWechat(), ResourceUtils.getString(R.string.wx_account_copyed));
    }

    /**
     * 加载系统配置
     */
    public final void loadSystemConfig() {
        if (isViewAttached()) {
            getView().showLoading();
        }

        String token = UserInfoCache.getInstance().getToken();
        // Requests the SYS_CONFIG dictionary with the user's token; every callback branch
        // dismisses the loading indicator shown above.
        DictionaryApi.getInstance().fetchDictionaries(token, "SYS_CONFIG", 2, "", "", new RequestCallback<List<DictionariesBean>, String>() {
            @Override
            public void onFailure(String errorTopic, Exception exception) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(errorTopic);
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
            public void onSuccess(List<DictionariesBean> dictionariesBeans) {
                // Saved whether or not the view is still attached, so later privacy and agreement
                // URL lookups see the new values.
                SystemConfig.getInstance().saveConfig(dictionariesBeans);

                if (isViewAttached()) {
                    getView().dismissLoading();
                }

                if (updateHelper != null) {
                    updateHelper.checkUpdate(true);
                }
            }
        });
    }

    public void openPrivacyPolicy() {
        String url = SystemConfig.getInstance().getAndroidPrivacyUrl();
        // An empty or single-character value is treated as unset and replaced by a fixed
        // privacy-policy address.
        if (TextUtils.isEmpty(url) || url.length() == 1) {
            url = "http://www.company.example/privacy";
        }

        openH5(url, H5DataParam.TYPE.PRIVACY_POLICY);
    }

    /**
     * Wraps the URL and page type in an H5DataParam under the "h5Params" extra and starts the
     * browser activity with it; nothing opens if the view is detached.
     */
    public final void openH5(String url, H5DataParam.TYPE type) {
        H5DataParam params = new H5DataParam();
        params.setUrl(url);
        params.setType(type);
        Intent intent = new Intent();
        intent.putExtra("h5Params", params);

        if (isViewAttached()) {
            getView().startActivityTo(intent, H5BrowseActivity.class);
        }
    }

    public void openUserAgreement() {
        String url = SystemConfig.getInstance().getAgreementUrl();

        // Uses the same fallback rule as the privacy policy: an empty or one-character agreement
        // URL is replaced by a fixed address.
        if (TextUtils.isEmpty(url) || url.length() == 1) {
            url = "http://www.company.example/agreement";
        }

        openH5(url, H5DataParam.TYPE.USER_AGREEMENT);
    }

    public void showAboutInfo() {
        if (isViewAttached()) {
            getView().showTitle(R.string.about_us);
            String version = "v" + com.blankj.utilcode.util.AppUtils.getAppVersionName();
            // 设置版本号
            getView().showVersion(version);
            getView().setLogo(R.drawable.img_about_logo);
            getView().showSlogan(R.drawable.img_splash_slogan);
            getView().showCompany(R.string.company_name);

            // MessageFormat substitutes the contact number into the localized template's
            // placeholder.
            String tel = MessageFormat.format(ResourceUtils.getString(R.string.contact_tel_template), ImageUrlHelper.getContactTel());
            getView().showTel(tel);

            String wx = MessageFormat.format(ResourceUtils.getString(R.string.contact_wx_template), ImageUrlHelper.getContactWechat());
            getView().showWx(wx);
        }
    }

    /**
     * Must run before loadSystemConfig's success callback; otherwise no update check is made.
     */
    public void createUpdateHelper(FragmentActivity activity) {
        updateHelper = new AppUpdateHelper(activity);
    }

}

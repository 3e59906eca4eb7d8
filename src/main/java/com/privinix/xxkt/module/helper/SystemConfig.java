/*
 * Keeps server-supplied app settings in a SharedPreferences store named SYSTEM_CONFIG, one entry
 * per setting key. saveConfig walks a list of dictionary beans and applies only those with status
 * 2 whose key it recognises. It parses the numeric ones to int with a fallback per key and writes
 * each through the matching setter. The getters read the same keys back, and only the int getters
 * have defaults. The class is reached through a lazily created shared instance, and every accessor
 * goes through getPrefs, which opens the store on first use.
 */
package com.privinix.xxkt.module.helper;

import com.blankj.utilcode.util.SPUtils;
import com.privinix.xxkt.module.bean.DictionariesBean;

import app.logging.Logger2;
import image.ImageUrlHelper;

import java.util.List;

/**
 * 系统配置
 */
public class SystemConfig {
    public static final String TAG = SystemConfig.class.getSimpleName();
    public static SystemConfig instance;

    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each creating one.
     */
    public static SystemConfig getInstance() {
        if (instance == null) {
            synchronized (SystemConfig.class) {
                if (instance == null) {
                    instance = new SystemConfig();
                }
            }
        }
        return instance;
    }

    public SPUtils prefs;

    /**
     * Opens the named store on the first call and reuses it afterwards; accessors call this rather
     * than reading the field, which stays null until that first call.
     */
    public final SPUtils getPrefs() {
        if (prefs == null) {
            prefs = SPUtils.getInstance("SYSTEM_CONFIG");
        }
        return prefs;
    }

    /**
     * 保存配置
     */
    public void saveConfig(List<DictionariesBean> dictionarieList) {
        // A null list changes nothing and skips the ImageUrlHelper refresh; an empty list writes
        // nothing but still triggers it.
        if (dictionarieList != null) {
            int size = dictionarieList.size();
            for (int i = 0; i < size; i++) {
                DictionariesBean bean = dictionarieList.get(i);
                String key = bean.getDKey();
                String value = bean.getDValue();
                // Every entry is logged, including the ones the status check below skips.
                Logger2.log(TAG, "SYSTEM_CONFIG : " + key + " = " + value);

                // Only entries with status 2 are applied; any other status leaves the stored value
                // as it was. The key must be non-null here, because a switch on a null String
                // throws NullPointerException. Keys that match no case are ignored.
                if (bean.getDStatus() == 2) {
                    switch (key) {
                        //系统协议地址
                        case "ANDROID_AGREEMENT_URL":
                            setAndroidAgreementUrl(value);
                            break;
                        //隐私协议版本号
                        case "ANDROID_PRIVACY_CODE": {
                            int privacyCode;
                            try {
                                // "12" stores 12, while a non-numeric value such as "abc" stores
                                // 0; the getter's default for a key never written is 1, so a
                                // stored 0 and a missing entry read back differently.
                                privacyCode = Integer.parseInt(value);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                privacyCode = 0;
                            }
                            setAndroidPrivacyCode(privacyCode);
                            break;
                        }
                        case "ANDROID_PRIVACY_URL":
                            setAndroidPrivacyUrl(value);
                            break;
                        //APP最新版本号
                        case "ANDROID_VERSION_CODE": {
                            int versionCode;
                            try {
                                // An unparsable version falls back to 1, the same value
                                // getAndroidVersionCode returns when the key was never written.
                                versionCode = Integer.parseInt(value);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                versionCode = 1;
                            }
                            setAndroidVersionCode(versionCode);
                            break;
                        }
                        //APP最新版本名称
                        case "ANDROID_VERSION_NAME":
                            setAndroidVersionName(value);
                            break;
                        //APP最新版本介绍
                        case "ANDROID_VERSION_INFO":
                            setAndroidVersionInfo(value);
                            break;
                        //APP最新版本地址
                        case "ANDROID_UPDATE_URL":
                            setAndroidUpdateUrl(value);
                            break;
                        //APP强制更新依据版本号
                        case "ANDROID_FORCE_CODE": {
                            int forceCode;
                            try {
                                // An unparsable value falls back to 0, matching the default of
                                // getAndroidForceCode.
                                forceCode = Integer.parseInt(value);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                forceCode = 0;
                            }
                            setAndroidForceCode(forceCode);
                            break;
                        }
                        //是否使用七牛上传
                        case "FILE_UPLOAD_QINIU": {
                            int uploadQiniu;
                            // An unparsable value falls back to 1, matching the default of
                            // getFileUploadQiniu.
                            try {
                                uploadQiniu = Integer.parseInt(value);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                uploadQiniu = 1;
                            }
                            setFileUploadQiniu(uploadQiniu);
                            break;
                        }
                        case "FILE_PREVIEW_URL":
                            setFilePreviewUrl(value);
                            break;
                        case "CONTACT_PHONE":
                            setContactPhone(value);
                            break;
                        case "CONTACT_WX":
                            setContactWx(value);
                            break;
                    }
                }
            }
            // Called once, after every entry of this list has been stored, rather than once per
            // entry.
            ImageUrlHelper.update();
        }
    }

    public void setAndroidAgreementUrl(String value) {
        getPrefs().put("ANDROID_AGREEMENT_URL", value);
    }

    /**
     * Reads the key written by setAndroidAgreementUrl; only the method name drops the Android
     * prefix, the key is the same.
     */
    public String getAgreementUrl() {
        return getPrefs().getString("ANDROID_AGREEMENT_URL");
    }

    public void setContactPhone(String value) {
        getPrefs().put("CONTACT_PHONE", value);
    }

    public String getContactPhone() {
        return getPrefs().getString("CONTACT_PHONE");
    }

    public void setContactWx(String value) {
        getPrefs().put("CONTACT_WX", value);
    }

    public String getContactWx() {
        return getPrefs().getString("CONTACT_WX");
    }

    public void setFilePreviewUrl(String value) {
        getPrefs().put("FILE_PREVIEW_URL", value);
    }

    public String getFilePreviewUrl() {
        return getPrefs().getString("FILE_PREVIEW_URL");
    }

    /**
     * @return 是否使用七牛上传，默认1
     */
    public int getFileUploadQiniu() {
        return getPrefs().getInt("FILE_UPLOAD_QINIU", 1);
    }

    public void setFileUploadQiniu(int value) {
        getPrefs().put("FILE_UPLOAD_QINIU", value);
    }

    /**
     * Returns 0 until saveConfig or setAndroidForceCode stores a value.
     */
    public int getAndroidForceCode() {
        return getPrefs().getInt("ANDROID_FORCE_CODE", 0);
    }

    public void setAndroidForceCode(int value) {
        getPrefs().put("ANDROID_FORCE_CODE", value);
    }

    /**
     * Defaults to 1 when nothing was stored, unlike the 0 that saveConfig stores for an unparsable
     * value.
     */
    public int getAndroidPrivacyCode() {
        return getPrefs().getInt("ANDROID_PRIVACY_CODE", 1);
    }

    public void setAndroidPrivacyCode(int value) {
        getPrefs().put("ANDROID_PRIVACY_CODE", value);
    }

    public String getAndroidPrivacyUrl() {
        return getPrefs().getString("ANDROID_PRIVACY_URL");
    }

    public void setAndroidPrivacyUrl(String value) {
        getPrefs().put("ANDROID_PRIVACY_URL", value);
    }

    public String getAndroidUpdateUrl() {
        return getPrefs().getString("ANDROID_UPDATE_URL");
    }

    public void setAndroidUpdateUrl(String value) {
        getPrefs().put("ANDROID_UPDATE_URL", value);
    }

    /**
     * Returns 1 until a version code has been stored.
     */
    public int getAndroidVersionCode() {
        return getPrefs().getInt("ANDROID_VERSION_CODE", 1);
    }

    public void setAndroidVersionCode(int value) {
        getPrefs().put("ANDROID_VERSION_CODE", value);
    }

    public String getAndroidVersionInfo() {
        return getPrefs().getString("ANDROID_VERSION_INFO");
    }

    public void setAndroidVersionInfo(String value) {
        getPrefs().put("ANDROID_VERSION_INFO", value);
    }

    public String getAndroidVersionName() {
        return getPrefs().getString("ANDROID_VERSION_NAME");
    }

    public void setAndroidVersionName(String value) {
        getPrefs().put("ANDROID_VERSION_NAME", value);
    }
}

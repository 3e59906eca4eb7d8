package image;

import com.privinix.xxkt.module.helper.SystemConfig;

/**
 * Static cache of the server settings that image and file URLs depend on, read from SystemConfig:
 * the preview base URL that stored file paths are appended to (FILE_PREVIEW_URL), whether files
 * go to Qiniu (FILE_UPLOAD_QINIU, 1 = yes; Qiniu also scales images by URL), and the contact
 * phone and WeChat. SystemConfig.saveConfig calls update() after each refresh.
 */
public final class ImageUrlHelper {

    private static boolean loaded;
    private static String baseUrl;
    private static boolean qiNiuEnabled;
    private static String contactTel;
    private static String contactWechat;

    private ImageUrlHelper() {
    }

    public static synchronized void update() {
        SystemConfig config = SystemConfig.getInstance();
        baseUrl = config.getFilePreviewUrl();
        qiNiuEnabled = config.getFileUploadQiniu() == 1;
        contactTel = config.getContactPhone();
        contactWechat = config.getContactWx();
        loaded = true;
    }

    private static void ensureLoaded() {
        if (!loaded) {
            update();
        }
    }

    public static String getBaseUrl() {
        ensureLoaded();
        return baseUrl;
    }

    public static String getImageBaseUrl() {
        return getBaseUrl();
    }

    public static String getImageHost() {
        return getBaseUrl();
    }

    public static boolean isQiNiuEnabled() {
        ensureLoaded();
        return qiNiuEnabled;
    }

    public static String getContactTel() {
        ensureLoaded();
        return contactTel;
    }

    public static String getContactWechat() {
        ensureLoaded();
        return contactWechat;
    }
}

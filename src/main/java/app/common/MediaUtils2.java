/*
 * Static helpers that turn server file paths and local paths into full URLs, picker LocalMedia
 * items, Uris and scaled image URLs. completeUrl and toLocalMediaFromDetail prefix the base URL
 * from ImageUrlHelper, and both LocalMedia builders choose their MIME type through getMimeType.
 * Failures in parseUri, scaleImageUrl and getFilePath are printed and turned into a fallback value
 * instead of being thrown.
 */
package app.common;

import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.UriUtils;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.FileDetail;

import app.logging.Logger2;
import image.ImageUrlHelper;
import app.common.ResourceUtils;

import java.io.File;
import java.text.MessageFormat;

public class MediaUtils2 {
    public static final String TAG = MediaUtils2.class.getSimpleName();

    public static String completeUrl(String url) {
        // Absolute URLs, meaning those starting with the base URL or with "http" (which includes
        // https), are returned unchanged; for example "img/a.jpg" becomes the base URL followed by
        // "img/a.jpg". An empty url gives the base URL alone, and null gives the base URL followed
        // by "null".
        if (!TextUtils.isEmpty(url)) {
            //已经包含基础地址
            if (url.startsWith(ImageUrlHelper.getBaseUrl())) {
                return url;
            }
            //如果本身是一个http的url，则直接返回
            if (url.startsWith("http")) {
                return url;
            }
        }
        return ImageUrlHelper.getBaseUrl() + url;
    }

    /**
     * 把文件详情转换为LocalMedia
     */
    public static LocalMedia toLocalMediaFromDetail(FileDetail detail) {
        LocalMedia localMedia = new LocalMedia();
        if (detail != null) {
            String type = detail.getFUrl();
            String videoUrl = detail.getFVideoUrl();
            if (!TextUtils.isEmpty(videoUrl)) {
                // A non-empty video URL takes precedence over the file URL, so the path and MIME
                // type both describe the video.
                type = videoUrl;
            }
            // Unlike completeUrl, this always prefixes the base URL, even when the chosen URL is
            // already absolute.
            localMedia.setPath(ImageUrlHelper.getBaseUrl() + type);
            localMedia.setMimeType(getMimeType(type));
        }
        return localMedia;
    }


    public static LocalMedia toLocalMediaFromPath(String path) {
        LocalMedia localMedia = new LocalMedia();
        localMedia.setPath(path);
        localMedia.setMimeType(getMimeType(path));
        return localMedia;
    }

    public static String getMimeType(String type) {
        // Image is tested before video, and each match maps to one fixed JPEG or MP4 type whatever
        // the real format; a path matching neither gets an empty MIME type.
        if (PictureMimeType.isUrlHasImage(type)) {
            return PictureMimeType.ofJPEG();
        }
        if (PictureMimeType.isUrlHasVideo(type)) {
            return PictureMimeType.ofMP4();
        }
        return "";
    }

    public static Uri parseUri(String path) {
        Uri uri = null;
        // A null or empty path returns null, and an exception while parsing also leaves null.
        if (TextUtils.isEmpty(path)) {
            return uri;
        }
        try {
            // Content-style paths are parsed as they are; anything else is treated as a local file
            // path.
            if (PictureMimeType.isContent(path)) {
                uri = Uri.parse(path);
            } else {
                uri = Uri.fromFile(new File(path));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return uri;
    }


    public static String scaleImageUrl(String imgUrl, int width, int height) {
        //缩放图片URL
        try {
            // The template is applied only when QiNiu is enabled, with the URL, width and height
            // as MessageFormat arguments 0, 1 and 2; otherwise, or if formatting throws, the URL
            // comes back unchanged.
            if (ImageUrlHelper.isQiNiuEnabled()) {
                imgUrl = MessageFormat.format(ResourceUtils.getString(R.string.qn_image_scale_template), imgUrl, width, height);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger2.log(TAG, "transformScaleImageUrl = " + imgUrl);
        return imgUrl;
    }

    public static String getFilePath(Uri uri) {
        // Any exception, including a null File coming back from uri2File, leaves the empty string
        // as the result.
        String path = "";
        try {
            //Uri转为文件路径
            path = UriUtils.uri2File(uri).getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }
}

/*
 * Request settings are gathered on the mutable RequestConfigBuilder, and build() copies them into
 * a new MultipartBuilder. Later changes to the builder do not reach an object already built, but
 * the File and the listener are shared by reference. A plain request starts from the builder
 * defaults, while create() starts an upload with POST, a stream body and the file part preset.
 * Fields on both classes are public, so they can also be written directly.
 */
package app.net;

import com.privinix.xxkt.network.NetConstants;

import java.io.File;

import app.callback.ProgressListener;

/**
 * 单次请求的配置：请求方式、请求体类型、是否重定向、默认编码，上传时还有文件部分
 */
public class MultipartBuilder {

    public NetConstants.Method method;
    public NetConstants.Media media;
    public boolean followRedirects;
    public String charset;
    public File file;
    public String fileName;
    public String fileKey;
    public ProgressListener progressListener;

    /**
     * The copy is made field by field, so a field added to RequestConfigBuilder must also be
     * copied here or build() drops it.
     */
    public MultipartBuilder(RequestConfigBuilder builder) {
        this.method = builder.method;
        this.media = builder.media;
        this.followRedirects = builder.followRedirects;
        this.charset = builder.charset;
        this.file = builder.file;
        this.fileName = builder.fileName;
        this.fileKey = builder.fileKey;
        this.progressListener = builder.progressListener;
    }

    /**
     * 上传文件的配置
     *
     * @param file     上传的文件
     * @param fileName 表单中文件的名称
     * @param fileKey  表单中文件部分的字段名
     * @param listener 上传进度监听，可为null
     */
    public static RequestConfigBuilder create(File file, String fileName, String fileKey, ProgressListener listener) {
        // The builder returned can still be changed before build(), and charset and
        // followRedirects keep their defaults. For example, create(f, "a.jpg", "file",
        // null).build() gives POST, MEDIA_STREAM, UTF-8, redirects followed and a null
        // progressListener.
        return new RequestConfigBuilder()
                .setMethod(NetConstants.Method.POST)
                .setMedia(NetConstants.Media.MEDIA_STREAM)
                .setFile(file)
                .setFileName(fileName)
                .setFileKey(fileKey)
                .setProgressListener(listener);
    }

    public NetConstants.Method getMethod() {
        return method;
    }

    public NetConstants.Media getMedia() {
        return media;
    }

    public boolean isFollowRedirects() {
        return followRedirects;
    }

    public String getCharset() {
        return charset;
    }

    public File getFile() {
        return file;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileKey() {
        return fileKey;
    }

    public ProgressListener getProgressListener() {
        return progressListener;
    }

    public static class RequestConfigBuilder {
        /**
         * A request that sets nothing is a GET with a form body.
         */
        public NetConstants.Method method = NetConstants.Method.GET;
        public NetConstants.Media media = NetConstants.Media.MEDIA_FORM;
        public boolean followRedirects = true;
        /**
         * No setter exists for charset or followRedirects, so they change only by writing the
         * public fields.
         */
        public String charset = "UTF-8";
        public File file;
        public String fileName;
        public String fileKey;
        public ProgressListener progressListener;

        /**
         * Each setter returns this so that calls can chain, as in create().
         */
        public RequestConfigBuilder setMethod(NetConstants.Method method) {
            this.method = method;
            return this;
        }

        public RequestConfigBuilder setMedia(NetConstants.Media media) {
            this.media = media;
            return this;
        }

        public RequestConfigBuilder setFile(File file) {
            this.file = file;
            return this;
        }

        public RequestConfigBuilder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public RequestConfigBuilder setFileKey(String fileKey) {
            this.fileKey = fileKey;
            return this;
        }

        public RequestConfigBuilder setProgressListener(ProgressListener progressListener) {
            this.progressListener = progressListener;
            return this;
        }

        public MultipartBuilder build() {
            // Every call makes a separate object, so one builder can produce several
            // configurations.
            return new MultipartBuilder(this);
        }
    }
}

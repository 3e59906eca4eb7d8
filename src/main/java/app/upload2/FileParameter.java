/*
 * Holds one file queued for upload: its UploadType, its source (either a picker LocalMedia or a
 * plain path, told apart by pathMode), the object key it will be stored under, and the outcome
 * fields that QiNiuUploader fills in after the attempt. Each constructor sets only its own source
 * field and leaves the other null; the static factories just forward to them.
 */
package app.upload2;

import com.luck.picture.lib.entity.LocalMedia;
import com.privinix.xxkt.module.bean.enums.UploadType;

/**
 * 文件对象（七牛云存储）
 */
public class FileParameter {
    public UploadType type;
    /**
     * True when built from a path; the uploader reads path if set and localMedia otherwise.
     */
    public boolean pathMode;
    public LocalMedia localMedia;
    public String path;
    /**
     * Holds the remote object key built by QiNiuUploader, not the local file name; it is set after
     * construction.
     */
    public String fileName;
    /**
     * The key returned by the server on success, or an empty string once an attempt has failed.
     */
    public String result;
    /**
     * QiNiuUploader sets 1 for success, -1 for a rejected or empty response and -2 for an
     * exception; it stays 0 if no attempt wrote it.
     */
    public int status;
    /**
     * Server error text, or the exception message on failure.
     */
    public String tips;

    public FileParameter(UploadType type, LocalMedia media) {
        this.type = type;
        this.localMedia = media;
        this.pathMode = false;
    }

    public FileParameter(UploadType type, String path) {
        this.type = type;
        this.path = path;
        this.pathMode = true;
    }

    public static FileParameter createFromMedia(UploadType type, LocalMedia media) {
        return new FileParameter(type, media);
    }

    public static FileParameter createFromPath(UploadType type, String path) {
        return new FileParameter(type, path);
    }


    public String getFileName() {
        return fileName;
    }

    public LocalMedia getLocalMedia() {
        return localMedia;
    }

    public String getPath() {
        return path;
    }

    public String getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public String getTips() {
        return tips;
    }

    public boolean isPathMode() {
        return pathMode;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    @Override
    public String toString() {
        return "FileParameterV2{" +
                "type=" + type +
                ", isPath=" + pathMode +
                ", localMedia=" + localMedia +
                ", path='" + path + '\'' +
                ", fileName='" + fileName + '\'' +
                ", result='" + result + '\'' +
                ", status=" + status +
                ", tips='" + tips + '\'' +
                '}';
    }
}

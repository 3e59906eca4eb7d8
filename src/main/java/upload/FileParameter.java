/*
 * Holds one upload item, either a picked LocalMedia or a plain file path, together with the
 * outcome that an upload writes back into it as status, result and tips. The isPath flag, set by
 * whichever constructor is used, tells readers which of the two source fields is filled.
 */
package upload;

import com.luck.picture.lib.entity.LocalMedia;

public class FileParameter {
    public boolean                               isPath;
    public com.luck.picture.lib.entity.LocalMedia localMedia;
    public String        path;
    /**
     * On success this is the filePath returned by the server; on failure it is empty or, after an
     * exception, the raw response body if one arrived.
     */
    public String        result;
    /**
     * Stays 0 until UploadThread processes the item, which then sets 1 on success, -1 when the
     * server reports failure or answers 404, and -2 when an exception occurs.
     */
    public int           status;
    public String        tips;


    public FileParameter(LocalMedia localMedia) {
        this.localMedia = localMedia;
        isPath = false;
    }

    public FileParameter(String path) {
        this.path = path;
        isPath = true;

    }

    /**
     * The factories only wrap the two constructors, so fromMedia leaves path null and fromPath
     * leaves localMedia null.
     */
    public static FileParameter fromMedia(LocalMedia localMedia) {
        return new FileParameter(localMedia);
    }

    public static FileParameter fromPath(String path) {
        return new FileParameter(path);
    }

    public com.luck.picture.lib.entity.LocalMedia getLocalMedia() {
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

    public boolean isPath() {
        return isPath;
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
        return "FileParameter{" +
                "isPath=" + isPath +
                ", localMedia=" + localMedia +
                ", path='" + path + '\'' +
                ", result='" + result + '\'' +
                ", status=" + status +
                ", tips='" + tips + '\'' +
                '}';
    }
}

package app.callback;

/**
 * 文件上传进度监听
 */
public interface ProgressListener {

    /**
     * @param total   文件总字节数
     * @param current 已写出的字节数
     */
    void onProgress(long total, long current);
}

/*
 * Streams a file as an OkHttp request body and reports upload progress to an optional listener.
 * contentLength reports the file size. writeTo copies the file into the sink in chunks and calls
 * the listener after each chunk with the total size and the bytes written so far.
 */
package app.upload;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import app.callback.ProgressListener;

/**
 * 扩展原文件上传，增加监听进度显示。
 */
public class ProgressRequestBody extends RequestBody {

    /**
     * 上传文件类型
     */
    public MediaType contentType;

    /**
     * 上传文件对象
     */
    public File file;

    /**
     * 上传文件进度 监听器
     */
    public ProgressListener listener;

    /**
     * 构造方法
     *
     * @param contentType  上传文件类型
     * @param file         上传文件对象
     * @param progressView 上传文件进度 监听器
     */
    public ProgressRequestBody(MediaType contentType, @NonNull File file, ProgressListener progressView) {
        this.contentType = contentType;
        this.file = file;
        this.listener = progressView;
    }

    @Override
    public long contentLength() {
        return file != null ? file.length() : -1;
    }

    @Nullable
    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Source source = null;
        try {
            source = Okio.source(file);
            long total = contentLength();
            long totalRead = 0;
            long readReturn = 0;
            // Each pass reads at most 8192 bytes straight into the sink's buffer and flushes that
            // chunk before reporting. For example, a 20000-byte file read in full chunks reports
            // 8192, then 16384, then 20000.
            while (-1 != (readReturn = source.read(sink.buffer(), 8192))) {
                totalRead += readReturn;
                sink.flush();
                if (listener != null) {
                    listener.onProgress(total, totalRead);
                }
            }
        } finally {
            Util.closeQuietly(source);
        }
    }
}

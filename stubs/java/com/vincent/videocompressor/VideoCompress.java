// Stand-in for VideoCompressor's VideoCompress (com.vincent.videocompressor), which is not served, and
// whose MediaCodec transcoding has no host here. compressVideoLow copies the source file to the
// destination on a background thread, reporting start, progress (0 to 100) and success or failure on
// the main thread as the library does.
package com.vincent.videocompressor;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoCompress {

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    public static void compressVideoLow(final String srcPath, final String destPath, final CompressListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(listener::onStart);
        new Thread(() -> {
            boolean ok = false;
            try {
                File src = new File(srcPath);
                File dest = new File(destPath);
                File parent = dest.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                long total = Math.max(1, src.length());
                long done = 0;
                int lastPercent = -1;
                byte[] buffer = new byte[64 * 1024];
                try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        final int percent = (int) (done * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            main.post(() -> listener.onProgress(percent));
                        }
                    }
                }
                ok = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            main.post(ok ? listener::onSuccess : listener::onFail);
        }, "VideoCompress").start();
    }
}

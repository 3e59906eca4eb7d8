// Stand-in for AndroidVideoCache's HttpProxyCacheServer (com.danikula.videocache), which is not served.
// It runs no local caching proxy: getProxyUrl hands back the url itself, so players fetch the video
// directly. The builder keeps the cache folder and size it was given.
package com.danikula.videocache;

import android.content.Context;

import java.io.File;

public class HttpProxyCacheServer {
    public final File cacheRoot;
    public final long maxCacheSize;

    HttpProxyCacheServer(File cacheRoot, long maxCacheSize) {
        this.cacheRoot = cacheRoot;
        this.maxCacheSize = maxCacheSize;
    }

    public String getProxyUrl(String url) {
        return url;
    }

    public static final class Builder {
        private File cacheRoot;
        private long maxCacheSize = 512 * 1024 * 1024;

        public Builder(Context context) {
            this.cacheRoot = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File file) {
            this.cacheRoot = file;
            return this;
        }

        public Builder maxCacheSize(long maxSize) {
            this.maxCacheSize = maxSize;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(cacheRoot, maxCacheSize);
        }
    }
}

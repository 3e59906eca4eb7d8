/*
 * Builds ExoPlayer progressive media sources that read video through a local HttpProxyCacheServer,
 * so played videos are cached on disk. A lazily created singleton holds the proxy server and the
 * user agent. init must run before getProxyUrl or createMediaSource2 receives a non-empty URL,
 * because the cache field stays null until then. buildCache gets its directory from
 * getVideoCacheDir, which falls back from the app's external files folder to internal cache.
 */
package app.common;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;

import com.danikula.videocache.HttpProxyCacheServer;

import java.io.File;

public class VideoCacheManager {

    public static volatile VideoCacheManager instance;
    public volatile HttpProxyCacheServer cache;

    public String userAgent;

    /**
     * The default user agent is the class name; init replaces it.
     */
    public VideoCacheManager() {
        userAgent = VideoCacheManager.class.getSimpleName();
    }

    public static VideoCacheManager getInstance() {
        // Double-checked locking: the second null check inside the lock stops two threads from
        // both creating an instance, and volatile makes the constructed object visible to other
        // threads.
        if (instance == null) {
            synchronized (VideoCacheManager.class) {
                if (instance == null) {
                    instance = new VideoCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * The HTTP layer uses the stored user agent and refuses cross-protocol redirects, and
     * DefaultDataSource wraps it so that non-HTTP URIs are handled as well. An empty videoUrl
     * yields an empty proxy URL, so the MediaItem gets an empty Uri.
     */
    public MediaSource createMediaSource2(Context context, String videoUrl) {
        DefaultHttpDataSource.Factory defaultHttpDataSourceFactory = new DefaultHttpDataSource.Factory()
                .setUserAgent(userAgent)
                .setAllowCrossProtocolRedirects(false);

        DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(context, defaultHttpDataSourceFactory);
        ProgressiveMediaSource.Factory videoSource = new ProgressiveMediaSource
                .Factory(dataSourceFactory);

        return videoSource.createMediaSource(MediaItem.fromUri(getProxyUrl(videoUrl)));
    }

    /**
     * 1024*1024*1024 = 1,073,741,824 bytes (1 GiB), which still fits in an int.
     */
    public final HttpProxyCacheServer buildCache(Context context) {
        /**
         * 视频缓存最大1G
         */
        return new HttpProxyCacheServer.Builder(context)
                .cacheDirectory(getVideoCacheDir(context))
                .maxCacheSize(1024 * 1024 * 1024).build();
    }

    public final File getCacheFolder(Context context) {

        File saveDir = context.getExternalFilesDir("Cache");
        // A null from getExternalFilesDir is passed on as null, and a failed mkdirs also returns
        // null, so getVideoCacheDir falls back to internal cache.
        if (saveDir != null && !saveDir.exists()) {
            if (!saveDir.mkdirs()) {
                saveDir = null;
            }
        }
        return saveDir;
    }


    public final String getStorageState() {
        String storageState = ""; // 外部存储设备的状态

        try {
            // An exception leaves the empty string, which getVideoCacheDir then treats as storage
            // that is not mounted.
            storageState = Environment.getExternalStorageState();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return storageState;
    }


    public String getProxyUrl(String originalUrl) {
        String proxyUrl = "";

        if (!TextUtils.isEmpty(originalUrl)) {
            // This throws if init has not set cache yet.
            proxyUrl = cache.getProxyUrl(originalUrl);
        }

        return proxyUrl;
    }

    public final File getVideoCacheDir(Context context) {

        File cacheDir = null;
        // "mounted" is the value of Environment.MEDIA_MOUNTED; external storage is tried only in
        // that state.
        if ("mounted".equals(getStorageState())) {
            cacheDir = getCacheFolder(context);
        }
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        if (cacheDir == null) {
            // Last-resort path built from the package name; it has no leading slash, so it is
            // relative.
            String cacheDirPath = "data/data/" + context.getPackageName() + "/cache/";
            cacheDir = new File(cacheDirPath);
        }

        // Whichever base directory is chosen, the cache lives in its Video subfolder.
        return new File(cacheDir, "Video");
    }

    public void init(Context context,String userAgent) {
        cache = buildCache(context);
        // cache is built before the user agent is replaced; the new agent takes effect only for
        // media sources created after this call.
        this.userAgent = Util.getUserAgent(context,userAgent);
    }
}

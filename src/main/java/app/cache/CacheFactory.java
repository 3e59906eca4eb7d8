/*
 * Static factory that hands out either a disk-backed cache built from a Context or a cache that
 * stores nothing.
 */
package app.cache;

import android.content.Context;

public class CacheFactory {
    // 创建磁盘缓存策略
    public static Cache createDiskCache(Context context) {
        return new DiskCache(context);
    }

    // 创建无缓存策略
    public static Cache createNoOpCache() {
        return new NoOpCache();
    }
}

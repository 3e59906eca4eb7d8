/*
 * Callers using it always fall through to a fresh load, because nothing passed to put is ever
 * returned.
 */
package app.cache;

/**
 * 实现一个空的缓存策略：不进行任何缓存操作
 *
 */
public class NoOpCache implements Cache {
    @Override
    public void put(String key, CacheEntry entry) {
        // 不进行任何操作
    }

    @Override
    public CacheEntry get(String key) {
        return null; // 总是返回空值，表示缓存未命中
    }
}

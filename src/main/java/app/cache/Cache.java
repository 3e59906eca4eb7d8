/*
 * Declares a string-keyed cache that stores a CacheEntry and returns it later.
 */
package app.cache;

/**
 * 缓存策略
 *
 */
public interface Cache {

    void put(String key, CacheEntry entry) ;

    CacheEntry get(String key);

}

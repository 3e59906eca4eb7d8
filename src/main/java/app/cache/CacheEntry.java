package app.cache;

import java.io.Serializable;

/**
 * A cached record; DiskCache stores it serialized.
 */
public class CacheEntry implements Serializable {
}

/*
 * Each entry is stored by Java serialization in its own file under the "disk_cache" folder of the
 * app cache directory. put and get both find that file through fileFor, so a given key always maps
 * to the same file name.
 */
package app.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 磁盘缓存策略：每个条目序列化为缓存目录下的一个文件
 */
public class DiskCache implements Cache {
    public final File dir;

    public DiskCache(Context context) {
        dir = new File(context.getCacheDir(), "disk_cache");
    }

    public final File fileFor(String key) {
        // The name is the key's hash in hex, then an underscore, then the key length. For example,
        // "ab" hashes to 3105, which is c21 in hex, giving "c21_2".
        return new File(dir, Integer.toHexString(key.hashCode()) + "_" + key.length());
    }

    @Override
    public void put(String key, CacheEntry entry) {
        // A null entry removes the key; a failed write leaves no file behind.
        File file = fileFor(key);
        if (entry == null) {
            file.delete();
            return;
        }
        // The constructor does not create the directory, so it is made here before the first write
        // can open a stream into it.
        dir.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(entry);
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
        }
    }

    @Override
    public CacheEntry get(String key) {
        // A missing or unreadable file is a miss.
        File file = fileFor(key);
        if (!file.isFile()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (CacheEntry) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

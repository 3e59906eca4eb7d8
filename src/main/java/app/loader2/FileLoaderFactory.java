/*
 * Glide model loader that takes a File model and yields that same File as the loaded data, so
 * later decoding stages receive the file itself instead of a stream or bytes. Requested width,
 * height and options play no part in the result.
 */
package app.loader2;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.DataFetcher;

import java.io.File;

/**
 * 文件加载：直接以文件本身作为结果
 *
 */
public class FileLoaderFactory implements ModelLoader<File, File> {

    /**
     * The cache key wraps the File itself, so File objects with equal paths share cached results.
     */
    @Override
    public LoadData<File> buildLoadData(@NonNull File file, int width, int height, @NonNull Options options) {
        // 创建直接返回该文件的获取器
        return new LoadData<>(new ObjectKey(file), new FileDataFetcher(file));
    }

    @Override
    public boolean handles(@NonNull File file) {
        // Accepts every File, so Glide never skips this loader for a File model.
        return true;
    }

}

package app.loader2;

import loader.ModelLoader;
import loader.Options;

import androidx.annotation.NonNull;

import fetcher.DataFetcher;

import java.io.File;

/**
 * 文件加载：直接以文件本身作为结果
 *
 */
public class FileLoaderFactory implements ModelLoader<File, File> {

    @Override
    public DataFetcher<File> buildFetcher(@NonNull File file, int width, int height, @NonNull Options options) {
        // 创建直接返回该文件的获取器
        return new FileDataFetcher(file);
    }

    @Override
    public boolean handles(@NonNull File file, @NonNull Options options) {
        // Accepts every File without checking it, and the fetcher returns that same file as its
        // own result.
        return true;
    }

}

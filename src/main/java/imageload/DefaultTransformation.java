/*
 * A Glide transformation that changes nothing: transform returns the given resource whatever the
 * target size, and one shared instance serves every type.
 */
package imageload;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

public final class DefaultTransformation<T> implements Transformation<T> {
    public static final Transformation<?> INSTANCE = new DefaultTransformation<>();

    /**
     * Writes no bytes, so this transformation adds nothing to the disk cache key.
     */
    @Override // com.bumptech.glide.load.Transformation
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }

    @NonNull
    public static <T> DefaultTransformation<T> getInstance() {
        // The one instance is cast to any T, as it holds no state.
        return (DefaultTransformation) INSTANCE;
    }

    @Override // com.bumptech.glide.load.Transformation
    @NonNull
    public Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int i, int i2) {
        return resource;
    }
}

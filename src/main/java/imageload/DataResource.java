/*
 * Adapts an already built object to Glide's Resource interface so a decoder can return it. The
 * object is fixed at construction, must be non-null, and reports its own runtime class. getSize
 * always reports 1, and recycle releases nothing.
 */
package imageload;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

public class DataResource<T> implements Resource<T> {
    public final T data;

    public DataResource(@NonNull T t) {
        this.data = Preconditions.checkNotNull(t);
    }

    @Override // com.bumptech.glide.load.engine.Resource
    @NonNull
    public Class<T> getResourceClass() {
        return (Class<T>) this.data.getClass();
    }

    @Override // com.bumptech.glide.load.engine.Resource
    @NonNull
    public final T get() {
        return this.data;
    }

    @Override // com.bumptech.glide.load.engine.Resource
    public final int getSize() {
        return 1;
    }

    @Override // com.bumptech.glide.load.engine.Resource
    public void recycle() {
    }
}

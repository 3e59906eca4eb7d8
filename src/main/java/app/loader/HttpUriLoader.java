/*
 * Glide model loader that accepts http and https Uris and delegates the load to a GlideUrl loader
 * built from the Uri's string form. The nested factory gets that delegate from Glide's
 * MultiModelLoaderFactory for GlideUrl to InputStream, so the cache key and fetch come from
 * whichever loader Glide holds for GlideUrl.
 */
package app.loader;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class HttpUriLoader<Data> implements ModelLoader<Uri, Data> {
    /**
     * Matched by exact string comparison. A Uri without a scheme has a null getScheme, which the
     * set does not contain, so such a Uri is not handled.
     */
    public static final Set<String> SCHEMES = Collections.unmodifiableSet(
            new HashSet<>(Arrays.asList(
                    "http",
                    "https")));

    public final ModelLoader<GlideUrl, Data> loader;

    public HttpUriLoader(ModelLoader<GlideUrl, Data> loader) {
        this.loader = loader;
    }

    @Override
    public LoadData<Data> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull Options options) {
        // Width, height and options pass through unchanged, so the delegate decides the key and
        // the fetcher.
        GlideUrl glideUrl = new GlideUrl(uri.toString());
        return loader.buildLoadData(glideUrl, width, height, options);
    }

    @Override
    public boolean handles(@NonNull Uri uri) {
        return SCHEMES.contains(uri.getScheme());
    }

    public static class HttpUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new HttpUriLoader<>(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        /**
         * The factory has no fields, so there is nothing to release.
         */
        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}

/*
 * Glide loader for local Uris with the file, android.resource and content schemes. UriLoader keys
 * each load by the Uri and asks a UriOpener for the fetcher. Each of the three nested factories is
 * both the ModelLoaderFactory and that opener, so its build passes itself in. They differ only in
 * the data they yield, a ParcelFileDescriptor, an AssetFileDescriptor or an InputStream, each read
 * through the ContentResolver given to the factory.
 */
package app.loader;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import com.bumptech.glide.load.data.DataFetcher;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class UriLoader<Data> implements ModelLoader<Uri, Data> {

    /**
     * These are the ContentResolver scheme constants "file", "android.resource" and "content". A
     * Uri without a scheme, or one with another scheme such as http, is not handled here.
     */
    public static final Set<String> SCHEMES = Collections.unmodifiableSet(
            new HashSet<>(Arrays.asList(ContentResolver.SCHEME_FILE,
                    ContentResolver.SCHEME_ANDROID_RESOURCE, ContentResolver.SCHEME_CONTENT)));

    public final UriOpener<Data> loader;

    public UriLoader(UriOpener<Data> loader) {
        this.loader = loader;
    }

    @Override
    public LoadData<Data> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull Options options) {
        // Keyed by the Uri alone, so different content behind the same Uri maps to the same key.
        // The fetcher is created here but reads nothing until Glide calls its loadData.
        return new LoadData<>(new ObjectKey(uri), loader.open(uri));
    }

    @Override
    public boolean handles(@NonNull Uri uri) {
        return SCHEMES.contains(uri.getScheme());
    }

    public static class FileDescriptorFactory
            implements ModelLoaderFactory<Uri, ParcelFileDescriptor>, UriOpener<ParcelFileDescriptor> {

        /**
         * The same resolver serves every fetcher this factory opens, across all loads.
         */
        public final ContentResolver resolver;

        public FileDescriptorFactory(ContentResolver resolver) {
            this.resolver = resolver;
        }

        @Override
        public DataFetcher<ParcelFileDescriptor> open(Uri uri) {
            return new com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher(resolver, uri);
        }

        @NonNull
        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            // Passing this makes the factory its own opener; each build returns a new UriLoader
            // backed by the same resolver.
            return new UriLoader<>(this);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    public static final class AssetFileDescriptorFactory
            implements ModelLoaderFactory<Uri, AssetFileDescriptor>,
            UriOpener<AssetFileDescriptor> {

        public final ContentResolver resolver;

        public AssetFileDescriptorFactory(ContentResolver resolver) {
            this.resolver = resolver;
        }

        @Override
        public DataFetcher<AssetFileDescriptor> open(Uri uri) {
            // Opens the Uri through the resolver as an AssetFileDescriptor instead of a
            // ParcelFileDescriptor.
            return new com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher(resolver, uri);
        }

        @Override
        public ModelLoader<Uri, AssetFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            return new UriLoader<>(this);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    public static class StreamFactory implements ModelLoaderFactory<Uri, InputStream>,
            UriOpener<InputStream> {

        public final ContentResolver resolver;

        public StreamFactory(ContentResolver resolver) {
            this.resolver = resolver;
        }

        @Override
        public DataFetcher<InputStream> open(Uri uri) {
            // The stream variant delivers an InputStream read through the resolver for the given
            // Uri.
            return new com.bumptech.glide.load.data.StreamLocalUriFetcher(resolver, uri);
        }

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new UriLoader<>(this);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    /**
     * The single hook each factory supplies: it returns a new fetcher for the given Uri and is
     * called once per buildLoadData.
     */
    public interface UriOpener<Data> {
        DataFetcher<Data> open(Uri uri);
    }
}

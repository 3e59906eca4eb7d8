/*
 * Callers take the shared loader from getInstance and call one of the display methods. The loader
 * is created once, inside the nested Holder class. The default methods are aliases: load and
 * loadImage forward to displayUrl, loadPortrait to displayUrlWithFallbacks, and loadRoundedImage
 * to displayRoundedUrl, all with the same arguments. An implementation therefore only has to
 * supply the seven abstract display methods.
 */
package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Image-loading facade. getInstance() gives the one loader the app uses, GlideImageLoader.
 * placeholderId is shown while loading and errorId after a failure; radius rounds the corners.
 */
public interface ImageLoader {

    static ImageLoader getInstance() {
        return Holder.INSTANCE;
    }

    void displayUrl(Context context, ImageView imageView, String url, int placeholderId, int errorId);

    void displayRoundedUrl(Context context, ImageView imageView, String url, int placeholderId, int errorId, int radius);

    void displayUrlWithFallbacks(Context context, ImageView imageView, String url, int placeholderId, int errorId);

    void displayUrlPlain(Context context, ImageView imageView, String url);

    void displayBitmap(Context context, ImageView imageView, Bitmap bitmap, int placeholderId, int errorId);

    void displayRoundedBitmap(Context context, ImageView imageView, Bitmap bitmap, int placeholderId, int errorId, int radius);

    void displayResource(Context context, ImageView imageView, int resId);

    default void loadImage(Context context, ImageView imageView, String url, int placeholderId, int errorId) {
        displayUrl(context, imageView, url, placeholderId, errorId);
    }

    default void load(Context context, ImageView imageView, String url, int placeholderId, int errorId) {
        displayUrl(context, imageView, url, placeholderId, errorId);
    }

    /**
     * Portraits show their placeholder and error images through DefaultTransformation, like the image.
     */
    default void loadPortrait(Context context, ImageView imageView, String url, int placeholderId, int errorId) {
        displayUrlWithFallbacks(context, imageView, url, placeholderId, errorId);
    }

    default void loadRoundedImage(Context context, ImageView imageView, String url, int placeholderId, int errorId, int radius) {
        displayRoundedUrl(context, imageView, url, placeholderId, errorId, radius);
    }

    /**
     * The JVM initializes Holder only when INSTANCE is first read, so the GlideImageLoader is
     * built on the first getInstance call and only once, with no explicit locking.
     */
    final class Holder {
        static final ImageLoader INSTANCE = new GlideImageLoader();
    }
}

/*
 * Implements ImageLoader with Glide requests started from GlideManager.with(context). Each display
 * method forwards to a load method with isGif set to false, and each load method builds either an
 * asGif request or a Drawable request with the same options. The fallback variants turn the
 * placeholder and error ids into full resource requests, a thumbnail request and an error request,
 * carrying the same DefaultTransformation or rounded-corner transformation as the main image.
 * Public helper builders return those resource requests unstarted.
 */
package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.privinix.xxkt.image.glide.transformations.RoundedCornersTransformation;

import image.GlideManager;

import image.ImageLoader;

import app.logging.Logger2;

import image.ImageOptions;

import imageload.DefaultTransformation;

/**
 * description: 图片加载器（圆角图形）
 */
public class GlideImageLoader implements ImageLoader {

    /**
     * Returns an unstarted request; callers attach it as a thumbnail or error request, or start it
     * with into themselves.
     */
    public final RequestBuilder<Drawable> loadDrawableResource(Context context, @DrawableRes int resId) {
        return GlideManager.with(context)
                .load(resId)
                .transform(new DefaultTransformation<>());
    }

    /**
     * GIF counterpart of loadDrawableResource, used by the GIF branch of loadUrlWithFallbacks.
     */
    public final RequestBuilder<GifDrawable> loadGifResource(Context context, @DrawableRes int resId) {
        return GlideManager.with(context)
                .asGif()
                .load(resId)
                .transform(new DefaultTransformation<>());
    }

    // ######################## 圆角 ####################################

    public final RequestBuilder<Drawable> loadDrawableResourceRounded(Context context, @DrawableRes int resId, int radius) {
        // Passes a null corner type, which selects the two-argument transformation constructor
        // below.
        return loadDrawableResourceWithCorners(context, resId, radius, null);
    }

    public final RequestBuilder<Drawable> loadDrawableResourceWithCorners(Context context, @DrawableRes int resId, int radius, RoundedCornersTransformation.CornerType type) {
        // radius is passed through, and the second argument is 0 in every rounded transformation
        // this class builds.
        RoundedCornersTransformation transformation = type == null
                ? new RoundedCornersTransformation(radius, 0)
                : new RoundedCornersTransformation(radius, 0, type);

        return GlideManager.with(context)
                .load(resId)
                .transform(transformation);
    }

    public final RequestBuilder<GifDrawable> loadGifResourceRounded(Context context, @DrawableRes int resId, int radius) {
        // Same rounded transformation as loadDrawableResourceRounded, applied to a GIF resource.
        return GlideManager.with(context)
                .asGif()
                .load(resId)
                .transform(new RoundedCornersTransformation(radius, 0));
    }

    @Override
    public void displayUrl(Context context, ImageView imageView, String url, int placeholderId, int errorId) {
        // Every display method passes isGif as false, so calls through ImageLoader reach only the
        // Drawable branches of the load methods.
        loadUrl(context, imageView, url, placeholderId, errorId, false);
    }

    @Override
    public void displayRoundedBitmap(Context context, ImageView imageView, Bitmap bitmap, int placeholderId, int errorId, int radius) {
        // The placeholder and error resources are rounded with the same radius as the bitmap.
        loadBitmapWithFallbacks(context, imageView, bitmap, placeholderId, errorId, radius, false);
    }

    @Override
    public void displayResource(Context context, ImageView imageView, int resId) {
        loadResourcePlain(context, imageView, resId, false);
    }

    @Override
    public void displayUrlWithFallbacks(Context context, ImageView imageView, String url, int placeholderId, int errorId) {
        loadUrlWithFallbacks(context, imageView, url, placeholderId, errorId, false);
    }

    @Override
    public void displayRoundedUrl(Context context, ImageView imageView, String url, int placeholderId, int errorId, int radius) {
        loadUrlWithFallbacksRounded(context, imageView, url, placeholderId, errorId, radius, false);
    }

    @Override
    public void displayUrlPlain(Context context, ImageView imageView, String url) {
        loadUrlPlain(context, imageView, url, false);
    }

    @Override
    public void displayBitmap(Context context, ImageView imageView, Bitmap bitmap, int placeholderId, int errorId) {
        loadBitmap(context, imageView, bitmap, placeholderId, errorId, false);
    }

    /**
     * Placeholder and error ids go straight to Glide here, unlike the fallback methods, which wrap
     * them in separate requests.
     */
    public void loadBitmap(Context context, ImageView imageView, Bitmap bitmap, int placeholderId, int errorId, boolean isGif) {
        if (isGif) {
            GlideManager.with(context)
                    .asGif()
                    .load(bitmap)
                    .placeholder(placeholderId)
                    .error(errorId)
                    .transition(new ImageOptions().build())
                    .into(imageView);
        } else {
            // Each request gets a freshly built transition from a new ImageOptions instance.
            GlideManager.with(context)
                    .load(bitmap)
                    .placeholder(placeholderId)
                    .error(errorId)
                    .transition(new ImageOptions().build())
                    .into(imageView);
        }
    }

    public void loadUrl(Context context, ImageView imageView, String url, int placeholderId, int errorId, boolean isGif) {
        if (isGif) {
            GlideManager.with(context)
                    .asGif()
                    .load(url)
                    .placeholder(placeholderId)
                    .error(errorId)
                    .transition(new ImageOptions().build())
                    .into(imageView);
        } else {
            GlideManager.with(context)
                    .load(url)
                    .placeholder(placeholderId)
                    .error(errorId)
                    .transition(new ImageOptions().build())
                    .into(imageView);
        }
    }

    /**
     * No placeholder, error image or transformation; only the transition is applied.
     */
    public void loadUrlPlain(Context context, ImageView imageView, String url, boolean isGif) {
        if (isGif) {
            GlideManager.with(context)
                    .asGif()
                    .load(url)
                    .transition(new ImageOptions().build())
                    .into(imageView);
        } else {
            GlideManager.with(context)
                    .load(url)
                    .transition(new ImageOptions().build())
                    .into(imageView);
        }
    }

    /**
     * Resource-id counterpart of loadUrlPlain, with DefaultTransformation added.
     */
    public void loadResourcePlain(Context context, ImageView imageView, int resId, boolean isGif) {
        if (isGif) {
            GlideManager.with(context)
                    .asGif()
                    .load(resId)
                    .transition(new ImageOptions().build())
                    .transform(new DefaultTransformation<>())
                    .into(imageView);
        } else {
            GlideManager.with(context)
                    .load(resId)
                    .transition(new ImageOptions().build())
                    .transform(new DefaultTransformation<>())
                    .into(imageView);
        }
    }

    public void loadUrlWithFallbacks(Context context, ImageView imageView, String url, int placeHolderId, int errorId, boolean isGif) {
        if (isGif) {
            // In the GIF branch both the placeholder and the error request are GIF requests.
            GlideManager.with(context)
                    .asGif()
                    .load(url)
                    .transition(new ImageOptions().build())
                    .thumbnail(loadGifResource(context, placeHolderId))
                    .error(loadGifResource(context, errorId))
                    .transform(new DefaultTransformation<>())
                    .into(imageView);
        } else {
            // Placeholder and error resources get the same DefaultTransformation as the URL image;
            // only this branch adds dontAnimate.
            GlideManager.with(context)
                    .load(url)
                    .transition(new ImageOptions().build())
                    .thumbnail(loadDrawableResource(context, placeHolderId))
                    .error(loadDrawableResource(context, errorId))
                    .transform(new DefaultTransformation<>())
                    .dontAnimate()
                    .into(imageView);
        }
    }

    /**
     * radius is used three times, for the bitmap and for the placeholder and error resources, so
     * all three show the same corners.
     */
    public void loadBitmapWithFallbacks(Context context, ImageView imageView, Bitmap bitmap, int placeHolderId, int errorId, int radius, boolean isGif) {
        if (isGif) {
            GlideManager.with(context)
                    .asGif()
                    .load(bitmap)
                    .transition(new ImageOptions().build())
                    .thumbnail(loadGifResourceRounded(context, placeHolderId, radius))
                    .error(loadGifResourceRounded(context, errorId, radius))
                    .transform(new RoundedCornersTransformation(radius, 0))
                    .into(imageView);
        } else {
            Logger2.log("GlideLoader", "已修改666666666666666666666666666666666");
            GlideManager.with(context)
                    .load(bitmap)
                    .transition(new ImageOptions().build())
                    .thumbnail(loadDrawableResourceRounded(context, placeHolderId, radius))
                    .error(loadDrawableResourceRounded(context, errorId, radius))
                    .transform(new RoundedCornersTransformation(radius, 0))
                    .into(imageView);
        }
    }

    /**
     * Same structure as loadBitmapWithFallbacks, loading from a URL string instead of a Bitmap.
     */
    public void loadUrlWithFallbacksRounded(Context context, ImageView imageView, String url, int placeHolderId, int errorId, int radius, boolean isGif) {
        if (isGif) {
            GlideManager.with(context)
                    .asGif()
                    .load(url)
                    .transition(new ImageOptions().build())
                    .thumbnail(loadGifResourceRounded(context, placeHolderId, radius))
                    .error(loadGifResourceRounded(context, errorId, radius))
                    .transform(new RoundedCornersTransformation(radius, 0))
                    .into(imageView);
        } else {
            GlideManager.with(context)
                    .load(url)
                    .transition(new ImageOptions().build())
                    .thumbnail(loadDrawableResourceRounded(context, placeHolderId, radius))
                    .error(loadDrawableResourceRounded(context, errorId, radius))
                    .transform(new RoundedCornersTransformation(radius, 0))
                    .into(imageView);
        }
    }

}

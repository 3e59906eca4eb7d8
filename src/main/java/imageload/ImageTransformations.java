package imageload;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

/**
 * Shared Glide transformations.
 */
public final class ImageTransformations {

    /** Leaves the decoded bitmap as it is. */
    public static final Transformation<Bitmap> DEFAULT = DefaultTransformation.getInstance();

    private ImageTransformations() {
    }
}

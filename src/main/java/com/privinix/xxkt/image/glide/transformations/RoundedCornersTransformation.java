/*
 * Glide transformation that paints the source bitmap through a rounded-rectangle path onto a
 * pooled bitmap of the same size, leaving everything outside the path transparent. equals,
 * hashCode and updateDiskCacheKey all depend on radius, margin and cornerType, so Glide reuses
 * cached results only for identical settings.
 */
package com.privinix.xxkt.image.glide.transformations;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Rounds the corners of a bitmap. The image is drawn inside a rectangle inset by margin pixels,
 * with corners of the given radius; cornerType picks which corners are rounded (ALL by default).
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    private static final String ID = "com.privinix.xxkt.image.glide.transformations.RoundedCornersTransformation";

    public enum CornerType {
        ALL(true, true, true, true),
        TOP(true, true, false, false),
        BOTTOM(false, false, true, true),
        LEFT(true, false, false, true),
        RIGHT(false, true, true, false);

        // top left, top right, bottom right, bottom left
        private final boolean[] rounded;

        /**
         * The arguments come in the same clockwise order that Path.addRoundRect expects for its
         * corner radii.
         */
        CornerType(boolean topLeft, boolean topRight, boolean bottomRight, boolean bottomLeft) {
            rounded = new boolean[]{topLeft, topRight, bottomRight, bottomLeft};
        }
    }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornersTransformation(int radius, int margin) {
        this(radius, margin, CornerType.ALL);
    }

    public RoundedCornersTransformation(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // getConfig can return null for some bitmaps; ARGB_8888 is used in that case so the result
        // keeps an alpha channel.
        Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = pool.get(width, height, config);
        // Glide's pool.get returns a cleared bitmap; marking it as having alpha keeps the corners
        // cut away by the path transparent instead of being treated as opaque.
        result.setHasAlpha(true);

        float[] radii = new float[8];
        // Each corner needs an x radius and a y radius, so TOP with radius 10 gives
        // 10,10,10,10,0,0,0,0.
        for (int i = 0; i < 4; i++) {
            float r = cornerType.rounded[i] ? radius : 0f;
            radii[2 * i] = r;
            radii[2 * i + 1] = r;
        }
        Path path = new Path();
        // The margin shrinks the shape on every side, so a 100x80 image with margin 5 is clipped
        // to the rectangle from 5,5 to 95,75; the image is not scaled to fit it.
        path.addRoundRect(new RectF(margin, margin, width - margin, height - margin), radii, Path.Direction.CW);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(result);
        canvas.drawPath(path, paint);
        // Detaches the canvas so it no longer references the result bitmap handed back to Glide.
        canvas.setBitmap(null);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransformation)) {
            return false;
        }
        RoundedCornersTransformation other = (RoundedCornersTransformation) o;
        return other.radius == radius && other.margin == margin && other.cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // For example, radius 10, margin 2 and ALL give ID.hashCode() + 100000 + 200 + 0.
        return ID.hashCode() + radius * 10000 + margin * 100 + cornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + "(radius=" + radius + ", margin=" + margin + ", cornerType=" + cornerType + ")").getBytes(Charset.forName("UTF-8")));
    }
}

/*
 * Base Glide decoder for ImageDecoder sources on API 28 and up. decode reads the decode format,
 * downsample strategy, hardware flag and preferred color space from Options, then passes a header
 * listener to the subclass's decodeBitmap. Once the header is read, the listener sets the
 * allocator, memory policy, partial-image handling, target size and color space. handles accepts
 * every source, so a subclass decides only how the configured decoder produces its Resource.
 */
package imageload;

import android.annotation.SuppressLint;
import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.PreferredColorSpace;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.HardwareConfigState;

import java.io.IOException;

@RequiresApi(28)
public abstract class ImageDecoderResource<T> implements ResourceDecoder<ImageDecoder.Source, T> {
    @Override // com.bumptech.glide.load.ResourceDecoder
    public final boolean handles(@NonNull ImageDecoder.Source source, @NonNull Options options) {
        return true;
    }

    public final HardwareConfigState hardwareConfigState = HardwareConfigState.getInstance();

    @Override // com.bumptech.glide.load.ResourceDecoder
    @Nullable
    public final Resource<T> decode(@NonNull final ImageDecoder.Source source, final int i, final int i2, @NonNull Options options) throws IOException {
        final DecodeFormat decodeFormat = options.get(Downsampler.DECODE_FORMAT);
        final DownsampleStrategy downsampleStrategy = options.get(DownsampleStrategy.OPTION);
        final Option<Boolean> option = Downsampler.ALLOW_HARDWARE_CONFIG;
        // A missing option counts as false, so hardware bitmaps are considered only when the flag
        // is explicitly true.
        final boolean isHardwareConfigAllowed = options.get(option) != null && options.get(option).booleanValue();
        final PreferredColorSpace preferredColorSpace = options.get(Downsampler.PREFERRED_COLOR_SPACE);
        return decodeBitmap(source, i, i2, new ImageDecoder.OnHeaderDecodedListener() {
            @Override // android.graphics.ImageDecoder.OnHeaderDecodedListener
            @SuppressLint({"Override"})
            public void onHeaderDecoded(ImageDecoder imageDecoder, ImageDecoder.ImageInfo imageInfo, ImageDecoder.Source source2) {
                boolean useDisplayP3 = true;
                // HardwareConfigState decides from the requested size whether hardware is allowed.
                // ImageDecoder allocator 3 requests a hardware bitmap, and 1 requests a software
                // bitmap.
                if (ImageDecoderResource.this.hardwareConfigState.isHardwareConfigAllowed(i, i2, isHardwareConfigAllowed, false)) {
                    imageDecoder.setAllocator(3);
                } else {
                    imageDecoder.setAllocator(1);
                }
                // Memory policy 0 is ImageDecoder's low-RAM policy, which lets the decoder pick a
                // smaller pixel format when PREFER_RGB_565 is requested.
                if (decodeFormat == DecodeFormat.PREFER_RGB_565) {
                    imageDecoder.setMemorySizePolicy(0);
                }
                imageDecoder.setOnPartialImageListener(new ImageDecoder.OnPartialImageListener() {
                    @Override // android.graphics.ImageDecoder.OnPartialImageListener
                    public boolean onPartialImage(@NonNull ImageDecoder.DecodeException decodeException) {
                        // Returning false makes an incomplete or corrupt image throw instead of
                        // producing a partly filled bitmap.
                        return false;
                    }
                });
                Size size = imageInfo.getSize();
                int targetWidth = i;
                // Integer.MIN_VALUE is Glide's marker for the original size, so the image's own
                // width is used as the target.
                if (targetWidth == Integer.MIN_VALUE) {
                    targetWidth = size.getWidth();
                }
                int targetHeight = i2;
                if (targetHeight == Integer.MIN_VALUE) {
                    targetHeight = size.getHeight();
                }
                // Example: a 4000x3000 image with a 1000x1000 target under a strategy that fits
                // inside the target gets factor min(0.25, 0.333) = 0.25.
                float scaleFactor = downsampleStrategy.getScaleFactor(size.getWidth(), size.getHeight(), targetWidth, targetHeight);
                // Continuing the example, rounding gives 1000x750, the size handed to
                // setTargetSize.
                int resizeWidth = Math.round(size.getWidth() * scaleFactor);
                int resizeHeight = Math.round(size.getHeight() * scaleFactor);
                // The message is built only when verbose logging (level 2) is enabled for this
                // tag.
                if (Log.isLoggable("ImageDecoder", 2)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Resizing from [");
                    sb.append(size.getWidth());
                    sb.append("x");
                    sb.append(size.getHeight());
                    sb.append("] to [");
                    sb.append(resizeWidth);
                    sb.append("x");
                    sb.append(resizeHeight);
                    sb.append("] scaleFactor: ");
                    sb.append(scaleFactor);
                    Log.v("ImageDecoder", sb.toString());
                }
                imageDecoder.setTargetSize(resizeWidth, resizeHeight);
                if (Build.VERSION.SDK_INT >= 28) {
                    // Display P3 is chosen only when it is the preferred space and the source
                    // reports a wide-gamut color space. Any other case, including a null source
                    // color space, falls back to sRGB.
                    if (preferredColorSpace != PreferredColorSpace.DISPLAY_P3 || imageInfo.getColorSpace() == null || !imageInfo.getColorSpace().isWideGamut()) {
                        useDisplayP3 = false;
                    }
                    imageDecoder.setTargetColorSpace(ColorSpace.get(useDisplayP3 ? ColorSpace.Named.DISPLAY_P3 : ColorSpace.Named.SRGB));
                } else if (Build.VERSION.SDK_INT >= 26) {
                    imageDecoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
                }
            }
        });
    }

    /**
     * Receives the listener built in decode. Those settings take effect only if the subclass
     * passes the listener on to ImageDecoder.
     */
    public abstract Resource<T> decodeBitmap(ImageDecoder.Source source, int width, int height, ImageDecoder.OnHeaderDecodedListener onHeaderDecodedListener) throws IOException;
}

package image;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

/**
 * Builds the transition GlideImageLoader gives every request: the image cross-fades in over its
 * placeholder, which fades out so it does not show behind transparent images.
 */
public class ImageOptions {

    public DrawableTransitionOptions build() {
        return DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build());
    }
}

/*
 * Starts the uCrop editor when the picture selector asks to edit an image, writing the cropped
 * result as a JPEG into an app-specific Sandbox folder. onStartMediaEdit resolves the source URI,
 * names the output file, takes the crop settings from buildOptions, which reads the aspect ratio
 * from the shared config, and attaches an image engine that loads previews and bitmaps through
 * GlideManager. getSandboxPath supplies both the crop output directory and the destination file's
 * folder.
 */
package app.picker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnMediaEditInterceptListener;
import com.luck.picture.lib.utils.DateUtils;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.media.MediaGetProcessor;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import java.io.File;

import app.common.ActivityChecker;
import image.GlideManager;
import app.common.ResourceUtils;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 图片裁剪拦截器
 */
public class CropInterceptor implements OnMediaEditInterceptListener {

    /**
     * May be null; buildOptions then leaves the ratio and free-style settings at uCrop's defaults.
     */
    public MediaGetProcessor.PictureOptions config;

    public CropInterceptor(MediaGetProcessor.PictureOptions config) {
        this.config = config;
    }

    /**
     * 创建裁切配置
     */
    public final UCrop.Options buildOptions() {
        UCrop.Options options = new UCrop.Options();
        if (this.config != null) {
            int x = config.getAspectX();
            int y = config.getAspectY();
            // Both sides must be positive to lock the ratio: 16 and 9 give a fixed 16:9 frame with
            // the bottom controls hidden, while 0 or a negative value on either side falls through
            // to free-style cropping.
            if (x > 0 && y > 0) {
                options.setHideBottomControls(true);
                options.setFreeStyleCropEnabled(false);
                options.withAspectRatio(x, y);
            } else {
                options.setHideBottomControls(false);
                options.setFreeStyleCropEnabled(true);
            }
        }

        /* 裁剪框Gird是否显示的动态效果 */
        options.setShowCropFrame(true);
        options.setShowCropGrid(true);
        /* 是否圆形裁剪 */
        options.setCircleDimmedLayer(false);
        options.setCropOutputPathDir(getSandboxPath());
        options.isCropDragSmoothToCenter(true);
        options.isUseCustomLoaderBitmap(false);
        /* 跳过Gif和webp的裁切 */
        options.setSkipCropMimeType(PictureMimeType.ofGIF(), PictureMimeType.ofWEBP());
        options.isForbidCropGifWebp(true);
        options.isForbidSkipMultipleCrop(false);
        options.setMaxScaleMultiplier(100);
        options.isDarkStatusBarBlack(false);
        options.setStatusBarColor(ResourceUtils.getColor(R.color.black));
        options.setToolbarColor(ResourceUtils.getColor(R.color.black));
        options.setToolbarWidgetColor(ResourceUtils.getColor(R.color.white));
        return options;
    }

    /**
     * 获取外部临时目录
     */
    public final String getSandboxPath() {
        // Resolves to a Sandbox folder under the app's external files directory and creates it on
        // first use; the returned path ends with a separator so callers can append a file name.
        File externalFilesDir = ResourceUtils.getContext().getExternalFilesDir("");
        File customFile = new File(externalFilesDir.getAbsolutePath(), "Sandbox");
        if (!customFile.exists()) {
            customFile.mkdirs();
        }
        return customFile.getAbsolutePath() + File.separator;
    }

    @Override
    public void onStartMediaEdit(Fragment fragment, LocalMedia currentLocalMedia, int requestCode) {
        String currentEditPath = currentLocalMedia.getAvailablePath();
        // Content URIs are parsed as they are; any other value is treated as a file path.
        Uri inputUri = PictureMimeType.isContent(currentEditPath) ? Uri.parse(currentEditPath) : Uri.fromFile(new File(currentEditPath));
        // The output always gets a .jpeg extension, whatever the source format.
        String fileName = DateUtils.getCreateFileName("CROP_") + ".jpeg";
        Uri destinationUri = Uri.fromFile(new File(getSandboxPath(), fileName));
        UCrop.Options options = buildOptions();
        // Overrides the hiding that buildOptions applies for a fixed ratio, so the bottom controls
        // always show in this editor.
        options.setHideBottomControls(false);
        UCrop uCrop = UCrop.of(inputUri, destinationUri);
        uCrop.withOptions(options);
        uCrop.setImageEngine(new UCropImageEngine() {
            @Override
            public void loadImage(Context context, String url, ImageView imageView) {
                // Skips the load when ActivityChecker reports the context's activity as no longer
                // alive.
                if (!ActivityChecker.isActivityAlive(context)) {
                    return;
                }
                // Thumbnails are capped at 180 by 180 pixels.
                GlideManager.with(context).load(url).override(180, 180).into(imageView);
            }

            @Override
            public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {
                // Loads a bitmap bounded by the size uCrop requests and hands it to the callback.
                GlideManager.with(context).asBitmap().load(url).override(maxWidth, maxHeight).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // Passes null to the callback on the cleared and failed paths and the bitmap
                        // on success, so a non-null listener is always called.
                        if (call != null) {
                            call.onCall(null);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (call != null) {
                            call.onCall(null);
                        }
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (call != null) {
                            call.onCall(resource);
                        }
                    }
                });
            }
        });
        // With no attached activity nothing is started and no result comes back for requestCode.
        if (fragment.getActivity() != null) {
            uCrop.startEdit(fragment.getActivity(), fragment, requestCode);
        }
    }
}

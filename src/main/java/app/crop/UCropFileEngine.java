/*
 * Connects the picture selector's crop request to uCrop. onStartCrop builds options from the
 * stored aspect config, picks an output file and launches the crop screen on the fragment's
 * activity. buildCropOptions and onStartCrop both go through cropOutputDir, which creates the
 * cache's CROP subfolder when it is missing, so any call of them can create it. Image loading
 * inside the crop screen uses Glide: small images with an activity liveness check, and full
 * bitmaps through a callback. Any exception while starting the crop is printed and swallowed, so
 * the caller gets no crop result for that request.
 */
package app.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.PathUtils;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.utils.DateUtils;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.media.MediaGetProcessor;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import java.io.File;
import java.util.ArrayList;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import image.GlideManager;

import app.common.ActivityChecker;

import app.common.ResourceUtils;

public class UCropFileEngine implements CropFileEngine {
    /**
     * Read by buildCropOptions on each call; if it is null the ratio branch is skipped, so neither
     * the bottom-control nor the free-style setting is applied.
     */
    public MediaGetProcessor.PictureOptions cropConfig;

    public UCropFileEngine(MediaGetProcessor.PictureOptions config) {
        this.cropConfig = config;
    }

    /**
     * 构建UCrop配置选项
     */
    public final UCrop.Options buildCropOptions() {
        UCrop.Options options = new UCrop.Options();

        // 设置裁切框比例
        if (cropConfig != null) {
            int aspectX = cropConfig.getAspectX();
            int aspectY = cropConfig.getAspectY();
            // Both sides must be positive to lock the ratio. For example, 16 and 9 fix the frame
            // at 16:9 and hide the ratio picker, while 0 and 0, or 4 and 0, fall back to
            // free-style cropping with the picker shown.
            if (aspectX > 0 && aspectY > 0) {
                // 隐藏比例选择按钮
                options.setHideBottomControls(true);
                // 禁用自由裁切
                options.setFreeStyleCropEnabled(false);
                // 设置固定比例
                options.withAspectRatio(aspectX, aspectY);
            } else {
                // 显示比例选择按钮
                options.setHideBottomControls(false);
                // 启用自由裁切
                options.setFreeStyleCropEnabled(true);
            }
        }

        // 显示裁切框
        options.setShowCropFrame(true);

        // 显示裁切网格
        options.setShowCropGrid(true);

        // 裁剪框不使用圆形布局
        options.setCircleDimmedLayer(false);
        // This call also creates the CROP folder if it does not exist yet.
        options.setCropOutputPathDir(cropOutputDir());
        options.isCropDragSmoothToCenter(true);
        options.isUseCustomLoaderBitmap(false);

        // 不禁止跳过多图裁剪
        options.isForbidSkipMultipleCrop(false);

        // 允许最大缩放比倍数
        options.setMaxScaleMultiplier(100);

        // 不使用暗黑状态栏
        options.isDarkStatusBarBlack(false);

        // 跳过gif、webp类型的裁剪
        options.setSkipCropMimeType(PictureMimeType.ofGIF(), PictureMimeType.ofWEBP());

        // 禁止裁剪gif,webp
        options.isForbidCropGifWebp(true);

        // 状态栏及标题栏颜色
        options.setStatusBarColor(ResourceUtils.getColor(R.color.black));
        options.setToolbarColor(ResourceUtils.getColor(R.color.black));
        options.setToolbarWidgetColor(ResourceUtils.getColor(R.color.white));

        return options;
    }

    public final String cropOutputDir() {
        // External cache is preferred when available, otherwise the internal cache directory is
        // used.
        String dir = PathUtils.getCachePathExternalFirst();
        // 构建CROP目录路径
        File cropDir = new File(dir, "CROP");
        // 确保CROP目录存在
        if (!cropDir.exists()) {
            // mkdirs creates any missing parent folders as well.
            cropDir.mkdirs();
        }
        // The trailing separator lets callers append a file name directly; for example, a cache
        // dir of /x/cache gives /x/cache/CROP/.
        return cropDir.getAbsolutePath() + File.separator;
    }

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        try {
            // 构建UCrop配置选项
            UCrop.Options options = buildCropOptions();

            // 如果只有一个裁剪文件，生成唯一的文件名
            if (dataSource.size() == 1) {
                // Only single-image crops replace the destination passed in, with a generated
                // CROP_ name ending in .jpg under the CROP folder; multi-image crops keep the
                // caller's destinationUri.
                String cropFileName = DateUtils.getCreateFileName("CROP_") + ".jpg";
                // 修改destinationUri为CROP目录下的文件
                destinationUri = Uri.fromFile(new File(cropOutputDir(), cropFileName));
            }

            // 构建UCrop实例
            UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
            // Options must be applied before start, because start launches the crop screen with
            // whatever the instance holds at that moment.
            uCrop.withOptions(options);

            // 设置图片加载引擎
            uCrop.setImageEngine(new UCropImageEngine() {
                @Override
                public void loadImage(Context context, String url, ImageView imageView) {
                    // Once the host activity is gone, no Glide request is started for it.
                    if (!ActivityChecker.isActivityAlive(context)) {
                        return;
                    }
                    // Thumbnails are capped at 180 by 180 pixels.
                    GlideManager.with(context).load(url).override(180, 180).into(imageView);
                }

                @Override
                public void loadImage(Context context, Uri uri, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {
                    // Decodes to a bitmap no larger than the size uCrop requests; unlike the other
                    // overload, this one has no liveness check.
                    GlideManager.with(context).asBitmap().load(uri).override(maxWidth, maxHeight)
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    if (call != null) {
                                        call.onCall(resource);
                                    }
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                    // A cleared target reports null, just as a failed load does,
                                    // so the listener must accept a null bitmap.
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
                            });
                }
            });

            // requireActivity throws if the fragment is detached; the catch below then takes over
            // and no crop screen opens.
            uCrop.start(fragment.requireActivity(), fragment, requestCode);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}

/*
 * Produces a cover image for a video when the picture selector asks for one: GlideManager loads
 * the video as a bitmap, which is compressed to JPEG and written to a new file in the given
 * folder, and the file's absolute path is reported back keyed by the video path.
 */
package app.picker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnVideoThumbnailEventListener;
import com.luck.picture.lib.utils.PictureFileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import image.GlideManager;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 生成视频封面并保存目录
 */
public class VideoThumbnailSaver implements OnVideoThumbnailEventListener {

    /**
     * The folder each thumbnail gets its own new file in.
     */
    public final String path;

    public VideoThumbnailSaver(String path) {
        this.path = path;
    }

    @Override
    public void onVideoThumbnail(Context context, String videoPath, OnKeyValueResultCallbackListener call) {
        // The bitmap is loaded at 0.6 of its size, so a 1920 by 1080 frame comes out about 1152 by
        // 648.
        GlideManager.with(context).asBitmap().sizeMultiplier(0.6F).load(videoPath).into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                if (call != null) {
                    // A cleared load reports an empty string, unlike the null sent on failure.
                    call.onCallback(videoPath, "");
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (call != null) {
                    call.onCallback(videoPath, null);
                }
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                FileOutputStream fos = null;
                String result = null;
                try {
                    resource.compress(Bitmap.CompressFormat.JPEG, 60, bos);
                    // createTempFile gives every thumbnail a distinct name starting
                    // video_thumbnail_; it throws IOException if the folder does not exist,
                    // leaving result null.
                    File file = File.createTempFile("video_thumbnail_", ".jpg", new File(path));
                    fos = new FileOutputStream(file);
                    fos.write(bos.toByteArray());
                    fos.flush();
                    result = file.getAbsolutePath();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    PictureFileUtils.close(fos);
                    PictureFileUtils.close(bos);
                }
                // Called on success and after an IOException alike, with null in the latter case.
                if (call != null) {
                    call.onCallback(videoPath, result);
                }
            }
        });
    }
}

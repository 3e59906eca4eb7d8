/*
 * Holds one video thumbnail image whose width is fixed to a tenth of the screen width when the
 * holder is created. setThumbnail puts a bitmap into that image view.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.privinix.xxkt.R;

import com.privinix.xxkt.module.utils.video.AppConfigHolder;

/**
 * 视频缩略图
 **/
public class VideoThumbItemVH extends RvBaseViewHolder<Bitmap> {

    public final AppCompatImageView thumbView;

    public VideoThumbItemVH(@NonNull View itemView) {
        super(itemView);
        thumbView = itemView.findViewById(R.id.iv_thumb);

        // 修正宽度
        LinearLayoutCompat.LayoutParams lp =
                (LinearLayoutCompat.LayoutParams) thumbView.getLayoutParams();
        @SuppressWarnings("SuspiciousNameCombination")
        int itemW = AppConfigHolder.screenWidth / 10;
        // The width uses integer division of the screen width, so 1080 gives 108. The layout
        // params cast requires the thumbnail's parent to be a LinearLayoutCompat.
        lp.width = itemW;
        thumbView.setLayoutParams(lp);
    }

    public void setThumbnail(Bitmap bitmap) {
        // A null bitmap leaves the current image in place.
        if (bitmap != null) {
            thumbView.setImageBitmap(bitmap);
        }
    }
}

/*
 * Shows one file's photo in a list row by joining the file's relative URL to the shared image base
 * URL. It loads the result at full size with a cross-fade and without a scaling transformation.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.FileDetail;

import image.ImageUrlHelper;

import image.GlideManager;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class CoursePhotoDetailItemVH extends RvBaseViewHolder<FileDetail> {
    public Context context;

    public final AppCompatImageView photoView;

    public CoursePhotoDetailItemVH(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
        photoView = itemView.findViewById(R.id.iv_photo);
    }

    /**
     * A null file leaves the image view showing whatever this recycled holder last loaded.
     */
    public void bindFile(FileDetail fd) {
        if (fd != null) {
            String fUrl = fd.getFUrl();
            // The two parts are joined with no separator added, so the path must carry any slash
            // the base URL lacks.
            String originalImgUrl = ImageUrlHelper.getBaseUrl() + fUrl;

            // Integer.MIN_VALUE：按原图尺寸加载
            GlideManager
                    .with(context)
                    .load(originalImgUrl)
                    .transition(new DrawableTransitionOptions().crossFade())
                    .override(Integer.MIN_VALUE)
                    .dontTransform()
                    .into(photoView);
        }
    }

}

/*
 * Binds one entry of a media grid from the picture-selector library's LocalMedia. The entry is
 * either an add cell (view type 1) or a media thumbnail with a delete icon and a duration label.
 * The constructor attaches click handlers to the thumbnail and the delete icon. These handlers
 * read the current view type, adapter position and listener at tap time, so setListener can be
 * called at any point after construction. bindMedia picks the file path to show from the cut and
 * compress flags, then chooses between an audio placeholder, a video thumbnail and the image
 * itself.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import imageload.ImageTransformations;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DateUtils;
import com.privinix.xxkt.R;

import image.GlideManager;

/**
 * 动态发布- 照片
 */
public class DynamicPhotoEditItemVH extends RvBaseViewHolder<LocalMedia> {
    // views
    public final AppCompatImageView photoView;
    /**
     * Hidden with INVISIBLE rather than GONE on the add cell, so the cell keeps the same layout
     * size as a media cell.
     */
    public final AppCompatImageView deleteView;
    /**
     * Shown for video and audio entries, with an icon matching the media kind; hidden for plain
     * images.
     */
    public final AppCompatTextView durationView;

    // listener
    public OnPhotoEditListener listener;

    /**
     * Callbacks receive absolute adapter positions, which count across the whole RecyclerView
     * adapter rather than only the adapter that bound this holder.
     */
    public interface OnPhotoEditListener {
        /**
         * item 点击
         *
         * @param view 点击的view
         * @param pos  item位置
         */
        void onItemClick(View view, int pos);

        /**
         * rv添加按钮点击
         */
        void onAddClick();

        /**
         * 删除 按钮点击
         *
         * @param view 点击的view
         * @param pos  item位置
         */
        void onDeleteClick(View view, int pos);
    }

    public DynamicPhotoEditItemVH(@NonNull View itemView) {
        super(itemView);
        photoView = itemView.findViewById(R.id.iv_photo);
        deleteView = itemView.findViewById(R.id.iv_delete);
        durationView = itemView.findViewById(R.id.tv_duration);
        // Wired once here; the lambdas only forward to the private handlers, which look up the
        // listener on each click.
        initClickListeners();
    }

    /**
     * 中间可点击位置- 加号/照片点击
     *
     * @param v v
     */
    private void onPhotoClick(View v) {
        // 1: 添加按钮, 2: 照片
        if (getItemViewType() == 1) {
            // Without a listener the tap on the add cell is dropped silently.
            if (listener != null) {
                listener.onAddClick();
            }
        } else if (getItemViewType() == 2) {
            if (listener != null) {
                // View types other than 1 and 2 fall through both branches, so a tap on them does
                // nothing.
                listener.onItemClick(v, getAbsoluteAdapterPosition());
            }
        }
    }

    /**
     * 删除点击
     *
     * @param v v
     */
    private void onDeleteClick(View v) {
        if (listener != null) {
            // The position can be RecyclerView.NO_POSITION (-1) if the holder is no longer bound
            // to an adapter position when the tap arrives.
            listener.onDeleteClick(v, getAbsoluteAdapterPosition());
        }
    }

    /**
     * 数据绑定
     *
     * @param item item
     */
    public void bindMedia(LocalMedia item) {
        // The item is ignored for the add cell; only the fixed add drawable is shown.
        if (getItemViewType() == 1) {
            photoView.setImageResource(R.drawable.ic_add_media_75);
            deleteView.setVisibility(View.INVISIBLE);
        } else {
            if (item != null) {
                deleteView.setVisibility(View.VISIBLE);
                int chooseModel = item.getChooseModel();
                String realPath;
                // Path choice by flags: cut and not compressed uses the cut path; neither cut nor
                // compressed uses the original path; any compressed item, cut or not, uses the
                // compress path.
                if (item.isCut() && !item.isCompressed()) {
                    // 裁剪过
                    realPath = item.getCutPath();
                } else if (!item.isCut() && !item.isCompressed()) {
                    // 原图
                    realPath = item.getPath();
                } else {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    realPath = item.getCompressPath();
                }

                // 时长
                long duration = item.getDuration();
                if (PictureMimeType.isHasVideo(item.getMimeType())) {
                    // 如果是视频
                    durationView.setVisibility(View.VISIBLE);
                } else {
                    // Reset explicitly because holders are recycled; without it, a cell that last
                    // showed a video would keep its duration label when rebound to an image.
                    durationView.setVisibility(View.GONE);
                }
                // 类型
                if (chooseModel == SelectMimeType.ofAudio()) {
                    // 音频
                    durationView.setVisibility(View.VISIBLE);
                    // This audio check runs after the video check and can turn the label back on,
                    // so the order of the two blocks matters.
                    durationView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ps_ic_audio, 0, 0, 0);
                } else {
                    durationView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ps_ic_video, 0, 0, 0);
                }
                // The formatted duration is set for every media entry, even when the label is
                // hidden.
                durationView.setText(DateUtils.formatDurationTime(duration));
                // Audio gets a fixed placeholder drawable. Video loads getVideoThumbnailPath().
                // Images load realPath, which is parsed into a Uri only when it is a
                // content-scheme string and the item is neither cut nor compressed. Both Glide
                // loads center-crop with a white placeholder.
                if (chooseModel == SelectMimeType.ofAudio()) {
                    // 音频
                    photoView.setImageResource(R.drawable.ps_audio_placeholder);
                } else {
                    // 视频和正常图片
                    if (chooseModel == SelectMimeType.ofVideo()) {
                        // 视频
                        GlideManager.with(itemView.getContext())
                                .load(item.getVideoThumbnailPath())
                                .centerCrop().placeholder(R.color.white)
                                .transform(ImageTransformations.DEFAULT)
                                .into(photoView);
                    } else {
                        // 图片
                        GlideManager.with(itemView.getContext())
                                .load(PictureMimeType.isContent(realPath) && !item.isCut() && !item.isCompressed() ? Uri.parse(realPath) : realPath)
                                .centerCrop().placeholder(R.color.white)
                                .transform(ImageTransformations.DEFAULT)
                                .into(photoView);
                    }
                }
            }
        }
    }

    /**
     * Called from the constructor after all three views have been looked up, since both lambdas
     * are attached to those views.
     */
    public final void initClickListeners() {
        // 照片区域
        photoView.setOnClickListener(v -> {
            onPhotoClick(v);
        });
        // 删除
        deleteView.setOnClickListener(v -> {
            onDeleteClick(v);
        });
    }

    /**
     * Replacing the listener takes effect at the next click; no view listeners are rewired.
     */
    public void setListener(OnPhotoEditListener listener) {
        this.listener = listener;
    }
}

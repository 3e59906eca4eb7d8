/*
 * Shows one media cell of a post's grid. The stored path is completed to a full URL and tested for
 * being a video. Then a video still or the picture itself is loaded into a square cell, with a
 * play icon only for videos. Taps on the root layout go to a listener as this cell's binding
 * adapter position, with the listener looked up when the tap happens.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.widget.view.RelativeSquareLayout;

import image.ImageLoader;

import image.GlideManager;

import app.logging.Logger2;

import app.common.MediaUtils2;

/**
 * DynamicListItemVH 中的动态图片列表适配器的 ViewHolder
 */
public class DynamicListMediaItemVH extends RvBaseViewHolder<LocalMedia> {


    /**
     * Tag passed to Logger2 for the path log in bindMedia.
     */
    public static final String TAG = "DynamicListMediaItemVH";


    /** root layout .*/
    public final RelativeSquareLayout rootLayout;
    /** imageView .*/
    public final AppCompatImageView imageView;
    /** play icon .*/
    public final AppCompatImageView playIcon;


    //////////////////////// 属性 //////////////////////////
    /** event listener.  .*/
    public OnMediaClickListener listener;

    ///////////////////// 构造 ////////////////////////////
    public DynamicListMediaItemVH(@NonNull View itemView) {
        super(itemView);

        rootLayout = itemView.findViewById(R.id.rsl_root);
        imageView = itemView.findViewById(R.id.iv_photo);
        // All three ids must exist in the cell layout, since setupListeners runs next and calls
        // setOnClickListener on rootLayout.
        playIcon = itemView.findViewById(R.id.iv_play);

        // 设置事件
        setupListeners();

    }

    //////////////////////// 事件绑定 /////////////////////////////

    /**
     * 点击Root Layout
     *
     * @param view root view
     */
    private void onItemClick(View view) {

        if (this.listener != null) {
            // The position is this cell's place in its own adapter, not the enclosing post's row.
            this.listener.onItemClick(view, this.getBindingAdapterPosition());
        }
        
    }



    ////////////////////////////// 自定义事件 ///////////////////////////////////

    /**
     * 点击事件
     */
    public interface OnMediaClickListener{
        /**
         * item点击事件
         *
         * @param view view
         * @param position bindingAdapterPosition
         */
        void onItemClick(View view, int position);

    }



    ////////////////////////////// 方法区 /////////////////////////////

    /**
     * 设置事件监听
     *
     * @param listener OnMediaClickListener
     */
    public void setListener(OnMediaClickListener listener) {
        // Null is allowed and makes taps do nothing.
        this.listener = listener;
    }

    /**
     * 绑定数据
     *
     * @param bean LocalMedia
     */
    public void bindMedia(LocalMedia bean) {

        // A null media leaves the image and play icon as they were last bound.
        if (bean != null) {

            // 解析数据
            String path = bean.getPath();
            String completeURL = MediaUtils2.completeUrl(path);
            // Logs the completed URL each time a cell is bound.
            Logger2.log(TAG, "PATH = " + completeURL);

            // Passing either PictureMimeType check is enough to treat the URL as a video, and both
            // checks get the completed URL rather than the raw path. The play icon is set in both
            // branches, so a recycled cell never keeps another cell's icon state.
            if (PictureMimeType.isUrlHasVideo(completeURL)
            || PictureMimeType.isHasVideo(completeURL)) {
                // video

                // 显示video icon
                this.playIcon.setVisibility(View.VISIBLE);

                // 取出截图
                String videoThumbnailPath = bean.getVideoThumbnailPath();
                // With no thumbnail path, a still is taken from the video itself: frame(500000L)
                // asks for the frame at 500000 microseconds, half a second in. The still is
                // cropped to fill the cell and kept in the disk cache in all forms for later
                // loads.
                if (TextUtils.isEmpty(videoThumbnailPath)) {
                    
                    // url
                    GlideManager
                            .with(this.itemView)
                            .load(completeURL)
                            .frame(500000L)
                            .centerCrop()
                            .placeholder(R.drawable.ic_square_picture)
                            .error(R.drawable.ic_square_picture)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(this.imageView);

                } else {
                    
                    // staticCoverUrl
                    String completeThumbnailPath = MediaUtils2.completeUrl(videoThumbnailPath);
                    // 设置数据
                    ImageLoader
                            .getInstance()
                            .loadImage(this.itemView.getContext()
                                    , this.imageView
                                    , completeThumbnailPath
                                    , R.drawable.ic_square_picture
                                    , R.drawable.ic_square_picture);
                    
                }
                

            } else {
                // picture

                // 隐藏video icon
                this.playIcon.setVisibility(View.GONE);
                
                // 取出 原图url
                String originalUrl = completeURL;
                
                // 设置数据
                ImageLoader
                        .getInstance()
                        .loadImage(this.itemView.getContext()
                                , this.imageView
                                , originalUrl
                                , R.drawable.ic_square_picture
                                , R.drawable.ic_square_picture);
                
            }
        }
        
    }

    ////////////////////////////// 事件绑定 /////////////////////////////

    /**
     * 设置绑定事件
     */
    public final void setupListeners() {
        // Being final, this cannot be overridden, so the constructor call cannot run a subclass
        // method.
        this.rootLayout.setOnClickListener(v -> this.onItemClick(v));
    }
}

/*
 * Displays one news entry in a list: a cover image, the headline and a read count. bind turns the
 * stored image path into a full URL, loads it with a rectangle placeholder used both while loading
 * and on error, and writes the text fields. The constructor wires the row click, so a listener set
 * later gets the tapped view and the current adapter position.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.news.NewsDetail;

import image.ImageLoader;

import app.common.MediaUtils2;

/**
 * 最新资讯
 */
public class LatestNewsListItemVH extends RvBaseViewHolder<NewsDetail> {

    /** 分隔线 */
    public final View lineView;
    /** 信息图 */
    public final AppCompatImageView photoView;
    /** 标题 */
    public final AppCompatTextView  titleView;
    /** 阅读 */
    public final AppCompatTextView  readView;

    public LatestNewsListItemVH(@NonNull View itemView) {
        super(itemView);

        lineView = itemView.findViewById(R.id.v_line);
        photoView = itemView.findViewById(R.id.iv_photo);
        titleView = itemView.findViewById(R.id.tv_title);
        readView = itemView.findViewById(R.id.tv_read);

        // Click handling is attached once here; the listener may be null until
        // setOnItemClickListener is called, and taps are ignored in that case.
        bindClick();
    }

    /**
     * 点击事件
     */
    public OnNewsClickListener listener;

    private void onItemClicked(View view){
        if(listener != null){
            // Position comes from getBindingAdapterPosition at tap time, matching the row's place
            // in the adapter that bound it.
            listener.onItemClick(view, getBindingAdapterPosition());
        }
    }


    /**
     * 事件
     * @param listener 回调
     */
    public void setOnItemClickListener(OnNewsClickListener listener){
        this.listener = listener;
    }

    @SuppressLint("SetTextI18n")
    public void bind(NewsDetail data) {
        if(data != null){
            // 图片
            String imgUrl = MediaUtils2.completeUrl(data.getNImg());
            // 标题
            String title = data.getNTitle();
            // 阅读数量
            int read = data.getNRead();

            // 加载图片
            ImageLoader.getInstance().loadImage(itemView.getContext(), photoView, imgUrl, R.drawable.ic_rectangle_picture, R.drawable.ic_rectangle_picture);
            titleView.setText(title);
            // The count is followed directly by a fixed suffix, so 120 reads as "120阅读".
            readView.setText(read+"阅读");
        }
    }



    // -----------------------------------------------------------------------------------------------------
    // 点击事件
    // -----------------------------------------------------------------------------------------------------
    public final void bindClick(){
        // The lambda forwards every tap on the whole item view; no child view has its own handler.
        itemView.setOnClickListener(view->{
            onItemClicked(view);
        });
    }

    // -----------------------------------------------------------------------------------------------------
    // 回调
    // -----------------------------------------------------------------------------------------------------

    /**
     * 点击事件
     */
    public interface OnNewsClickListener{

        /**
         * 选项点击
         * @param view 视图
         * @param position 索引
         */
        void onItemClick(View view,int position);
    }
}

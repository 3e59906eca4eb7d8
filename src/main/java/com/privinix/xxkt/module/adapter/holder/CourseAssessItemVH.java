/*
 * Shows one course evaluation row. bindItem fills the image, name, score and evaluation time from
 * a CourseOrderDetail. setListener turns a tap on the whole row into an OnAssessClickListener call
 * with the last bound detail and its binding position. Row taps do nothing until setListener has
 * run.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.course.CourseOrderDetail;

import image.ImageConfig;
import image.ImageUrlHelper;

import image.ImageLoader;

import app.common.MediaUtils2;

/**
 * 课程评价列表
 */
public class CourseAssessItemVH extends RvBaseViewHolder<CourseOrderDetail> {
    
    /**
     * Context passed to ImageLoader for the row image.
     */
    public Context context;
    
    /**
     * 分割线
     */
    public final View divider;
    /**
     * 头像
     */
    public final AppCompatImageView photo;
    /**
     * 姓名
     */
    public final AppCompatTextView nameView;
    /**
     * 分数
     */
    public final AppCompatTextView scoreView;
    /**
     * 评价时间
     */
    public final AppCompatTextView timeView;
    
    /**
     * Last bound detail; it is handed unchanged to the click listener.
     */
    public CourseOrderDetail item;
    
    public interface OnAssessClickListener {
        /**
         * 评价点击事件
         *
         * @param view     view
         * @param postTeacherInfo  item
         * @param position position
         */
        void onAssessClick(View view, CourseOrderDetail postTeacherInfo, int position);
    }
    
    public OnAssessClickListener listener;
    
    public CourseAssessItemVH(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
        divider = itemView.findViewById(R.id.v_line);
        photo = itemView.findViewById(R.id.iv_photo);
        nameView = itemView.findViewById(R.id.tv_name);
        scoreView = itemView.findViewById(R.id.tv_score);
        timeView = itemView.findViewById(R.id.tv_time);
    }
    
    
    /**
     * 列表项点击
     */
    private void onItemClick(View view) {
        if (listener != null) {
            // The position can be NO_POSITION if the holder is no longer bound when the tap
            // arrives.
            listener.onAssessClick(view, item, getBindingAdapterPosition());
        }
    }
    
    /**
     * 设置列表子项事件监听品
     *
     * @param listener 子项事件监听事件
     */
    public void setListener(OnAssessClickListener listener) {
        this.listener = listener;
        itemView.setOnClickListener(v -> {
            onItemClick(v);
        });
    }
    
    @SuppressLint("SetTextI18n")
    public void bindItem(CourseOrderDetail item) {
        this.item = item;
        if (item != null) {
            // The row at position 0 hides its divider, so lines appear only between rows.
            if (getBindingAdapterPosition() == 0) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
            final String oName = item.getOName();
            final String oImg = item.getOImg();
            // The base URL plus the stored image path is scaled to a square of THUMB_SIZE by
            // THUMB_SIZE before loading.
            String url = ImageUrlHelper.getBaseUrl() + oImg;
            int width = ImageConfig.THUMB_SIZE;
            String imgUrl = MediaUtils2.scaleImageUrl(url, width, width);
            final String oAssess = item.getOAssess();
            final String oAssessTime = item.getOAssessTime();
            // A square image load with the square picture drawable for both drawable arguments,
            // not the portrait loader used by the other rows.
            ImageLoader.getInstance().loadImage(context, photo, imgUrl, R.drawable.ic_square_picture, R.drawable.ic_square_picture);
            nameView.setText(oName);
            // The score gets the suffix "分"; an assess value of "4" shows as "4分".
            scoreView.setText(oAssess + "分");
            // The time is prefixed with the label "评分时间：".
            timeView.setText("评分时间：" + oAssessTime);
        }
    }
    
}

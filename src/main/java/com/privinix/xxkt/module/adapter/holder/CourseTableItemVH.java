/*
 * Binds one course-order row of a course table and routes taps on its image and detail area to a
 * listener, together with the order last bound. bindCourseOrder stores the order on the holder,
 * hides the separator on the first row and loads a scaled, rounded cover. It then sets a status
 * label and a follow-up hint from the order status, the evaluation value and how the start time
 * compares with now. Click handling is attached only inside setActionListener, so until that runs
 * the image and detail area have no click listeners.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.course.CourseOrderDetail;

import image.ImageConfig;

import image.ImageUrlHelper;

import image.ImageLoader;

import app.common.MediaUtils2;

import app.common.ResourceUtils;

/**
 * 课程表界面条目
 */
public class CourseTableItemVH extends RvBaseViewHolder<CourseOrderDetail> {

    public Context context;

    /**
     * Set on every bind, even to null, and read by the click handlers, so a tap always reports the
     * order most recently bound to this holder.
     */
    public CourseOrderDetail courseOrder;

    public final View lineView;
    public final AppCompatImageView imageView;
    public final LinearLayoutCompat detailLayout;
    public final AppCompatTextView titleView;
    public final AppCompatTextView statusView;
    public final AppCompatTextView timeView;

    public CourseTableItemVH(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
        lineView = itemView.findViewById(R.id.v_line);
        imageView = itemView.findViewById(R.id.iv_image);
        detailLayout = itemView.findViewById(R.id.ll_detail);

        titleView = itemView.findViewById(R.id.tv_title);
        statusView = itemView.findViewById(R.id.tv_status);
        timeView = itemView.findViewById(R.id.tv_time);
    }


    ////////////////////////////// 事件绑定 ////////////////////////

    /**
     * 点击Image
     * @param view view
     */
    private void onImageClick(View view) {

        if (this.actionListener != null) {
            // Before any bind, or after a null bind, the listener receives a null order.
            this.actionListener.onImageClicked(view, this.courseOrder, this.getAdapterPosition());
        }
    }

    /**
     * 点击详情
     * @param view view
     */
    private void onDetailClick(View view) {

        if (this.actionListener != null) {
            this.actionListener.onDetailClicked(view, this.courseOrder, this.getAdapterPosition());
        }

    }


    ////////////////////////////// 自定义事件 /////////////////////////

    /**
     * view点击事件监听
     */
    public interface OnCourseTableActionListener {
        /**
         * 点击右侧条目 课程详情
         *
         * @param view view
         * @param courseOrder 课程订单
         * @param position adapter position
         */
        void onDetailClicked(View view, CourseOrderDetail courseOrder, int position);

        /**
         * 点击Image 图像
         *
         * @param view view
         * @param courseOrder 课程订单
         * @param position adapter position
         */
        void onImageClicked(View view, CourseOrderDetail courseOrder, int position);
    }

    /** 监听 .*/
    public OnCourseTableActionListener actionListener;


    //////////////////////////// 方法区 ///////////////////////////

    /**
     * 设置事件监听
     *
     * @param listener l
     */
    public void setActionListener(OnCourseTableActionListener listener) {
        // Calling this again replaces the listener and re-attaches both click listeners. Passing
        // null still leaves the views clickable, but the handlers then do nothing.
        this.actionListener = listener;
        this.imageView.setOnClickListener(v -> onImageClick(v));
        this.detailLayout.setOnClickListener(v -> this.onDetailClick(v));
    }

    /**
     * 绑定数据
     *
     * @param bean CourseOrderDetail
     */
    public void bindCourseOrder(CourseOrderDetail bean) {

        this.courseOrder = bean;

        if (this.courseOrder != null) {

            // 第一个隐藏分割线
            if (this.getAdapterPosition() == 0) {
                // The position check runs at bind time, so only the row at adapter position 0
                // loses its top separator.
                this.lineView.setVisibility(View.GONE);
            } else {
                this.lineView.setVisibility(View.VISIBLE);
            }

            // 获取解析数据
            String oImg = this.courseOrder.getOImg();
            // The relative path is joined to the base URL and passed through the scaling helper
            // with the shared scale width and height. The loader below uses one drawable as both
            // placeholder and error image and rounds the corners by 5 dp converted to pixels.
            String iImg = MediaUtils2.scaleImageUrl(ImageUrlHelper.getBaseUrl() + oImg, ImageConfig.scaleWidth, ImageConfig.scaleHeight);
            String oName = this.courseOrder.getOName();
            int oStatus = this.courseOrder.getOStatus();
            // The start time is consulted only when the status is below 3.
            String oStartTime = this.courseOrder.getOStartTime();

            // 设置数据
            ImageLoader
                    .getInstance()
                    .loadRoundedImage(context
                            , this.imageView
                            , iImg
                            , R.drawable.ic_rectangle_picture
                            , R.drawable.ic_rectangle_picture
                            , SizeUtils.dp2px(5.0F));
            this.titleView.setText(oName);

            // 判断下课程状态
            if (oStatus >= 3) {
                // 已完成

                // 设置普通文本
                this.statusView.setTextColor(ResourceUtils.getColor(R.color.text_light_gray));
                // Status values of 3 and above take this branch whatever the start time, and the
                // hint then depends only on the evaluation value.
                this.statusView.setText(R.string.completed);

                // 已评价的查看详情，否则去评价
                int estimate = this.courseOrder.getEstimate();
                // An estimate above zero shows the details hint; zero or below shows the evaluate
                // hint.
                if (estimate > 0) {
                    this.timeView.setText(R.string.view_details_next);
                } else {
                    this.timeView.setText(R.string.evaluate_course_next);
                }


            } else {

                // 到上课时间了？
                long startMillis = TimeUtils.getTimeSpanByNow(oStartTime, 1);
                // The span runs from now to the start time. A start already passed, or exactly
                // now, gives zero or less and the in-progress branch; a start ten minutes ahead
                // gives a positive span and the not-started branch.
                if (startMillis <= 0) {
                    // 已开始上课

                    // 设置普通文本
                    this.statusView.setTextColor(ResourceUtils.getColor(R.color.text_orange));
                    this.statusView.setText(R.string.in_progress_omit);
                    this.timeView.setText(R.string.view_details_next);

                } else {
                    // 还未开始上课

                    // 设置普通文本
                    this.statusView.setTextColor(ResourceUtils.getColor(R.color.text_turquoise));
                    this.statusView.setText(R.string.no_classes);
                    // Both branches below status 3 show the same details hint, and only the status
                    // text and its colour differ.
                    this.timeView.setText(R.string.view_details_next);
                }

            }
        }

    }
}

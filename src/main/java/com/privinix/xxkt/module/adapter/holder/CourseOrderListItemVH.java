/*
 * Binds one course order row for many list kinds and reports taps on the row and on its cover
 * image. bindOrder keeps the order and loads its scaled cover and title. The listType fixed at
 * construction then chooses which extra views to show: labels with a sign-up count, labels with a
 * details prompt, an order serial, or an address and time range with a prompt that depends on the
 * kind. The click setters attach handlers that pass the last bound order and the adapter position
 * to the listener.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.course.CourseOrderDetail;

import image.ImageConfig;
import image.ImageUrlHelper;

import app.common.TimeFormatter;

import image.ImageLoader;

import app.common.MediaUtils2;

/**
 * 课程订单列表项
 */

public class CourseOrderListItemVH extends RvBaseViewHolder<CourseOrderDetail> {
    /**
     * The latest order given to bindOrder, possibly null. Both click notifiers pass it on.
     */
    public CourseOrderDetail order;
    public Context context;
    /**
     * Chooses the branch in bindOrder. A value that matches no case gets only the divider, cover
     * and title, and the other views keep their layout state.
     */
    public int listType;
    public final View lineView;
    public final AppCompatImageView imageView;
    public final AppCompatTextView titleText;
    public final AppCompatTextView labelOneText;
    public final AppCompatTextView labelTwoText;
    public final AppCompatTextView labelThreeText;
    public final LinearLayoutCompat labelLayout;
    public final AppCompatTextView descText;
    public final AppCompatTextView secondDescText;
    public final LinearLayoutCompat priceLayout;
    public final AppCompatTextView moreDescText;
    public final AppCompatTextView joinText;

    public interface PlaceholderCallback {
    }

    public interface SpareCallback {
    }

    /**
     * 回调接口
     */
    public interface ItemClickListener {
        /**
         * 列表项点击事件的回调
         *
         * @param v        被点击的View
         * @param order    课程订单数据对象
         * @param position 所点击的项位置
         */
        void onItemClick(View v, CourseOrderDetail order, int position);
    }

    /**
     * 图片点击事件的回调
     */
    public interface ImageClickListener {
        /**
         * 图片点击事件的回调
         *
         * @param v        被点击的View
         * @param order    课程订单数据对象
         * @param position 所点击的项位置
         */
        void onImageClick(View v, CourseOrderDetail order, int position);
    }

    public ItemClickListener itemClickListener;
    public ImageClickListener imageClickListener;

    public CourseOrderListItemVH(Context context, @NonNull View itemView, int listType) {
        super(itemView);
        this.context = context;
        this.listType = listType;

        lineView = itemView.findViewById(R.id.v_line);
        imageView = itemView.findViewById(R.id.iv_image);
        titleText = itemView.findViewById(R.id.tv_title);
        AppCompatImageButton editButton = itemView.findViewById(R.id.ibt_edit);
        labelOneText = itemView.findViewById(R.id.tv_label_one);
        labelTwoText = itemView.findViewById(R.id.tv_label_two);
        labelThreeText = itemView.findViewById(R.id.tv_label_three);
        labelLayout = itemView.findViewById(R.id.ll_label);
        descText = itemView.findViewById(R.id.tv_desc);
        secondDescText = itemView.findViewById(R.id.tv_second_desc);
        priceLayout = itemView.findViewById(R.id.ll_price);
        AppCompatTextView priceSymbolText = itemView.findViewById(R.id.tv_symbol);
        AppCompatTextView priceText = itemView.findViewById(R.id.tv_price);
        moreDescText = itemView.findViewById(R.id.tv_more_desc);
        joinText = itemView.findViewById(R.id.tv_join);
        LinearLayoutCompat detailLayout = itemView.findViewById(R.id.ll_detail);
        AppCompatTextView orderText = itemView.findViewById(R.id.tv_order);
    }

    /**
     * 通知列表项点击事件
     *
     * @param v 被点击的View
     */
    private void notifyItemClicked(View v) {
        if (itemClickListener != null) {
            // The position can be RecyclerView.NO_POSITION when the holder is detached from its
            // item.
            itemClickListener.onItemClick(v, order, getAdapterPosition());
        }
    }

    /**
     * 通知图片点击事件
     *
     * @param v 被点击的View
     */
    private void notifyImageClicked(View v) {
        if (imageClickListener != null) {
            imageClickListener.onImageClick(v, order, getAdapterPosition());
        }
    }

    /**
     * 绑定数据
     *
     * @param order 课程订单数据对象
     */
    @SuppressLint("SetTextI18n")
    public void bindOrder(CourseOrderDetail order) {
        // Stored before the null check, so clicks after a null bind report null.
        this.order = order;

        if (order != null) {
            // The divider is hidden only for the item at adapter position 0. The else branch shows
            // it again when the holder is reused at another position.
            if (getAdapterPosition() == 0) {
                lineView.setVisibility(View.GONE);
            } else {
                lineView.setVisibility(View.VISIBLE);
            }

            String oImg = order.getOImg();
            // The stored cover path is prefixed with the image base URL and scaled to the
            // configured cover width and height.
            oImg = ImageUrlHelper.getImageBaseUrl() + oImg;
            int width = ImageConfig.coverWidth;
            int height = ImageConfig.coverHeight;
            oImg = MediaUtils2.scaleImageUrl(oImg, width, height);

            String oName = order.getOName();
            String cType = order.getCType();
            String cScope = order.getCScope();
            int oNum = order.getONum();
            int oJoinCount = order.getOJoinCount();

            // The same placeholder is used while loading and on failure, and the corners are
            // rounded by 5dp converted to pixels.
            ImageLoader.getInstance().loadRoundedImage(context, imageView, oImg,
                    R.drawable.ic_rectangle_picture,
                    R.drawable.ic_rectangle_picture, SizeUtils.dp2px(5.0f));

            // 设置标题
            titleText.setText(oName);

            // Each case group only sets the views it uses to VISIBLE. Views a group does not touch
            // keep their layout visibility.
            switch (listType) {
                case 0:
                case 1: {
                    labelLayout.setVisibility(View.VISIBLE);
                    labelOneText.setText(cType);
                    labelTwoText.setText(cScope);
                    // Counts become text by concatenation, so 8 lessons and 25 sign-ups show as
                    // "8节课" and "25人报名".
                    labelThreeText.setText(oNum + "节课");

                    joinText.setVisibility(View.VISIBLE);
                    joinText.setText(oJoinCount + "人报名");
                    break;
                }

                case 110:
                case 111:
                case 112:
                case 420:
                case 421:
                case 430:
                case 431:
                case 432: {
                    labelLayout.setVisibility(View.VISIBLE);
                    labelOneText.setText(cType);
                    labelTwoText.setText(cScope);
                    labelThreeText.setText(oNum + "节课");

                    priceLayout.setVisibility(View.VISIBLE);
                    moreDescText.setVisibility(View.VISIBLE);
                    moreDescText.setText(R.string.view_details_next);
                    break;
                }

                case 410:
                case 411:
                case 412:
                case 413: {
                    // Kinds 410 to 413 show the payment serial after a literal "订单号：" label.
                    String serial = order.getPSerial();
                    descText.setVisibility(View.VISIBLE);
                    descText.setText("订单号：" + serial);

                    priceLayout.setVisibility(View.VISIBLE);
                    moreDescText.setVisibility(View.VISIBLE);

                    // Kind 410 shows remind_to_open_next, and kinds 411 to 413 show
                    // view_details_next.
                    if (listType == 410) {
                        moreDescText.setText(R.string.remind_to_open_next);
                    } else {
                        moreDescText.setText(R.string.view_details_next);
                    }

                    break;
                }

                case 210:
                case 211:
                case 220:
                case 221:
                case 5100:
                case 5101:
                case 5200:
                case 5201: {
                    String address = order.getOAddress();
                    // TimeFormatter builds one text from the start and end times. It is shown
                    // below after the "时间：" label.
                    String time = TimeFormatter.formatTimeRange(order.getOStartTime(), order.getOEndTime());

                    // For these four kinds, every "未完成" substring is removed from the formatted
                    // range, so a range ending in "未完成" loses that ending. The other four kinds in
                    // the group keep it.
                    if (listType == 211 ||
                            listType == 221 ||
                            listType == 5101 ||
                            listType == 5201) {
                        time = time.replace("未完成", "");
                    }

                    descText.setVisibility(View.VISIBLE);
                    secondDescText.setVisibility(View.VISIBLE);
                    descText.setText(address);
                    secondDescText.setText("时间：" + time);

                    priceLayout.setVisibility(View.VISIBLE);
                    moreDescText.setVisibility(View.VISIBLE);

                    // Only kind 211 shows attendance_review_next and only kind 220 shows
                    // go_to_classes_next. The other six kinds show view_details_next.
                    if (listType == 211) {
                        moreDescText.setText(R.string.attendance_review_next);
                    } else if (listType == 220) {
                        moreDescText.setText(R.string.go_to_classes_next);
                    } else {
                        moreDescText.setText(R.string.view_details_next);
                    }

                    break;
                }

                case 1000:
                case 1001:
                case 1002:
                case 1003: {
                    // Uses the same address and time layout as the group above, without the "未完成"
                    // removal and with view_attendance_next as the prompt.
                    String location = order.getOAddress();
                    String time = TimeFormatter.formatTimeRange(order.getOStartTime(), order.getOEndTime());

                    descText.setVisibility(View.VISIBLE);
                    secondDescText.setVisibility(View.VISIBLE);
                    descText.setText(location);
                    secondDescText.setText("时间：" + time);

                    priceLayout.setVisibility(View.VISIBLE);
                    moreDescText.setVisibility(View.VISIBLE);
                    moreDescText.setText(R.string.view_attendance_next);
                    break;
                }
            }
        }
    }

    /**
     * 设置列表项点击事件
     *
     * @param l 列表项点击事件
     */
    public void setItemClickListener(ItemClickListener l) {
        itemClickListener = l;
        // The row handler is attached only here. It passes the last bound order, which may be
        // null, together with the adapter position.
        itemView.setOnClickListener(this::notifyItemClicked);
    }

    /**
     * 设置图片点击事件
     *
     * @param l 图片点击事件
     */
    public void setImageClickListener(ImageClickListener l) {
        imageClickListener = l;
        // The cover image gets its own handler only after this call. From then on, a tap on the
        // image is handled by the image view instead of the row handler.
        imageView.setOnClickListener(this::notifyImageClicked);
    }
}

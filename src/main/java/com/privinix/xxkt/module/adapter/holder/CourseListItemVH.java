/*
 * Binds one course row for several list kinds and reports taps on the row and on its edit button.
 * The listType passed at construction decides which views bindCourse fills. Every kind gets the
 * cover and the title. The listed kinds add type, scope and lesson-count labels and a price chosen
 * by the current user's role. One group also adds a price unit, an organization or order-count
 * line and, for some kinds, the edit button. The last bound CourseDetail is kept so that both
 * click paths give the listener the data on screen, and each click handler is attached only when
 * its setter is called.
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
import com.privinix.xxkt.module.bean.course.CourseDetail;
import com.privinix.xxkt.module.helper.UserInfoCache;

import java.text.MessageFormat;

import app.common.PriceFormatter;

import image.ImageConfig;
import image.ImageUrlHelper;

import app.common.ResourceUtils;

import image.ImageLoader;

import app.common.MediaUtils2;

/**
 * 课程列表项
 */

public class CourseListItemVH extends RvBaseViewHolder<CourseDetail> {
    /**
     * The course from the latest bindCourse call, possibly null. Both click notifiers read it.
     */
    public CourseDetail detail;
    public Context context;
    /**
     * The list kind set at construction. A value that matches no case in bindCourse leaves the
     * labels, price, order text and edit button in their layout state.
     */
    public int listType;
    public final View lineView;
    public final AppCompatImageView imageView;
    public final AppCompatTextView titleText;
    public final AppCompatImageButton editButton;
    public final AppCompatTextView labelOneText;
    public final AppCompatTextView labelTwoText;
    public final AppCompatTextView labelThreeText;
    public final LinearLayoutCompat labelLayout;
    public final LinearLayoutCompat priceLayout;
    public final AppCompatTextView priceSymbolText;
    public final AppCompatTextView priceText;
    public final AppCompatTextView moreDescText;
    public final AppCompatTextView orderText;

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
         * @param detail   课程详情数据对象
         * @param position 所点击的项位置
         */
        void onItemClick(View v, CourseDetail detail, int position);
    }

    /**
     * 编辑点击事件
     */
    public interface EditClickListener {
        /**
         * 编辑点击事件的回调
         *
         * @param v        被点击的View
         * @param detail   课程详情数据对象
         * @param position 所点击的项位置
         */
        void onEditClick(View v, CourseDetail detail, int position);
    }

    public ItemClickListener itemClickListener;
    public EditClickListener editClickListener;

    public CourseListItemVH(Context context, @NonNull View itemView, int listType) {
        super(itemView);

        this.context = context;
        this.listType = listType;

        lineView = itemView.findViewById(R.id.v_line);
        imageView = itemView.findViewById(R.id.iv_image);
        titleText = itemView.findViewById(R.id.tv_title);
        editButton = itemView.findViewById(R.id.ibt_edit);
        labelOneText = itemView.findViewById(R.id.tv_label_one);
        labelTwoText = itemView.findViewById(R.id.tv_label_two);
        labelThreeText = itemView.findViewById(R.id.tv_label_three);
        labelLayout = itemView.findViewById(R.id.ll_label);
        AppCompatTextView descText = itemView.findViewById(R.id.tv_desc);
        AppCompatTextView secondDescText = itemView.findViewById(R.id.tv_second_desc);
        priceLayout = itemView.findViewById(R.id.ll_price);
        priceSymbolText = itemView.findViewById(R.id.tv_symbol);
        priceText = itemView.findViewById(R.id.tv_price);
        moreDescText = itemView.findViewById(R.id.tv_more_desc);
        AppCompatTextView joinText = itemView.findViewById(R.id.tv_join);
        LinearLayoutCompat detailLayout = itemView.findViewById(R.id.ll_detail);
        orderText = itemView.findViewById(R.id.tv_order);
    }

    /**
     * 通知列表项编辑点击事件
     *
     * @param v 编辑ImageButton
     */
    private void notifyEditClicked(View v) {
        if (editClickListener != null) {
            // The position comes from getAdapterPosition and can be RecyclerView.NO_POSITION once
            // the item is no longer bound.
            editClickListener.onEditClick(v, detail, getAdapterPosition());
        }
    }

    /**
     * 通知列表项点击事件
     *
     * @param v 被点击的View
     */
    private void notifyItemClicked(View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, detail, getAdapterPosition());
        }
    }

    /**
     * 绑定数据
     *
     * @param detail 课程详情数据对象
     */
    @SuppressLint("SetTextI18n")
    public void bindCourse(CourseDetail detail) {
        // Stored before the null check, so a null bind also changes what later clicks report.
        this.detail = detail;

        if (detail != null) {
            // The first item of the bound adapter has no divider line, and every other item shows
            // one. Both branches are needed because holders are reused at different positions.
            if (getBindingAdapterPosition() == 0) {
                lineView.setVisibility(View.GONE);
            } else {
                lineView.setVisibility(View.VISIBLE);
            }

            String cImg = detail.getCImg();
            // The cover path is prefixed with the image base URL and then scaled to the configured
            // cover width and height before it is loaded.
            cImg = ImageUrlHelper.getImageBaseUrl() + cImg;
            int width = ImageConfig.coverWidth;
            int height = ImageConfig.coverHeight;
            cImg = MediaUtils2.scaleImageUrl(cImg, width, height);

            String cName = detail.getCName();
            String cType = detail.getCType();
            String cScope = detail.getCScope();
            int cLessonNum = detail.getCLessonNum();
            double cPrice = detail.getCPrice();

            // The same placeholder is used while loading and on failure, and the corners are
            // rounded by 5dp converted to pixels.
            ImageLoader.getInstance().loadRoundedImage(context, imageView, cImg,
                    R.drawable.ic_rectangle_picture,
                    R.drawable.ic_rectangle_picture, SizeUtils.dp2px(5.0f));

            // 设置标题
            titleText.setText(cName);

            // Kinds 0 to 3 show the labels and the price only. The second case group also handles
            // the unit text, the order line and the edit button.
            switch (listType) {
                case 0:
                case 1:
                case 2:
                case 3: {
                    labelLayout.setVisibility(View.VISIBLE);
                    labelOneText.setText(cType);
                    labelTwoText.setText(cScope);
                    // Concatenation turns the int count into text, so 12 lessons become "12节课".
                    labelThreeText.setText(cLessonNum + "节课");

                    priceLayout.setVisibility(View.VISIBLE);
                    priceSymbolText.setVisibility(View.VISIBLE);
                    priceText.setVisibility(View.VISIBLE);

                    // Org admins get the organization price and after-school teachers get the
                    // teacher price. The checks run in that order, so a user who is both sees the
                    // org price, and everyone else keeps getCPrice.
                    if (UserInfoCache.getInstance().isOrgAdmin()) {
                        cPrice = detail.getCOrgPrice();
                    } else if (UserInfoCache.getInstance().isAfterSchoolTeacher()) {
                        cPrice = detail.getCTeacherPrice();
                    }

                    // PriceFormatter turns the chosen double into the amount text. The currency
                    // symbol has its own view.
                    priceText.setText(PriceFormatter.formatPrice(cPrice));
                    break;
                }

                case 212:
                case 213:
                case 222:
                case 223:
                case 5102:
                case 5103:
                case 5202:
                case 5203:
                case 510:
                case 511:
                case 520:
                case 521: {
                    labelLayout.setVisibility(View.VISIBLE);
                    labelOneText.setText(cType);
                    labelTwoText.setText(cScope);
                    labelThreeText.setText(cLessonNum + "节课");

                    priceLayout.setVisibility(View.VISIBLE);
                    priceSymbolText.setVisibility(View.VISIBLE);
                    priceText.setVisibility(View.VISIBLE);

                    if (UserInfoCache.getInstance().isOrgAdmin()) {
                        cPrice = detail.getCOrgPrice();
                    } else if (UserInfoCache.getInstance().isAfterSchoolTeacher()) {
                        cPrice = detail.getCTeacherPrice();
                    }

                    priceText.setText(PriceFormatter.formatPrice(cPrice));

                    moreDescText.setVisibility(View.VISIBLE);
                    // The unit string appears in the extra description view next to the price.
                    moreDescText.setText(R.string.course_price_unit);

                    orderText.setVisibility(View.VISIBLE);

                    // These four kinds show the organization name after a literal "机构：" label
                    // instead of an order count.
                    if (listType == 510 ||
                            listType == 511 ||
                            listType == 520 ||
                            listType == 521) {
                        String oName = detail.getOName();
                        orderText.setText("机构：" + oName);
                    } else {
                        int orderNum = detail.getOrderNum();

                        // A positive count is passed to MessageFormat, which fills the template's
                        // placeholder using locale number formatting, so 1200 can appear as 1,200.
                        // A count of zero or less shows no_orders instead.
                        if (orderNum > 0) {
                            String orderSrc = ResourceUtils.getString(R.string.order_in_progress_template);
                            String order = MessageFormat.format(orderSrc, orderNum);
                            orderText.setText(order);
                        } else {
                            orderText.setText(R.string.no_orders);
                        }
                    }

                    // Six of the twelve kinds in this group show the edit button. The others set
                    // it to GONE so it takes no space in the row.
                    if (listType == 212 ||
                            listType == 213 ||
                            listType == 510 ||
                            listType == 511 ||
                            listType == 5102 ||
                            listType == 5103) {
                        editButton.setVisibility(View.VISIBLE);
                    } else {
                        editButton.setVisibility(View.GONE);
                    }

                    break;
                }
            }
        }
    }

    /**
     * 设置列表项编辑点击事件
     *
     * @param l 编辑事件
     */
    public void setEditClickListener(EditClickListener l) {
        editClickListener = l;
        // The listener and the edit button handler are set together. Until this runs, taps on the
        // edit button are not handled by this holder.
        editButton.setOnClickListener(this::notifyEditClicked);
    }

    /**
     * 设置列表项点击事件
     *
     * @param l 列表项点击事件
     */
    public void setItemClickListener(ItemClickListener l) {
        itemClickListener = l;
        // The row handler is attached only here. It passes the last bound detail, which may be
        // null, together with the adapter position.
        itemView.setOnClickListener(this::notifyItemClicked);
    }
}

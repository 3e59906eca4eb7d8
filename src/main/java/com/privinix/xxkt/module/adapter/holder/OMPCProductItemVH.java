/*
 * Shows one purchased course row in an order management list. bindCourse loads a scaled cover
 * image and sets the name, and for a fixed set of order types it also fills a price and count
 * block. The order type is fixed at construction. When the row is clicked, the type is passed back
 * with the bound course and binding position through a listener that is set after construction.
 * Views are looked up once in the constructor, before the click handler is attached.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.annotation.SuppressLint;
import android.text.Html;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.csdn.roundview.RoundImageView;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.enums.OrderManageV2Type;
import com.privinix.xxkt.module.bean.purchase.PurchaseCourseDetail;

import java.math.BigDecimal;

import app.common.PriceFormatter;

import image.ImageConfig;
import image.ImageUrlHelper;

import image.ImageLoader;

import app.common.MediaUtils2;

/**
 * @desc: 订单管理产品课程列表项
 */
public class OMPCProductItemVH extends RvBaseViewHolder<PurchaseCourseDetail> {

    public RoundImageView ivPhoto;
    public AppCompatTextView tvProductName;
    public AppCompatTextView tvPrice;
    public AppCompatTextView tvCount;
    /**
     * Fixed per holder; bindCourse checks it to decide whether to show the price block, and it is
     * passed back to the click listener.
     */
    public final OrderManageV2Type orderType;
    public LinearLayoutCompat llPurchaseDetail;
    // 产品课程
    public PurchaseCourseDetail course;

    /**
     * bindViews must run before anything reads the view fields. The click handler reads course and
     * listener only when a click happens, so it can be attached before either is set.
     */
    public OMPCProductItemVH(@NonNull View itemView, OrderManageV2Type orderType) {
        super(itemView);
        this.orderType = orderType;
        bindViews(itemView);
        initClickListener();
    }

    @SuppressLint("SetTextI18n")
    public void bindCourse(PurchaseCourseDetail course) {
        // Stored even when null, so a click after binding null reports a null course.
        this.course = course;

        // A null course leaves every view as it was.
        if (null != course) {
            // 获取产品课程封面
            String pcImg = course.getPcImg();
            // 拼接产品课程封面
            String courseCover = ImageUrlHelper.getBaseUrl() + pcImg;
            // 获取图片适配后的 URL
            String scaleImageUrl = MediaUtils2.scaleImageUrl(courseCover, ImageConfig.size, ImageConfig.size);
            String pcName = course.getPcName();
            double pcConcludeMoney = course.getPcConcludeMoney();
            int pcNum = course.getPcNum();

            // The same placeholder drawable is shown while loading and on failure.
            ImageLoader.getInstance().load(itemView.getContext(), ivPhoto, scaleImageUrl, R.drawable.ic_square_picture, R.drawable.ic_square_picture);
            tvProductName.setText(pcName);

            // Only these ten order types show the price block; for any other type the block's
            // visibility is not touched here.
            if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_YXD
                    || orderType == OrderManageV2Type.COURSE_SCHOOL_1_YCJ
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_DJY
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_YCJ
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_ORG_DJY
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_ORG_YCJ
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_DJY
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_YCJ
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_ORG_DJY
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_ORG_YCJ
            ) {
                llPurchaseDetail.setVisibility(View.VISIBLE);
                // The HTML is built as a prefix in small tags, then the formatted total, then a
                // grey per-unit suffix, and is rendered with Html.fromHtml.
                StringBuilder sb = new StringBuilder();
                sb.append("<small>\uffe5</small>");
                // 总价格
                BigDecimal totalPrice = PriceFormatter.calculate(pcConcludeMoney, pcNum, 2, 4);
                sb.append(PriceFormatter.format(totalPrice.doubleValue()));
                sb.append("<font color='#919191'>/<small>套</small></font>");
                tvPrice.setText(Html.fromHtml(sb.toString()));
                // A fresh builder holds the count text; for example, pcNum 3 gives "×3".
                sb = new StringBuilder();
                sb.append("×");
                sb.append(pcNum);
                tvCount.setText(sb.toString());
            }
        }
    }

    public final void initClickListener() {
        itemView.setOnClickListener(this::onItemViewClick);
    }

    /**
     * getBindingAdapterPosition can return RecyclerView.NO_POSITION (-1) while the adapter is
     * updating; the listener receives that value unchanged.
     */
    private void onItemViewClick(View v) {
        if (null != listener) {
            listener.onItemClick(v, course, orderType, getBindingAdapterPosition());
        }
    }

    public final void bindViews(View itemView) {
        ivPhoto = itemView.findViewById(R.id.iv_photo);
        tvProductName = itemView.findViewById(R.id.tv_product_name);
        AppCompatTextView tvDescOne = itemView.findViewById(R.id.tv_desc_one);
        AppCompatTextView tvDescTwo = itemView.findViewById(R.id.tv_desc_two);
        llPurchaseDetail = itemView.findViewById(R.id.ll_purchase_detail);
        tvPrice = itemView.findViewById(R.id.tv_price);
        tvCount = itemView.findViewById(R.id.tv_count);
        AppCompatButton btnAction = itemView.findViewById(R.id.btn_action);
    }

    // 选项监听器
    public OnItemClickListener listener;

    /**
     * Can be set at any time, because onItemViewClick reads the field on each click.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, PurchaseCourseDetail course, OrderManageV2Type orderType, int position);
    }
}

/*
 * Binds one course row inside an edit-order group: image, name, two description lines, and a
 * quantity between minus and plus buttons. The order type is fixed per holder at construction and
 * decides how bindCourse formats the price lines. School edit orders show the per-lesson price
 * plus a total amount. The four supplier edit types show a highlighted unit price and an
 * edit-price link. Four click targets (the whole row, minus, plus and the second description line)
 * feed three listeners. Each callback gets the last bound course and the binding-adapter position,
 * and is skipped when its listener is null.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.csdn.roundview.RoundImageView;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.enums.OrderManageV2Type;
import com.privinix.xxkt.module.bean.purchase.PurchaseCourseDetail;

import app.logging.Logger2;
import app.common.PriceFormatter;

import image.ImageConfig;
import image.ImageUrlHelper;

import image.ImageLoader;

import app.common.MediaUtils2;

/**
 * 编辑订单- 课程条目
 */
public class EditOrderProductItemVH extends RvBaseViewHolder<PurchaseCourseDetail> {
    /**
     * Tag for the debug log written on every bind.
     */
    public static final String TAG = "EditOrderProductItemVH";
    // views
    public RoundImageView photoView;
    /**
     * These views are non-final because they are assigned in initViews rather than directly in the
     * constructor.
     */
    public AppCompatTextView nameView;
    public AppCompatTextView descOneView;
    public AppCompatTextView descTwoView;
    public AppCompatImageButton reduceButton;
    public AppCompatTextView countView;
    public AppCompatImageButton addButton;
    // models
    public final OrderManageV2Type orderType;
    // 上下文
    public final Context context;
    // 课程实体
    public PurchaseCourseDetail course;

    // listener
    public OnProductActionListener productActionListener;
    /**
     * Receives taps on descTwoView, which in supplier orders shows the edit-price link.
     */
    public OnPriceEditListener priceListener;
    /**
     * Receives taps anywhere on the row that are not taken by a child view's own listener.
     */
    public ProductItemListener itemListener;

    /**
     * Fired by the minus and plus buttons; the count itself is not changed here.
     */
    public interface OnProductActionListener {
        /**
         * 减少点击
         *
         * @param view       点击的view
         * @param course     课程
         * @param itemAdPosi 条目位置
         */
        void onReduceClick(View view, PurchaseCourseDetail course, int itemAdPosi);

        /**
         * 添加点击
         *
         * @param view       点击的view
         * @param course     课程
         * @param itemAdPosi 条目位置
         */
        void onAddClick(View view, PurchaseCourseDetail course, int itemAdPosi);
    }

    /**
     * Fired from descTwoView for any order type, since that click listener is attached
     * unconditionally.
     */
    public interface OnPriceEditListener {
        /**
         * 价格编辑
         *
         * @param view       点击的view
         * @param course     课程
         * @param itemAdPosi 条目位置
         */
        void onPriceEdit(View view, PurchaseCourseDetail course, int itemAdPosi);
    }

    /**
     * Also passes the holder's fixed order type so one listener can serve rows of different order
     * types.
     */
    public interface ProductItemListener {
        /**
         * 条目点击
         *
         * @param view       点击的view
         * @param course     课程
         * @param orderType  所属的订单类型
         * @param itemAdPosi 条目位置
         */
        void onProductClick(View view, PurchaseCourseDetail course, OrderManageV2Type orderType, int itemAdPosi);
    }

    /**
     * initViews must run before initClicks, which sets listeners on the views it looks up.
     */
    public EditOrderProductItemVH(Context context, @NonNull View itemView, OrderManageV2Type orderType) {
        super(itemView);
        this.context = context;
        this.orderType = orderType;
        initViews(itemView);
        initClicks();
    }

    private void onRootClick(View v) {
        if (itemListener != null) {
            // The course is null if the row is tapped before bindCourse or after binding null.
            itemListener.onProductClick(v, course, orderType, getBindingAdapterPosition());
        }
    }

    private void onReduceClick(View v) {
        if (productActionListener != null) {
            // Minus tap: forwards the course and position so the listener can decide the new
            // quantity.
            productActionListener.onReduceClick(v, course, getBindingAdapterPosition());
        }
    }

    private void onAddClick(View v) {
        if (productActionListener != null) {
            // Plus tap: same arguments as the minus tap.
            productActionListener.onAddClick(v, course, getBindingAdapterPosition());
        }
    }

    private void onPriceClick(View v) {
        if (priceListener != null) {
            // Price tap on descTwoView.
            priceListener.onPriceEdit(v, course, getBindingAdapterPosition());
        }
    }

    /**
     * 绑定课程
     *
     * @param course 课程
     */
    @SuppressLint("SetTextI18n")
    public void bindCourse(PurchaseCourseDetail course) {
        // Stored before the null check so click callbacks always see the latest bound value,
        // including null.
        this.course = course;
        if (course != null) {
            String pcImg = course.getPcImg();
            String productLogo = ImageUrlHelper.getBaseUrl() + pcImg;
            // The course image path is joined to the base URL and rewritten for a THUMBNAIL_SIZE
            // square.
            productLogo = MediaUtils2.scaleImageUrl(productLogo, ImageConfig.THUMBNAIL_SIZE, ImageConfig.THUMBNAIL_SIZE);

            String licenseName = course.getPcName();
            int pcNum = course.getPcNum();// 数量
            // Lessons per set come from integer division of the total lessons by the set count.
            // For example, 24 lessons over 3 sets gives 8, and 25 over 3 also gives 8. pcNum must
            // be non-zero, as dividing by 0 throws ArithmeticException.
            int pLessons = course.getPcLesson() / pcNum;

            // Unit price per lesson, shown in both layouts.
            double pcConcludePrice = course.getPcConcludePrice();
            ImageLoader.getInstance().loadImage(context, photoView, productLogo, R.drawable.ic_square_picture, R.drawable.ic_square_picture);

            nameView.setText(licenseName);
            Logger2.debug(TAG, "mOrderManageType = " + orderType);
            // School layout: gray per-lesson line plus the concluded money in orange bold.
            if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_EDIT_ORDER) {
                double pcConcludeMoney = course.getPcConcludeMoney();

                // With a pcConcludePrice of 50 and pLessons of 8, the line reads the formatted 50,
                // then 元/课时 x8课节/套, all small and gray.
                String schoolStr = "<font color='#919191'><small>" + PriceFormatter.format(pcConcludePrice) + "元/课时 x" + pLessons + "课节/套</small></font>";
                String moneyStr = "<font color='#FF5B00'><strong><small>￥</small>" + PriceFormatter.format(pcConcludeMoney) + "</strong></font>";

                descOneView.setText(Html.fromHtml(schoolStr));
                descTwoView.setText(Html.fromHtml(moneyStr));

            } else if (orderType == OrderManageV2Type.COURSE_SUPPLIER_1_EDIT_ORDER
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_EDIT_ORDER
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_ORG_EDIT_ORDER
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_ORG_EDIT_ORDER
            ) {

                // Supplier layout: the formatted unit price in orange bold, followed by the
                // per-lesson text in small gray.
                String schoolStr = "<font color='#FF5B00'><strong>" + PriceFormatter.format(pcConcludePrice) + "</strong></font><font color='#919191'><small>元/课时 x" + pLessons + "课节/套</small></font>";
                descOneView.setText(Html.fromHtml(schoolStr));
                // The second line becomes a fixed link text; for any order type outside these
                // branches, both description views keep whatever text a previous bind left.
                descTwoView.setText(Html.fromHtml("<font color='#1C1C1C'>修改单价></font>"));
            }
            // Prefixing an empty string turns the int into text, so setText(CharSequence) is used
            // rather than the resource-id overload.
            countView.setText("" + pcNum);
        }
    }

    /**
     * click init
     */
    public final void initClicks() {
        // The whole row is tappable; the buttons and descTwoView have their own listeners, so taps
        // on them do not fire the row callback.
        itemView.setOnClickListener(v -> onRootClick(v));
        reduceButton.setOnClickListener(v -> onReduceClick(v));
        addButton.setOnClickListener(v -> onAddClick(v));
        descTwoView.setOnClickListener(v -> onPriceClick(v));
    }

    /**
     * Looks up the seven child views by id.
     */
    public final void initViews(View v) {
        photoView = v.findViewById(R.id.iv_photo);
        nameView = v.findViewById(R.id.tv_product_name);
        descOneView = v.findViewById(R.id.tv_desc_one);
        descTwoView = v.findViewById(R.id.tv_desc_two);
        reduceButton = v.findViewById(R.id.ibt_reduce);
        countView = v.findViewById(R.id.tv_count);
        addButton = v.findViewById(R.id.ibt_add);
    }

    /**
     * Listener setters only store the value; the click wiring from initClicks reads them at tap
     * time.
     */
    public void setProductActionListener(OnProductActionListener productActionListener) {
        this.productActionListener = productActionListener;
    }

    public void setPriceListener(OnPriceEditListener priceListener) {
        this.priceListener = priceListener;
    }

    public void setItemListener(ProductItemListener itemListener) {
        this.itemListener = itemListener;
    }
}

/*
 * Renders one purchase-order card with an organization header, an optional edit button, the order
 * number and a trimmed order time. Below these come a nested course list and a total and operate
 * row driven by the order's OrderManageV2Type. The nested OMPCProductListAdapter is built in the
 * constructor and refreshed on every bind with the type and the course list. bind stores the order
 * in orderItem, and the edit, operate and organization taps pass that stored order plus the
 * binding position to their listener. Each of those views gets a click handler only when its
 * setter is called.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.common.MediaUtils2;

import com.csdn.roundview.RoundImageView;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.OMPCProductListAdapter;
import com.privinix.xxkt.module.adapter.bean.OrderManageV2Item;
import com.privinix.xxkt.module.bean.enums.OrderManageV2Type;
import com.privinix.xxkt.module.bean.purchase.PurchaseCourseDetail;

import app.common.PriceFormatter;

import java.util.List;

import image.ImageConfig;
import image.ImageUrlHelper;

import app.common.RecyclerViewHelper;

import image.ImageLoader;

/**
 * 订单管理-采购订单项
 *
 */
public class OMPCItemVH extends RvBaseViewHolder<OrderManageV2Item> {

    /**
     * Used for image loading and for the nested list's setup and adapter.
     */
    public final Context context;
    // data
    public OrderManageV2Item orderItem;
    // view
    public final LinearLayoutCompat orgInfoLayout;
    public final RoundImageView orgLogo;
    public final AppCompatTextView orgNameText;
    public final AppCompatImageButton editButton;
    public final RecyclerView productRecycler;
    public final AppCompatTextView totalText;
    public final AppCompatTextView orderNumberText;
    public final AppCompatTextView orderTimeText;
    public final LinearLayoutCompat operateLayout;
    public final AppCompatTextView tipsText;
    public final AppCompatButton operateButton;

    /**
     * Built once in setupRecycler; bind only updates its type and course list.
     */
    public OMPCProductListAdapter productAdapter;
    // listener
    public OnOrgClickListener orgClickListener;
    /**
     * Kept so it can be handed to the product adapter; this holder never calls it itself.
     */
    public OMPCProductItemVH.OnItemClickListener productListener;
    public OnEditListener editListener;
    public OnOperateListener operateListener;

    /**
     * All views are found before setupRecycler runs, since it uses productRecycler.
     */
    public OMPCItemVH(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
        // 控件绑定
        orgInfoLayout = itemView.findViewById(R.id.ll_org_info);
        orgLogo = itemView.findViewById(R.id.iv_org_logo);
        orgNameText = itemView.findViewById(R.id.tv_org_name);
        editButton = itemView.findViewById(R.id.ibt_edit);
        productRecycler = itemView.findViewById(R.id.rv_order_products);

        totalText = itemView.findViewById(R.id.tv_total);
        orderNumberText = itemView.findViewById(R.id.tv_order_number);
        orderTimeText = itemView.findViewById(R.id.tv_order_time);
        operateLayout = itemView.findViewById(R.id.ll_operate);
        tipsText = itemView.findViewById(R.id.tv_tips);
        operateButton = itemView.findViewById(R.id.btn_operate);
        // 设置列表
        setupRecycler();
    }

    /**
     * orderItem is assigned before the null check, so after bind(null) the views keep the previous
     * order's content while tap callbacks receive null.
     */
    @SuppressLint("SetTextI18n")
    public void bind(OrderManageV2Item order) {
        this.orderItem = order;
        if(order == null) return;
        // 获取数据
        String logoUrl = order.getOLogo();
        logoUrl = MediaUtils2.scaleImageUrl(ImageUrlHelper.getBaseUrl() + logoUrl, ImageConfig.thumbnailSize, ImageConfig.thumbnailSize);
        String orgName = order.getOName();
        String orderNumber = order.getOrderNum();
        String orderTime = order.getOrderTime();
        // 图片加载
        ImageLoader.getInstance().load(context, orgLogo, logoUrl ,R.drawable.ic_square_picture, R.drawable.ic_square_picture);
        // 设置相应的内容
        orgNameText.setText(orgName);
        // A null order number still renders, as "订单：null", through string concatenation.
        orderNumberText.setText("订单：" + orderNumber);
        // 去掉时间末尾三个字符，并把“-”换成“.”
        if(!TextUtils.isEmpty(orderTime)) {
            // Drops the last three characters and turns every '-' into '.', so a value shaped
            // yyyy-MM-dd HH:mm:ss becomes yyyy.MM.dd HH:mm. A non-empty value needs at least three
            // characters, or substring throws StringIndexOutOfBoundsException.
            orderTime = orderTime.substring(0, orderTime.length() - 3).replaceAll("-", ".");
        }
        // A null or empty time skips the trimming and is set as it is.
        orderTimeText.setText(orderTime);
        // 编辑按钮是否展示
        boolean editable = order.isEditable();
        if(editable) {
            editButton.setVisibility(View.VISIBLE);
        } else {
            editButton.setVisibility(View.GONE);
        }
        // 合计及操作
        OrderManageV2Type type = order.getType();
        // These types show the total. Any other type leaves totalText as the layout or the
        // previous bind set it. The operate row stays hidden unless a pending type shows it.
        operateLayout.setVisibility(View.GONE);
        if(
                type == OrderManageV2Type.COURSE_SCHOOL_1_YXD ||
                type == OrderManageV2Type.COURSE_SCHOOL_1_YCJ ||
                type == OrderManageV2Type.COURSE_SUPPLIER_1_DJY || type == OrderManageV2Type.COURSE_SUPPLIER_1_YCJ ||
                type == OrderManageV2Type.COURSE_SUPPLIER_1_ORG_DJY || type == OrderManageV2Type.COURSE_SUPPLIER_1_ORG_YCJ ||
                type == OrderManageV2Type.COURSE_SUPPLIER_2_DJY || type == OrderManageV2Type.COURSE_SUPPLIER_2_YCJ ||
                type == OrderManageV2Type.COURSE_SUPPLIER_2_ORG_DJY || type == OrderManageV2Type.COURSE_SUPPLIER_2_ORG_YCJ
        ) {
            double totalPrice = order.getTotalPrice();
            // 合计
            totalText.setVisibility(View.VISIBLE);
            // The small tag makes fromHtml draw the "合计：￥" prefix smaller than the amount.
            String totalPriceStr = "<small>合计：￥</small>" + PriceFormatter.formatPrice(totalPrice);
            totalText.setText(Html.fromHtml(totalPriceStr));
            // 待交易同时需要展示操作按钮项
            if(
                type == OrderManageV2Type.COURSE_SCHOOL_1_YXD ||
                type == OrderManageV2Type.COURSE_SUPPLIER_1_DJY || type == OrderManageV2Type.COURSE_SUPPLIER_1_ORG_DJY ||
                type == OrderManageV2Type.COURSE_SUPPLIER_2_DJY || type == OrderManageV2Type.COURSE_SUPPLIER_2_ORG_DJY
            ) {
                // Only the school YXD type gets the cancel-order text; every other pending type
                // here is a supplier type and gets the confirm-deal text.
                operateLayout.setVisibility(View.VISIBLE);
                if(type == OrderManageV2Type.COURSE_SCHOOL_1_YXD) {
                    tipsText.setText(R.string.dealer_orders_school_tips);
                    operateButton.setText(R.string.cancel_order);
                } else {
                    tipsText.setText(R.string.wait_for_trading_supplier_tips);
                    operateButton.setText(R.string.confirm_deal);
                }
            }
        }

        List<PurchaseCourseDetail> courses = order.getPurchaseCourseDetails();
        if(productAdapter != null) {
            // Type and courses are both replaced before a single full refresh of the nested list.
            productAdapter.setType(type);
            productAdapter.setCourses(courses);
            productAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置课程列表
     */
    public final void setupRecycler() {
        RecyclerViewHelper.init(context, productRecycler);
        productAdapter = new OMPCProductListAdapter(context);
        productRecycler.setAdapter(productAdapter);
    }

    /**
     * 设置编辑按钮点击事件
     *
     * @param l 监听
     */
    public void setEditListener(OnEditListener l) {
        this.editListener = l;
        // The button has no click handler until this runs; a later call replaces the listener, and
        // the handler reads the field at click time.
        editButton.setOnClickListener(this::onEditClick);
    }

    /**
     * 设置操作按钮点击事件
     *
     * @param l 监听
     */
    public void setOperateListener(OnOperateListener l) {
        this.operateListener = l;
        operateButton.setOnClickListener(this::onOperateClick);
    }

    /**
     * 设置机构信息点击事件
     *
     * @param l 监听
     */
    public void setOrgClickListener(OnOrgClickListener l) {
        this.orgClickListener = l;
        orgInfoLayout.setOnClickListener(this::onOrgInfoClick);
    }

    /**
     * 设置订单中的课程项点击监听
     *
     * @param l 监听
     */
    public void setProductListener(OMPCProductItemVH.OnItemClickListener l) {
        this.productListener = l;
        if(productAdapter != null) {
            // A listener set here reaches the existing course adapter at once.
            productAdapter.setListener(productListener);
        }
    }

    /**
     * 编辑事件
     *
     * @param v view
     */
    private void onEditClick(View v) {
        if(editListener != null) {
            // Reports the order from the last bind and the binding position, which is NO_POSITION
            // (-1) when the holder is not bound.
            editListener.onEdit(v, orderItem, getBindingAdapterPosition());
        }
    }

    /**
     * 操作项点击事件
     *
     * @param v view
     */
    private void onOperateClick(View v) {
        if(operateListener != null) {
            operateListener.onOperate(v, orderItem, getBindingAdapterPosition());
        }
    }

    /**
     * 机构信息点击事件
     *
     * @param v view
     */
    private void onOrgInfoClick(View v) {
        if(orgClickListener != null) {
            orgClickListener.onOrgClick(v, orderItem, getBindingAdapterPosition());
        }
    }

    /**
     * 机构信息点击事件
     *
     */
    public interface OnOrgClickListener {
        /**
         * order is the item last passed to bind and may be null.
         */
        void onOrgClick(View v, OrderManageV2Item order, int position);
    }



    /**
     * 编辑事件
     *
     */
    public interface OnEditListener {
        void onEdit(View v, OrderManageV2Item order, int position);
    }

    /**
     * 操作事件
     *
     */
    public interface OnOperateListener {
        void onOperate(View v, OrderManageV2Item order, int position);
    }


}

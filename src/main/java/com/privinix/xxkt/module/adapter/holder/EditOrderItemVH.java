/*
 * Binds one order group on an edit-order screen. The group has an organization header (logo and
 * name), a nested RecyclerView of course rows backed by EditOrderProductsAdapter, and a total
 * line. The constructor creates the nested adapter, so the product-level listener setters can hand
 * their listener to it straight away. bindOrder stores the order, fills the header, sums the
 * course amounts into the total and then gives the order type and course list to the nested
 * adapter before refreshing it. Only taps on the header reach OnOrderActionListener, carrying the
 * stored order and this holder's binding position.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.content.Context;
import android.text.Html;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.csdn.roundview.RoundImageView;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.EditOrderProductsAdapter;
import com.privinix.xxkt.module.adapter.bean.OrderManageV2Item;
import com.privinix.xxkt.module.bean.enums.OrderManageV2Type;
import com.privinix.xxkt.module.bean.purchase.PurchaseCourseDetail;

import app.common.PriceFormatter;

import java.util.List;

import image.ImageConfig;
import image.ImageUrlHelper;

import app.common.RecyclerViewHelper;

import image.ImageLoader;

import app.common.MediaUtils2;

/**
 * 编辑订单- 订单条目
 */
public class EditOrderItemVH extends RvBaseViewHolder<OrderManageV2Item> {
    // views
    public final LinearLayoutCompat orgInfoLayout;
    /**
     * Logo and name shown in the tappable header, filled from the order's getOLogo() and
     * getOName().
     */
    public final RoundImageView orgLogoView;
    public final AppCompatTextView orgNameView;

    public final RecyclerView productsView;
    /**
     * Assigned in initProductList during construction and reused for every order bound to this
     * holder.
     */
    public EditOrderProductsAdapter productsAdapter;
    /**
     * Receives the computed total on each bind but is then hidden with GONE.
     */
    public final AppCompatTextView totalView;

    // 上下文
    public final Context context;
    /**
     * The last bound order, passed back in onOrderClick; stays null until bindOrder runs.
     */
    public OrderManageV2Item orderItem;
    // listener
    public OnOrderActionListener listener;
    /**
     * The three product listeners are kept here and also forwarded to productsAdapter by their
     * setters.
     */
    public EditOrderProductItemVH.OnProductActionListener productActionListener;
    public EditOrderProductItemVH.OnPriceEditListener priceListener;
    public EditOrderProductItemVH.ProductItemListener productItemListener;

    public interface OnOrderActionListener {
        /**
         * 订单点击
         *
         * @param view       点击的view
         * @param item       条目
         * @param itemAdPosi 条目位置
         */
        void onOrderClick(View view, OrderManageV2Item item, int itemAdPosi);
    }

    /**
     * Field order matters: context must be set before initProductList, which builds the layout
     * manager and adapter with it, and productsView must be looked up first.
     */
    public EditOrderItemVH(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
        orgInfoLayout = itemView.findViewById(R.id.ll_org_info);
        orgLogoView = itemView.findViewById(R.id.iv_org_logo);
        orgNameView = itemView.findViewById(R.id.tv_org_name);
        // 课程
        productsView = itemView.findViewById(R.id.rv_products);
        totalView = itemView.findViewById(R.id.tv_total);
        initProductList();
        initOrgClick();
    }

    /**
     * 点击
     *
     * @param v v
     */
    private void onOrgInfoClick(View v) {
        if (listener != null) {
            // Binding-adapter position is relative to the adapter that bound this holder, not the
            // whole RecyclerView.
            listener.onOrderClick(v, orderItem, getBindingAdapterPosition());
        }
    }

    /**
     * 数据
     */
    public void bindOrder(OrderManageV2Item item) {
        // Stored before the null check, so binding null clears the previous order and later header
        // taps pass null.
        this.orderItem = item;
        if (item != null) {
            String licenseLogo = item.getOLogo();
            // The relative logo path is appended to the image base URL, then rewritten for a
            // LOGO_SIZE by LOGO_SIZE square.
            String productLogo = ImageUrlHelper.getBaseUrl() + licenseLogo;
            productLogo = MediaUtils2.scaleImageUrl(productLogo, ImageConfig.LOGO_SIZE, ImageConfig.LOGO_SIZE);

            String licenseName = item.getOName();

            // The same drawable is passed for both fallback arguments of loadImage.
            ImageLoader.getInstance().loadImage(context, orgLogoView, productLogo, R.drawable.ic_square_picture, R.drawable.ic_square_picture);

            orgNameView.setText(licenseName);

            OrderManageV2Type orderType = item.getType();
            // A null or empty course list leaves the total at 0 and is still handed to the adapter
            // below.
            List<PurchaseCourseDetail> products = null;
            products = item.getPurchaseCourseDetails();
            double total = 0d;
            if (products != null && products.size() > 0) {
                int size = products.size();
                for (int i = 0; i < size; i++) {
                    PurchaseCourseDetail course = products.get(i);
                    double pcMoney = course.getPcMoney();
                    // Each step adds through PriceFormatter and converts back to double. For
                    // example, amounts 99.9 and 0.2 accumulate as 0 + 99.9, then 99.9 + 0.2.
                    total = PriceFormatter.add(total, pcMoney).doubleValue();
                }
            }
            // The label prefix is wrapped in small tags, so Html.fromHtml renders it smaller than
            // the formatted amount.
            String totalStr = "<small>合计：￥</small>" + PriceFormatter.format(total);
            totalView.setText(Html.fromHtml(totalStr));
            totalView.setVisibility(View.GONE);
            if (productsAdapter != null) {
                // The order type must be set before the list refresh, since the nested rows are
                // given it for price formatting.
                productsAdapter.setOrderType(orderType);
                productsAdapter.setItems(products);
                // A full refresh rebinds every course row of the nested list for the new order.
                productsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * orgInfo click
     */
    public final void initOrgClick() {
        orgInfoLayout.setOnClickListener(v -> {
            onOrgInfoClick(v);
        });
    }

    /**
     * Must run in the constructor before any setter, because each setter forwards to
     * productsAdapter only when it already exists.
     */
    public final void initProductList() {
        // 布局管理器
        RecyclerViewHelper.initLayoutManager(context, productsView);
        // adapter
        productsAdapter = new EditOrderProductsAdapter(context);
        // Each order holder owns its own nested adapter instance.
        productsView.setAdapter(productsAdapter);
    }

    public void setListener(OnOrderActionListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the listener and forwards it to the nested adapter, so rows built later also receive
     * it.
     */
    public void setProductActionListener(EditOrderProductItemVH.OnProductActionListener productActionListener) {
        this.productActionListener = productActionListener;
        if (productsAdapter != null) {
            productsAdapter.setProductClickListener(productActionListener);
        }
    }

    /**
     * Forwards the price-edit listener to the nested adapter through setEditProductListener.
     */
    public void setPriceListener(EditOrderProductItemVH.OnPriceEditListener priceListener) {
        this.priceListener = priceListener;
        if (productsAdapter != null) {
            productsAdapter.setEditProductListener(priceListener);
        }
    }

    /**
     * Forwards the row-tap listener to the nested adapter through setProductCallback.
     */
    public void setProductItemListener(EditOrderProductItemVH.ProductItemListener productItemListener) {
        this.productItemListener = productItemListener;
        if (productsAdapter != null) {
            productsAdapter.setProductCallback(productItemListener);
        }
    }
}

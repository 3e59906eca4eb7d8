/*
 * Displays one cart group belonging to an organization: its logo, its name, a nested list of its
 * products and, for two selectable order types, a select-all checkbox and the total of the
 * selected products. The constructor first builds the nested list and its adapter, then wires the
 * checkbox and the organization header to dispatch methods that forward to listeners set from
 * outside. bind fills every view while binding is true, so the checkbox change it causes is not
 * reported as a user action. Product-level listeners are stored here and handed on to the nested
 * adapter.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.csdn.roundview.RoundImageView;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.ShopTrolleyProductsAdapter;
import com.privinix.xxkt.module.adapter.bean.ShoppingTrolleyItem;
import com.privinix.xxkt.module.bean.enums.OrderManageV2Type;
import com.privinix.xxkt.module.bean.shopping.ShoppingTrolleyDetail;

import app.common.MediaUtils2;
import app.common.PriceFormatter;
import image.ImageConfig;
import image.ImageUrlHelper;
import app.common.RecyclerViewHelper;
import image.ImageLoader;

import java.util.List;

/**
 * 购物车项视图持有者
 */
public class ShopTrolleyItemVH extends RvBaseViewHolder<ShoppingTrolleyItem> {

    /**
     * Used to set up the nested list, to build its adapter and to load the logo.
     */
    public final Context context;

    public final AppCompatCheckBox checkAllBox;
    public final LinearLayoutCompat orgInfoLayout;
    public final RoundImageView orgLogo;
    public final AppCompatTextView orgNameText;
    public final RecyclerView productsRecycler;
    public final AppCompatTextView totalPriceText;

    /**
     * Group last passed to bind; checkbox and header events report it.
     */
    public ShoppingTrolleyItem item;
    public ShopTrolleyProductsAdapter productsAdapter;
    /**
     * True only while the non-null branch of bind runs; dispatchCheckChanged returns early while
     * it is set.
     */
    public boolean binding;

    /**
     * Product-level listeners; each setter below also passes its listener to productsAdapter.
     */
    public ShopTrolleyProductItemVH.OnCheckChangeListener productOptionListener;
    public ShopTrolleyProductItemVH.OnActionListener productActionListener;
    public ShopTrolleyProductItemVH.OnEditListener productEditListener;

    public OnOrgClickListener orgClickListener;
    public OnItemCheckChangeListener checkListener;

    public ShopTrolleyItemVH(Context context, @NonNull View itemView) {
        super(itemView);

        this.context = context;
        checkAllBox = itemView.findViewById(R.id.cb_all);
        orgInfoLayout = itemView.findViewById(R.id.ll_org_info);
        orgLogo = itemView.findViewById(R.id.iv_org_logo);
        orgNameText = itemView.findViewById(R.id.tv_org_name);
        productsRecycler = itemView.findViewById(R.id.rv_products);
        totalPriceText = itemView.findViewById(R.id.tv_total);

        // initAdapter must run before any bind or product listener setter, because those reach
        // productsAdapter only when it is non-null.
        initAdapter();
        initListeners();
    }

    /**
     * 分派选择改变
     */
    private void dispatchCheckChanged(CompoundButton buttonView, boolean isChecked) {
        // 正在绑定
        if (binding) {
            // setChecked in bind fires this checkbox listener. Without this return, every bind
            // would send a select-all event the user never made.
            return;
        }

        // 存在监听
        if (checkListener != null) {
            // The position is taken within this holder's own adapter at the moment of the change.
            checkListener.onCheckChanged(buttonView, isChecked, item, getBindingAdapterPosition());
        }
    }

    /**
     * 分派机构点击
     */
    private void dispatchOrgClick(View view) {
        if (orgClickListener != null) {
            orgClickListener.onOrgClick(view, item, getBindingAdapterPosition());
        }
    }

    public void bind(ShoppingTrolleyItem model) {
        // 购物车项
        this.item = model;

        // 数据合法
        if (model != null) {
            // Set before any view is touched so that the setChecked call below is ignored by
            // dispatchCheckChanged; it is cleared at the end of this branch.
            binding = true;

            // 图标地址
            String oLogo = model.getOLogo();
            // The stored logo is a path relative to the shared image base URL. The full URL is
            // then turned into a square thumbnail URL with LOGO_THUMB_SIZE on each side.
            String logoUrl = ImageUrlHelper.getImageBaseUrl() + oLogo;
            // 缩略图地址
            int thumbSize = ImageConfig.LOGO_THUMB_SIZE;
            String thumbUrl = MediaUtils2.scaleImageUrl(logoUrl, thumbSize, thumbSize);
            // 机构名称
            String oName = model.getOName();

            // 加载图标
            ImageLoader.getInstance().load(
                    context,
                    orgLogo,
                    thumbUrl,
                    R.drawable.ic_square_picture,
                    R.drawable.ic_square_picture
            );
            // 填充名称
            orgNameText.setText(oName);

            // 订单类型
            OrderManageV2Type orderType = model.getOrderManageType();
            // 购物车详情
            List<ShoppingTrolleyDetail> shoppingTrolleyDetails = model.getShoppingTrolleyDetails();

            // 可选择的订单类型
            if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_WTJ
                    || orderType == OrderManageV2Type.GOODS_SCHOOL_1_WTJ) {
                // 显示全选
                checkAllBox.setVisibility(View.VISIBLE);
                // 是否选择
                boolean selected = model.isSelected();
                // Mirrors the group's stored selection flag. The binding guard keeps this call
                // from echoing back to checkListener. Only COURSE_SCHOOL_1_WTJ and
                // GOODS_SCHOOL_1_WTJ reach this branch.
                checkAllBox.setChecked(selected);

                // 总价显示
                totalPriceText.setVisibility(View.VISIBLE);
                // 选中商品总价
                Double totalPrice = 0.00;

                // 数据合法
                if (shoppingTrolleyDetails != null && !shoppingTrolleyDetails.isEmpty()) {
                    // Each selected product adds price times quantity. For example, selected lines
                    // at 12.5 × 2 and 30 × 1, plus an unselected line, give 25 + 30 = 55. A null
                    // or empty list leaves the total at 0.
                    int detailSize = shoppingTrolleyDetails.size();
                    for (int index = 0; index < detailSize; index++) {
                        // 购物车项
                        ShoppingTrolleyDetail detail = shoppingTrolleyDetails.get(index);
                        // 是否选择
                        boolean itemSelected = detail.isSelected();

                        // Unselected products add nothing, so the total follows the current
                        // selection rather than the whole group.
                        if (itemSelected) {
                            // 数量
                            int amount = detail.getTNum();
                            // 价格
                            Double price = detail.getTPrice();
                            // 相乘
                            Double productTotalPrice = PriceFormatter.multiply(price, amount).doubleValue();
                            //总价
                            totalPrice = PriceFormatter.add(totalPrice, productTotalPrice).doubleValue();
                        }
                    }
                }

                // 显示总额
                String strTotalPrice = "<small>合计：￥</small>";
                // The label sits inside small tags, so Html.fromHtml renders it smaller than the
                // amount appended after it in PriceFormatter's format.
                strTotalPrice += PriceFormatter.format(totalPrice);
                totalPriceText.setText(Html.fromHtml(strTotalPrice));
            } else {
                // 隐藏全选与总价
                checkAllBox.setVisibility(View.GONE);
                // Hiding both views keeps a reused holder from still showing the checkbox or total
                // of an earlier selectable group.
                totalPriceText.setVisibility(View.GONE);
            }

            // 商品适配器不为空
            if (productsAdapter != null) {
                // 设置商品类型
                productsAdapter.setOrderType(orderType);
                // 填充适配
                productsAdapter.setDetails(shoppingTrolleyDetails);
                // 通知更新
                productsAdapter.notifyDataSetChanged();
            }

            binding = false;
        }
    }

    /**
     * 初始化监听
     */
    public final void initListeners() {
        // 选择改变
        checkAllBox.setOnCheckedChangeListener((buttonView, isChecked) -> dispatchCheckChanged(buttonView, isChecked));

        // 机构点击
        orgInfoLayout.setOnClickListener(view -> dispatchOrgClick(view));
    }

    /**
     * 初始化适配器
     */
    public final void initAdapter() {
        // 初始化列表
        RecyclerViewHelper.initList(context, productsRecycler);

        // One adapter is created per holder and reused across binds. bind replaces its order type
        // and data and then calls notifyDataSetChanged.
        productsAdapter = new ShopTrolleyProductsAdapter(context);
        // 设置适配器
        productsRecycler.setAdapter(productsAdapter);
    }

    /**
     * 设置商品项选择改变监听
     * @param listener 商品项选择改变监听
     */
    public void setOnProductOptionListener(ShopTrolleyProductItemVH.OnCheckChangeListener listener) {
        // 商品项选择改变监听
        this.productOptionListener = listener;
        // 设置商品操作监听
        if (productsAdapter != null) {
            // The product check-change listener is handed to the adapter through
            // setProductActionListener.
            productsAdapter.setProductActionListener(productOptionListener);
        }
    }

    /**
     * 设置商品项操作监听
     * @param listener 商品项操作监听
     */
    public void setOnProductActionListener(ShopTrolleyProductItemVH.OnActionListener listener) {
        // 商品项操作监听
        this.productActionListener = listener;
        // 设置商品操作监听
        if (productsAdapter != null) {
            // The reduce, add and count listener is handed to the adapter through
            // setProductClickListener.
            productsAdapter.setProductClickListener(productActionListener);
        }
    }

    /**
     * 设置商品项编辑监听
     * @param listener 商品项编辑监听
     */
    public void setOnProductEditListener(ShopTrolleyProductItemVH.OnEditListener listener) {
        // 商品项编辑监听
        this.productEditListener = listener;
        // 设置商品操作监听
        if (productsAdapter != null) {
            // The edit listener is handed to the adapter through setProductListener.
            productsAdapter.setProductListener(productEditListener);
        }
    }

    /**
     * 设置项选择改变监听
     * @param listener 购物车选择改变监听
     */
    public void setOnItemCheckChangeListener(OnItemCheckChangeListener listener) {
        // Only stored here; dispatchCheckChanged reads it at event time, so it can be set before
        // or after bind.
        this.checkListener = listener;
    }

    /**
     * 设置机构项点击器监听
     * @param listener 机构项点击器监听
     */
    public void setOnOrgClickListener(OnOrgClickListener listener) {
        // Only stored here; dispatchOrgClick reads it when the header is tapped.
        this.orgClickListener = listener;
    }

    /**
     * 购物车项选择改变器监听
     */
    public interface OnItemCheckChangeListener {

        /**
         * 请求选择改变
         * @param view 操作
         * @param isChecked 是否选择
         * @param item 购物车项
         * @param position 索引
         */
        void onCheckChanged(View view, boolean isChecked, ShoppingTrolleyItem item, int position);
    }

    /**
     * 机构项点击监听
     */
    public interface OnOrgClickListener {

        /**
         * 请求点击
         * @param view 操作
         * @param item 购物车项
         * @param position 索引
         */
        void onOrgClick(View view, ShoppingTrolleyItem item, int position);
    }
}

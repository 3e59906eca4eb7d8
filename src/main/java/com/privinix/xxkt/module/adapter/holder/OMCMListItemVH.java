/*
 * Renders one order card in an order-management list: an organization header, a nested list of
 * courses, and a bottom block whose visibility, texts and button depend on the item's
 * OrderManageV2Type. The constructor finds the views and builds the nested OMCMProductListAdapter
 * with this holder as its click, child-click, long-click and checked listener. It then wires the
 * header and button clicks. Every event, from the card or from a course row, goes to an
 * OMCMListAdapter listener with this holder's binding position, and course events also carry the
 * course index. Listener fields start null and events are dropped while they stay null.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.csdn.roundview.RoundImageView;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.OMCMListAdapter;
import com.privinix.xxkt.module.adapter.OMCMProductListAdapter;
import com.privinix.xxkt.module.adapter.bean.OrderManageV2Item;
import com.privinix.xxkt.module.bean.enums.OrderManageV2Type;

import app.common.MediaUtils2;

import app.common.PriceFormatter;

import java.text.MessageFormat;

import image.ImageConfig;
import image.ImageUrlHelper;

import app.common.RecyclerViewHelper;

import app.common.ResourceUtils;

import image.ImageLoader;

/**
 * 订单管理-列表项
 *
 */
public class OMCMListItemVH extends RvBaseViewHolder<OrderManageV2Item> implements OMCMProductListAdapter.OnProductClickListener, OMCMProductListAdapter.OnProductChildClickListener, OMCMProductListAdapter.OnProductChildLongClickListener, OMCMProductListAdapter.OnProductCheckedListener {

    /**
     * Used for image loading, the nested RecyclerView setup and the product adapter; it is passed
     * in rather than read from itemView.
     */
    public final Context context;
    // view
    public LinearLayoutCompat orgInfoLayout;
    public RoundImageView orgLogo;
    public AppCompatTextView orgNameText;
    public RecyclerView productRecycler;
    public LinearLayoutCompat bottomInfoLayout;
    public AppCompatTextView priceDetailText;
    public AppCompatTextView totalPriceText;
    public AppCompatTextView settledTimeText;
    public LinearLayoutCompat operateLayout;
    public AppCompatTextView tipsText;
    public AppCompatButton operateButton;

    /**
     * Created once per holder in setupRecycler and reused across binds; bind only swaps its item
     * and refreshes it.
     */
    public OMCMProductListAdapter productAdapter;
    // listener
    public OMCMListAdapter.OnItemClickListener operateClickListener;
    /**
     * The setters assign these by type, not by matching name: setChildSelectListener fills
     * childCheckListener, and setChildStateListener fills childSelectListener, so match a listener
     * by its interface when wiring.
     */
    public OMCMListAdapter.OnItemLongClickListener itemClickListener;
    public OMCMListAdapter.OnItemActionListener childCheckListener;

    public OMCMListAdapter.OnItemSelectListener childClickListener;
    public OMCMListAdapter.OnItemCheckedListener childStateListener;
    public OMCMListAdapter.OnChildClickListener childSelectListener;


    /**
     * bindViews must run first because setupRecycler and setListeners dereference the views it
     * finds; running them earlier would throw a NullPointerException.
     */
    public OMCMListItemVH(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
        bindViews(itemView);
        setupRecycler();
        setListeners();
    }

    /**
     * Each branch sets every view it relies on, because holders are recycled and an untouched view
     * keeps the state from the previous item. A null item returns at once, leaving the previous
     * content on screen.
     */
    @SuppressLint("SetTextI18n")
    public void bind(OrderManageV2Item item) {
        if(item == null) return;
        // 获取数据
        String logoUrl = item.getOLogo();
        // The stored logo path is prefixed with the base URL before MediaUtils2 builds a square
        // URL at the thumbnail size; the square placeholder drawable is passed for both
        // image-state arguments below.
        logoUrl = MediaUtils2.scaleImageUrl(ImageUrlHelper.getBaseUrl() + logoUrl, ImageConfig.thumbnailSize, ImageConfig.thumbnailSize);
        String orgName = item.getOName();
        ImageLoader.getInstance().load(context, orgLogo, logoUrl ,R.drawable.ic_square_picture, R.drawable.ic_square_picture);
        orgNameText.setText(orgName);
        // 底部信息
        OrderManageV2Type type = item.getType();
        // These types hide the whole bottom block.
        if(
                type == OrderManageV2Type.COURSE_SCHOOL_1_WKQ || type == OrderManageV2Type.COURSE_SCHOOL_1_YKQ ||
                type == OrderManageV2Type.COURSE_SCHOOL_1_WJS ||
                type == OrderManageV2Type.COURSE_SUPPLIER_1_WKQ || type == OrderManageV2Type.COURSE_SUPPLIER_1_YKQ ||
                type == OrderManageV2Type.COURSE_SUPPLIER_2_WKQ || type == OrderManageV2Type.COURSE_SUPPLIER_2_YKQ
        ) {
            // 这些状态下隐藏底部信息
            bottomInfoLayout.setVisibility(View.GONE);
            operateLayout.setVisibility(View.GONE);
        } else if(
                type == OrderManageV2Type.COURSE_SUPPLIER_1_DTJ || type == OrderManageV2Type.COURSE_SUPPLIER_2_DTJ
        ) {
            // Waiting-for-statistics types show only the centered tip inside the operate row; the
            // price texts, settlement time and button are all hidden.
            bottomInfoLayout.setVisibility(View.VISIBLE);
            priceDetailText.setVisibility(View.GONE);
            totalPriceText.setVisibility(View.GONE);
            settledTimeText.setVisibility(View.GONE);
            operateLayout.setVisibility(View.VISIBLE);
            operateButton.setVisibility(View.GONE);
            tipsText.setVisibility(View.VISIBLE);
            tipsText.setGravity(Gravity.CENTER);
            // MessageFormat fills the resource's placeholder with the count, and an int is
            // formatted with locale grouping, so 1234 becomes "1,234" in an English locale.
            int totalCourses = item.getTotalRecord();
            String tips = ResourceUtils.getString(R.string.supplier_wait_statistics_consumable_tips);
            tipsText.setText(MessageFormat.format(tips, totalCourses));
        } else if(
                type == OrderManageV2Type.COURSE_SUPPLIER_1_DZF || type == OrderManageV2Type.COURSE_SUPPLIER_2_DZF ||
                type == OrderManageV2Type.COURSE_SCHOOL_1_DZF
        ) {
            // Pending-payment types show both price lines; the button's background, text and the
            // tip then depend on whether the type is a supplier or a school type.
            bottomInfoLayout.setVisibility(View.VISIBLE);
            priceDetailText.setVisibility(View.VISIBLE);
            totalPriceText.setVisibility(View.VISIBLE);
            settledTimeText.setVisibility(View.GONE);
            operateLayout.setVisibility(View.VISIBLE);
            double coursePrice = item.getCoursePrice();
            double consumablePrice = item.getConsumablePrice();
            // Course and consumable amounts are each passed through PriceFormatter; the total line
            // below comes from getTotalPrice, not from adding these two.
            String detailPrice = "课程共" + PriceFormatter.formatPrice(coursePrice) + "元，耗材共" + PriceFormatter.formatPrice(consumablePrice) + "元";
            priceDetailText.setText(detailPrice);
            String totalPrice = "<small>合计：￥</small>" + PriceFormatter.formatPrice(item.getTotalPrice());
            // fromHtml renders the small tag, so the "合计：￥" prefix is drawn smaller than the
            // amount.
            totalPriceText.setText(Html.fromHtml(totalPrice));
            if(type == OrderManageV2Type.COURSE_SUPPLIER_1_DZF || type == OrderManageV2Type.COURSE_SUPPLIER_2_DZF) {
                operateButton.setVisibility(View.VISIBLE);
                operateButton.setBackgroundResource(R.drawable.selector_round_yellow_button);
                operateButton.setText(R.string.confirm_settlement);
                // INVISIBLE still reserves the tip's space in the row, unlike GONE.
                tipsText.setVisibility(View.INVISIBLE);
            } else if(type == OrderManageV2Type.COURSE_SCHOOL_1_DZF) {
                operateButton.setVisibility(View.VISIBLE);
                operateButton.setBackgroundResource(R.drawable.selector_round_gray_border_button);
                operateButton.setText(R.string.contact_supplier);
                tipsText.setVisibility(View.VISIBLE);
                // Gravity is reset to START here because the waiting-statistics branch sets CENTER
                // and a recycled holder would otherwise keep it.
                tipsText.setGravity(Gravity.START);
                tipsText.setText(R.string.contact_supplier_payment_tips);
            }
        } else if(
                type == OrderManageV2Type.COURSE_SCHOOL_1_YJS ||
                type == OrderManageV2Type.COURSE_SUPPLIER_1_YJS || type == OrderManageV2Type.COURSE_SUPPLIER_2_YJS
        ) {
            // Settled types show the total and the settlement time. Price detail and operate row
            // are hidden.
            bottomInfoLayout.setVisibility(View.VISIBLE);
            priceDetailText.setVisibility(View.GONE);
            operateLayout.setVisibility(View.GONE);
            totalPriceText.setVisibility(View.VISIBLE);
            settledTimeText.setVisibility(View.VISIBLE);
            String totalPrice = "<small>合计：￥</small>" + PriceFormatter.formatPrice(item.getTotalPrice());
            totalPriceText.setText(Html.fromHtml(totalPrice));
            // The settlement time is shown exactly as getOrderTime returns it, with no trimming or
            // reformatting.
            String orderTime = "结算时间：" + item.getOrderTime();
            settledTimeText.setText(orderTime);
        } else {
            // Any type not matched above hides both the bottom block and the operate row.
            bottomInfoLayout.setVisibility(View.GONE);
            operateLayout.setVisibility(View.GONE);
        }
        // 课程列表
        if(productAdapter != null) {
            // notifyDataSetChanged redraws every course row for the newly bound item.
            productAdapter.setItem(item);
            productAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 事件监听
     */
    public final void setListeners() {
        // The method references are attached once per holder; the handlers read the listener
        // fields at click time, so listeners set later still take effect.
        orgInfoLayout.setOnClickListener(this::onOrgInfoClick);
        operateButton.setOnClickListener(this::onOperateClick);
    }

    /**
     * 设置课程列表
     */
    public final void setupRecycler() {
        // RecyclerViewHelper prepares the nested list before the adapter is attached.
        RecyclerViewHelper.init(context, productRecycler);
        productAdapter = new OMCMProductListAdapter(context);
        productAdapter.setClickListener(this);
        productAdapter.setChildClickListener(this);
        productAdapter.setChildLongClickListener(this);
        productAdapter.setCheckedListener(this);
        productRecycler.setAdapter(productAdapter);
    }

    /**
     * 绑定控件
     *
     * @param itemView 列表项view
     */
    public final void bindViews(@NonNull View itemView) {
        orgInfoLayout = itemView.findViewById(R.id.ll_org_info);
        orgLogo = itemView.findViewById(R.id.iv_org_logo);
        orgNameText = itemView.findViewById(R.id.tv_org_name);
        productRecycler = itemView.findViewById(R.id.rv_products);
        bottomInfoLayout = itemView.findViewById(R.id.ll_bottom_info);
        priceDetailText = itemView.findViewById(R.id.tv_price_detail);
        totalPriceText = itemView.findViewById(R.id.tv_total_price);
        settledTimeText = itemView.findViewById(R.id.tv_settled_time);
        operateLayout = itemView.findViewById(R.id.ll_operate);
        tipsText = itemView.findViewById(R.id.tv_tips);
        operateButton = itemView.findViewById(R.id.btn_operate);
    }

    /**
     * 操作按钮点击事件
     */
    private void onOperateClick(View v) {
        if(operateClickListener != null) {
            // getBindingAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is
            // not bound to an adapter, so receivers must check for it.
            operateClickListener.onItemClick(v, getBindingAdapterPosition());
        }
    }

    /**
     * 机构信息点击事件
     */
    private void onOrgInfoClick(View v) {
        if(itemClickListener != null) {
            // A plain tap on the header is reported through onItemLongClick of the
            // OnItemLongClickListener held in itemClickListener.
            itemClickListener.onItemLongClick(v, getBindingAdapterPosition());
        }
    }

    /**
     * 课程项子控件点击
     *
     * @param v           课程view
     * @param productPosition 课程位置
     */
    @Override
    public void onProductChildClick(View v, int productPosition) {
        if(childCheckListener != null) {
            // Course child taps go to childCheckListener, the OnItemActionListener, with the card
            // position first and the course position second.
            childCheckListener.onItemAction(v, getBindingAdapterPosition(), productPosition);
        }
    }

    /**
     * 课程项点击
     *
     * @param v              课程view
     * @param productPosition 课程位置
     */
    @Override
    public void onProductClick(View v, int productPosition) {
        if(childClickListener != null) {
            childClickListener.onItemSelect(v, getBindingAdapterPosition(), productPosition);
        }
    }

    /**
     * 课程项选中状态变化
     *
     * @param v           课程view
     * @param productPosition 课程位置
     * @param isChecked 是否选中
     */
    @Override
    public void onProductChecked(View v, int productPosition, boolean isChecked) {
        if(childStateListener != null) {
            // The outer listener is told first; then only the one course row is redrawn, not the
            // whole nested list.
            childStateListener.onItemChecked(v, getBindingAdapterPosition(), productPosition, isChecked);
        }
        // 刷新单个课程选择项
        if(productAdapter != null) {
            productAdapter.notifyItemChanged(productPosition);
        }
    }

    /**
     * 课程项长按事件
     *
     * @param view           课程view
     * @param productPosition 课程位置
     */
    @Override
    public void onProductChildLongClick(View view, int productPosition) {
        if(childSelectListener != null) {
            // Course long presses are reported as onChildClick on childSelectListener.
            childSelectListener.onChildClick(view, getBindingAdapterPosition(), productPosition);
        }
    }

    /**
     * 操作按钮点击事件
     *
     * @param l 监听
     */
    public void setOperateClickListener(OMCMListAdapter.OnItemClickListener l) {
        this.operateClickListener = l;
    }

    /**
     * 机构点击事件
     *
     * @param l 监听
     */
    public void setItemClickListener(OMCMListAdapter.OnItemLongClickListener l) {
        this.itemClickListener = l;
    }

    /**
     * 课程项选中状态监听
     *
     * @param l 监听
     */
    public void setChildCheckListener(OMCMListAdapter.OnItemCheckedListener l) {
        // Fills childStateListener, which onProductChecked calls.
        this.childStateListener = l;
    }

    /**
     * 课程项点击监听
     *
     * @param l 监听
     */
    public void setChildClickListener(OMCMListAdapter.OnItemSelectListener l) {
        this.childClickListener = l;
    }

    /**
     * 课程项子控件点击监听
     *
     * @param l 监听
     */
    public void setChildSelectListener(OMCMListAdapter.OnItemActionListener l) {
        // Fills childCheckListener, which onProductChildClick calls.
        this.childCheckListener = l;
    }

    /**
     * 课程项长按监听
     *
     * @param l 监听
     */
    public void setChildStateListener(OMCMListAdapter.OnChildClickListener l) {
        // Fills childSelectListener, which onProductChildLongClick calls.
        this.childSelectListener = l;
    }
}

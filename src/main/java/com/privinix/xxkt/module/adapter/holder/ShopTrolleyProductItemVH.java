/*
 * Shows one product line inside a cart group: its photo and name, and for course order types a
 * unit-price line and a line total. It also shows a selection checkbox for the two selectable
 * types only, and the quantity with reduce and add buttons. The order type is fixed at
 * construction and decides which parts appear and whether a checkbox change is reported. The
 * constructor finds the views and wires five interactions to dispatch methods that forward to
 * three listener interfaces. bind fills the views while binding is set, so its own setChecked call
 * is not reported.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.csdn.roundview.RoundImageView;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.enums.OrderManageV2Type;
import com.privinix.xxkt.module.bean.shopping.ShoppingTrolleyDetail;

import app.common.MediaUtils2;
import app.common.PriceFormatter;
import image.ImageConfig;
import image.ImageUrlHelper;
import image.ImageLoader;

/**
 * 购物车商品项视图持有着
 */
public class ShopTrolleyProductItemVH extends RvBaseViewHolder<ShoppingTrolleyDetail> {

    /**
     * Used only to load the product photo.
     */
    public final Context context;

    public AppCompatCheckBox selectBox;
    public RoundImageView photo;
    public AppCompatTextView productNameText;
    public AppCompatTextView descOneText;
    public AppCompatTextView descTwoText;
    public AppCompatImageButton reduceButton;
    public AppCompatTextView countText;
    public AppCompatImageButton addButton;

    public ShoppingTrolleyDetail detail;
    /**
     * Final, so a holder keeps one order type for its whole life. Every type check in bind and
     * dispatchCheckChanged reads this field, not a value from the model.
     */
    public final OrderManageV2Type orderType;

    /**
     * True only while the non-null branch of bind runs, so dispatchCheckChanged ignores the
     * checkbox change that bind causes.
     */
    public boolean binding;

    public OnCheckChangeListener checkListener;
    public OnActionListener actionListener;
    public OnEditListener editListener;

    public ShopTrolleyProductItemVH(
            Context context,
            @NonNull View itemView,
            OrderManageV2Type orderType
    ) {
        super(itemView);

        this.context = context;
        this.orderType = orderType;

        // initViews must run before initListeners, because the listeners are attached to the views
        // it looks up.
        initViews(itemView);
        initListeners();
    }

    /**
     * 分派选择改变
     */
    private void dispatchCheckChanged(CompoundButton buttonView, boolean isChecked) {
        // 正在绑定
        if (binding) {
            // Drops the event fired by setChecked in bind, so rebinding never reports a change the
            // user did not make.
            return;
        }

        // 订单类型
        OrderManageV2Type orderType = this.orderType;
        // 仅可选择的订单类型分派
        if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_WTJ
                || orderType == OrderManageV2Type.GOODS_SCHOOL_1_WTJ) {
            // 存在监听
            if (checkListener != null) {
                // Only COURSE_SCHOOL_1_WTJ and GOODS_SCHOOL_1_WTJ report checkbox changes; these
                // are the same two types for which bind makes the checkbox visible.
                checkListener.onCheckChanged(buttonView, isChecked, detail, getBindingAdapterPosition());
            }
        }
    }

    /**
     * 分派编辑
     */
    private void dispatchEdit(View view) {
        // 存在监听
        if (editListener != null) {
            // A tap anywhere on the row reports an edit together with this holder's order type,
            // whatever that type is.
            editListener.onEdit(view, detail, orderType, getBindingAdapterPosition());
        }
    }

    /**
     * 通知减少
     */
    private void notifyReduce(View view) {
        // 存在监听
        if (actionListener != null) {
            // Reduce, add and count taps all go to the one OnActionListener. Nothing here changes
            // the quantity, so the count text changes only on the next bind.
            actionListener.onReduceClick(view, detail, getBindingAdapterPosition());
        }
    }

    /**
     * 通知增加
     */
    private void notifyAdd(View view) {
        // 存在监听
        if (actionListener != null) {
            actionListener.onAddClick(view, detail, getBindingAdapterPosition());
        }
    }

    /**
     * 通知点击数量
     */
    private void notifyCount(View view) {
        // 存在监听
        if (actionListener != null) {
            actionListener.onCountClick(view, detail, getBindingAdapterPosition());
        }
    }

    /**
     * Lint's warning about concatenated text in setText is silenced for bind.
     */
    @SuppressLint("SetTextI18n")
    public void bind(ShoppingTrolleyDetail model) {
        // 商品项
        this.detail = model;

        // 数据合法
        if (model != null) {
            // 正在绑定
            binding = true;

            // 图片地址
            String cImg = model.getCImg();
            // The relative image path is joined to the base URL, then turned into a square
            // thumbnail URL with PHOTO_THUMB_SIZE on each side.
            String imgUrl = ImageUrlHelper.getImageBaseUrl() + cImg;
            // 图片缩略图尺寸
            int thumbSize = ImageConfig.PHOTO_THUMB_SIZE;
            // 图片缩略图地址
            String thumbUrl = MediaUtils2.scaleImageUrl(imgUrl, thumbSize, thumbSize);
            // 商品名称
            String cName = model.getCName();
            // 领取价
            double tPrice = model.getTPrice();
            // 领取数量
            int tNum = model.getTNum();
            // 课时数量
            int cLessonNum = model.getCLessonNum();

            // 原课程单价
            double cPrice = model.getCPrice();

            // 选择
            boolean selected = model.isSelected();

            // 加载图片
            ImageLoader.getInstance().load(
                    context,
                    photo,
                    thumbUrl,
                    R.drawable.ic_square_picture,
                    R.drawable.ic_square_picture
            );
            // 填充名称
            productNameText.setText(cName);

            // 订单类型
            OrderManageV2Type orderType = this.orderType;
            // Both course types get the two price lines; for other types bind leaves descOneText
            // and descTwoText untouched. For example, cPrice 20, 10 lessons, tPrice 180 and tNum 2
            // show a grey line of 20 元/课时 x10课节/套 and an orange bold ￥ total of 360. The total
            // uses tPrice × tNum, not the unit price.
            if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_WTJ
                    || orderType == OrderManageV2Type.COURSE_SCHOOL_1_EDIT_ORDER) {
                // 总计
                double totalPrice = PriceFormatter.multiply(tPrice, tNum).doubleValue();
                // 详情1
                String strDescOne = "<font color='#919191'><small>" + PriceFormatter.format(cPrice)
                        + "元/课时 x" + cLessonNum + "课节/套</small></font>";
                // 详情2
                String strDescTwo = "<font color='#FF5B00'><strong><small>￥</small>"
                        + PriceFormatter.format(totalPrice) + "</strong></font>";
                // 填充详情1和详情2
                descOneText.setText(Html.fromHtml(strDescOne));
                descTwoText.setText(Html.fromHtml(strDescTwo));
            }

            // 判断订单是否可选择
            if (this.orderType != OrderManageV2Type.COURSE_SCHOOL_1_WTJ
                    && this.orderType != OrderManageV2Type.GOODS_SCHOOL_1_WTJ) {
                // 设置选择隐藏
                selectBox.setVisibility(View.GONE);
            } else {
                // 设置选择可见
                selectBox.setVisibility(View.VISIBLE);
            }

            // 设置是否选择
            selectBox.setChecked(selected);

            // 数量
            String strCount = tNum + "";
            // The quantity is shown as the plain integer, e.g. 2 gives "2".
            countText.setText(strCount);

            // The setChecked call above runs for every type, even when the box is hidden, so the
            // box always mirrors the stored flag. Clearing the flag only here lets later taps
            // through.
            binding = false;
        }
    }

    /**
     * 初始化监听
     */
    public final void initListeners() {
        // 选择改变
        selectBox.setOnCheckedChangeListener((buttonView, isChecked) -> dispatchCheckChanged(buttonView, isChecked));
        // 项点击
        itemView.setOnClickListener(v -> dispatchEdit(v));

        // 减少
        reduceButton.setOnClickListener(v -> notifyReduce(v));
        // 添加
        addButton.setOnClickListener(v -> notifyAdd(v));
        // 数量点击
        countText.setOnClickListener(v -> notifyCount(v));
    }

    /**
     * 初始化视图
     */
    public final void initViews(View view) {
        // Each view is looked up once in the row layout and reused across binds.
        selectBox = view.findViewById(R.id.cb_select);
        photo = view.findViewById(R.id.iv_photo);
        productNameText = view.findViewById(R.id.tv_product_name);
        descOneText = view.findViewById(R.id.tv_desc_one);
        descTwoText = view.findViewById(R.id.tv_desc_two);
        reduceButton = view.findViewById(R.id.ibt_reduce);
        countText = view.findViewById(R.id.tv_count);
        addButton = view.findViewById(R.id.ibt_add);
    }

    /**
     * 设置选择改变监听
     * @param listener 选择改变监听
     */
    public void setOnCheckChangeListener(OnCheckChangeListener listener) {
        // Only stored here; it is read when the checkbox changes, so it can be set at any time.
        this.checkListener = listener;
    }

    /**
     * 设置项操作监听
     * @param listener 操作监听
     */
    public void setOnActionListener(OnActionListener listener) {
        // Only stored here; it is read on each reduce, add or count tap.
        this.actionListener = listener;
    }

    /**
     * 设置项编辑监听
     * @param listener 编辑监听
     */
    public void setOnEditListener(OnEditListener listener) {
        // Only stored here; it is read on each row tap.
        this.editListener = listener;
    }

    /**
     * 选择改变监听
     */
    public interface OnCheckChangeListener {

        /**
         * 请求选择改变
         * @param buttonView 操作
         * @param isChecked 是否选择
         * @param detail 实体
         * @param position 索引
         */
        void onCheckChanged(View buttonView, boolean isChecked, ShoppingTrolleyDetail detail, int position);
    }

    /**
     * 项操作监听
     */
    public interface OnActionListener {

        /**
         * 响应减少点击
         * @param view 操作
         * @param detail 实体
         * @param position 索引
         */
        void onReduceClick(View view, ShoppingTrolleyDetail detail, int position);

        /**
         * 响应增加点击
         * @param view 操作
         * @param detail 实体
         * @param position 索引
         */
        void onAddClick(View view, ShoppingTrolleyDetail detail, int position);

        /**
         * 响应数量点击
         * @param view 操作
         * @param detail 实体
         * @param position 索引
         */
        void onCountClick(View view, ShoppingTrolleyDetail detail, int position);
    }

    /**
     * 项编辑监听
     */
    public interface OnEditListener {

        /**
         * 响应编辑
         * @param view 操作
         * @param detail 实体
         * @param orderType 订单类型
         * @param position 索引
         */
        void onEdit(View view, ShoppingTrolleyDetail detail, OrderManageV2Type orderType, int position);
    }
}

/*
 * Binds one course order row in the order management list and forwards its taps to listeners. The
 * constructor finds every child view and attaches the click and check handlers once.
 * bindOrderDetail then uses the fixed orderType to decide which descriptions, price lines,
 * consumable rows, open button and checkbox appear for the given CourseOrderDetail. The consumable
 * helpers rebuild the detail rows and sum their costs on each bind. The dispatch methods read the
 * holder's current adapter position at tap time and pass it to whichever listener has been set.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.csdn.roundview.RoundImageView;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.OMCMProductListAdapter;
import com.privinix.xxkt.module.bean.course.ConsumableDetail;
import com.privinix.xxkt.module.bean.course.CourseOrderDetail;
import com.privinix.xxkt.module.bean.enums.OrderManageV2Type;

import app.common.MediaUtils2;

import app.common.PriceFormatter;

import java.util.List;

import image.ImageConfig;
import image.ImageUrlHelper;

import app.common.ResourceUtils;

import image.ImageLoader;

/**
 * describe:订单管理中心列表：课程订单项
 * */
public class OMCMCourseOrderItemVH extends RvBaseViewHolder<CourseOrderDetail> {

    /**
     * Fixed for the life of the holder and passed in by whoever creates it; every visibility and
     * text choice in bindOrderDetail branches on it, so a holder cannot be reused for a different
     * order state.
     */
    public final OrderManageV2Type orderType;//订单状态类型

    public final View divider;//间隔线
    public final AppCompatCheckBox selectCheckBox;//订单选择
    public final RoundImageView photoView;//图片
    public final AppCompatTextView productNameView;//商品名称
    public final AppCompatTextView descOneView;//描述一
    public final AppCompatTextView descTwoView;//描述二
    public final LinearLayoutCompat purchaseDetailLayout;//已采买费用布局
    public final AppCompatTextView priceView;//课程价格
    public final AppCompatTextView countView;//课时数量
    public final AppCompatButton openButton;//申请开启
    public final LinearLayoutCompat consumableLayout;//消耗详情布局
    public final AppCompatTextView consumableDescView;//描述
    public final AppCompatButton consumableStatisticsButton;//统计消耗耗材
    public final AppCompatTextView consumablePriceView;//消耗费用（已采买）
    public final LinearLayoutCompat consumableDetailsLayout;//消耗费用详情布局（已采买）

    /**
     * Looks up all child views before anything else reads them.
     */
    public OMCMCourseOrderItemVH(@NonNull View itemView, OrderManageV2Type orderType) {
        super(itemView);
        this.orderType = orderType;
        divider = itemView.findViewById(R.id.v_line);
        selectCheckBox = itemView.findViewById(R.id.cb_select);
        photoView = itemView.findViewById(R.id.iv_photo);
        productNameView = itemView.findViewById(R.id.tv_product_name);
        descOneView = itemView.findViewById(R.id.tv_desc_one);
        descTwoView = itemView.findViewById(R.id.tv_desc_two);
        purchaseDetailLayout = itemView.findViewById(R.id.ll_purchase_detail);
        priceView = itemView.findViewById(R.id.tv_price);
        countView = itemView.findViewById(R.id.tv_count);
        openButton = itemView.findViewById(R.id.btn_action_open);
        consumableLayout = itemView.findViewById(R.id.ll_consumable);
        consumableDescView = itemView.findViewById(R.id.tv_consumable_desc);
        consumableStatisticsButton = itemView.findViewById(R.id.btn_consumable_statistics);
        consumablePriceView = itemView.findViewById(R.id.tv_consumable_price);
        // setListeners must run after these lookups because it dereferences openButton,
        // consumableStatisticsButton and selectCheckBox; doing it here attaches the handlers once
        // per holder rather than on every bind.
        consumableDetailsLayout = itemView.findViewById(R.id.ll_consumable_details);
        //添加事件
        setListeners();
    }

    //绑定订单数据
    @SuppressLint("SetTextI18n")
    public void bindOrderDetail(CourseOrderDetail orderDetail) {
        // A null detail returns at once and leaves the row showing whatever it was last bound
        // with.
        if (orderDetail == null) return;
        // The position is used only to hide the divider above the first row.
        final int position = getBindingAdapterPosition();
        //间隔线
        divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        //图片 - 首图
        String oImg = orderDetail.getOImg();//商品封面图
        // The base URL and oImg are joined as is, then scaled to a square thumbnail of
        // ImageConfig.THUMB_SIZE on both sides; ic_square_picture serves as both placeholder and
        // error image.
        String photoUrl = ImageUrlHelper.getImageBaseUrl() + oImg;
        photoUrl = MediaUtils2.scaleImageUrl(photoUrl, ImageConfig.THUMB_SIZE, ImageConfig.THUMB_SIZE);
        //商品名称
        String oName = orderDetail.getOName();
        //加载图片
        ImageLoader.getInstance().loadImage(itemView.getContext(), photoView, photoUrl
                , R.drawable.ic_square_picture
                , R.drawable.ic_square_picture);
        //显示文字
        productNameView.setText(oName);

        //描述信息
        if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_WKQ || orderType == OrderManageV2Type.COURSE_SCHOOL_1_YKQ
                || orderType == OrderManageV2Type.COURSE_SCHOOL_1_WJS
                || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_WKQ || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_YKQ
                || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_DTJ || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_WJS
                || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_WKQ || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_YKQ
                || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_DTJ || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_WJS
        ) {
            // Only the eleven order types in the condition above reach this block; for any other
            // orderType the method sets only the divider, image and name.
            if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_WKQ
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_WKQ
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_WKQ) {
                //待开启 - 共XX节课
                int oNum = orderDetail.getONum();
                // The WKQ types show the ordered class count, e.g. oNum 12 gives "共12节课".
                descOneView.setText("共" + oNum + "节课");
            } else if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_YKQ
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_YKQ
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_YKQ) {
                //已开启 - 共XX节课
                int oAffirmNum = orderDetail.getOAffirmNum();
                // The YKQ types show the confirmed count from oAffirmNum, in the same wording as
                // the WKQ branch.
                descOneView.setText("共" + oAffirmNum + "节课");
            } else if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_WJS
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_DTJ
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_WJS
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_DTJ
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_WJS) {
                //已结束 - 完成xx节
                int oOverNum = orderDetail.getOOverNum();
                // The DTJ and WJS types share this branch and show the finished count from
                // oOverNum with the "完成" prefix, e.g. 8 gives "完成8节".
                descOneView.setText("完成" + oOverNum + "节");
            }
            // Both description lines are made visible for every type that reaches this block, even
            // if a recycled row had hidden them.
            descOneView.setVisibility(View.VISIBLE);
            descTwoView.setVisibility(View.VISIBLE);
            //描述信息二
            if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_WKQ
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_WKQ
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_WKQ) {
                //待开启：未开启
                String unOpenStr = "未开启";
                // Html.fromHtml renders the font tag, so the WKQ label appears in the #FF5B00
                // color instead of showing the tag as text.
                descTwoView.setText(Html.fromHtml("<font color='#FF5B00'>" + unOpenStr + "</font>"));
            } else if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_YKQ
                    || orderType == OrderManageV2Type.COURSE_SCHOOL_1_WJS
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_YKQ
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_DTJ
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_WJS
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_YKQ
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_DTJ
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_WJS
            ) {
                // The other eight types in this block show the order's oScope text in the #919191
                // color.
                String oScope = orderDetail.getOScope();
                descTwoView.setText(Html.fromHtml("<font color='#919191'>" + oScope + "</font>"));
            } else {
                descTwoView.setText("");
            }
            //申请开启
            if (orderType == OrderManageV2Type.COURSE_SUPPLIER_1_WKQ
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_WKQ
            ) {
                // The open button appears only for the two supplier WKQ types; SCHOOL_1_WKQ falls
                // to the else and hides it.
                openButton.setVisibility(View.VISIBLE);

            } else {
                openButton.setVisibility(View.GONE);
            }

            //已采买费用
            if (orderType != OrderManageV2Type.COURSE_SUPPLIER_1_WKQ
                    && orderType != OrderManageV2Type.COURSE_SUPPLIER_2_WKQ
            ) {
                // Every type in the block except the two supplier WKQ types shows the price area.
                purchaseDetailLayout.setVisibility(View.VISIBLE);
                // The DTJ types share the ended branch, so they show the ended settlement amount. For
                // example, SUPPLIER_1_DTJ shows the formatted oOverMoney followed by "/套".
                double oMoney = 0;//(已采买)课程费用
                // oMoney starts at 0 and is chosen by state: the purchase amount for SCHOOL_1_WKQ,
                // the confirmed amount for the YKQ types, the ended amount for the DTJ and WJS
                // types.
                if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_WKQ) {
                    //(待开启)购买时费用
                    oMoney = orderDetail.getOMoney();
                } else if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_YKQ
                        || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_YKQ
                        || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_YKQ) {
                    //(已开启)待结算费用
                    oMoney = orderDetail.getOAffirmMoney();
                } else if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_WJS
                        || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_DTJ
                        || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_WJS
                        || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_DTJ
                        || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_WJS) {
                    //(已结束)待结算费用
                    oMoney = orderDetail.getOOverMoney();
                }
                
                // The price is built as HTML: a small currency sign, the formatted amount, then a
                // slash and a small "套" in #919191.
                String priceStr = "<small>￥</small>" + PriceFormatter.format(oMoney) + "<font color='#919191'>/<small>套</small></font>";
                priceView.setText(Html.fromHtml(priceStr));

                //课时单价（每课时定价）
                double oPrice = orderDetail.getOPrice();
                // The per-class-hour price comes from oPrice whatever the state, followed by
                // "元/课时".
                countView.setText(PriceFormatter.format(oPrice) + "元/课时");
            }

            //耗材信息
            if (orderType == OrderManageV2Type.COURSE_SUPPLIER_1_DTJ
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_DTJ
            ) {
                //待提交（待提交耗材费用）
                consumableLayout.setVisibility(View.VISIBLE);
                // For the DTJ types consumable costs have not been counted yet, so the row shows
                // the not-counted label and offers the statistics button; the detail rows are not
                // rebuilt here.
                consumableDescView.setText(Html.fromHtml("耗材费用：<font color='#FF5B00'>未统计</font>"));
                consumableStatisticsButton.setVisibility(View.VISIBLE);
            } else if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_YKQ
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_YKQ
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_YKQ
            ) {
                //(已开启)耗材单价
                consumableLayout.setVisibility(View.VISIBLE);
                // For the YKQ types the statistics button is hidden and only unit prices are
                // listed (isNum false); a null or empty list shows "耗材：无" and clears any rows left
                // by a recycled bind.
                consumableStatisticsButton.setVisibility(View.GONE);
                List<ConsumableDetail> consumableList = orderDetail.getConsumableList();
                if (consumableList == null || consumableList.isEmpty()) {
                    consumableDescView.setText(Html.fromHtml("耗材：无"));
                    consumableDetailsLayout.removeAllViews();
                } else {
                    consumableDescView.setText(Html.fromHtml("耗材单价："));
                    bindConsumables(consumableList, false);
                }
            } else if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_WJS
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_WJS
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_WJS
            ) {
                //(已结束)耗材费用
                consumableLayout.setVisibility(View.VISIBLE);
                // For the WJS types the total cost is shown beside the label and each row adds its
                // quantity (isNum true); a null or empty list hides the total and clears the rows.
                consumableStatisticsButton.setVisibility(View.GONE);
                List<ConsumableDetail> consumableList = orderDetail.getConsumableList();
                if (consumableList == null || consumableList.isEmpty()) {
                    consumableDescView.setText(Html.fromHtml("耗材费用：无"));
                    consumablePriceView.setVisibility(View.GONE);
                    consumableDetailsLayout.removeAllViews();
                } else {
                    consumableDescView.setText(Html.fromHtml("耗材费用："));
                    // The total is accumulated with PriceFormatter.add, e.g. ccMoney values 3 and
                    // 4.5 give 7.5.
                    double amount = calcConsumableTotal(consumableList);
                    consumablePriceView.setVisibility(View.VISIBLE);
                    consumablePriceView.setText("￥" + PriceFormatter.format(amount));
                    bindConsumables(consumableList, true);
                }
            }

            //订单勾选
            if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_WJS
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_WJS
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_WJS
            ) {
                // Only the WJS types can be selected; the photo's left and start margins are
                // zeroed so it sits right after the checkbox.
                selectCheckBox.setVisibility(View.VISIBLE);
                //调整照片间距
                LinearLayout.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) photoView.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.leftMargin = 0;
                    layoutParams.setMarginStart(0);
                }
                //同步选中状态
                ignoreCheckChange = true;
                selectCheckBox.setChecked(orderDetail.isSelected());
                ignoreCheckChange = false;
            } else {
                selectCheckBox.setVisibility(View.GONE);
                //调整照片间距
                LinearLayout.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) photoView.getLayoutParams();
                if (layoutParams != null) {
                    // Without the checkbox the photo gets a 12dp left margin, converted to pixels
                    // by SizeUtils.dp2px.
                    layoutParams.leftMargin = SizeUtils.dp2px(12.0f);
                }
            }
        }

    }

    /**
     * Read by dispatchCheckChange; true only while bindOrderDetail syncs the checkbox.
     */
    public boolean ignoreCheckChange;//勾选事件忽略
    /**
     * Each listener may stay null; every dispatch method checks for null before calling, and they
     * can be assigned directly or through the setters at the end.
     */
    public OMCMProductListAdapter.OnProductClickListener itemClickListener;//Item事件-商品详情
    public OMCMProductListAdapter.OnProductChildClickListener actionClickListener;//操作事件
    public OMCMProductListAdapter.OnProductChildLongClickListener statisticsClickListener;//操作事件-耗材统计
    public OMCMProductListAdapter.OnProductCheckedListener checkChangeListener;//商品勾选事件

    //分发事件-商品详情
    private void dispatchItemClick(View view) {
        // The position is read when the tap happens, not captured at bind time, so it follows
        // later moves in the adapter.
        if (itemClickListener != null) {
            itemClickListener.onProductClick(view, getBindingAdapterPosition());
        }
    }

    //分发事件-申请开启
    private void dispatchActionClick(View view) {
        if (actionClickListener != null) {
            // Fired only from openButton, which bindOrderDetail shows just for the two supplier
            // WKQ types.
            actionClickListener.onProductChildClick(view, getBindingAdapterPosition());
        }
    }

    //分发事件-耗材统计
    private void dispatchStatisticsClick(View view) {
        if (statisticsClickListener != null) {
            // The statistics button's plain click is forwarded through the long-click listener's
            // onProductChildLongClick method.
            statisticsClickListener.onProductChildLongClick(view, getBindingAdapterPosition());
        }
    }

    //分发事件-订单商品勾选
    private void dispatchCheckChange(CompoundButton view, boolean selected) {
        // Drops changes made while bindOrderDetail sets the checked state, so only user taps reach
        // checkChangeListener.
        if (ignoreCheckChange) return;
        if (checkChangeListener != null) {
            checkChangeListener.onProductChecked(view, getBindingAdapterPosition(), selected);
        }
    }

    //添加事件
    public final void setListeners() {
        //商品详情
        itemView.setOnClickListener(this::dispatchItemClick);
        //申请开启
        openButton.setOnClickListener(this::dispatchActionClick);
        //耗材统计
        consumableStatisticsButton.setOnClickListener(this::dispatchStatisticsClick);
        //勾选事件
        selectCheckBox.setOnCheckedChangeListener(this::dispatchCheckChange);
    }

    //计算耗材金额
    public final double calcConsumableTotal(List<ConsumableDetail> list) {
        // A null list yields 0; otherwise each entry's ccMoney is added in list order.
        double amount = 0;
        if (list != null) {
            for (int i = 0, len = list.size(); i < len; i++) {
                ConsumableDetail detail = list.get(i);
                double ccMoney = detail.getCcMoney();
                amount = PriceFormatter.add(amount, ccMoney).doubleValue();
            }
        }
        return amount;
    }

    //耗材详情items
    public final void bindConsumables(List<ConsumableDetail> data, boolean isNum) {
        //移除旧的视图
        consumableDetailsLayout.removeAllViews();
        //添加耗材元素
        if (data != null) {
            // Old rows are removed first so a recycled holder does not stack rows from its
            // previous order; null entries are skipped because createConsumableItem returns null
            // for them.
            for (int i = 0, len = data.size(); i < len; i++) {
                ConsumableDetail consumableDetail = data.get(i);
                LinearLayoutCompat layout = createConsumableItem(consumableDetail, isNum);
                if (layout != null) {
                    consumableDetailsLayout.addView(layout);
                }
            }
        }
    }

    //创建耗材相关视图
    public final LinearLayoutCompat createConsumableItem(ConsumableDetail consumableDetail, boolean isNum) {
        // Returns null for a null detail, which bindConsumables treats as "add nothing".
        if (consumableDetail == null) return null;
        // Each row is a horizontal layout built in code: the name on the left and the price on the
        // right.
        LinearLayoutCompat consumableItemLayout = new LinearLayoutCompat(itemView.getContext());
        consumableItemLayout.setOrientation(LinearLayoutCompat.HORIZONTAL);
        LinearLayout.LayoutParams consumableItemParams = new LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
        // A 2dp top margin separates consecutive rows.
        consumableItemParams.topMargin = SizeUtils.dp2px(2.0f);
        consumableItemLayout.setLayoutParams(consumableItemParams);
        //耗材材料名称视图
        TextView consumableNameView = new AppCompatTextView(itemView.getContext());
        consumableNameView.setText(consumableDetail.getCcName());
        consumableNameView.setMaxLines(1);
        consumableNameView.setEllipsize(TextUtils.TruncateAt.END);
        consumableNameView.setTextColor(ResourceUtils.getColor(R.color.text_light_gray));
        consumableNameView.setTextSize(12.0f);
        // Zero width with weight 1 lets the name take all space left after the price, so a long
        // name is cut with an ellipsis instead of pushing the price out.
        consumableNameView.setLayoutParams(new LinearLayoutCompat.LayoutParams(
                0, LinearLayoutCompat.LayoutParams.WRAP_CONTENT, 1.0f));
        consumableItemLayout.addView(consumableNameView);
        //耗材价格视图
        TextView consumablePriceView = new AppCompatTextView(itemView.getContext());
        consumablePriceView.setMaxLines(1);
        consumablePriceView.setEllipsize(TextUtils.TruncateAt.END);
        consumablePriceView.setTextColor(ResourceUtils.getColor(R.color.text_light_gray));
        consumablePriceView.setTextSize(12.0f);
        consumablePriceView.setLayoutParams(new LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
        // The formatted unit price gets "元"; when isNum is true the quantity follows, e.g. ccNum 3
        // appends " × 3".
        String priceText = PriceFormatter.format(consumableDetail.getCcPrice()) + "元";
        if (isNum) priceText += " × " + consumableDetail.getCcNum();
        consumablePriceView.setText(priceText);
        consumableItemLayout.addView(consumablePriceView);
        return consumableItemLayout;
    }

    /**
     * Replaces any earlier checkbox listener; null turns forwarding off.
     */
    public void setCheckChangeListener(OMCMProductListAdapter.OnProductCheckedListener listener) {
        this.checkChangeListener = listener;
    }

    /**
     * Replaces the row tap listener used by dispatchItemClick.
     */
    public void setItemClickListener(OMCMProductListAdapter.OnProductClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Replaces the open button listener used by dispatchActionClick.
     */
    public void setActionClickListener(OMCMProductListAdapter.OnProductChildClickListener listener) {
        this.actionClickListener = listener;
    }

    /**
     * Replaces the statistics button listener used by dispatchStatisticsClick.
     */
    public void setStatisticsClickListener(OMCMProductListAdapter.OnProductChildLongClickListener listener) {
        this.statisticsClickListener = listener;
    }

}

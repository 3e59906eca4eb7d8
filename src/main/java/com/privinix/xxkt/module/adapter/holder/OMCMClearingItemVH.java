/*
 * Renders one product row in an order clearing list together with its consumables. The order type
 * passed to the constructor decides how much bind fills in. For the six listed course order types
 * it shows the completed lesson count, scope, per-set and per-lesson prices and a consumables
 * section; other types only get the divider, cover image and title. The consumables section is
 * rebuilt on each bind by clearing consumableDetailsLayout and adding one programmatically built
 * row per entry through createConsumableRow. The whole item view forwards taps to an
 * OMCMProductListAdapter.OnProductClickListener with the current adapter position.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.csdn.roundview.RoundImageView;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.OMCMProductListAdapter;
import com.privinix.xxkt.module.bean.clearing.ClearingDetail;
import com.privinix.xxkt.module.bean.course.ConsumableDetail;
import com.privinix.xxkt.module.bean.enums.OrderManageV2Type;

import app.common.PriceFormatter;

import java.util.List;

import image.ImageConfig;
import image.ImageUrlHelper;

import app.common.ResourceUtils;

import image.ImageLoader;

import app.common.MediaUtils2;

/**
 * 结算中耗材商品
 */
public class OMCMClearingItemVH extends RvBaseViewHolder<ClearingDetail> {
    /** 类型 */
    public final OrderManageV2Type type;
    // 可视化
    /** 分隔线 */
    public final View lineView;
    /** 图片 */
    public final RoundImageView        photoView;
    /** 名称 */
    public final AppCompatTextView titleView;
    /** 说明 */
    public final AppCompatTextView descOneView, descTwoView;
    /** 购物详情 */
    public final LinearLayoutCompat purchaseDetailLayout;
    /** 费用*/
    public final AppCompatTextView priceView;
    /** 费用*/
    public final AppCompatTextView countView;
    /** 操作按钮 */
    public final AppCompatButton openButton;

    /** 耗材信息处理 */
    public final LinearLayoutCompat consumableLayout;
    public final AppCompatTextView  consumableDescView;
    public final AppCompatButton    statisticsButton;
    /** 耗材金额 */
    public final AppCompatTextView consumablePriceView;
    /** 列表 */
    public final LinearLayoutCompat consumableDetailsLayout;

    public OMCMClearingItemVH(@NonNull View itemView, OrderManageV2Type type) {
        super(itemView);

        // Fixed for the life of the holder; bind compares it against OrderManageV2Type constants
        // on every call.
        this.type = type;

        // 可视化
        lineView = itemView.findViewById(R.id.v_line);
        final AppCompatCheckBox checkButton = itemView.findViewById(R.id.cb_select);
        photoView = itemView.findViewById(R.id.iv_photo);
        titleView = itemView.findViewById(R.id.tv_product_name);
        descOneView = itemView.findViewById(R.id.tv_desc_one);
        descTwoView = itemView.findViewById(R.id.tv_desc_two);
        purchaseDetailLayout = itemView.findViewById(R.id.ll_purchase_detail);
        priceView = itemView.findViewById(R.id.tv_price);
        countView = itemView.findViewById(R.id.tv_count);
        openButton = itemView.findViewById(R.id.btn_action_open);

        consumableLayout = itemView.findViewById(R.id.ll_consumable);
        consumableDescView = itemView.findViewById(R.id.tv_consumable_desc);
        statisticsButton = itemView.findViewById(R.id.btn_consumable_statistics);
        consumablePriceView = itemView.findViewById(R.id.tv_consumable_price);
        consumableDetailsLayout = itemView.findViewById(R.id.ll_consumable_details);

        // Wires the item view click at construction; the listener itself is supplied later through
        // setOnItemClickListener.
        bindClick();
    }

    /** 点击 */
    public OMCMProductListAdapter.OnProductClickListener listener;

    private void onItemClicked(View view){
        if(listener != null){
            listener.onProductClick(view, getBindingAdapterPosition());
        }
    }

    /**
     * 加载 耗材信息
     * @param consumes 耗材数据
     */
    public final void renderConsumables(List<ConsumableDetail> consumes, boolean showNum){
        // Cleared first so a recycled holder does not keep rows from an earlier item; a null list
        // leaves the section empty.
        consumableDetailsLayout.removeAllViews();
        if(consumes != null){
            int size = consumes.size();
            for(int index = 0; index < size; index++){
                final ConsumableDetail detail = consumes.get(index);

                LinearLayoutCompat item = createConsumableRow(detail, showNum);
                // createConsumableRow returns null for a null entry, so null elements in the list
                // are skipped instead of added.
                if(item != null){
                    consumableDetailsLayout.addView(item);
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public void bind(ClearingDetail data) {
        if(data != null){
            // 隐藏分隔线
            int position = getBindingAdapterPosition();
            // Only the first row hides the divider, so there is no line above the top product.
            if(position == 0){
                lineView.setVisibility(View.GONE);
            }else {
                lineView.setVisibility(View.VISIBLE);
            }
            // 封面图
            String imgPath = data.getOImg();
            // The cover path is joined to the image base URL and then scaled to thumbnail size.
            String imgUrl = ImageUrlHelper.getImageBaseUrl() + imgPath;
            String imgUrlEx = MediaUtils2.scaleImageUrl(imgUrl, ImageConfig.thumbSize, ImageConfig.thumbSize);

            // 名称
            String pName = data.getOName();

            ImageLoader.getInstance().loadImage(itemView.getContext(), photoView, imgUrlEx, R.drawable.ic_square_picture, R.drawable.ic_square_picture);
            titleView.setText(pName);

            // Only these six course order types fill the description, price and consumable views;
            // for any other type this method does not touch those views.
            if(type == OrderManageV2Type.COURSE_SCHOOL_1_DZF
                    || type == OrderManageV2Type.COURSE_SCHOOL_1_YJS
                    ||type == OrderManageV2Type.COURSE_SUPPLIER_1_DZF
                    ||type == OrderManageV2Type.COURSE_SUPPLIER_1_YJS
                    ||type == OrderManageV2Type.COURSE_SUPPLIER_2_DZF
                    ||type == OrderManageV2Type.COURSE_SUPPLIER_2_YJS
            ){
                // 完成课时
                int cdNum = data.getCdNum();
                descOneView.setVisibility(View.VISIBLE);
                // The completed lesson count is wrapped in fixed text, so 8 gives "完成8节".
                descOneView.setText("完成"+cdNum+"节");

                // 适用范围
                descTwoView.setVisibility(View.VISIBLE);
                String oScope = data.getOScope();
                // The scope text is wrapped in a font tag and parsed as HTML to show it in gray.
                descTwoView.setText(Html.fromHtml("<font color='#919191'>"+oScope+"</font>"));

                // 操作按钮
                openButton.setVisibility(View.GONE);

                // 购买费用
                purchaseDetailLayout.setVisibility(View.VISIBLE);
                double money = data.getCdCurriculumMoney();
                // The per-set price is shown as a small currency sign, the formatted amount and a
                // gray small unit, all parsed from one HTML string.
                String mDesc = "<small>￥</small>"+ PriceFormatter.format(money)+"<font color='#919191'>/<small>套</small></font>";
                priceView.setText(Html.fromHtml(mDesc));


                double classPrice = data.getCdPrice();
                // The per-lesson price uses the same PriceFormatter with a fixed per-lesson
                // suffix.
                countView.setText(PriceFormatter.format(classPrice)+"元/课时");

                // 耗材费用
                consumableLayout.setVisibility(View.VISIBLE);
                // The statistics button is hidden in this branch, while the consumable section
                // itself is shown.
                statisticsButton.setVisibility(View.GONE);
                // 耗材信息列表
                List<ConsumableDetail> consumes = data.getConsumableList();
                // A non-empty list shows the total consumable money and rows with quantities
                // (showNum true). A null or empty list sets the label to none, hides the total and
                // clears old rows.
                if(consumes != null && !consumes.isEmpty()){
                    consumableDescView.setText(Html.fromHtml("耗材费用："));
                    double consumableMoney = data.getCdConsumableMoney();
                    consumablePriceView.setVisibility(View.VISIBLE);
                    consumablePriceView.setText("￥"+PriceFormatter.format(consumableMoney));
                    renderConsumables(consumes, true);
                }else {
                    consumableDescView.setText(Html.fromHtml("耗材费用：无"));
                    consumablePriceView.setVisibility(View.GONE);
                    consumableDetailsLayout.removeAllViews();
                }
            }
        }
    }

    /**
     * 创建耗材详情
     * @param item 信息
     * @param showNum 展示数量
     * @return 视图
     */
    public final LinearLayoutCompat createConsumableRow(ConsumableDetail item, boolean showNum){
        // Declared final and assigned in both branches, so the method has a single return point.
        final LinearLayoutCompat rowLayout;

        if(item != null){
            // 行布局
            rowLayout = new LinearLayoutCompat(itemView.getContext());
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            // Full width, wrapped height, with a 2 dp top margin converted to pixels so rows are
            // spaced slightly apart.
            LinearLayout.LayoutParams rowLp = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rowLp.topMargin = SizeUtils.dp2px(2.0F);
            rowLayout.setLayoutParams(rowLp);

            // 名称
            AppCompatTextView nameView = new AppCompatTextView(itemView.getContext());
            nameView.setText(item.getCcName());
            nameView.setMaxLines(1);
            nameView.setEllipsize(TextUtils.TruncateAt.END);
            nameView.setTextColor(ResourceUtils.getColor(R.color.text_light_gray));
            nameView.setTextSize(12);
            // Width 0 with weight 1 lets the name take all the space the price leaves, so a long
            // name is cut with an ellipsis instead of pushing the price off the row.
            LinearLayoutCompat.LayoutParams nVLp = new LinearLayoutCompat.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            nameView.setLayoutParams(nVLp);
            rowLayout.addView(nameView);
            // 价格
            AppCompatTextView priceView = new AppCompatTextView(itemView.getContext());
            priceView.setMaxLines(1);
            priceView.setEllipsize(TextUtils.TruncateAt.END);
            priceView.setTextColor(ResourceUtils.getColor(R.color.text_light_gray));
            priceView.setTextSize(12);
            // The price wraps its content, so it keeps its natural width at the right end of the
            // row.
            LinearLayoutCompat.LayoutParams pVLp = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            priceView.setLayoutParams(pVLp);
            rowLayout.addView(priceView);

            // Formatted price plus a fixed unit; with showNum the count follows after " × ", so a
            // count of 3 ends the text with " × 3".
            String text = PriceFormatter.format(item.getCcPrice()) + "元";
            if(showNum){
                // 数量
                text = text + " × " + item.getCcNum();
            }

            priceView.setText(text);

        }else {
            rowLayout = null;
        }

        return rowLayout;
    }

    // -----------------------------------------------------------------------------------------------------
    // 点击事件
    // -----------------------------------------------------------------------------------------------------
    public final void bindClick(){
        itemView.setOnClickListener(view->{
            onItemClicked(view);
        });
    }

    /**
     * 点击事件
     * @param listener 回调
     */
    public void setOnItemClickListener(OMCMProductListAdapter.OnProductClickListener listener) {
        // Only stores the listener; the click handler was already installed by bindClick, so taps
        // before this call are ignored.
        this.listener = listener;
    }
}

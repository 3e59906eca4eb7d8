/*
 * Binds one organization's course-count summary into a card with up to four label cells, each a
 * count over a caption. The statType fixed at construction picks which counts go into which cells
 * and which captions they get. bind reads every count up front, then writes only the cells that
 * mode uses. Each cell is clickable and reports the holder's binding position plus the cell's
 * zero-based order to a single OnLabelClickListener, which may be null.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.common.MediaUtils2;

import com.csdn.roundview.RoundImageView;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.course.CourseOrderTotalDetail;

import image.ImageConfig;
import image.ImageUrlHelper;

import image.ImageLoader;

/**
 * 订单管理-课程统计-列表项
 *
 */
public class OMCourseStatisticsItemVH extends RvBaseViewHolder<CourseOrderTotalDetail> {

    // data
    public final int statType;
    // views
    public final RoundImageView logoView;
    public final AppCompatTextView orgNameText;

    public final LinearLayoutCompat label1Layout;
    public final AppCompatTextView content1Text;
    public final AppCompatTextView desc1Text;

    public final LinearLayoutCompat label2Layout;
    public final AppCompatTextView content2Text;
    public final AppCompatTextView desc2Text;

    public final LinearLayoutCompat label3Layout;
    public final AppCompatTextView content3Text;
    public final AppCompatTextView desc3Text;

    public final LinearLayoutCompat label4Layout;
    public final AppCompatTextView content4Text;
    public final AppCompatTextView desc4Text;
    // listener
    public OnLabelClickListener listener;


    /**
     * Views are final and looked up once here; setListeners runs last because it uses the four
     * label layouts.
     */
    public OMCourseStatisticsItemVH(@NonNull View itemView, int statType) {
        super(itemView);
        this.statType = statType;
        // 绑定控件
        logoView = itemView.findViewById(R.id.iv_org_logo);
        orgNameText = itemView.findViewById(R.id.tv_org_name);

        label1Layout = itemView.findViewById(R.id.ll_label_one);
        content1Text = itemView.findViewById(R.id.tv_content_one);
        desc1Text = itemView.findViewById(R.id.tv_desc_one);

        label2Layout = itemView.findViewById(R.id.ll_label_two);
        content2Text = itemView.findViewById(R.id.tv_content_two);
        desc2Text = itemView.findViewById(R.id.tv_desc_two);

        label3Layout = itemView.findViewById(R.id.ll_label_three);
        content3Text = itemView.findViewById(R.id.tv_content_three);
        desc3Text = itemView.findViewById(R.id.tv_desc_three);

        label4Layout = itemView.findViewById(R.id.ll_label_four);
        content4Text = itemView.findViewById(R.id.tv_content_four);
        desc4Text = itemView.findViewById(R.id.tv_desc_four);
        // 设置点击监听
        setListeners();
    }

    /**
     * A null item returns without touching views. Modes 0 and 2 show all four cells, while mode 1
     * shows cells 1 and 2 and sets nothing on cells 3 and 4, which keep the visibility the layout
     * or an earlier bind gave them. Any other statType changes no cell at all.
     */
    @SuppressLint("SetTextI18n")
    public void bind(CourseOrderTotalDetail item) {
        if(item == null) return;
        // 获取数据
        String logoUrl = item.getOLogo();
        String orgName = item.getOName();
        int noOpenCount = item.getNoOpenCount();
        int openCount = item.getOpenCount();
        int wyjsCount = item.getNoClearCount();
        int yjsCount = item.getClearCount();
        int daipaiCount = item.getNoPayCount();
        int statCount = item.getStatCount();

        orgNameText.setText(orgName);
        // 图片加载
        logoUrl = ImageUrlHelper.getBaseUrl() + logoUrl;
        logoUrl = MediaUtils2.scaleImageUrl(logoUrl, ImageConfig.thumbnailSize, ImageConfig.thumbnailSize);
        ImageLoader.getInstance().load(itemView.getContext(), logoView, logoUrl, R.drawable.ic_square_picture, R.drawable.ic_square_picture);
        // 设置显示
        if(statType == 0) {
            label1Layout.setVisibility(View.VISIBLE);
            label2Layout.setVisibility(View.VISIBLE);
            label3Layout.setVisibility(View.VISIBLE);
            label4Layout.setVisibility(View.VISIBLE);
            // 描述
            desc1Text.setText(R.string.not_open);
            desc2Text.setText(R.string.has_been_open);
            desc3Text.setText(R.string.no_settlement);
            desc4Text.setText(R.string.has_been_settled);
            // 内容
            content1Text.setText(noOpenCount + "");
            content2Text.setText(openCount + "");
            content3Text.setText(wyjsCount + "");
            content4Text.setText(yjsCount + "");
        } else if(statType == 1) {
            label1Layout.setVisibility(View.VISIBLE);
            label2Layout.setVisibility(View.VISIBLE);
            // 描述
            desc1Text.setText(R.string.not_open);
            desc2Text.setText(R.string.has_been_open);
            // 内容
            content1Text.setText(noOpenCount + "");
            content2Text.setText(openCount + "");
        } else if(statType == 2) {
            label1Layout.setVisibility(View.VISIBLE);
            label2Layout.setVisibility(View.VISIBLE);
            label3Layout.setVisibility(View.VISIBLE);
            label4Layout.setVisibility(View.VISIBLE);
            // 描述
            desc1Text.setText(R.string.wait_statistics);
            desc2Text.setText(R.string.no_settlement);
            desc3Text.setText(R.string.wait_payment);
            desc4Text.setText(R.string.has_been_settled);
            // 内容
            content1Text.setText(statCount + "");
            content2Text.setText(wyjsCount + "");
            content3Text.setText(daipaiCount + "");
            content4Text.setText(yjsCount + "");
        }
    }

    /**
     * 设置点击监听
     */
    public final void setListeners() {
        label1Layout.setOnClickListener(this::onLabel1Click);
        label2Layout.setOnClickListener(this::onLabel2Click);
        label3Layout.setOnClickListener(this::onLabel3Click);
        label4Layout.setOnClickListener(this::onLabel4Click);
    }

    /**
     * 第一个标签点击
     */
    private void onLabel1Click(View v) {
        if(listener != null) {
            // labelOrder is zero-based, so cell 1 reports 0 and cell 4 reports 3; position is
            // NO_POSITION (-1) if the holder is not bound.
            listener.onLabelClick(v, getBindingAdapterPosition(), 0);
        }
    }

    /**
     * 第二个标签点击
     */
    private void onLabel2Click(View v) {
        if(listener != null) {
            listener.onLabelClick(v, getBindingAdapterPosition(), 1);
        }
    }

    /**
     * 第三个标签点击
     */
    private void onLabel3Click(View v) {
        if(listener != null) {
            listener.onLabelClick(v, getBindingAdapterPosition(), 2);
        }
    }

    private void onLabel4Click(View v) {
        if(listener != null) {
            listener.onLabelClick(v, getBindingAdapterPosition(), 3);
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener l) {
        // Can be set or replaced at any time, because the click handlers read this field only when
        // a tap happens.
        listener = l;
    }

    /**
     * 标签项点击监听
     *
     */
    public interface OnLabelClickListener {
        /**
         * What a labelOrder means depends on statType: order 1 is the opened count in modes 0 and
         * 1 but the unsettled count in mode 2.
         */
        void onLabelClick(View v, int position, int labelOrder);
    }
}

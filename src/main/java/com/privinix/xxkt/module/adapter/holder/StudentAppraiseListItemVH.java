/*
 * Shows one student row in an appraisal list: a portrait, a name, and an appraisal description
 * rendered from HTML, with the divider hidden on the first row. The constructor wires a row tap
 * that is forwarded only when the bound item is enabled. The listener gets the view and the
 * position but not the item.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.content.Context;
import android.text.Html;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.StudentAppraiseEditItem;
import com.privinix.xxkt.module.bean.StudentAppraiseDetail;

import app.common.MediaUtils2;
import image.ImageConfig;
import image.ImageUrlHelper;
import image.ImageLoader;

/**
 * 学生评价列表项视图持有着
 */
public class StudentAppraiseListItemVH extends RvBaseViewHolder<StudentAppraiseEditItem> {

    /**
     * Used only to load the portrait.
     */
    public final Context context;

    public final View divider;
    public final AppCompatImageView portrait;
    public final AppCompatTextView nameText;
    public final AppCompatTextView descText;

    public StudentAppraiseEditItem item;
    public OnItemClickListener listener;

    public StudentAppraiseListItemVH(Context context, @NonNull View itemView) {
        super(itemView);

        this.context = context;
        divider = itemView.findViewById(R.id.v_line);
        portrait = itemView.findViewById(R.id.iv_portrait);
        nameText = itemView.findViewById(R.id.tv_name);
        descText = itemView.findViewById(R.id.tv_desc);

        initListeners();
    }

    /**
     * 通知点击
     */
    private void notifyClick(View view) {
        // A null or disabled item swallows the tap, so the listener never hears about rows the
        // model marks as not enabled.
        if (item == null || !item.isEnabled()) {
            return;
        }
        if (listener != null) {
            // The position is read when the tap happens, so it matches the row's current place in
            // the adapter.
            listener.onItemClick(view, getAdapterPosition());
        }
    }

    public void bind(StudentAppraiseEditItem model) {
        // 学生评价编辑项
        this.item = model;

        // 数据合法
        if (model != null) {
            // 当前索引
            int curIndex = getAdapterPosition();
            // Row 0 has no divider above it and every later row shows one. Both branches set the
            // visibility because holders are reused.
            if (curIndex == 0) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }

            // 评价描述
            String description = model.getDescription();
            // 内部详情
            StudentAppraiseDetail studentAppraiseDetail = model.getStudentAppraiseDetail();

            // The name and portrait are written only when the nested detail exists; otherwise bind
            // leaves those two views as they were. The description below is always set and passed
            // through Html.fromHtml, so markup in it is rendered.
            if (studentAppraiseDetail != null) {
                // 学生名称
                String sName = studentAppraiseDetail.getSName();
                // 头像地址
                String sPhoto = studentAppraiseDetail.getSPhoto();
                // 完整图片地址
                String photoUrl = ImageUrlHelper.getImageBaseUrl() + sPhoto;
                // 缩略图大小
                int thumbSize = ImageConfig.PHOTO_THUMB_SIZE;
                // 缩略图地址
                String thumbUrl = MediaUtils2.scaleImageUrl(photoUrl, thumbSize, thumbSize);

                // 加载头像
                ImageLoader.getInstance().loadPortrait(
                        context,
                        portrait,
                        thumbUrl,
                        R.drawable.ic_child_normal_portrait_58,
                        R.drawable.ic_child_normal_portrait_58
                );

                nameText.setText(sName);
            }

            // 显示评价
            descText.setText(Html.fromHtml(description));
        }
    }

    /**
     * 初始化监听
     */
    public final void initListeners() {
        // 项点击
        itemView.setOnClickListener(v -> notifyClick(v));
    }

    /**
     * 设置项点击监听
     * @param listener 项点击监听
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Only stored here; notifyClick reads it at tap time, so setting it any time after
        // construction is enough.
        this.listener = listener;
    }

    /**
     * 项点击监听
     */
    public interface OnItemClickListener {

        /**
         * 响应点击
         * @param view 视图
         * @param position 索引
         */
        void onItemClick(View view, int position);
    }
}

/*
 * Renders one course rating: the rater's avatar, name, role label, score and rating time. bind
 * keeps the item in assessDetail, so a later tap can hand the same object, not just its position,
 * to the OnAssessClickListener. The row becomes clickable only when setOnItemClickListener is
 * called, because that method both stores the listener and installs the click handler. The avatar
 * path is joined to the shared image base URL and scaled to thumbnail size before loading. The
 * role text comes from UserInfoCache using the user's type and level.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.CourseAssessDetail;
import com.privinix.xxkt.module.helper.UserInfoCache;

import app.common.PriceFormatter;

import image.ImageConfig;
import image.ImageUrlHelper;

import image.ImageLoader;

import app.common.MediaUtils2;

/**
 * 课程评价
 */
public class LessonAssessItemVH extends RvBaseViewHolder<CourseAssessDetail> {

    public final Context context;

    /** 分割线 */
    public final View lineView;
    /** 头像 */
    public final AppCompatImageView avatarView;
    /** 名称 */
    public final AppCompatTextView  nameView;
    /** 身份 */
    public final AppCompatTextView  identityView;
    /** 评分 */
    public final AppCompatTextView  scoreView;
    /** 时间 */
    public final AppCompatTextView timeView;

    public LessonAssessItemVH(Context context, @NonNull View itemView) {
        super(itemView);
        // Kept to pass to the image loader when loading the avatar.
        this.context = context;
        lineView = itemView.findViewById(R.id.v_line);
        avatarView = itemView.findViewById(R.id.iv_photo);
        nameView = itemView.findViewById(R.id.tv_name);
        identityView = itemView.findViewById(R.id.tv_identity);
        scoreView = itemView.findViewById(R.id.tv_score);
        timeView = itemView.findViewById(R.id.tv_time);
    }

    /**
     * 当前数据
     */
    public CourseAssessDetail assessDetail;
    /**
     * 点击事件
     */
    public OnAssessClickListener listener;

    private void onItemClicked(View view){
        if(listener != null){
            listener.onAssessItemClick(view, assessDetail, getBindingAdapterPosition());
        }
    }

    /**
     * 点击事件
     * @param listener 回调
     */
    public void setOnItemClickListener(OnAssessClickListener listener){
        this.listener = listener;

        // Calling this again replaces both the stored listener and the click handler, so only the
        // latest listener is notified.
        itemView.setOnClickListener(view->{
            onItemClicked(view);
        });
    }

    @SuppressLint("SetTextI18n")
    public void bind(CourseAssessDetail data) {
        // Stored before the null check, so a null item also becomes the data a later tap reports.
        this.assessDetail = data;

        if(assessDetail != null){
            // 隐藏分隔线
            int position = getBindingAdapterPosition();
            if(position == 0){
                lineView.setVisibility(View.GONE);
            }else {
                lineView.setVisibility(View.VISIBLE);
            }

            // 名称
            String uRealName = assessDetail.getURealname();
            // 头像地址
            String avatarUrl = ImageUrlHelper.getImageBaseUrl() + assessDetail.getUImg();
            // The base URL plus the stored path goes through scaleImageUrl with the thumbnail
            // width and height, so a small variant is requested for the avatar.
            String avatarUrlEx = MediaUtils2.scaleImageUrl(avatarUrl, ImageConfig.thumbSize, ImageConfig.thumbSize);

            // 评分
            double score = assessDetail.getAScore();
            // 时间
            String assessTime = assessDetail.getACreateTime();
            // 身份标识
            int uType = assessDetail.getUType();
            int uLevel = assessDetail.getULevel();

            String identityString = UserInfoCache.getInstance().getRoleName(uType, uLevel);;

            // 加载图片
            ImageLoader.getInstance().loadPortrait(context, avatarView, avatarUrlEx, R.drawable.ic_normal_portrait_58, R.drawable.ic_normal_portrait_58);
            nameView.setText(uRealName);
            // The score goes through PriceFormatter and gets a fixed suffix, and the time gets a
            // fixed prefix.
            scoreView.setText(PriceFormatter.format(score)+"分");
            timeView.setText("评分时间："+assessTime);
            identityView.setText(identityString);
        }
    }

    // -----------------------------------------------------------------------------------------------------
    // 回调
    // -----------------------------------------------------------------------------------------------------

    /**
     * 点击事件
     */
    public interface OnAssessClickListener{
        /**
         * 选项点击
         * @param view 子视图
         * @param detail 数据
         * @param position 索引
         */
        void onAssessItemClick(View view, CourseAssessDetail detail, int position);
    }
}

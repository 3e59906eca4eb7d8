/*
 * Binds one course review row and reports taps on its like area. bindEstimate reads the portrait,
 * name, score, time, like count and like id from the EstimateDetail and adjusts several of them
 * for display. It then writes them to views that were looked up once in the constructor. The
 * constructor also attaches the like-area click handler. That handler sends the tap, with the
 * holder's adapter position, to the ItemClickListener set through setItemClickListener, which can
 * be set before or after binding.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.estimate.EstimateDetail;

import image.ImageConfig;
import image.ImageUrlHelper;

import app.common.TimeFormatter;

import per.wsj.library.AndRatingBar;

import image.ImageLoader;

import app.common.MediaUtils2;

/**
 * 课程评价列表项
 */

public class CourseEstimateListItemVH extends RvBaseViewHolder<EstimateDetail> {
    /**
     * Context used only to load the portrait image.
     */
    public final Context context;
    public final View divider;
    public final AppCompatImageView portraitImage;
    public final AppCompatTextView nameText;
    public final AndRatingBar ratingBar;
    public final AppCompatTextView timeText;
    public final LinearLayoutCompat likeLayout;
    public final AppCompatTextView likeCountText;
    public final AppCompatImageView likeHandImage;
    public final AppCompatTextView contentText;

    public interface ItemClickListener {
        /**
         * 点赞区域点击事件的回调
         *
         * @param v        被点击的View
         * @param position 项位置
         */
        void onItemClick(View v, int position);
    }

    // 点赞点击事件
    public ItemClickListener itemClickListener;


    public CourseEstimateListItemVH(Context context, @NonNull View itemView) {
        super(itemView);

        this.context = context;

        divider = itemView.findViewById(R.id.v_line);
        portraitImage = itemView.findViewById(R.id.iv_portrait);
        nameText = itemView.findViewById(R.id.tv_name);
        ratingBar = itemView.findViewById(R.id.arb_score_star);
        timeText = itemView.findViewById(R.id.tv_time);
        likeLayout = itemView.findViewById(R.id.ll_like);
        likeCountText = itemView.findViewById(R.id.tv_like_count);
        likeHandImage = itemView.findViewById(R.id.iv_like_hand);
        contentText = itemView.findViewById(R.id.tv_content);

        // Attaching here means the like area always has a handler, but a tap does nothing until a
        // listener is set.
        setupClickListeners();
    }

    /**
     * 绑定数据
     *
     * @param estimate 评价信息对象
     */
    @SuppressLint("SetTextI18n")
    public void bindEstimate(EstimateDetail estimate) {
        if (estimate != null) {
            String uImg = estimate.getUImg();
            // The stored value is a path. It is prefixed with the shared image base URL and then
            // passed to scaleImageUrl with a square size of portraitSize by portraitSize.
            uImg = ImageUrlHelper.getImageBaseUrl() + uImg;
            int width = ImageConfig.portraitSize;
            int height = width;
            uImg = MediaUtils2.scaleImageUrl(uImg, width, height);

            String uRealname = estimate.getURealname();
            // Empty or null names are shown unchanged. A name like "ABC" becomes "*BC", and a
            // one-character name becomes just "*".
            if (!TextUtils.isEmpty(uRealname)) {
                // 用*号隐藏姓名的第一个字
                uRealname = "*" + uRealname.substring(1);
            }

            double eScore = estimate.getEScore();
            // The remainder of % 1.0 is the fractional part, for example about 0.2 for 3.2 and
            // exactly 0 for 4.0.
            double eScoreDecimal = eScore % 1.0d;

            // 有小数部分时显示为半星
            if (eScoreDecimal > 0.0d) {
                // The fraction is dropped and 0.51 is added, so 3.2 and 3.8 both become 3.51, just
                // past the half mark. Whole scores skip this step and keep their value.
                eScore = eScore - eScoreDecimal + 0.51d;
            }

            // 时间
            String eCreateTime = estimate.getECreateTime();
            // TimeFormatter turns the raw creation time text into the string shown in the time
            // view.
            String timeString = TimeFormatter.formatTime(eCreateTime);

            // 点赞数
            int eLikeNum = estimate.getELikeNum();

            // 点赞唯一标识
            String lId = estimate.getLId();

            // 是否已赞过
            boolean isLiked = !TextUtils.isEmpty(lId) && !"0".equals(lId);

            // 评价内容
            String eDepict = estimate.getEDepict();

            // 头像
            ImageLoader.getInstance().loadImage(context, portraitImage, uImg,
                    R.drawable.ic_normal_portrait_58,
                    R.drawable.ic_normal_portrait_58);

            // 姓名
            nameText.setText(uRealname);

            // 星级
            ratingBar.setRating((float) eScore);

            // 日期
            timeText.setText(timeString);

            // 点赞数
            likeCountText.setText(eLikeNum + "");

            // 点赞手
            likeHandImage.setImageResource(isLiked ? R.drawable.ic_like_hand_checked : R.drawable.ic_like_hand_normal);

            // 内容
            contentText.setText(eDepict);
        }
    }

    /**
     * 设置点击事件
     */
    public final void setupClickListeners() {
        // The method reference makes the holder the handler, so each tap reads the
        // itemClickListener field as it is at tap time.
        likeLayout.setOnClickListener(this::notifyItemClicked);
    }

    /**
     * 通知点赞点击事件
     *
     * @param v 被点击的View
     */
    private void notifyItemClicked(View v) {
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is no longer
        // tied to an adapter item, and that value is passed on unchanged.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, getAdapterPosition());
        }
    }

    /**
     * 设置点赞点击事件
     *
     * @param l 点赞点击事件
     */
    public void setItemClickListener(ItemClickListener l) {
        // Replacing the field is enough, because the handler attached in the constructor reads it
        // on each tap. Passing null silences taps.
        itemClickListener = l;
    }
}

/*
 * Shows one teacher in a ranked assessment list with a rank marker, portrait, name, subject and
 * score, and reports taps with the bound data and position. bindData stores the
 * TeacherAssessDetail, picks the rank marker from the holder's position, builds the portrait URL
 * and fills in the texts. The Context passed to the constructor is the one used to load the
 * portrait. The item click handler is attached only when setClickListener is called.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.TeacherAssessDetail;

import image.ImageConfig;
import image.ImageUrlHelper;

import image.ImageLoader;

import app.common.MediaUtils2;

public class TeacherAssessItemVH extends RvBaseViewHolder<TeacherAssessDetail> {

    public final AppCompatImageView rankIcon;
    public final AppCompatTextView rankText;
    public final View dividerView;
    public final AppCompatImageView portraitView;
    public final AppCompatTextView nameText;
    public final AppCompatTextView subjectText;
    public final AppCompatTextView assessText;
    /**
     * Supplied by the constructor and used for image loading instead of the item view's own
     * context.
     */
    public Context context;

    public TeacherAssessItemVH(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;

        rankIcon = itemView.findViewById(R.id.iv_rank);
        rankText = itemView.findViewById(R.id.tv_rank);
        dividerView = itemView.findViewById(R.id.v_line);
        portraitView = itemView.findViewById(R.id.iv_portrait);
        nameText = itemView.findViewById(R.id.tv_name);
        subjectText = itemView.findViewById(R.id.tv_subject);
        assessText = itemView.findViewById(R.id.tv_assess);
    }

    /**
     * Kept from the last bind so a tap can hand back the data being shown.
     */
    public TeacherAssessDetail assessData;

    public void setClickListener(AssessClickListener listener) {
        // Attaching the handler here means holders never given a listener ignore taps.
        this.listener = listener;
        // 考虑点击事件，直接在这里添加
        itemView.setOnClickListener(this::onItemClick);
    }

    public AssessClickListener listener;

    public interface AssessClickListener {

        void onAssessClick(View view, TeacherAssessDetail assessData, int pos);
    }

    private void onItemClick(View view) {
        if (listener != null) {
            listener.onAssessClick(view, assessData, getAdapterPosition());
        }
    }

    @SuppressLint("SetTextI18n")
    public void bindData(TeacherAssessDetail assessData) {
        // 赋值给当前类
        this.assessData = assessData;
        if (assessData != null) {
            // The rank comes from the list position, so the list must already be in rank order.
            // Position 0 is first place.
            int adapterPosition = getAdapterPosition();

            // The top row also hides the divider above it.
            if (adapterPosition == 0) {
                // 隐藏分割线
                dividerView.setVisibility(View.GONE);
                // 显示标志并隐藏文字
                rankIcon.setVisibility(View.VISIBLE);
                rankIcon.setImageResource(R.drawable.ic_first_place_medal);
                rankText.setVisibility(View.GONE);
            } else {
                dividerView.setVisibility(View.VISIBLE);

                // Positions 1 and 2 get the second and third place medals instead of text.
                if (adapterPosition < 3) {
                    // 显示标志并隐藏文字
                    rankIcon.setVisibility(View.VISIBLE);
                    rankText.setVisibility(View.GONE);

                    if (adapterPosition == 1) {
                        rankIcon.setImageResource(R.drawable.ic_second_place_medal);
                    } else {
                        rankIcon.setImageResource(R.drawable.ic_third_place_medal);
                    }
                } else {
                    // 隐藏标志并显示文字
                    rankIcon.setVisibility(View.GONE);
                    rankText.setVisibility(View.VISIBLE);
                    // From the fourth row on, the rank is shown as a number one above the
                    // position, so position 3 shows 4.
                    rankText.setText((adapterPosition + 1) + "");
                }
            }

            /*---会员信息---*/
            /*----头像----*/
            String uImg = assessData.getUImg();
            // The stored image path is joined to the base URL, then passed to scaleImageUrl with
            // ImageConfig.size for both width and height.
            String baseUrl = ImageUrlHelper.getBaseUrl();
            uImg = baseUrl + uImg;
            int size = ImageConfig.size;
            uImg = MediaUtils2.scaleImageUrl(uImg, size, size);

            // 姓名
            String uRealName = assessData.getURealname();
            // 学科
            String tBishopCourse = assessData.getTBishopCourse();
            // 评分
            String assess = assessData.getAssess();

            ImageLoader loader = ImageLoader.getInstance();
            // The default portrait drawable is given in both resource slots of the loader.
            loader.load(context, portraitView, uImg, R.drawable.ic_normal_portrait_58,
                    R.drawable.ic_normal_portrait_58);

            nameText.setText(uRealName);
            // The subject gets a 学科： prefix and the score a 分 suffix, so a score of 95 shows as
            // 95分.
            subjectText.setText("学科：" + tBishopCourse);
            assessText.setText(assess + "分");
        }
    }
}

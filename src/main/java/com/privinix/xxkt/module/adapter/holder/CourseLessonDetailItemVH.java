/*
 * Binds one lesson row of a course schedule and reports taps on it. bindLesson keeps the lesson
 * and derives the display from its status. Statuses 1, 2 and -1 count as scheduled and show the
 * start time plus a badge with an icon and text. Any other status greys the date and node and
 * hides the time and the badge. The constructor attaches the row click handler, which calls the
 * listener from setItemClickListener only while a lesson is bound.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.CourseLessonDetail;

import app.common.ResourceUtils;

/**
 * 课节详情列表项ViewHolder
 */

public class CourseLessonDetailItemVH extends RvBaseViewHolder<CourseLessonDetail> {
    public final AppCompatTextView dateText;
    public final AppCompatTextView timeText;
    public final AppCompatTextView nodeText;
    public final LinearLayoutCompat statusLayout;
    public final AppCompatImageView statusImage;
    public final AppCompatTextView scheduleText;

    /**
     * 回调接口
     */
    public interface ItemClickListener {
        /**
         * 课节项点击事件的回调
         *
         * @param v        被点击的View
         * @param position 项位置
         */
        void onItemClick(View v, int position);
    }

    public ItemClickListener itemClickListener;
    /**
     * The last bound lesson. After a null bind, taps do nothing.
     */
    public CourseLessonDetail lesson;

    public CourseLessonDetailItemVH(@NonNull View itemView) {
        super(itemView);

        dateText = itemView.findViewById(R.id.tv_date);
        timeText = itemView.findViewById(R.id.tv_time);
        nodeText = itemView.findViewById(R.id.tv_node);
        statusLayout = itemView.findViewById(R.id.ll_status);
        statusImage = itemView.findViewById(R.id.iv_status_image);
        scheduleText = itemView.findViewById(R.id.tv_schedule);

        setupClickListener();
    }

    /**
     * 绑定数据
     *
     * @param data 课节详情数据
     */
    public void bindLesson(CourseLessonDetail data) {
        lesson = data;

        if (lesson != null) {
            int status = lesson.getStatus();

            // Status 1 leads to the tick badge further down, and statuses 2 and -1 share the cross
            // badge. Any other value, such as 0 or 3, is treated as unscheduled.
            boolean isScheduled = (status == 1) || (status == 2) || (status == -1);

            int dateTextColor = ResourceUtils.getColor(isScheduled ? R.color.text_black : R.color.text_light_gray);
            int nodeTextColor = ResourceUtils.getColor(isScheduled ? R.color.text_black : R.color.text_light_gray);

            // INVISIBLE keeps the time's space in the layout, whereas GONE takes the status badge
            // out of the layout so it uses no space.
            int timeVisibility = isScheduled ? View.VISIBLE : View.INVISIBLE;
            int statusVisibility = isScheduled ? View.VISIBLE : View.GONE;

            dateText.setTextColor(dateTextColor);
            nodeText.setTextColor(nodeTextColor);
            timeText.setVisibility(timeVisibility);
            statusLayout.setVisibility(statusVisibility);

            dateText.setText(lesson.getStartDate());

            // For unscheduled lessons the time text is not rewritten. It stays hidden and keeps
            // whatever an earlier bind set.
            if (isScheduled) {
                timeText.setText(lesson.getStartTime());
            }

            nodeText.setText(lesson.getNode());

            if (isScheduled) {
                // Only statuses 1, 2 and -1 reach this point. Status 1 shows the turquoise tick
                // with have_classes, and the other two show the red cross with no_classes.
                int statusImageResource = (status == 1) ?
                        R.drawable.ic_circle_tick_turquoise_15 :
                        R.drawable.ic_circle_fork_red_15;
                int scheduleStringResource = (status == 1) ? R.string.have_classes : R.string.no_classes;

                statusImage.setImageResource(statusImageResource);
                scheduleText.setText(scheduleStringResource);
            }
        }
    }

    /**
     * 通知项点击事件
     *
     * @param v 被点击的View
     */
    private void notifyItemClicked(View v) {
        // Taps on a row bound with null are ignored even when a listener is set.
        if (lesson != null) {
            lesson.getStatus();

            if (itemClickListener != null) {
                // The position can be RecyclerView.NO_POSITION if the holder has been detached
                // from its item.
                itemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * 设置项点击监听
     */
    public final void setupClickListener() {
        itemView.setOnClickListener(this::notifyItemClicked);
    }

    /**
     * 设置项点击事件的回调
     *
     * @param l 项点击事件回调
     */
    public void setItemClickListener(ItemClickListener l) {
        itemClickListener = l;
    }
}

/*
 * Binds one course schedule entry to a timeline-style row with a start time, a lesson line, a
 * teacher line and an attendance label. firstItem and lastItem must be set through their setters
 * before showDetail runs, because showDetail reads them to hide the connector lines at the two
 * ends of the list. The attendance label is then chosen from two status codes: the schedule status
 * first, and the per-student status only when the schedule status is 2.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.course.CourseScheduleDetail;

import app.logging.Logger2;

import app.common.ResourceUtils;
import app.common.TimeFormatter;

/**
 * 学生考勤列表项ViewHolder
 */
public class StudentAttendanceItemVH extends RvBaseViewHolder<CourseScheduleDetail> {

    /**
     * Tag for the log call in showDetail.
     */
    public static final String TAG = "StudentAttendanceItemVH";

    public final View topLine;
    public final View bottomLine;
    public final AppCompatTextView startTimeText;
    public final AppCompatTextView lessonText;
    public final AppCompatTextView teachInfoText;
    public final AppCompatTextView attendanceText;

    /**
     * 是否是第一条
     */
    public boolean firstItem;

    /**
     * 是否是最后一项
     */
    public boolean lastItem;

    /**
     * Views are looked up once here, so each later bind only sets their content.
     */
    public StudentAttendanceItemVH(@NonNull View itemView) {
        super(itemView);
        this.topLine = itemView.findViewById(R.id.v_top_line);
        this.bottomLine = itemView.findViewById(R.id.v_bottom_line);
        this.startTimeText = itemView.findViewById(R.id.tv_start_time);
        this.lessonText = itemView.findViewById(R.id.tv_lesson);
        this.teachInfoText = itemView.findViewById(R.id.tv_teach_info);
        this.attendanceText = itemView.findViewById(R.id.tv_attendance);
    }

    public void showDetail(CourseScheduleDetail detail) {
        if (detail == null) {
            return;
        }
        // INVISIBLE keeps the top line's space, so the first row keeps the same alignment as the
        // others, while the bottom line below uses GONE and gives up its space.
        if (firstItem) {
            this.topLine.setVisibility(View.INVISIBLE);
        } else {
            this.topLine.setVisibility(View.VISIBLE);
        }

        Logger2.log(TAG, "mLastItem = " + lastItem);

        if (lastItem) {
            this.bottomLine.setVisibility(View.GONE);
        } else {
            this.bottomLine.setVisibility(View.VISIBLE);
        }

        final String startTime = TimeFormatter.formatTime(detail.getTsStartTime());
        // Example: an OName of Math and a TsNode of 3 give "【Math】 第3节".
        final String lesson = "【" + detail.getOName() + "】 第" + detail.getTsNode() + "节";
        // Teacher names and lesson minutes are joined by two spaces and the 课时 label.
        final String teachInfo = detail.getTNames() + "  课时" + detail.getCLessonMin();
        this.startTimeText.setText(startTime);
        this.lessonText.setText(lesson);
        this.teachInfoText.setText(teachInfo);

        final int tsStatus = detail.getTsStatus();
        // Schedule status 1 shows the no_classes label in orange and returns early, so the
        // per-student status is never read for it.
        if (tsStatus == 1) {
            this.attendanceText.setText(R.string.no_classes);
            this.attendanceText.setTextColor(ResourceUtils.getColor(R.color.text_orange));
            return;
        }
        if (tsStatus == 2) {
            final int cStatus = detail.getCStatus();
            // Per-student codes map as 1 normal in turquoise, then 2 late, 3 leave and 4 absence,
            // all in orange.
            if (cStatus == 1) {
                this.attendanceText.setText(R.string.normal);
                this.attendanceText.setTextColor(ResourceUtils.getColor(R.color.text_turquoise));
            } else if (cStatus == 2) {
                this.attendanceText.setText(R.string.be_late);
                this.attendanceText.setTextColor(ResourceUtils.getColor(R.color.text_orange));
            } else if (cStatus == 3) {
                this.attendanceText.setText(R.string.leave);
                this.attendanceText.setTextColor(ResourceUtils.getColor(R.color.text_orange));
            } else if (cStatus == 4) {
                this.attendanceText.setText(R.string.absence);
                this.attendanceText.setTextColor(ResourceUtils.getColor(R.color.text_orange));
            } else {
                // Clearing the text keeps a recycled row from showing the previous entry's label;
                // the text colour is left as it was.
                this.attendanceText.setText("");
            }
        } else {
            this.attendanceText.setText("");
        }
    }

    /**
     * Must be called before showDetail for the top-line choice to take effect.
     */
    public void setFirstItem(boolean firstItem) {
        this.firstItem = firstItem;
    }

    public void setLastItem(boolean lastItem) {
        this.lastItem = lastItem;
    }
}

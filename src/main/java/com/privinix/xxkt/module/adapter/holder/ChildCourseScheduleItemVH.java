/*
 * Binds one entry of a child's course schedule timeline: start time, a bracketed lesson title, the
 * location, and a line with teacher names and lesson minutes. The top and bottom connector lines
 * depend on the firstItem and lastItem flags, which bindData only reads. The adapter must
 * therefore call setFirstItem and setLastItem before bindData on every bind. Both flags default to
 * false, which shows both lines.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.course.CourseScheduleDetail;

import app.logging.Logger2;

import app.common.TimeFormatter;

public class ChildCourseScheduleItemVH extends RvBaseViewHolder<CourseScheduleDetail> {

	public static final String TAG = "ChildCourseScheduleItemVH";

	// 数据
	// 是否为第一个Item
	public boolean firstItem;
	// 是否为最后一个Item
	public boolean lastItem;

	// views
	final public View topLine;
	final public View bottomLine;
	final public View divider;
	final public AppCompatTextView startTimeText;
	final public AppCompatTextView lessonText;
	final public AppCompatTextView addressText;
	final public AppCompatTextView teachInfoText;

	public ChildCourseScheduleItemVH(@NonNull View itemView) {
		super(itemView);

		// view
		topLine = itemView.findViewById(R.id.v_top_line);
		bottomLine = itemView.findViewById(R.id.v_bottom_line);
		divider = itemView.findViewById(R.id.v_divider);
		startTimeText = itemView.findViewById(R.id.tv_start_time);
		lessonText = itemView.findViewById(R.id.tv_lesson);
		addressText = itemView.findViewById(R.id.tv_address);
		teachInfoText = itemView.findViewById(R.id.tv_teach_info);
	}

	/**************************************************
	 * 							public
	 **************************************************/

	public void bindData(CourseScheduleDetail item) {

		if (item != null) {
			if (firstItem) {
				// INVISIBLE keeps the top line's space in the layout, whereas the bottom line
				// below uses GONE and gives its space up.
				topLine.setVisibility(View.INVISIBLE);
			}else {
				topLine.setVisibility(View.VISIBLE);
			}

			Logger2.debug(TAG, "mLastItem = " + lastItem);
			if (lastItem) {
				bottomLine.setVisibility(View.GONE);
			}else {
				bottomLine.setVisibility(View.VISIBLE);
			}

			// 时间
			String timeStr = TimeFormatter.formatTime(item.getTsStartTime());
			// 课程节点
			String lesson = "【" + item.getOName() + "】 第" + item.getTsNode() + "节";
			// 地点
			String address = item.getOAddress();
			// 老师
			String teacher = "老师：" + item.getTNames() + "  课时" + item.getCLessonMin();

			// For teacher names Li and 45 lesson minutes, the teacher line reads 老师：Li  课时45, with
			// two spaces before 课时.
			startTimeText.setText(timeStr);
			lessonText.setText(lesson);
			addressText.setText(address);
			teachInfoText.setText(teacher);
		}
	}

	public void setFirstItem(boolean flag) {
		firstItem = flag;
	}

	/**
	 * The flags stay on the holder across recycling, so they must be set for every position, not
	 * only set to true where needed.
	 */
	public void setLastItem(boolean flag) {
		lastItem = flag;
	}

}

/*
 * Binds one course appraisal entry: a bracketed title built from the name and lesson node, the
 * appraisal body rendered from HTML, and a time string. The divider is hidden on the first row
 * only.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.text.Html;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.StudentAppraiseItem;

public class ChildCourseAppraiseItemVH extends RvBaseViewHolder<StudentAppraiseItem> {

	// view
	public final View divider;
	public final AppCompatTextView titleText;
	public final AppCompatTextView contentText;
	public final AppCompatTextView timeText;

	public ChildCourseAppraiseItemVH(@NonNull View itemView) {
		super(itemView);

		divider = itemView.findViewById(R.id.v_line);
		titleText = itemView.findViewById(R.id.tv_title);
		contentText = itemView.findViewById(R.id.tv_content);
		timeText = itemView.findViewById(R.id.tv_time);
	}

	public void bindData(StudentAppraiseItem item) {
		if (item != null) {
			if (getAdapterPosition() == 0) {
				divider.setVisibility(View.GONE);
			}else {
				divider.setVisibility(View.VISIBLE);
			}
			// For name Math and node 3 the title reads 【Math】 第3节.
			String title = "【" + item.getName() + "】 第" + item.getNode() + "节";
			titleText.setText(title);

			String content = item.getAppraiseDetail();
			// Html.fromHtml turns markup in the detail into styled text instead of showing the
			// tags literally.
			contentText.setText(Html.fromHtml(content));
			String timeStr = item.getTime();
			timeText.setText(timeStr);
		}
	}

}

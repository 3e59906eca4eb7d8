/*
 * Shows one school class as a list row, with the class name built from its grade and class
 * strings, its student count, and a divider line that is hidden on the first row. A tap on the row
 * goes through notifyItemClick, which hands the listener the last bound class and the current
 * adapter position. The row has no click handling until setOnItemClickListener is called.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.SchoolClassDetail;

/**
 * 班级数量项视图持有者
 */
public class SchoolClassCountItemVH extends RvBaseViewHolder<SchoolClassDetail> {

    public final View lineView;
    public final AppCompatTextView contentText;
    public final AppCompatTextView nextContentText;

    /**
     * Last model passed to bindData, kept so a tap can report it; it stays null if bindData
     * received null.
     */
    public SchoolClassDetail classDetail;
    public OnItemClickListener listener;

    public SchoolClassCountItemVH(@NonNull View itemView) {
        super(itemView);

        lineView = itemView.findViewById(R.id.v_line);
        contentText = itemView.findViewById(R.id.tv_content);
        nextContentText = itemView.findViewById(R.id.tv_next_content);
        AppCompatImageView nextIcon = itemView.findViewById(R.id.iv_next);
    }

    /**
     * 通知项点击
     */
    private void notifyItemClick(View view) {
        if (listener != null) {
            // The position is read when the tap happens, so it matches the row's place in the
            // adapter at that moment rather than at bind time.
            listener.onItemClick(view, classDetail, getAdapterPosition());
        }
    }

    /**
     * 设置项点击监听
     * @param listener 项点击监听
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        itemView.setOnClickListener(v -> notifyItemClick(v));
    }

    public void bindData(SchoolClassDetail model) {
        // 班级数据
        this.classDetail = model;

        // 数据合法
        if (model != null) {
            // 当前索引
            int curIndex = getAdapterPosition();
            // Row 0 has no divider above it and every later row shows one. Both branches set the
            // visibility because holders are reused for other positions.
            if (curIndex == 0) {
                // 不显示线
                lineView.setVisibility(View.GONE);
            } else {
                lineView.setVisibility(View.VISIBLE);
            }

            // 班级名称
            String grade = model.getCGrade();
            String classNo = model.getCClass();
            // Plain concatenation with no separator, e.g. grade "3年级" and class "2班" give "3年级2班".
            String className = grade + classNo;

            // 班级人数
            String strCount = model.getStudentCount() + "人";

            contentText.setText(className);
            nextContentText.setText(strCount);
        }
    }

    /**
     * 项点击监听
     */
    public interface OnItemClickListener {

        /**
         * 响应项点击
         * @param view 视图
         * @param model 实体数据
         * @param position 索引
         */
        void onItemClick(View view, SchoolClassDetail model, int position);
    }
}

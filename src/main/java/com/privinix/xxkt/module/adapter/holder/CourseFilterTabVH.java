/*
 * Shows one course filter tab and reports taps on it. bindTab stores the tab and writes its text
 * and checked state to the text view. The click handler that setTabClickListener installs passes
 * that last-bound tab and the adapter position to the listener.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.CourseFilterTab;

/**
 * 课程过滤栏ViewHolder
 */

public class CourseFilterTabVH extends RvBaseViewHolder<CourseFilterTab> {
    public final AppCompatTextView contentText;

    /**
     * 回调接口
     */
    public interface TabClickListener {
        /**
         * 过滤栏点击事件的回调
         *
         * @param v        被点击的View
         * @param tab      被点击的过滤栏对象
         * @param position 项位置
         */
        void onTabClick(View v, CourseFilterTab tab, int position);
    }

    public TabClickListener tabClickListener;
    /**
     * The last bound tab, kept so that a tap reports the data on screen. It is null until bindTab
     * runs, and again after a null bind.
     */
    public CourseFilterTab tab;

    public CourseFilterTabVH(@NonNull View itemView) {
        super(itemView);

        contentText = itemView.findViewById(R.id.tv_content);
    }

    /**
     * 通知点击事件
     *
     * @param v 被点击的View
     */
    private void notifyTabClicked(View v) {
        if (tabClickListener != null) {
            tabClickListener.onTabClick(v, tab, getAdapterPosition());
        }
    }

    /**
     * 设置点击事件
     *
     * @param l 点击事件
     */
    public void setTabClickListener(TabClickListener l) {
        tabClickListener = l;

        // The click handler is attached only here, so the row ignores taps until a listener has
        // been set.
        itemView.setOnClickListener(this::notifyTabClicked);
    }

    /**
     * 绑定数据
     *
     * @param data 课程过滤栏Tab
     */
    public void bindTab(CourseFilterTab data) {
        // Stored before the null check, so after a null bind a tap reports null while the text
        // view keeps its earlier content.
        tab = data;

        if (tab != null) {
            String content = tab.getContent();
            boolean isChecked = tab.isChecked();

            contentText.setText(content);
            // The selected state carries the checked flag to the text view, so state-based styles
            // on it can show the checked look.
            contentText.setSelected(isChecked);
        }
    }
}

/*
 * Shows one tab with an icon, a badge count and a name, and reports taps with the bound tab data
 * and the position. bindData stores the TabControlBean so the click handler can send it back. The
 * root layout gets its click handler only when setClickListener is called.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.TabControlBean;

public class TabControlItemVH extends RvBaseViewHolder<TabControlBean> {

    public final AppCompatImageView iconView;
    public final AppCompatTextView badgeView;
    public final AppCompatTextView nameView;
    public final LinearLayoutCompat rootLayout;

    public TabControlItemVH(@NonNull View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.iv_icon);
        badgeView = itemView.findViewById(R.id.tv_badge);
        nameView = itemView.findViewById(R.id.tv_name);
        rootLayout = itemView.findViewById(R.id.ll_root);
    }

    /**
     * Kept from the last bind so onItemClick can pass the data without looking it up again.
     */
    public TabControlBean tabData;

    public void setClickListener(TabClickListener listener) {
        // Setting the handler here means a holder never given a listener has no click handler on
        // the root at all.
        this.listener = listener;
        // 考虑点击事件，直接在这里添加
        rootLayout.setOnClickListener(this::onItemClick);
    }

    public TabClickListener listener;

    public interface TabClickListener {

        void onTabClick(View view, TabControlBean tabData, int pos);
    }

    private void onItemClick(View view) {
        if (listener != null) {
            // The position is read at tap time, and the data is whatever was last bound, which may
            // be null.
            listener.onTabClick(view, tabData, getAdapterPosition());
        }
    }

    public void bindData(TabControlBean tabData) {
        // 赋值给当前类
        this.tabData = tabData;
        if (tabData != null) {
            // 图标
            int icon = tabData.getIcon();
            // A value of zero or less leaves the icon untouched, so the view keeps its previous
            // image.
            if (icon > 0) {
                iconView.setImageResource(icon);
            }
            // 数字
            int badge = tabData.getBadge();
            if (badge > 0) {
                // Counts above 99 are capped in the text, so 120 shows 99+ and 5 shows 5. Zero or
                // a negative count hides the badge.
                if (badge > 99) {
                    badgeView.setText("99+");
                } else {
                    badgeView.setText(badge + "");
                }
                badgeView.setVisibility(View.VISIBLE);
            } else {
                badgeView.setVisibility(View.GONE);
            }
            // 文字
            String name = tabData.getName();
            nameView.setText(name);
        }
    }
}

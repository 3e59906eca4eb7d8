/*
 * Shows a single option row with text, an optional next arrow and an optional divider, each driven
 * by a flag on the model. A tap on the root layout reports the option's content string and its
 * adapter position, but only after setOnOptionClickListener has attached the click handler.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.SimpleOption;

/**
 * 简单选项项视图持有者
 */
public class SimpleOptionItemVH extends RvBaseViewHolder<SimpleOption> {

    public final FrameLayout rootLayout;
    public final AppCompatTextView contentText;
    public final AppCompatImageView nextIcon;
    public final View lineView;

    /**
     * Last bound option, read by notifyClick; it is null until a non-null model is bound.
     */
    public SimpleOption option;
    public OnOptionClickListener listener;

    public SimpleOptionItemVH(@NonNull View itemView) {
        super(itemView);

        rootLayout = itemView.findViewById(R.id.fl_root);
        contentText = itemView.findViewById(R.id.tv_content);
        nextIcon = itemView.findViewById(R.id.iv_next);
        lineView = itemView.findViewById(R.id.v_line);
    }

    /**
     * 通知点击
     */
    private void notifyClick(View view) {
        // Taps are dropped while no option is bound, because there is no content to report.
        if (listener != null && option != null) {
            // The listener receives only the content text, not the SimpleOption itself.
            listener.onOptionClick(view, option.getContent(), getAdapterPosition());
        }
    }

    /**
     * 设置选项项点击监听
     * @param listener 监听
     */
    public void setOnOptionClickListener(OnOptionClickListener listener) {
        this.listener = listener;
        // The click handler is attached here, so the row ignores taps until a listener is set.
        // Passing null keeps the handler, but notifyClick then does nothing.
        rootLayout.setOnClickListener(view -> notifyClick(view));
    }

    public void bind(SimpleOption model) {
        // 存储选项
        this.option = model;

        // 数据合法
        if (model != null) {
            // 选项内容
            String content = model.getContent();
            // 是否存在下一级内容
            boolean hasNext = model.isHasNext();
            // 是否显示线
            boolean showLine = model.isShowLine();

            // 填充内容
            contentText.setText(content);

            // 设置下一步视图
            nextIcon.setVisibility(hasNext ? View.VISIBLE : View.GONE);

            // 设置线
            lineView.setVisibility(showLine ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 选项项点击监听
     */
    public interface OnOptionClickListener {

        /**
         * 响应点击
         * @param view 视图
         * @param content 选项内容
         * @param position 索引
         */
        void onOptionClick(View view, String content, int position);
    }
}

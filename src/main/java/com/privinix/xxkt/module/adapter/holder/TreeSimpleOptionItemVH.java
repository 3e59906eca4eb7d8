/*
 * Shows one option in a tree of choices as text with an optional next arrow and an optional bottom
 * line. Taps are reported with the bound option rather than a position. bindData keeps the
 * TreeSimpleOption so the root's click handler can send it back. That handler is attached only
 * when setClickListener is called.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.TreeSimpleOption;

public class TreeSimpleOptionItemVH extends RvBaseViewHolder<TreeSimpleOption> {

    public final FrameLayout rootLayout;
    public final AppCompatTextView contentText;
    public final AppCompatImageView nextIcon;
    public final View lineView;

    public TreeSimpleOptionItemVH(@NonNull View itemView) {
        super(itemView);
        rootLayout = itemView.findViewById(R.id.fl_root);
        contentText = itemView.findViewById(R.id.tv_content);
        nextIcon = itemView.findViewById(R.id.iv_next);
        lineView = itemView.findViewById(R.id.v_line);
    }

    /**
     * The last bound option, passed as is to the listener; it is null if the last bind was null.
     */
    public TreeSimpleOption option;

    public void setClickListener(TreeOptionClickListener listener) {
        // Holders never given a listener get no click handler on the root.
        this.listener = listener;
        // 考虑点击事件，直接在这里添加
        rootLayout.setOnClickListener(this::onRootClick);
    }

    public TreeOptionClickListener listener;

    public interface TreeOptionClickListener {

        void onOptionClick(View view, TreeSimpleOption option);

    }

    private void onRootClick(View view) {
        if (listener != null) {
            listener.onOptionClick(view, option);
        }
    }

    public void bindData(TreeSimpleOption option) {
        // 赋值给当前类
        this.option = option;
        if (option != null) {
            // 内容
            String content = option.getContent();
            // 下层结构
            boolean hasNext = option.isHasNext();
            // 下划线
            boolean showLine = option.isShowLine();

            contentText.setText(content);
            // Both flags come from the option itself, so the arrow and the line are shown or
            // hidden per item rather than by position.
            nextIcon.setVisibility(hasNext ? View.VISIBLE : View.GONE);
            lineView.setVisibility(showLine ? View.VISIBLE : View.GONE);
        }
    }
}

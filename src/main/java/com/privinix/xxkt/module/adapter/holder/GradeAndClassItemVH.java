/*
 * Binds a grade or class row: main text, trailing text and an arrow shown when the item has
 * further levels. The divider above the row is hidden for the first position. Tapping anywhere on
 * the row reports the binding-adapter position to OnGradeItemClickListener.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.GradeAndClassItem;

public class GradeAndClassItemVH extends RvBaseViewHolder<GradeAndClassItem> {
    // 分割线
    public final View dividerView;
    /**
     * Main label from getContent().
     */
    public final AppCompatTextView contentView;
    /**
     * Trailing label from getNextContent(), set even when empty.
     */
    public final AppCompatTextView nextContentView;
    /**
     * Arrow shown only when isHasNext() is true; otherwise GONE, freeing its space.
     */
    public final AppCompatImageView nextIcon;
    // listener
    public OnGradeItemClickListener listener;

    public interface OnGradeItemClickListener {
        /**
         * 点击
         *
         * @param v            点击的view
         * @param itemAdapPosi 条目位置
         */
        void onItemClick(View v, int itemAdapPosi);
    }

    /**
     * The click is wired once here; the listener may be set later.
     */
    public GradeAndClassItemVH(@NonNull View itemView) {
        super(itemView);
        dividerView = itemView.findViewById(R.id.v_line);
        contentView = itemView.findViewById(R.id.tv_content);
        nextContentView = itemView.findViewById(R.id.tv_next_content);
        nextIcon = itemView.findViewById(R.id.iv_next);
        initClick();
    }

    /**
     * item 点击
     *
     * @param v v
     */
    private void onItemClick(View v) {
        if (listener != null) {
            // Only the position is passed; the receiver maps it back to its own item.
            listener.onItemClick(v, getBindingAdapterPosition());
        }
    }

    /**
     * 点击
     *
     * @param listener listener
     */
    public void setListener(OnGradeItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 设置数据
     *
     * @param item item
     */
    public void bindItem(GradeAndClassItem item) {
        if (item != null) {
            // The divider is decided only when the row is bound. Position 0 hides it, so dividers
            // appear only between rows.
            int bindingAdapterPosition = getBindingAdapterPosition();
            if (bindingAdapterPosition == 0) {
                dividerView.setVisibility(View.GONE);
            } else {
                dividerView.setVisibility(View.VISIBLE);
            }
            String content = item.getContent();
            String nextContent = item.getNextContent();
            boolean hasNext = item.isHasNext();
            contentView.setText(content);
            nextContentView.setText(nextContent);
            // Set on every bind so a recycled row does not keep the previous item's arrow.
            nextIcon.setVisibility(hasNext ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The whole row is the click target.
     */
    public final void initClick() {
        // 点击
        itemView.setOnClickListener(v -> {
            onItemClick(v);
        });
    }
}

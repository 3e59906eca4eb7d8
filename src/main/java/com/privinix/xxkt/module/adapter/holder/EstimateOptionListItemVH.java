/*
 * Binds one option in an evaluation list. It shows the option text, reflects the checked flag as
 * the view's selected state, and sets padding and gravity by item type. Taps on the text view
 * report the adapter position to OnOptionClickListener, which is looked up at tap time.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.SizeUtils;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.EstimateOptionItem;

/**
 * 评价选项列表条目
 */
public class EstimateOptionListItemVH extends RvBaseViewHolder<EstimateOptionItem> {
    /**
     * The single text view that holds the text, the selected state and the click target.
     */
    public final AppCompatTextView optionView;
    // listener
    public OnOptionClickListener listener;

    /**
     * 选项点击监听
     */
    public interface OnOptionClickListener {
        /**
         * 选项点击
         *
         * @param view         view
         * @param itemAdapPosi 条目位置
         */
        void onClick(View view, int itemAdapPosi);
    }


    /**
     * The click is wired once here; the listener may be set later.
     */
    public EstimateOptionListItemVH(@NonNull View itemView) {
        super(itemView);
        optionView = itemView.findViewById(R.id.tv_option);
        initClick();
    }

    /**
     * 选择
     *
     * @param v v
     */
    private void onOptionClick(View v) {
        if (listener != null) {
            // Only the position is reported; the listener must look up the option in its own data.
            listener.onClick(v, getAdapterPosition());
        }
    }

    /**
     * 数据绑定
     *
     * @param item item
     */
    public void bindItem(EstimateOptionItem item) {
        if (item != null) {
            String optionTxt = item.getContent();
            boolean isChecked = item.isChecked();
            optionView.setText(optionTxt);
            // The selected state is what a state-list background or text color on this view would
            // react to.
            optionView.setSelected(isChecked);
            // 按类型设置内边距和对齐方式
            int type = item.getType();
            // The same padding value SizeUtils.dp2px(10.0f) is used on both sides.
            int padding = SizeUtils.dp2px(10.0f);
            // Type 1 gets 10dp of horizontal padding and vertical centering. Type 2 gets no
            // padding and full centering. Any other type leaves the padding and gravity from the
            // previous bind unchanged.
            if (type == 1) {
                optionView.setPadding(padding, 0, padding, 0);
                optionView.setGravity(Gravity.CENTER_VERTICAL);
            } else if (type == 2) {
                optionView.setPadding(0, 0, 0, 0);
                optionView.setGravity(Gravity.CENTER);
            }
        }
    }

    /**
     * Routes taps through onOptionClick so the current listener is read at tap time.
     */
    public final void initClick() {
        optionView.setOnClickListener(v -> {
            onOptionClick(v);
        });
    }

    /**
     * 点击
     */
    public void setListener(OnOptionClickListener listener) {
        this.listener = listener;
    }
}

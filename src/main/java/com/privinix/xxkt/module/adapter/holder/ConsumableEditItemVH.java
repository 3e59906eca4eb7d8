/*
 * Edits one consumable entry in both directions. bindItem writes the item's name, unit price and
 * quantity into three LabelSingleInputView fields, showing empty text for zero values, and shows
 * the quantity field only for type 1. Input listeners installed in the constructor parse each
 * field's text back into the bound item as it changes, then notify the edit listener with the
 * binding position. The delete button reports to a separate delete listener. Both directions work
 * on the item field, so edits go to whichever item was bound last.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.ConsumableEditItem;
import com.privinix.xxkt.module.widget.view.LabelSingleInputView;

import app.logging.Logger2;
import app.common.PriceFormatter;

/**
 * 耗材编辑项目
 */
public class ConsumableEditItemVH extends RvBaseViewHolder<ConsumableEditItem> {
    /**
     * Log tag for the traces written on each name change.
     */
    public static final String TAG = "ConsumableEditItemVH";
    /**
     * 名称
     */
    public final LabelSingleInputView partNameView;
    /**
     * 删除
     */
    public final AppCompatImageButton deleteButton;
    /**
     * 单价
     */
    public final LabelSingleInputView unitPriceView;
    /**
     * 数量
     */
    public final LabelSingleInputView quantityView;
    /**
     * 耗材数据
     */
    public ConsumableEditItem item;
    
    public interface OnItemDeleteListener {
        void onItemDelete(View view, ConsumableEditItem item, int position);
    }
    
    public OnItemDeleteListener deleteListener;
    
    public interface OnItemEditListener {
        void onItemEdited(View view, int position);
    }
    
    public OnItemEditListener editListener;
    
    public ConsumableEditItemVH(@NonNull View itemView) {
        super(itemView);
        partNameView = itemView.findViewById(R.id.liv_part_name);
        deleteButton = itemView.findViewById(R.id.ibt_del);
        unitPriceView = itemView.findViewById(R.id.liv_unit_price);
        quantityView = itemView.findViewById(R.id.liv_quantity);
        initListeners();
    }
    
    public static String getTag() {
        return TAG;
    }
    
    /**
     * These static accessors read the holder's fields at event time, so the anonymous listeners
     * below see the item and listener that are current when the text changes.
     */
    public static ConsumableEditItem getItem(ConsumableEditItemVH vh) {
        return vh.item;
    }
    
    public static OnItemEditListener getEditListener(ConsumableEditItemVH vh) {
        return vh.editListener;
    }
    
    private void onDeleteClick(View view) {
        if (deleteListener != null) {
            // The position comes from getBindingAdapterPosition and can be NO_POSITION when the
            // holder is unbound.
            deleteListener.onItemDelete(view, item, getBindingAdapterPosition());
        }
    }
    
    /**
     * 设置删除事件监听
     *
     * @param listener 事件监听
     */
    public void setDeleteListener(OnItemDeleteListener listener) {
        deleteListener = listener;
    }
    
    public void bindItem(ConsumableEditItem item) {
        this.item = item;
        if (item != null) {
            int type = item.getType();
            final String name = item.getName();
            final int quantity = item.getNum();
            final double price = item.getPrice();
            partNameView.setContent(name);
            // A zero price leaves the field empty, and the price listener parses empty text back
            // to 0.0, so zero round-trips.
            if (price == 0) {
                unitPriceView.setContent("");
            } else {
                // The formatted text is read back with Double.parseDouble; if that output cannot
                // be parsed, the listener stores 0.0.
                unitPriceView.setContent(PriceFormatter.format(price));
            }
            // The quantity follows the same rule: 0 shows as empty, and empty parses back to 0.
            if (quantity == 0) {
                quantityView.setContent("");
            } else {
                quantityView.setContent(quantity + "");
            }
            // Only type 1 shows the quantity; for other types the field is hidden, but the item's
            // num keeps its value.
            if (type == 1) {
                quantityView.setVisibility(View.VISIBLE);
            } else {
                quantityView.setVisibility(View.GONE);
            }
        }
    }
    
    public final void initListeners() {
        partNameView.setOnInputStateListener(new LabelSingleInputView.InputStateListener() {
            @Override
            public void onFocusChanged(View view, boolean isChecked) {
            
            }
            
            @Override
            public void onContentChanged(View view, CharSequence content) {
                // Logs every name change before and after the item check.
                Logger2.log(getTag(), "lll = " + content);
                // Null content becomes the empty string, so this listener never sets the name to
                // null.
                String partName = content == null ? "" : content.toString();
                if (getItem(ConsumableEditItemVH.this) != null) {
                    Logger2.log(getTag(), "lll 2 = " + content);
                    getItem(ConsumableEditItemVH.this).setName(partName);
                }
                // The edit listener is notified even when no item is bound, with the current
                // binding position.
                if(getEditListener(ConsumableEditItemVH.this) != null){
                    getEditListener(ConsumableEditItemVH.this).onItemEdited(view, getBindingAdapterPosition());
                }
            }
        });
        unitPriceView.setOnInputStateListener(new LabelSingleInputView.InputStateListener() {
            @Override
            public void onFocusChanged(View view, boolean isChecked) {
            
            }
            
            @Override
            public void onContentChanged(View view, CharSequence content) {
                // The 0.0 default means empty or unparseable text, for example "12.5.3", stores a
                // price of zero.
                double price = 0.0;
                try {
                    if (!TextUtils.isEmpty(content)) {
                        // Double.parseDouble also accepts forms such as "1e3", which stores
                        // 1000.0.
                        price = Double.parseDouble(content.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (getItem(ConsumableEditItemVH.this) != null) {
                    getItem(ConsumableEditItemVH.this).setPrice(price);
                }
                if(getEditListener(ConsumableEditItemVH.this) != null){
                    getEditListener(ConsumableEditItemVH.this).onItemEdited(view, getBindingAdapterPosition());
                }
            }
        });
        quantityView.setOnInputStateListener(new LabelSingleInputView.InputStateListener() {
            @Override
            public void onFocusChanged(View view, boolean isChecked) {
            
            }
            
            @Override
            public void onContentChanged(View view, CharSequence content) {
                // Text such as "2.5", or a number above Integer.MAX_VALUE, fails parseInt and
                // stores 0.
                int num = 0;
                try {
                    if (!TextUtils.isEmpty(content)) {
                        num = Integer.parseInt(content.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (getItem(ConsumableEditItemVH.this) != null) {
                    getItem(ConsumableEditItemVH.this).setNum(num);
                }
                if(getEditListener(ConsumableEditItemVH.this) != null){
                    getEditListener(ConsumableEditItemVH.this).onItemEdited(view, getBindingAdapterPosition());
                }
            }
        });
        
        // Delete taps are wired here, but are only reported once setDeleteListener has supplied a
        // listener.
        deleteButton.setOnClickListener(v -> {
            onDeleteClick(v);
        });
    }
    
    /**
     * The field is read on each change, so the edit listener can be set before or after binding.
     */
    public void setEditListener(OnItemEditListener listener) {
        editListener = listener;
    }
}

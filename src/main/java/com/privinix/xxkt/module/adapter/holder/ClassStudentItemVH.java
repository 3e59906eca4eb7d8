/*
 * Shows one student row with a portrait, a name and an optional checkbox. Row clicks and checkbox
 * changes go to an OnStudentActionListener with the binding position. Both view listeners are
 * installed once in the constructor and read the listener field on each event, so setListener can
 * be called at any time. bindItem sets the checkbox while suppressCallback is raised, so only user
 * toggles on an editable item reach the listener.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.ClassStudentItem;

import image.ImageConfig;
import image.ImageUrlHelper;

import image.ImageLoader;

import app.common.MediaUtils2;

/**
 * 班级学生信息
 */
public class ClassStudentItemVH extends RvBaseViewHolder<ClassStudentItem> {
    /**
     * 分割线
     */
    public final View divider;
    /**
     * 勾选框
     */
    public final AppCompatCheckBox checkBox;
    /**
     * 头像
     */
    public final AppCompatImageView portrait;
    /**
     * 姓名
     */
    public final AppCompatTextView nameView;
    
    /**
     * Last bound item; its editable flag decides whether checkbox changes are reported.
     */
    public ClassStudentItem item;
    
    /**
     * True only while bindItem sets the checkbox, so that programmatic change is not reported as a
     * user action.
     */
    public boolean suppressCallback;
    
    /**
     * Both events carry getBindingAdapterPosition, which is RecyclerView.NO_POSITION when the
     * holder has no bound position.
     */
    public interface OnStudentActionListener {
        /**
         * 项目事件监听
         *
         * @param itemView     项目view
         * @param itemPosition 位置
         */
        void onItemClick(View itemView, int itemPosition);
        
        /**
         * 项目事件监听
         *
         * @param view         勾选事件
         * @param itemPosition 位置
         * @param isChecked    是否勾选
         */
        void onCheckChanged(View view, int itemPosition, boolean isChecked);
    }
    
    public OnStudentActionListener listener;
    
    public ClassStudentItemVH(@NonNull View itemView) {
        super(itemView);
        divider = itemView.findViewById(R.id.v_line);
        checkBox = itemView.findViewById(R.id.cb_select);
        portrait = itemView.findViewById(R.id.iv_portrait);
        nameView = itemView.findViewById(R.id.tv_name);
        // Listeners are attached after every view is found, because the checkbox handler needs
        // checkBox to be non-null.
        initListeners();
    }
    
    /**
     * Root item click listener
     */
    private void onItemClick(View view) {
        if (listener != null) {
            // Only the view and position are reported; the listener looks up the item itself.
            listener.onItemClick(view, getBindingAdapterPosition());
        }
    }
    
    /**
     * Select box changed
     */
    private void onCheckChanged(CompoundButton buttonView, boolean isChecked) {
        // Skips the setChecked call made in bindItem; without this, every bind would look like a
        // user toggle to the listener.
        if (suppressCallback) {
            return;
        }
        // A null or non-editable item drops the event.
        if (item != null && item.isEditable() && listener != null) {
            listener.onCheckChanged(buttonView, getBindingAdapterPosition(), isChecked);
        }
    }
    
    /**
     * 设置事件监听
     */
    public void setListener(OnStudentActionListener listener) {
        this.listener = listener;
        
    }
    
    public void bindItem(ClassStudentItem item) {
        this.item = item;
        if (item != null) {
            // The row at position 0 hides its divider, so lines appear only between rows.
            divider.setVisibility(getBindingAdapterPosition() == 0 ? View.GONE : View.VISIBLE);
            final String portrait = item.getPortrait();
            final String name = item.getName();
            final boolean isEditable = item.isEditable();
            final boolean isSelected = item.isSelected();
            String url = ImageUrlHelper.getBaseUrl() + portrait;
            int width = ImageConfig.THUMB_SIZE;
            String imgUrl = MediaUtils2.scaleImageUrl(url, width, width);
            ImageLoader.getInstance().loadPortrait(itemView.getContext(), this.portrait, imgUrl, R.drawable.ic_child_normal_portrait_58, R.drawable.ic_child_normal_portrait_58);
            nameView.setText(name);
            // The flag is raised just around setChecked and lowered right after, so only this one
            // programmatic change is muted.
            suppressCallback = true;
            checkBox.setChecked(isSelected);
            suppressCallback = false;
            // Non-editable rows hide the checkbox entirely, which leaves no way to toggle it by
            // touch.
            checkBox.setVisibility(isEditable ? View.VISIBLE : View.GONE);
        }
    }
    
    public final void initListeners() {
        itemView.setOnClickListener(v -> onItemClick(v));
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onCheckChanged(buttonView, isChecked);
        });
    }
    
}

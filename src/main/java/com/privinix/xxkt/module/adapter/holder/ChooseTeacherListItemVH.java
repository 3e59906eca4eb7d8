/*
 * Binds one selectable teacher row. bindItem copies the item's selected flag into the checkbox and
 * fills the portrait, name, phone and subject text from the item's TeacherInfo. setListener passes
 * checkbox changes to an OnItemCheckedListener together with the last bound item and the adapter
 * position. A listener set before bindItem also receives the change made by bindItem's setChecked
 * whenever that call flips the checkbox state.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.ChooseTeacherItem;
import com.privinix.xxkt.module.bean.TeacherInfo;

import image.ImageConfig;
import image.ImageUrlHelper;

import image.ImageLoader;

import app.common.MediaUtils2;

/**
 * 选择老师列表项
 */
public class ChooseTeacherListItemVH extends RvBaseViewHolder<ChooseTeacherItem> {
    
    /**
     * Context handed to ImageLoader for the portrait load in bindItem.
     */
    public Context context;
    
    /**
     * 分割线
     */
    public final View divider;
    /**
     * 头像
     */
    public final AppCompatImageView photo;
    /**
     * 姓名
     */
    public final AppCompatTextView nameView;
    /**
     * 手机号码
     */
    public final AppCompatTextView phoneView;
    /**
     * 描述信息
     */
    public final AppCompatTextView descView;
    /**
     * 勾选框
     */
    public final AppCompatCheckBox selectBox;
    
    /**
     * Last bound item, null until bindItem runs or after null is bound; it is passed as-is to the
     * checked listener.
     */
    public ChooseTeacherItem item;
    
    /**
     * Callback for checkbox toggles, given the toggled view, the new state, the bound item and the
     * adapter position at toggle time.
     */
    public interface OnItemCheckedListener {
        void onItemChecked(View buttonView, boolean isChecked, ChooseTeacherItem item, int position);
    }
    
    public OnItemCheckedListener listener;
    
    public ChooseTeacherListItemVH(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
        divider = itemView.findViewById(R.id.v_line);
        photo = itemView.findViewById(R.id.iv_photo);
        nameView = itemView.findViewById(R.id.tv_name);
        phoneView = itemView.findViewById(R.id.tv_phone);
        descView = itemView.findViewById(R.id.tv_desc);
        selectBox = itemView.findViewById(R.id.cb_select);
    }

    /**
     * Select box changed
     */
    private void onCheckChanged(CompoundButton buttonView, boolean isChecked) {
        // With no listener a toggle only changes the checkbox; nothing here writes the new state
        // back into the item.
        if (listener != null) {
            // getAdapterPosition is read when the toggle happens, so it can be
            // RecyclerView.NO_POSITION (-1) while adapter updates are pending.
            listener.onItemChecked(buttonView, isChecked, item ,getAdapterPosition());
        }
    }

    /**
     * 设置列表子项事件监听品
     * @param listener 子项事件监听事件
     */
    public void setListener(OnItemCheckedListener listener) {
        this.listener = listener;
        // The checkbox listener is installed only here, so toggles go unreported until setListener
        // is called.
        selectBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onCheckChanged(buttonView, isChecked);
        });
    }
    
    @SuppressLint("SetTextI18n")
    public void bindItem(ChooseTeacherItem item) {
        this.item = item;
        if (item != null) {
            // Only the row at position 0 hides its divider, so lines separate rows but none sits
            // above the first row.
            if (getAdapterPosition() == 0) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
            final boolean selected = item.isSelected();
            // CompoundButton.setChecked notifies its change listener when the state flips, so with
            // a listener already set this reports the bound selection as a toggle.
            selectBox.setChecked(selected);
            final TeacherInfo teacherInfo = item.getTeacherInfo();
            // Without TeacherInfo, the image and texts keep whatever the recycled view showed
            // before.
            if (teacherInfo != null) {
                final String uImg = teacherInfo.getUImg();
                // The stored image path is appended to the shared base URL, then scaled to a
                // square of THUMB_SIZE by THUMB_SIZE.
                String imgUrl = ImageUrlHelper.getBaseUrl() + uImg;
                int width = ImageConfig.THUMB_SIZE;
                String url = MediaUtils2.scaleImageUrl(imgUrl, width, width);
                final String uRealname = teacherInfo.getURealname();
                final String uPhone = teacherInfo.getUPhone();
                final String tBishopCourse = teacherInfo.getTBishopCourse();
                // The same default portrait drawable is passed for both drawable arguments.
                ImageLoader.getInstance().loadPortrait(context, photo, url, R.drawable.ic_normal_portrait_58, R.drawable.ic_normal_portrait_58);
                nameView.setText(uRealname);
                phoneView.setText(uPhone);
                // The subject is shown after the label "学科：", for example "学科：Math".
                descView.setText("学科：" + tBishopCourse);
            }
        }
    }

}

/*
 * Binds one selectable staff row: a check box from the item's selected flag, a scaled portrait
 * from the image host plus photo path, and name, phone and description text. The divider is hidden
 * on the first row. The check box's change listener is attached only in setListener and forwards
 * every change with the last bound item and the binding position. bindData assigns item first and
 * then calls setChecked. A checked-change listener that is already attached fires from that call
 * whenever the recycled box's state differs from the item's.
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
import com.privinix.xxkt.module.adapter.bean.ChooseStaffItem;

import image.ImageConfig;
import image.ImageUrlHelper;
import image.ImageLoader;
import app.common.MediaUtils2;

public class ChooseStaffListItemVH extends RvBaseViewHolder<ChooseStaffItem> {

	// 数据
	public Context context;
	/**
	 * Reported by the check listener. It is assigned at the very start of bindData, so a callback
	 * fired during binding carries the new item rather than the previous row's.
	 */
	public ChooseStaffItem item;

	// 监听
	public OnStaffCheckListener listener;

	// view
	final public View divider;
	final public AppCompatImageView photoView;
	final public AppCompatTextView nameText;
	final public AppCompatTextView phoneText;
	final public AppCompatTextView descText;
	final public AppCompatCheckBox selectBox;

	public ChooseStaffListItemVH(Context context, @NonNull View itemView) {
		super(itemView);

		this.context = context;

		divider = itemView.findViewById(R.id.v_line);
		photoView = itemView.findViewById(R.id.iv_photo);
		nameText = itemView.findViewById(R.id.tv_name);
		phoneText = itemView.findViewById(R.id.tv_phone);
		descText = itemView.findViewById(R.id.tv_desc);
		selectBox = itemView.findViewById(R.id.cb_select);
	}

	/**************************************************
	 * 							监听
	 **************************************************/

	private void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		if (listener != null) {
			// isChecked comes from the check box. During binding it equals the item's selected
			// flag, and during a user tap it is the new state. The item itself is not updated
			// here.
			listener.onCheckChanged(
					buttonView, isChecked, item, getBindingAdapterPosition());
		}
	}

	/**************************************************
	 * 							public
	 **************************************************/

	public void setListener(OnStaffCheckListener listener) {
		this.listener = listener;

		selectBox.setOnCheckedChangeListener(
				(buttonView, isChecked) -> onCheckedChanged(buttonView, isChecked));
	}

	@SuppressLint("SetTextI18n")
	public void bindData(ChooseStaffItem item) {
		this.item = item;

		if (this.item != null) {
			// Position 0 hides the divider; every other position shows it.
			if (getBindingAdapterPosition() == 0) {
				divider.setVisibility(View.GONE);
			}else {
				divider.setVisibility(View.VISIBLE);
			}
			boolean select = item.isSelected();
			selectBox.setChecked(select);

			String photo = item.getPhoto();
			String photoUrl = ImageUrlHelper.getImageHost() + photo;
			int size = ImageConfig.PORTRAIT_SIZE;
			photoUrl = MediaUtils2.scaleImageUrl(photoUrl, size, size);
			String name = this.item.getName();
			String phone = this.item.getPhone();
			String desc = this.item.getDesc();

			ImageLoader.getInstance().loadImage(context, photoView, photoUrl,
			                  R.drawable.ic_normal_portrait_58,
			                  R.drawable.ic_normal_portrait_58);

			nameText.setText(name);
			phoneText.setText(phone);
			descText.setText(desc);
		}
	}

	/**************************************************
	 * 							接口
	 **************************************************/

	public interface OnStaffCheckListener {

		void onCheckChanged(View ret, boolean checked, ChooseStaffItem item, int pos);
	}
}

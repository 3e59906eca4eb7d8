/*
 * Binds one selectable identity option: an icon, an identity title and a permission hint, all
 * given as resource ids by the item. It enables or disables the root layout from the item's enable
 * flag. The root click listener is attached only in setListener. A tap reaches the listener only
 * when an item is bound and enabled, and the callback carries the item but no position.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.ChooseIdentityItem;

public class ChooseIdentityItemVH extends RvBaseViewHolder<ChooseIdentityItem> {

	// 数据
	public ChooseIdentityItem item;

	// 监听
	public OnIdentitySelectedListener listener;

	// views
	final public LinearLayoutCompat rootLayout;
	final public AppCompatImageView icon;
	final public AppCompatTextView identityText;
	final public AppCompatTextView powerText;

	public ChooseIdentityItemVH(@NonNull View itemView) {
		super(itemView);

		// view
		rootLayout = itemView.findViewById(R.id.ll_root);
		icon = itemView.findViewById(R.id.iv_icon);
		identityText = itemView.findViewById(R.id.tv_identity);
		powerText = itemView.findViewById(R.id.tv_power);
	}

	/**************************************************
	 * 							监听
	 **************************************************/

	private void onRootClick(View view) {
		// Together with setEnabled in bindData, this check means a disabled item is never passed
		// to the listener.
		if (item != null && item.isEnable()) {
			if (listener != null) {
				listener.onItemClick(view, item);
			}
		}
	}

	/**************************************************
	 * 							public
	 **************************************************/

	public void setListener(OnIdentitySelectedListener listener) {
		this.listener = listener;

		rootLayout.setOnClickListener(view -> onRootClick(view));
	}

	public void bindData(ChooseIdentityItem item) {
		this.item = item;

		if (this.item != null) {
			// icon
			@DrawableRes int iconRes = this.item.getIcon();
			@StringRes int identity = this.item.getContent();
			@StringRes int power = this.item.getHint();
			boolean enable = this.item.isEnable();

			icon.setImageResource(iconRes);
			identityText.setText(identity);
			powerText.setText(power);
			rootLayout.setEnabled(enable);
		}
	}

	/**************************************************
	 * 							接口
	 **************************************************/

	public interface OnIdentitySelectedListener {

		void onItemClick(View ret, ChooseIdentityItem item);
	}

}

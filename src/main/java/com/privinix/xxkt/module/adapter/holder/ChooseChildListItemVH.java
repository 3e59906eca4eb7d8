/*
 * Binds one selectable child row: a scaled child portrait, the child's name, and a check icon
 * shown when the item is checked. The root layout's click listener is set in the constructor. A
 * tap sends the listener the opposite of the item's current checked state, together with the item
 * and the adapter position. The tap does not change the item or the icon itself, so the listener
 * has to update the item and trigger a rebind for the check icon to change.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.ChooseChildItem;
import com.privinix.xxkt.module.bean.MyChildren;

import image.ImageConfig;
import image.ImageUrlHelper;
import image.ImageLoader;
import app.common.MediaUtils2;

public class ChooseChildListItemVH extends RvBaseViewHolder<ChooseChildItem> {

	public Context context;

	// 数据
	public ChooseChildItem item;

	// 监听
	public OnChildCheckedListener listener;

	// views
	public final LinearLayoutCompat rootLayout;
	public final AppCompatImageView portrait;
	public final AppCompatTextView nameText;
	public final AppCompatImageView checkedIcon;

	public ChooseChildListItemVH(Context context, @NonNull View itemView) {
		super(itemView);

		this.context = context;

		// view
		portrait = itemView.findViewById(R.id.iv_portrait);
		checkedIcon = itemView.findViewById(R.id.iv_checked);
		nameText = itemView.findViewById(R.id.tv_name);
		rootLayout = itemView.findViewById(R.id.ll_root);

		bindClickListeners();
	}

	/**************************************************
	 * 							监听
	 **************************************************/

	private void onRootClick(View view) {
		if (listener != null) {
			// Taps before any bind, or after binding null, are ignored, so the listener never
			// receives a null item.
			if (item != null) {
				// 取反
				listener.onItemChecked(
						view, !item.isChecked(), item, getAdapterPosition());
			}
		}
	}

	/**************************************************
	 * 							public
	 **************************************************/

	public void bindData(ChooseChildItem item) {
		this.item = item;

		if (this.item != null) {
			// The item's child must be non-null, since its photo and name are read without a
			// check.
			MyChildren child = item.getChild();
			String photo = child.getSPhoto();
			String photoUrl = ImageUrlHelper.getImageHost() + photo;
			// Children use CHILD_PORTRAIT_SIZE rather than the PORTRAIT_SIZE used for the other
			// portraits here.
			int size = ImageConfig.CHILD_PORTRAIT_SIZE;
			photoUrl = MediaUtils2.scaleImageUrl(photoUrl, size, size);
			String name = child.getSName();

			boolean checked = item.isChecked();

			ImageLoader.getInstance().loadImage(context, portrait, photoUrl,
			                  R.drawable.ic_child_normal_portrait_58,
			                  R.drawable.ic_child_normal_portrait_58);
			nameText.setText(name);

			// INVISIBLE keeps the icon's space reserved while the item is unchecked.
			checkedIcon.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
		}
	}

	/**************************************************
	 * 							接口
	 **************************************************/

	public interface OnChildCheckedListener {

		void onItemChecked(View ret, boolean checked, ChooseChildItem item, int pos);
	}

	public final void bindClickListeners() {
		rootLayout.setOnClickListener(view -> onRootClick(view));
	}

	public void setListener(OnChildCheckedListener listener) {
		this.listener = listener;
	}
}

/*
 * Binds one joined-activity row: a portrait loaded from the join detail's photo path and a name,
 * inside a swipe menu whose swiping is allowed only when the row item is in edit state. Click
 * listeners are attached once in the constructor, so setListener only stores the callback and may
 * be called before or after binding. Clicks that arrive while no listener is set are ignored.
 * bindData stores the item that both click handlers later report, together with the holder's
 * current binding position. Tapping cancel closes the swipe menu before notifying the listener.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.ActivitiesJoinedItem;
import com.privinix.xxkt.module.bean.activities.ActivitiesJoinDetail;

import image.ImageConfig;
import image.ImageUrlHelper;
import image.ImageLoader;
import app.common.MediaUtils2;

public class ActivitiesJoinedItemVH extends RvBaseViewHolder<ActivitiesJoinedItem> {

	public Context context;
	/**
	 * Last bound item, reported by both click handlers; it is still null if a click arrives before
	 * bindData, or after bindData was given null.
	 */
	public ActivitiesJoinedItem item;
	public OnItemOperateListener listener;

	// views
	public final View divider;
	public final SwipeMenuLayout swipeMenu;
	public final LinearLayoutCompat contentLayout;
	public final AppCompatImageView portrait;
	public final AppCompatTextView nameText;
	public final AppCompatTextView cancelText;

	public ActivitiesJoinedItemVH(Context context, @NonNull View itemView) {
		super(itemView);

		this.context = context;

		divider = itemView.findViewById(R.id.v_line);
		swipeMenu = itemView.findViewById(R.id.sml_menu);
		contentLayout = itemView.findViewById(R.id.ll_content);
		portrait = itemView.findViewById(R.id.iv_portrait);
		nameText = itemView.findViewById(R.id.tv_name);
		cancelText = itemView.findViewById(R.id.tv_cancel);

		bindClickListeners();
	}

	/**************************************************
	 * 							监听
	 **************************************************/

	private void onContentClick(View view) {
		if (listener != null) {
			listener.onContentClick(view, item, getBindingAdapterPosition());
		}
	}

	private void onCancelClick(View view) {
		// Closing first means the menu is already shut by the time the listener acts on the row.
		if (swipeMenu != null) {
			swipeMenu.quickClose();
		}

		if (listener != null) {
			listener.onCancel(view, item, getBindingAdapterPosition());
		}
	}

	/**************************************************
	 * 							public
	 **************************************************/

	public void setListener(OnItemOperateListener listener) {
		this.listener = listener;
	}

	public void bindData(ActivitiesJoinedItem item) {
		this.item = item;

		if (this.item != null) {
			// Only position 0 hides the divider; NO_POSITION (-1) while unbound is treated like
			// any other row and shows it. The divider changes only here, so it reflects the
			// position at bind time.
			if (getBindingAdapterPosition() == 0) {
				divider.setVisibility(View.GONE);
			}else {
				divider.setVisibility(View.VISIBLE);
			}
			ActivitiesJoinDetail joinDetail = this.item.getActivitiesJoinDetail();
			boolean edit = this.item.isEdit();

			// 编辑状态
			swipeMenu.setSwipeEnable(edit);

			if (joinDetail != null) {
				String photo = joinDetail.getSPhoto();
				// The stored photo path is appended to the image host, and the result is scaled to
				// a square with PORTRAIT_SIZE on each side.
				String photoUrl = ImageUrlHelper.getImageHost() + photo;
				int size = ImageConfig.PORTRAIT_SIZE;
				photoUrl = MediaUtils2.scaleImageUrl(photoUrl, size, size);
				String name = joinDetail.getSName();

				ImageLoader.getInstance().loadImage(context, portrait, photoUrl,
				                  R.drawable.ic_child_normal_portrait_58,
				                  R.drawable.ic_child_normal_portrait_58);
				nameText.setText(name);
			}
		}
	}

	public final void bindClickListeners() {
		contentLayout.setOnClickListener(view -> onContentClick(view));

		cancelText.setOnClickListener(view -> onCancelClick(view));
	}

	/**************************************************
	 * 							内部类
	 **************************************************/

	public interface OnItemOperateListener {

		void onContentClick(View ret, ActivitiesJoinedItem item, int pos);

		void onCancel(View ret, ActivitiesJoinedItem item, int pos);
	}
}

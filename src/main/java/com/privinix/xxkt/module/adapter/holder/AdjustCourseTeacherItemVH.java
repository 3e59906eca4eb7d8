/*
 * Binds one teacher row for course adjustment: a square-scaled portrait built from the image host
 * and the user's image path, plus the user's real name. The whole row is clickable from
 * construction on. A click reports only the view and the holder's binding position, not the data,
 * so the listener must look the teacher up by position. bindData keeps no reference to the item.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.UserInfoDTO;

import image.ImageConfig;
import image.ImageUrlHelper;
import image.ImageLoader;
import app.common.MediaUtils2;

public class AdjustCourseTeacherItemVH extends RvBaseViewHolder<UserInfoDTO> {

	// 监听
	public OnItemClickListener listener;

	// view
	final public View divider;
	final public AppCompatImageView portrait;
	final public AppCompatTextView nameText;

	public AdjustCourseTeacherItemVH(@NonNull View itemView) {
		super(itemView);

		// view
		divider = itemView.findViewById(R.id.v_line);
		portrait = itemView.findViewById(R.id.iv_portrait);
		nameText = itemView.findViewById(R.id.tv_content);

		bindClickListeners();
	}

	private void onItemClick(View view) {
		// Clicks before setListener, or after it is given null, are dropped.
		if (listener != null) {
			listener.onItemClick(view, getBindingAdapterPosition());
		}
	}

	/**************************************************
	 * 							public
	 **************************************************/

	public void setListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	public void bindData(UserInfoDTO item) {

		if (item != null) {
			String photo = item.getUImg();
			String photoUrl = ImageUrlHelper.getImageHost() + photo;
			int size = ImageConfig.PORTRAIT_SIZE;
			photoUrl = MediaUtils2.scaleImageUrl(photoUrl, size, size);
			String name = item.getURealname();

			// The context comes from the item view because this holder takes no Context in its
			// constructor.
			ImageLoader.getInstance().loadImage(itemView.getContext(), portrait, photoUrl,
			                  R.drawable.ic_normal_portrait_58, R.drawable.ic_normal_portrait_58);
			nameText.setText(name);
		}
	}

	public final void bindClickListeners() {
		itemView.setOnClickListener(view -> onItemClick(view));
	}

	/**************************************************
	 * 							内部类
	 **************************************************/

	public interface OnItemClickListener {

		void onItemClick(View ret, int pos);
	}
}

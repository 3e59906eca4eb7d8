/*
 * Binds one activity row from an ActivitiesDetail: a rounded cover image, title, organizer,
 * address, a formatted start-to-end time range and a status label. The row sits inside a swipe
 * menu that can be swiped only while the item is in edit state. Click listeners for the content
 * area and the cancel button are attached in setListener, not in the constructor, so taps do
 * nothing until setListener runs. Both click handlers report the last bound item with the holder's
 * adapter position, and cancel closes the swipe menu before notifying.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.activities.ActivitiesDetail;

import image.ImageConfig;
import image.ImageUrlHelper;
import image.ImageLoader;
import app.common.MediaUtils2;
import app.common.ResourceUtils;
import app.common.TimeFormatter;

public class ActivitiesListItemVH extends RvBaseViewHolder<ActivitiesDetail> {

	public Context context;
	// 数据
	public ActivitiesDetail item;
	// 监听
	public OnItemOperateListener listener;

	// views
	public final SwipeMenuLayout swipeMenu;
	public final View divider;
	public final AppCompatImageView imageView;
	public final AppCompatTextView titleText;
	public final AppCompatTextView organizerText;
	public final AppCompatTextView addressText;
	public final AppCompatTextView timeText;
	public final AppCompatTextView statusText;
	public final AppCompatTextView cancelText;
	public final LinearLayoutCompat contentLayout;

	public ActivitiesListItemVH(Context context, @NonNull View itemView) {
		super(itemView);

		this.context = context;

		// view
		divider = itemView.findViewById(R.id.v_line);
		swipeMenu = itemView.findViewById(R.id.sml_menu);
		imageView = itemView.findViewById(R.id.iv_image);
		titleText = itemView.findViewById(R.id.tv_title);
		organizerText = itemView.findViewById(R.id.tv_organizer);
		addressText = itemView.findViewById(R.id.tv_address);
		timeText = itemView.findViewById(R.id.tv_time);
		statusText = itemView.findViewById(R.id.tv_status);
		contentLayout = itemView.findViewById(R.id.ll_content);
		cancelText = itemView.findViewById(R.id.tv_cancel);
	}

	/**************************************************
	 * 							监听
	 **************************************************/

	private void onContentClick(View view) {
		if (listener != null) {
			listener.onContentClick(view, item, getAdapterPosition());
		}
	}

	private void onCancelClick(View view) {
		if (swipeMenu != null)
			swipeMenu.quickClose();

		if (listener != null) {
			listener.onCancel(view, item, getAdapterPosition());
		}
	}

	/**************************************************
	 * 							public
	 **************************************************/

	public void setListener(OnItemOperateListener listener) {
		this.listener = listener;

		// Each call replaces the previous view listeners. If null is passed, the view listeners
		// stay attached but their handlers skip the callback.
		contentLayout.setOnClickListener(v -> onContentClick(v));
		cancelText.setOnClickListener(v -> onCancelClick(v));
	}

	public void bindData(ActivitiesDetail item) {
		this.item = item;

		if (this.item != null) {
			// Position 0 hides the divider; every other position, including NO_POSITION while
			// unbound, shows it.
			if (getBindingAdapterPosition() == 0) {
				divider.setVisibility(View.GONE);
			}else {
				divider.setVisibility(View.VISIBLE);
			}
			// 图片
			String aImage = this.item.getAImg();
			String imgUrl = ImageUrlHelper.getImageHost() + aImage;
			// The cover path joined to the image host is scaled to COVER_WIDTH by COVER_HEIGHT.
			imgUrl = MediaUtils2.scaleImageUrl(imgUrl, ImageConfig.COVER_WIDTH, ImageConfig.COVER_HEIGHT);

			// 标题
			String title = this.item.getATitle();
			// 组织者
			String organizer = this.item.getOName();
			// 地址
			String address = this.item.getAAddress();
			// 时间
			String timeStr = TimeFormatter.formatTimeRange(this.item.getAStartTime(), this.item.getAEndTime());

			// 状态
			int status = this.item.getAStatus();
			// Starts empty, so any status other than 1, 2 or 3 (for example 0) sets a blank label
			// and clears text left over from a recycled row.
			String statusStr = "";
			if (status == 1) {
				// 进行中
				statusStr = ResourceUtils.getString(R.string.under_way);
			} else if (status == 2) {
				// 已完成
				statusStr = ResourceUtils.getString(R.string.finished);
			} else if (status == 3) {
				// 已取消
				statusStr = ResourceUtils.getString(R.string.canceled);
			}

			// The corner radius is 5 dp converted to pixels; on a screen with density 2.0 that is
			// 10 px.
			ImageLoader.getInstance().loadRoundedImage(context, imageView, imgUrl,
			                  R.drawable.ic_rectangle_picture,
			                  R.drawable.ic_rectangle_picture,
			                  SizeUtils.dp2px(5.0F));

			titleText.setText(title);
			organizerText.setText(organizer);
			addressText.setText(address);
			timeText.setText(timeStr);
			statusText.setText(statusStr);
			// 编辑状态
			boolean edit = this.item.isEdit();
			// This is set on every bind because a recycled holder keeps the previous row's swipe
			// setting.
			swipeMenu.setSwipeEnable(edit);
		}
	}

	/**************************************************
	 * 							接口
	 **************************************************/

	public interface OnItemOperateListener {

		void onCancel(View ret, ActivitiesDetail item, int pos);

		void onContentClick(View ret, ActivitiesDetail item, int pos);
	}

}

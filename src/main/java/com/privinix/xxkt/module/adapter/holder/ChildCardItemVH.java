/*
 * Binds a child card showing a portrait plus name and info text from a ChildCardInfo. The portrait
 * is loaded with the Context given at construction. A null item changes nothing, so a recycled
 * view keeps its old content.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.ChildCardInfo;

import image.ImageLoader;

public class ChildCardItemVH extends RvBaseViewHolder<ChildCardInfo> {

	public final Context context;
	public final AppCompatImageView portrait;
	public final AppCompatTextView nameText;
	public final AppCompatTextView infoText;

	public ChildCardItemVH(Context context, @NonNull View itemView) {
		super(itemView);

		this.context = context;

		portrait = itemView.findViewById(R.id.iv_portrait);
		nameText = itemView.findViewById(R.id.tv_name);
		infoText = itemView.findViewById(R.id.tv_info);
	}

	public void bindData(ChildCardInfo item) {
		if (item != null) {
			String portraitUrl = item.getPortrait();
			String name = item.getName();
			String info = item.getInfo();

			// The portrait string is passed to the loader as is, without the image host prefix or
			// the size scaling that the other holders here apply.
			ImageLoader.getInstance().loadImage(context, portrait, portraitUrl,
			                  R.drawable.ic_normal_portrait_58,
			                  R.drawable.ic_normal_portrait_58);

			nameText.setText(name);
			infoText.setText(info);
		}
	}
}

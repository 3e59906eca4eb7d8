/*
 * Binds a child card without loading any image: the item's name and info strings are copied into
 * two text views. A null item changes nothing, so a recycled view keeps the text it already shows.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.ChildCardInfo;

public class ChildCardEmptyVH extends RvBaseViewHolder<ChildCardInfo> {

	public final AppCompatTextView nameText;
	public final AppCompatTextView infoText;

	public ChildCardEmptyVH(@NonNull View itemView) {
		super(itemView);

		AppCompatImageView portrait = itemView.findViewById(R.id.iv_portrait);
		nameText = itemView.findViewById(R.id.tv_name);
		infoText = itemView.findViewById(R.id.tv_info);
	}

	public void bindData(ChildCardInfo item) {
		if (item != null) {

			String name = item.getName();
			String info = item.getInfo();

			nameText.setText(name);
			infoText.setText(info);
		}
	}
}

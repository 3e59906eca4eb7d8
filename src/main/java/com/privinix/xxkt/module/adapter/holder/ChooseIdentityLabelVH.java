/*
 * Binds a label row in the identity list by setting its text view from the item's content string
 * resource. A null item leaves the current label unchanged.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.ChooseIdentityItem;

public class ChooseIdentityLabelVH extends RvBaseViewHolder<ChooseIdentityItem> {

	// views
	final public AppCompatTextView labelText;

	public ChooseIdentityLabelVH(@NonNull View itemView) {
		super(itemView);

		labelText = itemView.findViewById(R.id.tv_label);
	}

	/**************************************************
	 * 							public
	 **************************************************/

	public void bindData(ChooseIdentityItem item) {
		if (item != null) {
			// getContent is read as a string resource id, the same field the option rows show as
			// their identity title.
			@StringRes int label = item.getContent();

			labelText.setText(label);
		}
	}

}

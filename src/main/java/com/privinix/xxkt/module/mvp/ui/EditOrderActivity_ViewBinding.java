/*
 * Connects an EditOrderActivity to its layout. The constructor finds each view under the given
 * root and stores it in the activity's matching public field. unbind nulls those fields and
 * forgets the target.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privinix.xxkt.R;

public class EditOrderActivity_ViewBinding implements Unbinder {
	public EditOrderActivity target;

	@UiThread
	public EditOrderActivity_ViewBinding(EditOrderActivity target, View source) {
		this.target = target;

		// The status bar field is a plain View, so no class check is made; the other lookups also
		// check the view's class.
		target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
		target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
		target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
		target.mTvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mTvAction'", AppCompatTextView.class);
		target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		EditOrderActivity target = this.target;
		// A second call throws; the first call has already cleared the target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mStatusBar = null;
		target.mIbtBack = null;
		target.mTvTitle = null;
		target.mTvAction = null;
		target.mFlContainer = null;
	}
}

/*
 * Connects a DynamicPublishActivity to its layout. The constructor looks up each view by id under
 * the given root and writes it into the activity's public field. unbind clears those fields and
 * the target, so a second call throws.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.widget.view.OptionItemView;

public class DynamicPublishActivity_ViewBinding implements Unbinder {
	public DynamicPublishActivity target;

	@UiThread
	public DynamicPublishActivity_ViewBinding(DynamicPublishActivity target, View source) {
		this.target = target;

		// This lookup has no type check because the field is a plain View; the others also check
		// that the view has the declared class.
		target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
		// A missing id or a view of the wrong class fails at once with an exception naming the
		// field in quotes, so the activity never holds a half-bound set of fields.
		target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
		target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
		target.mTvContentLength = Utils.findRequiredViewAsType(source, R.id.tv_content_length, "field 'mTvContentLength'", AppCompatTextView.class);
		target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", AppCompatEditText.class);
		target.mRvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'mRvPhotos'", RecyclerView.class);
		target.mOivTeacher = Utils.findRequiredViewAsType(source, R.id.oiv_teacher, "field 'mOivTeacher'", OptionItemView.class);
		target.mBtnPublish = Utils.findRequiredViewAsType(source, R.id.btn_publish, "field 'mBtnPublish'", AppCompatButton.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		DynamicPublishActivity target = this.target;
		// DynamicPublishActivity calls unbind only while its unbinder is non-null and nulls it
		// afterwards, so this exception does not fire from that path.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The target is cleared first, so a failed or repeated call cannot touch the activity's
		// fields a second time.
		this.target = null;

		target.mStatusBar = null;
		target.mIbtBack = null;
		target.mTvTitle = null;
		target.mTvContentLength = null;
		target.mEtContent = null;
		target.mRvPhotos = null;
		target.mOivTeacher = null;
		target.mBtnPublish = null;
	}
}

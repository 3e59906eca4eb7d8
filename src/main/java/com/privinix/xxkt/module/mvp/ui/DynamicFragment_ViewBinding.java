/*
 * Connects a DynamicFragment to its layout. The constructor finds each view by id inside the given
 * root and stores it in the matching public field of the fragment. unbind nulls those fields and
 * drops the target.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

public class DynamicFragment_ViewBinding implements Unbinder {
	public DynamicFragment target;

	@UiThread
	public DynamicFragment_ViewBinding(DynamicFragment target, View source) {
		this.target = target;

		// Each lookup fails with an exception naming the field in quotes if the id is missing from
		// the layout or the view has another type. Binding therefore fails as a whole, not with
		// null fields.
		target.mTvHomeCount = Utils.findRequiredViewAsType(source, R.id.tv_home_count, "field 'mTvHomeCount'", AppCompatTextView.class);
		target.mBtnManage = Utils.findRequiredViewAsType(source, R.id.btn_manage, "field 'mBtnManage'", AppCompatButton.class);
		target.mLlManage = Utils.findRequiredViewAsType(source, R.id.ll_manage, "field 'mLlManage'", LinearLayoutCompat.class);
		target.mRvDynamics = Utils.findRequiredViewAsType(source, R.id.rv_dynamics, "field 'mRvDynamics'", RecyclerView.class);
		target.mLplContainer = Utils.findRequiredViewAsType(source, R.id.lpl_container, "field 'mLplContainer'", LoadingPagerLayout.class);
		target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		DynamicFragment target = this.target;
		// A second unbind throws; DynamicFragment avoids it by clearing its unbinder after the
		// first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The target is forgotten before its fields are cleared, so this binding holds no
		// reference to the fragment afterwards.
		this.target = null;

		target.mTvHomeCount = null;
		target.mBtnManage = null;
		target.mLlManage = null;
		target.mRvDynamics = null;
		target.mLplContainer = null;
		target.mSrlRefresh = null;
	}
}

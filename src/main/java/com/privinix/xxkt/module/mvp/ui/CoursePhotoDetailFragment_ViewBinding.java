/*
 * Binds the photo fragment's photo list and loading pager from its inflated view and clears them
 * on unbind. The fragment's initView binds before RecyclerViewHelper.setup reads mRvPhotos, so the
 * field is already set there.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

public class CoursePhotoDetailFragment_ViewBinding implements Unbinder {
  public CoursePhotoDetailFragment target;

  @UiThread
  public CoursePhotoDetailFragment_ViewBinding(CoursePhotoDetailFragment target,
      View source) {
    this.target = target;

    // Throws if either id is absent or names a view of another class, with the quoted field in the
    // message.
    target.mRvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'mRvPhotos'", RecyclerView.class);
    target.mLplContainer = Utils.findRequiredViewAsType(source, R.id.lpl_container, "field 'mLplContainer'", LoadingPagerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target null and throws.
    CoursePhotoDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvPhotos = null;
    target.mLplContainer = null;
  }
}

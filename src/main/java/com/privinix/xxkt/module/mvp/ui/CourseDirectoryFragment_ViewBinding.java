/*
 * Binds the directory fragment's description text and list to its public fields by id, with a
 * class check, and nulls them again on unbind. A second unbind throws because the target reference
 * is cleared first.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privinix.xxkt.R;

public class CourseDirectoryFragment_ViewBinding implements Unbinder {
  public CourseDirectoryFragment target;

  /**
   * A missing id or a mismatched class makes ButterKnife throw an error naming the quoted field.
   */
  @UiThread
  public CourseDirectoryFragment_ViewBinding(CourseDirectoryFragment target, View source) {
    this.target = target;

    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", AppCompatTextView.class);
    target.mRvDirectories = Utils.findRequiredViewAsType(source, R.id.rv_directories, "field 'mRvDirectories'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDirectoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDesc = null;
    target.mRvDirectories = null;
  }
}

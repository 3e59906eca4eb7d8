/*
 * Fills and clears VideoTrimmerView's view fields for ButterKnife. The constructor looks up each
 * required view by id in the given source view and casts it to the field's type; unbind nulls
 * those same fields and forgets the target. The two must list the same fields, and unbind is
 * usable once per binding.
 */
package com.privinix.xxkt.module.widget.video;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privinix.xxkt.R;

public class VideoTrimmerView_ViewBinding implements Unbinder {
  public VideoTrimmerView target;

  @UiThread
  public VideoTrimmerView_ViewBinding(VideoTrimmerView target, View source) {
    this.target = target;

    target.mVideoLoader = Utils.findRequiredViewAsType(source, R.id.video_loader, "field 'mVideoLoader'", CustomVideoView.class);
    target.mRlSurface = Utils.findRequiredViewAsType(source, R.id.rl_surface, "field 'mRlSurface'", RelativeLayout.class);
    target.mTvShootTip = Utils.findRequiredViewAsType(source, R.id.tv_shoot_tip, "field 'mTvShootTip'", AppCompatTextView.class);
    target.mRvFrames = Utils.findRequiredViewAsType(source, R.id.rv_frames, "field 'mRvFrames'", RecyclerView.class);
    target.mIvProgressIcon = Utils.findRequiredViewAsType(source, R.id.iv_progress_icon, "field 'mIvProgressIcon'", AppCompatImageView.class);
    target.mLlSeekBar = Utils.findRequiredViewAsType(source, R.id.ll_seek_bar, "field 'mLlSeekBar'", LinearLayoutCompat.class);
    target.mFlFramesContainer = Utils.findRequiredViewAsType(source, R.id.fl_frames_container, "field 'mFlFramesContainer'", FrameLayout.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", AppCompatTextView.class);
    target.mIvPlayAction = Utils.findRequiredViewAsType(source, R.id.iv_play_action, "field 'mIvPlayAction'", AppCompatImageView.class);
    target.mTvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'mTvComplete'", AppCompatTextView.class);
    target.mRlBottomContainer = Utils.findRequiredViewAsType(source, R.id.rl_bottom_container, "field 'mRlBottomContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoTrimmerView target = this.target;
    // A second call throws IllegalStateException because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, so this binding no longer refers to the
    // view.
    this.target = null;

    target.mVideoLoader = null;
    target.mRlSurface = null;
    target.mTvShootTip = null;
    target.mRvFrames = null;
    target.mIvProgressIcon = null;
    target.mLlSeekBar = null;
    target.mFlFramesContainer = null;
    target.mTvCancel = null;
    target.mIvPlayAction = null;
    target.mTvComplete = null;
    target.mRlBottomContainer = null;
  }
}

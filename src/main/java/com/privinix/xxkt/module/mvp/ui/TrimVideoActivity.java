/*
 * Hosts a VideoTrimmerView and passes work between it and VideoTrimPresenter. initData lets the
 * presenter read the video path from the intent and opens the editor only if that read succeeds.
 * loadVideo, the PhotoUriView callback, hands a uri and a loading drawable to the trimmer. The
 * activity listens to the trimmer, showing a loading indicator while a trim runs and forwarding
 * cancel and finished results to the presenter, and it pauses or releases the trimmer with the
 * activity lifecycle.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.view.PhotoUriView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.widget.video.VideoTrimmerView;

import app.presenter.VideoTrimPresenter;

@SuppressLint("NonConstantResourceId")
public class TrimVideoActivity extends MVPBaseActivity<PhotoUriView, VideoTrimPresenter> implements PhotoUriView, VideoTrimmerView.OnTrimVideoListener {

    @BindView(R.id.status_bar) public View mStatusBar;
    @BindView(R.id.vtv_trimmer) public VideoTrimmerView mVtvTrimmer;

    public Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_trim_video);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initView bound the trimmer.
        if (mVtvTrimmer != null) {
            mVtvTrimmer.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is paused and the trimmer is flagged to restore its state when the screen comes
        // back.
        if (mVtvTrimmer != null) {
            mVtvTrimmer.pausePlayback();
            mVtvTrimmer.setRestoreState(true);
        }
    }

    @Override
    public void initData() {
        // If the path cannot be read, the editor is not opened and the trimmer gets no video.
        if (presenter.readVideoPath(getIntent())) {
            presenter.openEditor();
        }
    }

    @Override
    public void initListener() {
        mVtvTrimmer.setOnTrimVideoListener(this);
    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);
        // Opaque black (ARGB 0xff000000) for the status bar view.
        mStatusBar.setBackgroundColor(0xff000000);
        setWindowAlpha(0, mStatusBar);
    }

    @Override
    public VideoTrimPresenter createPresenter() {
        return new VideoTrimPresenter();
    }

    @Override
    public void loadVideo(Uri fileUri, int loadingRes) {
        mVtvTrimmer.setVideoUri(fileUri, loadingRes);
    }

    @Override
    public void onCancel() {
        presenter.onCancel();
    }

    @Override
    public void onTrimStarted() {
        // Matched by dismissLoading in onTrimFinished.
        showLoading();
    }

    @Override
    public void onTrimFinished(String uri, long startMs, boolean playImmediately) {
        // Clears the loading shown by onTrimStarted before handing the result on.
        dismissLoading();
        presenter.onTrimFinished(uri, startMs, playImmediately);
    }
}

/*
 * Lets the user pick a clip of bounded length from a video, preview it and hand it to a background
 * trim. The view inflates its layout, binds child views and wires listeners at construction, then
 * waits for setVideoUri and the player's prepared callback. That callback sizes the video and
 * builds the range seek bar and thumbnail strip; initSeekBar fills the timing fields that
 * scrolling, dragging and the progress animation share. mStartTime and mEndTime are absolute
 * positions in the video, formed from window-relative seek bar values plus mScrollOffsetMs.
 * Trimming runs on BackgroundExecutor and reports back through the main handler.
 */
package com.privinix.xxkt.module.widget.video;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SizeUtils;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.VideoThumbListAdapter;
import com.privinix.xxkt.module.utils.recyclerview.SpacesItemDecoration;

import app.threading.BackgroundExecutor;

import app.common.MediaUtils2;

import app.logging.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import app.common.ResourceUtils;

import com.privinix.xxkt.module.utils.video.AppConfigHolder;

/**
 * Listeners are attached in the constructor right after binding, so the inflated layout must
 * contain every bound id or construction fails.
 */
@SuppressLint("NonConstantResourceId")
public class VideoTrimmerView extends FrameLayout {

    public static final String TAG = VideoTrimmerView.class.getSimpleName();

    //裁剪回调接口
    public interface OnTrimVideoListener {
        /**
         * Called on the main handler; trimmedDurationMs is mEndTime minus mStartTime read when the
         * result is delivered, and success is the boolean returned by AppConfigHolder.trimVideo.
         */
        void onTrimFinished(String outputPath, long trimmedDurationMs, boolean success);//裁剪完成

        void onTrimStarted();//开始裁剪

        void onCancel();
    }

    /**
     * Width of the thumbnail strip between the two frame paddings; one tenth of it is the width of
     * one thumbnail, used both for loading and for converting scroll pixels to time.
     */
    public static final int FRAMES_WIDTH = AppConfigHolder.SCREEN_WIDTH - AppConfigHolder.FRAME_PADDING * 2;
    /**
     * Thumbnail height in pixels, requested from the loader along with FRAMES_WIDTH / 10.
     */
    public static final int THUMB_HEIGHT = SizeUtils.dp2px(50.0F);

    public Context mContext;

    public Unbinder unbinder;

    @BindView(R.id.tv_shoot_tip)
    public AppCompatTextView mTvShootTip;

    @BindView(R.id.ll_seek_bar)
    public LinearLayoutCompat mLlSeekBar;
    @BindView(R.id.rv_frames)
    public RecyclerView mRvFrames;

    @BindView(R.id.fl_frames_container)
    public FrameLayout mFlFramesContainer;
    @BindView(R.id.iv_progress_icon)
    public AppCompatImageView mIvProgressIcon;
    @BindView(R.id.video_loader)
    public CustomVideoView mVideoLoader;
    @BindView(R.id.rl_surface)
    public RelativeLayout mRlSurface;
    @BindView(R.id.tv_cancel)
    public AppCompatTextView mTvCancel;
    @BindView(R.id.iv_play_action)
    public AppCompatImageView mIvPlayAction;
    @BindView(R.id.tv_complete)
    public AppCompatTextView mTvComplete;
    @BindView(R.id.rl_bottom_container)
    public RelativeLayout mRlBottomContainer;

    public OnTrimVideoListener mTrimListener;

    public VideoThumbListAdapter mThumbAdapter;//缩略图适配器
    public RangeSeekBarView rangeSeekBarView;//缩略图区域使用的进度条

    public Uri mVideoUri;//视频源地址
    /**
     * Upper bound in seconds for the selectable range; replaced by setVideoUri.
     */
    public int mMaxDurationSec = 10;//最大时长
    public int mDuration;//视频总时长，单位：毫秒
    /**
     * Absolute start of the selection in milliseconds, including mScrollOffsetMs.
     */
    public long mStartTime;//开始时间点
    /**
     * Absolute end of the selection in milliseconds; onProgressTick stops playback once the player
     * reaches it.
     */
    public long mEndTime;//结束时间点
    /**
     * Position the progress animation starts from; reset to mStartTime whenever the range changes.
     */
    public long mCurrentPosition = 0;
    public boolean mRestoreState = false;

    //预览相关
    public int mThumbCount;
    /**
     * Thumbnails in arrival order; the same list is handed to the adapter and appended on the main
     * thread.
     */
    public final List<android.graphics.Bitmap> mBitmaps = new ArrayList<>();
    public boolean mThumbsStarted = false;
    /**
     * Milliseconds that scrolling the strip by one thumbnail width shifts the window; 0 when the
     * whole video fits the window and nothing can scroll.
     */
    public float mMsPerThumb;//平均每张缩略图代表的时间，单位：毫秒
    /**
     * Pixels of seek range per millisecond of the visible window, used to place the progress icon.
     */
    public float mPxPerMs;//每毫秒对应的像素
    /**
     * Time at the left edge of the visible window, added to the seek bar's window-relative values.
     */
    public long mScrollOffsetMs;
    public int mLastScrollX;
    /**
     * Minimum change in pixel scroll offset since mLastScrollX for onScrolled to act on.
     */
    public int mScrollThreshold;
    public boolean mIsScrollActive;
    public boolean mIsSeeking;
    public final Handler mHandler = new Handler();
    /**
     * Polls the player position; it reposts itself until the selection end is reached.
     */
    public final Runnable mProgressRunnable = this::onProgressTick;
    public ValueAnimator mProgressAnimator;
    /**
     * Handle of the thumbnail job so release can cancel it.
     */
    public Future<?> mThumbTask;

    public VideoTrimmerView(@NonNull Context context) {
        this(context, null);
    }

    public VideoTrimmerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must run first: initListeners uses the views that binding fills in.
     */
    public VideoTrimmerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initListeners();
    }

    public void setOnTrimVideoListener(OnTrimVideoListener listener) {
        mTrimListener = listener;
    }

    /**
     * Handing the URI to the player leads to onVideoPrepared, which builds the seek bar and
     * thumbnails; the tip text shows the maximum seconds.
     */
    public void setVideoUri(Uri videoURI, int maxDurationSec) {
        mVideoUri = videoURI;
        mMaxDurationSec = maxDurationSec;
        if (mVideoLoader != null) {
            mVideoLoader.setVideoURI(videoURI);
            mVideoLoader.requestFocus();
            mTvShootTip.setText(String.format(mContext.getResources().getString(R.string.video_shoot_tip), mMaxDurationSec));
        }
    }

    public void setRestoreState(boolean restore) {
        mRestoreState = restore;
    }

    //获取状态
    private boolean getRestoreState() {
        return mRestoreState;
    }

    //初始化View
    public final void initView(Context context) {
        mContext = context;
        // Inflating with attachToRoot true puts the views under this view, which is what
        // ButterKnife.bind(this) searches next.
        LayoutInflater.from(context).inflate(R.layout.video_trimmer_view, this, true);
        unbinder = ButterKnife.bind(this);
        initFrameRecycler(context);
    }

    //释放资源
    public void release() {
        // Unbinding nulls the bound view fields, which is why later methods check them for null;
        // the binding's unbind throws if it runs a second time.
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Stops thumbnail loading so callbacks no longer post bitmaps into mBitmaps.
        BackgroundExecutor.getInstance().cancel(mThumbTask);
        if (mHandler != null) {
            mHandler.removeCallbacks(mProgressRunnable);
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mProgressAnimator != null) {
            mProgressAnimator.cancel();
            mProgressAnimator = null;
        }
    }

    //设置播放暂停提示图片
    private void setPlayPauseViewIcon(boolean isPlaying) {
        if (mIvPlayAction != null) {
            mIvPlayAction.setImageResource(isPlaying ? R.drawable.ic_video_pause_white : R.drawable.ic_video_play_white);
        }
    }

    //初始化监听器
    public final void initListeners() {
        // Video prepared and completion callbacks drive setup and the return to the selection
        // start.
        mTvCancel.setOnClickListener(this::onCancelClicked);
        mTvComplete.setOnClickListener(this::onCompleteClicked);
        mVideoLoader.setOnPreparedListener(this::onVideoPrepared);
        mVideoLoader.setOnCompletionListener(this::onVideoCompletion);
        mIvPlayAction.setOnClickListener(this::onPlayActionClicked);
    }

    private void onCancelClicked(View view) {
        if (mTrimListener != null) {
            mTrimListener.onCancel();
        }
    }

    private void onCompleteClicked(View view) {
        startTrimming();
    }

    /**
     * onTrimStarted runs on the calling thread before the trim is queued; the range is read later
     * by the background task, so changes in between still apply.
     */
    public final void startTrimming() {
        Logger2.debug(TAG, "裁剪视频时长 = " + (mEndTime - mStartTime));
        if (mTrimListener != null) {
            mTrimListener.onTrimStarted();
        }
        BackgroundExecutor.getInstance().execute(this::trimVideoInBackground);
    }

    //视频准备完成
    public final void onVideoPrepared(MediaPlayer mp) {
        Logger2.debug(TAG, "触发onVideoPrepared");
        try {
            // Landscape example: a 1920x1080 video in a 1080 px wide surface gets width 1080 and
            // height (int)(1080 * 0.5625) = 607.
            ViewGroup.LayoutParams lp = mVideoLoader.getLayoutParams();
            int videoWidth = mp.getVideoWidth();
            int videoHeight = mp.getVideoHeight();

            int videoViewWidth = mRlSurface.getWidth();
            int videoViewHeight = mRlSurface.getHeight();
            // Portrait videos are stretched to fill the whole surface container.
            if (videoHeight > videoWidth) {
                lp.width = videoViewWidth;
                lp.height = videoViewHeight;
            } else {
                lp.width = videoViewWidth;
                float ratio = videoHeight / (float) videoWidth;
                lp.height = (int) (lp.width * ratio);//按宽定高
            }
            mVideoLoader.setLayoutParams(lp);
            // Duration in milliseconds drives the thumbnail count and range limits in initSeekBar.
            mDuration = mVideoLoader.getDuration();
            Logger2.debug(TAG, "mDuration = " + mDuration);
            if (!getRestoreState()) {
                seekVideoTo((int) mCurrentPosition);
            } else {
                setRestoreState(false);
                seekVideoTo((int) mCurrentPosition);
            }

            // initSeekBar must run before loadThumbnails because it sets mThumbCount; both return
            // early after their first run.
            initSeekBar();
            loadThumbnails(mContext, mVideoUri, mThumbCount, 0, mDuration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onVideoCompletion(MediaPlayer mp) {
        resetPlayback();
    }

    private void onPlayActionClicked(View view) {
        togglePlayback();
    }

    /**
     * The current position is stored before toggling so animateProgressIcon starts the icon from
     * where playback resumes.
     */
    public final void togglePlayback() {
        if (mVideoLoader != null) {
            mCurrentPosition = mVideoLoader.getCurrentPosition();
            if (mVideoLoader.isPlaying()) {//播放中就暂停
                mVideoLoader.pause();
                stopProgressAnimation();
            } else {//暂停中就播放
                mVideoLoader.start();
                startPlaybackProgress();
            }
            setPlayPauseViewIcon(mVideoLoader.isPlaying());
        }
    }

    //初始化滑动条
    public final void initSeekBar() {
        // Builds the seek bar only once; later prepared callbacks keep the existing range.
        if (rangeSeekBarView != null) {
            return;
        }
        mStartTime = 0;

        // Example with a 10 s limit: a 25000 ms video gives 25 thumbnails and an end of 10000 ms;
        // an 8000 ms video gives 10 thumbnails and an end of 8000 ms.
        int maxDurationMs = mMaxDurationSec * 1000;
        if (mDuration <= maxDurationMs) {//视频总时长小于最大时长的情况
            mThumbCount = 10;
            mEndTime = mDuration;
        } else {//视频总时长超过最大时长的情况
            mThumbCount = (int) (((1.0f * mDuration) / (1.0f * maxDurationMs)) * 10);
            mEndTime = maxDurationMs;
        }
        // Decoration spacing depends on the thumbnail count, so it is added only after mThumbCount
        // is known.
        mRvFrames.addItemDecoration(new SpacesItemDecoration(AppConfigHolder.FRAME_PADDING, mThumbCount));
        rangeSeekBarView = new RangeSeekBarView(mContext, mStartTime, mEndTime);
        rangeSeekBarView.setSelectedMinValue(mStartTime);//设置初始开始时间
        rangeSeekBarView.setSelectedMaxValue(mEndTime);//设置初始结束时间
        rangeSeekBarView.setStartEndTime(mStartTime, mEndTime);//设置开始结束时间
        // The user cannot narrow the selection below 3000 ms.
        rangeSeekBarView.setMinShootTime(3000L);//设置最小的滑动时长，单位：毫秒
        rangeSeekBarView.setNotifyWhileDragging(true);//开启实时滑动更新
        rangeSeekBarView.setOnRangeSeekBarChangeListener(mRangeSeekBarListener);
        mLlSeekBar.addView(rangeSeekBarView);

        // For the 25000 ms example, 15 extra thumbnails cover 15000 ms beyond the window, so
        // mMsPerThumb = 1000.
        int frameCount = mThumbCount;//可显示缩略图数量
        if (frameCount - 10 > 0) {//可滚动
            mMsPerThumb = (mDuration - maxDurationMs) / (float) (frameCount - 10);//每张缩略图平均的时间(单位:毫秒)
        } else {//不能滚动
            mMsPerThumb = 0;
        }
        // Example: if SEEK_RANGE_WIDTH is 500 px and the window is 10000 ms, mPxPerMs is 0.05.
        mPxPerMs = ((AppConfigHolder.SEEK_RANGE_WIDTH * 1.0f) / (mEndTime - mStartTime));

        Logger2.debug(TAG, "mAverageMsPx = " + mMsPerThumb + " | mAverageMsPx = " + mPxPerMs);
    }

    //滑动条变化监听
    public final RangeSeekBarView.OnRangeSeekBarChangeListener mRangeSeekBarListener = new RangeSeekBarView.OnRangeSeekBarChangeListener() {
        @Override
        public void onRangeSeekBarValuesChanged(RangeSeekBarView bar,
                                                long minValue, long maxValue,
                                                int action,
                                                boolean isMin,
                                                RangeSeekBarView.Thumb pressedThumb) {
            // Seek bar values are relative to the visible window; adding mScrollOffsetMs turns
            // them into video positions.
            mStartTime = minValue + mScrollOffsetMs;
            mCurrentPosition = mStartTime;
            mEndTime = maxValue + mScrollOffsetMs;
            // While dragging, the video previews whichever handle moves; on release it returns to
            // the selection start.
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    mIsSeeking = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    mIsSeeking = true;
                    seekVideoTo((int) (pressedThumb == RangeSeekBarView.Thumb.MIN ? mStartTime : mEndTime));
                    break;
                case MotionEvent.ACTION_UP:
                    mIsSeeking = false;
                    seekVideoTo((int) mStartTime);
                    break;
                default:
                    break;
            }
            if (rangeSeekBarView != null) {
                rangeSeekBarView.setStartEndTime(mStartTime, mEndTime);
            }
        }
    };

    public final void initFrameRecycler(Context cxt) {
        mRvFrames.setLayoutManager(new LinearLayoutManager(cxt, LinearLayoutManager.HORIZONTAL, false));
        if (mThumbAdapter == null) {
            mThumbAdapter = new VideoThumbListAdapter(cxt);
        }
        mThumbAdapter.setBitmaps(mBitmaps);
        mRvFrames.setAdapter(mThumbAdapter);

        mRvFrames.addOnScrollListener(mScrollListener);
    }

    public final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            try {
                mIsSeeking = false;
                int scrollOffset = getFrameScrollOffset();
                // Small scroll changes are ignored and mLastScrollX is left unchanged, so movement
                // accumulates until it reaches the threshold.
                if (Math.abs(mLastScrollX - scrollOffset) < mScrollThreshold) {
                    mIsScrollActive = false;
                    return;
                }
                mIsScrollActive = true;

                int framePadding = AppConfigHolder.FRAME_PADDING;
                //解决第一张缩略图可能存在一个frame padding 的偏移量问题
                if (scrollOffset == -framePadding) {
                    mScrollOffsetMs = 0;
                } else {
                    mIsSeeking = true;
                    // Converts scroll pixels to time: with thumbnails 100 px wide, mMsPerThumb
                    // 1000 and padding plus offset of 250 px, the window starts at 2500 ms.
                    mScrollOffsetMs = (long) ((mMsPerThumb * (framePadding + scrollOffset)) / (FRAMES_WIDTH / 10));
                    mStartTime = rangeSeekBarView.getSelectedMinValue() + mScrollOffsetMs;
                    mEndTime = rangeSeekBarView.getSelectedMaxValue() + mScrollOffsetMs;
                    mCurrentPosition = mStartTime;

                    // Playback is paused during scrolling so the progress icon and position stay
                    // consistent with the new window.
                    if (mVideoLoader.isPlaying()) {
                        mVideoLoader.pause();
                        stopProgressAnimation();
                        setPlayPauseViewIcon(false);
                    }
                    mIvProgressIcon.setVisibility(GONE);
                    seekVideoTo(mStartTime);
                    rangeSeekBarView.setStartEndTime(mStartTime, mEndTime);
                    rangeSeekBarView.invalidate();
                }
                mLastScrollX = scrollOffset;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    //获取缩略图偏移量
    public final int getFrameScrollOffset() {
        if (mRvFrames != null) {
            LinearLayoutManager llm = (LinearLayoutManager) mRvFrames.getLayoutManager();
            if (llm != null) {
                int firstVisiblePos = llm.findFirstVisibleItemPosition();
                View firstVisibleView = llm.findViewByPosition(firstVisiblePos);
                if (firstVisibleView != null) {
                    int frameWidth = firstVisibleView.getWidth();
                    int leftEdge = firstVisibleView.getLeft();
                    // Assumes equal thumbnail widths: first visible position 3, width 100 and left
                    // edge -40 give 340 px scrolled; returns 0 when no item is laid out.
                    return firstVisiblePos * frameWidth - leftEdge;
                }
            }
        }
        return 0;
    }

    //加载缩略图
    public final void loadThumbnails(final Context context, final Uri videoUri, int thumbCount, long startMs, long endMs) {
        // Loading happens once per view; repeated prepared callbacks do not start a second job.
        if (mThumbsStarted) {
            return;
        }
        // Thumbnails span the whole video from startMs to endMs, each one tenth of the strip wide.
        mThumbTask = AppConfigHolder.loadThumbnails(context, videoUri, thumbCount, startMs, endMs, FRAMES_WIDTH / 10, THUMB_HEIGHT, this::onThumbnailLoaded);
        mThumbsStarted = true;
    }

    //缩略图加载完成
    private void onThumbnailLoaded(final android.graphics.Bitmap bitmap, Integer index) {
        // Bitmaps can arrive off the main thread, so adding them is posted to the main handler;
        // null bitmaps are dropped and the index is not used, so order follows arrival.
        if (bitmap != null) {
            ResourceUtils.getMainHandler().post(() -> addThumbnail(bitmap));
        }
    }

    //添加缩略图
    private void addThumbnail(Bitmap bitmap) {
        // The list and adapter change only on the main thread, matching RecyclerView's
        // requirements.
        mBitmaps.add(bitmap);
        if (mThumbAdapter != null) {
            mThumbAdapter.notifyDataSetChanged();
        }
    }

    public final void seekVideoTo(long timeMs) {
        if (mVideoLoader != null) {
            mVideoLoader.seekTo((int) timeMs);
        }
    }

    /**
     * Only acts while playing: it rewinds to the selection start, pauses and hides the progress
     * icon.
     */
    public void pausePlayback() {
        if (mVideoLoader != null && mVideoLoader.isPlaying()) {
            seekVideoTo(mStartTime);
            mVideoLoader.pause();
            stopProgressAnimation();
            setPlayPauseViewIcon(false);
            if (mIvProgressIcon != null) {
                mIvProgressIcon.setVisibility(GONE);
            }
        }
    }

    public final void resetPlayback() {
        stopProgressAnimation();
        seekVideoTo(mStartTime);
        setPlayPauseViewIcon(false);
    }

    /**
     * Stops any earlier animation and polling first so only one animator and one tick loop run at
     * a time.
     */
    public final void startPlaybackProgress() {
        stopProgressAnimation();
        animateProgressIcon();
        mHandler.post(mProgressRunnable);
    }

    /**
     * Reaching mEndTime resets mCurrentPosition so the next play starts the icon from the
     * selection start.
     */
    public final void onProgressTick() {
        if (mVideoLoader != null) {
            int position = mVideoLoader.getCurrentPosition();
            if (position >= mEndTime) {
                mCurrentPosition = mStartTime;
                stopProgressAnimation();
                pausePlayback();
            } else {
                mHandler.post(mProgressRunnable);
            }
        }
    }

    //动画显示进度
    public final void animateProgressIcon() {
        if (mIvProgressIcon != null) {
            if (mIvProgressIcon.getVisibility() == GONE) {
                mIvProgressIcon.setVisibility(VISIBLE);
            }
            FrameLayout.LayoutParams params = (LayoutParams) mIvProgressIcon.getLayoutParams();
            int frameOffset = AppConfigHolder.FRAME_PADDING;
            // Icon positions are relative to the visible window: with padding 20, mPxPerMs 0.05,
            // current 4000, offset 2000 and end 10000, it moves from 120 to 420 px.
            int startOffset = (int) (frameOffset + (mCurrentPosition - mScrollOffsetMs) * mPxPerMs);
            int endOffset = (int) (frameOffset + (mEndTime - mScrollOffsetMs) * mPxPerMs);
            mProgressAnimator = ValueAnimator.ofInt(startOffset, endOffset);
            // The offsets cancel, so the duration is mEndTime minus mCurrentPosition, making the
            // icon move in real playback time (6000 ms in the example).
            mProgressAnimator.setDuration((mEndTime - mScrollOffsetMs) - (mCurrentPosition - mScrollOffsetMs));
            mProgressAnimator.setInterpolator(new LinearInterpolator());
            mProgressAnimator.addUpdateListener(animation -> updateProgressIconMargin(params, animation));
            mProgressAnimator.start();
        }
    }

    /**
     * Moving the icon by left margin needs the layout params to be reassigned to trigger a new
     * layout.
     */
    private void updateProgressIconMargin(FrameLayout.LayoutParams params, ValueAnimator animation) {
        int offset = (int) animation.getAnimatedValue();
        params.leftMargin = offset;
        if (mIvProgressIcon != null) {
            mIvProgressIcon.setLayoutParams(params);
        }
    }



    //停止进度动画
    public final void stopProgressAnimation() {
        // The tick callback is removed whether or not the animator is still running.
        mHandler.removeCallbacks(mProgressRunnable);
        // The animator is cancelled only while the icon view is still bound.
        if (mIvProgressIcon != null) {
            mIvProgressIcon.clearAnimation();
            if (mProgressAnimator != null && mProgressAnimator.isRunning()) {
                mProgressAnimator.cancel();
            }
        }
    }

    //裁剪视频
    private void trimVideoInBackground() {
        // Runs on a background thread; the source file path comes from MediaUtils2 rather than the
        // raw URI path.
        String outputPath = AppConfigHolder.getTrimOutputPath();
        String originPath = mVideoUri.getPath();
        Logger2.debug(TAG, "裁剪视频路径 = " + outputPath);
        Logger2.debug(TAG, "裁剪视频原路径 = " + originPath);
        Logger2.debug(TAG, "裁剪视频原路径 2= " + MediaUtils2.getFilePath(mVideoUri));
        // Uses the selection as it stands when the task runs, in absolute milliseconds.
        boolean result = AppConfigHolder.
                trimVideo(MediaUtils2.getFilePath(mVideoUri), outputPath, mStartTime, mEndTime);
        // The result goes back to the main thread before listeners see it.
        ResourceUtils.getMainHandler().post(() -> notifyTrimFinished(outputPath, result));
    }

    //通知裁剪完成
    private void notifyTrimFinished(String outputPath, boolean result) {
        // No listener means the result is dropped silently.
        if (mTrimListener != null) {
            mTrimListener.onTrimFinished(outputPath, mEndTime - mStartTime, result);
        }
    }

}

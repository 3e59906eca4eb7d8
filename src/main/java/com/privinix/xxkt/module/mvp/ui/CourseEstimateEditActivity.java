/*
 * Screen for editing a course evaluation: it shows the course photo, name and teachers, a star
 * score and two lists of evaluation options. Submitting, the dialog choices and the option setup
 * are all handed to CourseEstimatePresenter2. The presenter drives the display through the show
 * and load methods and reads the score back through getScore. initView binds the views with
 * ButterKnife, and initListener and initData use those fields, so both depend on initView having
 * run first; onDestroy releases the binding.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.CourseEstimatePresenter2;
import app.view.MetricView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.csdn.roundview.RoundImageView;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.widget.dialog.CustomAlertDialog;

import app.logging.Logger2;

import app.common.RatingTouchListener;

import per.wsj.library.AndRatingBar;

import image.ImageLoader;

/**
 * @desc： 课程评价编辑
 */
@SuppressLint("NonConstantResourceId")
public class CourseEstimateEditActivity extends MVPBaseActivity<MetricView, CourseEstimatePresenter2> implements MetricView {
    /**
     * Tag for Logger2 output; onRatingChanged is static, so it reads this constant instead of any
     * instance state.
     */
    public static final String TAG = "CourseEstimateEditActivity";

    @BindView(R.id.status_bar)
    public View mStatusBar;
    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;

    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;
    @BindView(R.id.riv_photo)
    public RoundImageView mRivPhoto;
    @BindView(R.id.tv_course_name)
    public AppCompatTextView mTvCourseName;
    @BindView(R.id.tv_teachers)
    public AppCompatTextView mTvTeachers;
    @BindView(R.id.arb_score_star)
    public AndRatingBar mArbScoreStar;

    @BindView(R.id.rv_course_estimates)
    public RecyclerView mRvCourseEstimates;
    @BindView(R.id.rv_teacher_estimates)
    public RecyclerView mRvTeacherEstimates;

    @BindView(R.id.btn_submit)
    public AppCompatButton mBtnSubmit;

    /**
     * Holds the ButterKnife binding made in initView; null before that call and again after
     * onDestroy.
     */
    public Unbinder unbinder;

    // 返回关闭操作
    private void onBackClicked(View source) {
        finish();
    }

    // 提交操作
    private void onSubmitClicked(View source) {
        presenter.submitEstimate();
    }

    // 评分改变，最低保持一星
    public static void onRatingChanged(AndRatingBar ratingBar, float rating, boolean fromUser) {
        Logger2.log(TAG, "rating = " + rating + " | fromUser = " + fromUser);
        // Example: a change to 0 or 0.5 sets the bar back to 1.0, while 1.5 or 3 stays as chosen,
        // so any change this listener sees ends at 1 or more.
        if (rating < 1) {
            ratingBar.setRating(1.0f);
        }
    }

    private void onPositiveClicked(View source) {
        presenter.openSuggestionEdit();
    }

    private void onNegativeClicked(View source) {
        presenter.finishWithResult();
    }
    @Override
    public CourseEstimatePresenter2 createPresenter() {
        return new CourseEstimatePresenter2();
    }

    @Override
    public void showTeachers(String teachers) {
        mTvTeachers.setText(teachers);
    }

    @Override
    public float getScore() {
        // Returns the bar's current value as shown; onRatingChanged lifts any reported change
        // below 1 up to 1.
        return mArbScoreStar.getRating();
    }

    @Override
    public void showTitle(int resId) {
        mTvTitle.setText(resId);
    }

    @Override
    public void showAlertDialog(@StringRes int title, @StringRes int content, @StringRes int negativeBtn, @StringRes int positiveBtn) {
        CustomAlertDialog dialog = super.createAlertDialogByRes(title, content);
        dialog.setDismissOnClick(true);

        // The negative button runs onPositiveClicked, which opens the suggestion editor through
        // the presenter. The positive button runs onNegativeClicked, which asks the presenter to
        // finish with a result.
        dialog.setNegativeButtonRes(negativeBtn, view -> {
            onPositiveClicked(view);
        });
        dialog.setPositiveButtonRes(positiveBtn, view -> {
            onNegativeClicked(view);
        });

        dialog.show();
    }

    @Override
    public void showCourseName(String name) {
        mTvCourseName.setText(name);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_course_estimate_edit);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check keeps unbind from running twice, since a second call throws. It also
        // covers a destroy that happens before initView bound anything.
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void loadPhoto(String url) {
        ImageLoader.getInstance().load(this, mRivPhoto, url, R.drawable.ic_rectangle_picture, R.drawable.ic_rectangle_picture);
    }

    @Override
    public void initData() {
        // All three presenter steps get this activity's context: the launcher registration, the
        // course read from the intent, and the two option lists it fills.
        presenter.registerResultLauncher(this);
        presenter.loadCourseFromIntent(getIntent());
        presenter.setupOptionLists(this, mRvCourseEstimates, mRvTeacherEstimates);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initListener() {
        mIbtBack.setOnClickListener(this::onBackClicked);
        mBtnSubmit.setOnClickListener(this::onSubmitClicked);

        mArbScoreStar.setOnRatingChangeListener(CourseEstimateEditActivity::onRatingChanged);
        // Touches on the bar also pass through RatingTouchListener, alongside the change listener
        // set above.
        mArbScoreStar.setOnTouchListener(new RatingTouchListener());
    }

    @Override
    public void initView() {
        // Every @BindView field stays null until this call, so listeners and data setup that use
        // them must run after it.
        unbinder = ButterKnife.bind(this);
        setWindowAlphaWithStatusBar(0, mStatusBar, true);
    }
}

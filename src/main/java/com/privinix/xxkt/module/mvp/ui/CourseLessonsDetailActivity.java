/*
 * Screen showing one course's details: image, name, time, site and students, an evaluation link, a
 * list of lessons and an action button. The presenter sets the action button's label and
 * visibility. Clicks go to CourseLessonsDetailPresenter. initData lets the presenter read the
 * intent first and continue only if that succeeds. onDestroy releases the view binding and
 * unregisters the presenter from its bus.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.CourseLessonsDetailPresenter;
import app.view.CommonActionView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.csdn.roundview.RoundImageView;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.widget.dialog.CustomAlertDialog;

import app.common.RecyclerViewHelper;

import image.ImageLoader;

/**
 * @desc： 课程详情界面
 */
@SuppressLint("NonConstantResourceId")
public class CourseLessonsDetailActivity extends MVPBaseActivity<CommonActionView, CourseLessonsDetailPresenter> implements CommonActionView {

    @BindView(R.id.status_bar)
    public View mStatusBar;
    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;

    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;
    @BindView(R.id.iv_image)
    public RoundImageView mIvImage;
    @BindView(R.id.tv_name)
    public AppCompatTextView mTvName;
    @BindView(R.id.tv_time)
    public AppCompatTextView mTvTime;
    @BindView(R.id.tv_site)
    public AppCompatTextView mTvSite;
    @BindView(R.id.tv_student)
    public AppCompatTextView mTvStudent;
    @BindView(R.id.tv_look_appraise)
    public AppCompatTextView mTvLookAppraise;

    @BindView(R.id.rv_lessons)
    public RecyclerView mRvLessons;

    @BindView(R.id.btn_action)
    public AppCompatButton mBtnAction;

    /**
     * Set by initView and cleared in onDestroy; null outside that span.
     */
    public Unbinder unbinder;
    // 返回
    private void onBackClicked(View source) {
        finish();
    }

    // 查看学员
    private void onStudentClicked(View source) {
        presenter.openStudentManage();
    }

    // 查看评价
    private void onAppraiseClicked(View source) {
        presenter.openEstimate();
    }

    // 操作
    private void onActionClicked(View source) {
        presenter.onActionButtonClick();
    }

    // 确定
    private void onPositiveClicked(View source) {
        presenter.dismissAuditScoreRemind();
    }

    // 取消
    public static void onNegativeClicked(View source) {

    }
    @Override
    public void setActionVisibility(int visibility) {
        mBtnAction.setVisibility(visibility);
    }

    @Override
    public CourseLessonsDetailPresenter createPresenter() {
        return new CourseLessonsDetailPresenter();
    }

    @Override
    public void showImage(String image) {
        ImageLoader.getInstance().load(this, mIvImage, image, R.drawable.ic_rectangle_picture, R.drawable.ic_rectangle_picture);
    }

    @Override
    public void setActionText(int resId) {
        mBtnAction.setText(resId);
    }

    @Override
    public void showTime(String time) {
        mTvTime.setText(time);
    }

    @Override
    public void showStudent(String student) {
        mTvStudent.setText(student);
    }

    @Override
    public void showTitle(int resId) {
        mTvTitle.setText(resId);
    }

    @Override
    public void showName(String name) {
        mTvName.setText(name);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_course_lessons_detail);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded so unbind runs at most once, since a second call throws.
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
        // The null check covers a presenter that was never set. unregisterBus runs whether or not
        // initData got past initArguments.
        if (null != presenter) {
            presenter.unregisterBus();
        }
    }

    @Override
    public void showSite(String site) {
        mTvSite.setText(site);
    }

    @Override
    public void setEstimateVisibility(int visibility) {
        mTvLookAppraise.setVisibility(visibility);
    }

    @Override
    public void initData() {
        // When initArguments returns false, no launchers are registered, nothing is loaded and the
        // lesson list is never handed to the presenter, leaving only the bare layout.
        if (presenter.initArguments(getIntent())) {
            presenter.registerLaunchers(this);
            presenter.refreshAll();
            // The presenter sets up the lesson list last, after registering launchers and starting
            // the refresh.
            presenter.setupRecycler(this, mRvLessons);
        }
    }

    @Override
    public void initListener() {
        mIbtBack.setOnClickListener(this::onBackClicked);
        mTvStudent.setOnClickListener(this::onStudentClicked);
        mTvLookAppraise.setOnClickListener(this::onAppraiseClicked);
        // Clicks always go to onActionButtonClick, whatever label setActionText last set.
        mBtnAction.setOnClickListener(this::onActionClicked);
    }

    @Override
    public void showAlertDialog(int title, int content, int negativeBtn, int positiveBtn) {
        CustomAlertDialog dialog = super.createAlertDialogByRes(title, content);
        dialog.setDismissOnClick(true);

        // The negative button calls onPositiveClicked, which asks the presenter to dismiss the
        // audit score reminder; the positive button calls the empty onNegativeClicked.
        dialog.setNegativeButtonRes(negativeBtn, view -> {
            onPositiveClicked(view);
        });
        dialog.setPositiveButtonRes(positiveBtn, view -> {
            onNegativeClicked(view);
        });

        dialog.show();
    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);
        setWindowAlphaWithStatusBar(0, mStatusBar, true);
        // Base setup of the lesson list through RecyclerViewHelper; initData later passes the same
        // list to the presenter.
        RecyclerViewHelper.setup(this, mRvLessons);
    }
}

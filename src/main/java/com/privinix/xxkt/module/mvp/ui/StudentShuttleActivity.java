/*
 * Runs the student shuttle screen for a course: a title, HTML count and detail lines, a one-key
 * shuttle button and a list inside a loading, empty and error container. In initData,
 * StudentShuttlePresenter parses the course intent and sets up helpers, a result launcher and the
 * adapter. It then drives the screen through the PhotoActionView callbacks, including a
 * single-choice photo action dialog whose selection goes back to the presenter. Soft keyboard
 * height changes and button taps are also forwarded to the presenter. onDestroy releases the
 * presenter, the keyboard listener, the view bindings and any dialog still referenced.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.view.PhotoActionView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.KeyboardUtils;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.option.ISingleOption;
import com.privinix.xxkt.module.bean.option.SinglePhotoActionOption;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import app.presenter.StudentShuttlePresenter;

import java.util.List;

import app.common.RecyclerViewHelper;

import app.dialog.SingleOptionDialog;

/**
 * 类说明：学生接送
 */
@SuppressLint("NonConstantResourceId")
public class StudentShuttleActivity extends MVPBaseActivity<PhotoActionView, StudentShuttlePresenter> implements PhotoActionView {

    @BindView(R.id.status_bar)
    public View mStatusBar;
    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;
    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;
    @BindView(R.id.tv_count)
    public AppCompatTextView mTvCount;
    @BindView(R.id.tv_detail)
    public AppCompatTextView mTvDetail;
    @BindView(R.id.btn_shuttle)
    public AppCompatButton mBtnShuttle;
    @BindView(R.id.rv_content)
    public RecyclerView mRvContent;
    @BindView(R.id.lpl_container)
    public LoadingPagerLayout mLplContainer;

    /**
     * Holds the binding from initView; it is set to null after unbinding so onDestroy never
     * unbinds twice.
     */
    public Unbinder unbinder;

    /**
     * 单选对话框
     */
    private SingleOptionDialog singleOptionDialog;

    private void onBackClick(View view) {
        finish();
    }

    private void onEmptyButtonClick(View view) {
        presenter.refreshList();
    }

    private void onErrorButtonClick(View view) {
        presenter.retryLoad();
    }

    private void onKeyboardHeightChanged(int height) {
        presenter.onSoftInputChanged(height);
    }

    private void onShuttleClick(View view) {
        presenter.onOneKeyShuttle();
    }

    @Override
    public StudentShuttlePresenter createPresenter() {
        return new StudentShuttlePresenter();
    }

    @Override
    public void setCountText(String message) {
        if (!TextUtils.isEmpty(message)) {
            mTvCount.setText(Html.fromHtml(message));
        }
    }

    @Override
    public void setDetailText(String message) {
        if (!TextUtils.isEmpty(message)) {
            mTvDetail.setText(Html.fromHtml(message));
        }
    }

    @Override
    public void setTitleText(int titleRes) {
        mTvTitle.setText(titleRes);
    }

    @Override
    public void setEditTipVisibility(int visibility) {
        // This visibility is applied to the one-key shuttle button.
        mBtnShuttle.setVisibility(visibility);
    }

    @Override
    public void showPhotoOptions(@StringRes int rootRes, List<SinglePhotoActionOption> actions) {
        // Each call builds a fresh dialog and overwrites singleOptionDialog, so onDestroy
        // dismisses only the most recent one.
        SingleOptionDialog singlePhotoOptionDialog = new SingleOptionDialog(this);
        this.singleOptionDialog = singlePhotoOptionDialog;
        singlePhotoOptionDialog.setTitleText(rootRes);
        singlePhotoOptionDialog.setDismissOnClick(true);
        singlePhotoOptionDialog.setCancelButton(R.string.cancel, StudentShuttleActivity::onCancelClick);
        singlePhotoOptionDialog.setOnOptionSelectedListener(this::onPhotoOptionSelected);
        singlePhotoOptionDialog.setOptions(actions);
        singlePhotoOptionDialog.show();
    }

    @Override
    public void setLoadingStatus(LoadingPagerLayout.Status status) {
        mLplContainer.setStatus(status);
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public void setErrorText(String message) {
        mLplContainer.setErrorText(message);
    }

    @Override
    public void setStatusVisibility(int visibility) {
        // Status visibility is applied to the detail text line.
        mTvDetail.setVisibility(visibility);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_student_shuttle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown order: the presenter first, then the keyboard listener registered in
        // initListener, then the view bindings, then the dialog.
        if (null != presenter) {
            presenter.release();
        }
        // Pairs with registerSoftInputChangedListener in initListener, so height changes stop
        // reaching onKeyboardHeightChanged after destruction.
        KeyboardUtils.unregisterSoftInputChangedListener(getWindow());
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
        if (null != singleOptionDialog) {
            singleOptionDialog.dismiss();
            singleOptionDialog = null;
        }
    }

    @Override
    public void initData() {
        // When parseCourseIntent returns false, none of the three setup calls run and the list
        // stays without an adapter.
        if (presenter.parseCourseIntent(getIntent())) {
            presenter.initHelpers(this);
            presenter.registerResultLauncher(this);
            presenter.setupAdapter(this, mRvContent);
        }
    }

    @Override
    public void initListener() {
        mIbtBack.setOnClickListener(this::onBackClick);
        mLplContainer.setOnEmptyButtonListener(this::onEmptyButtonClick);
        mLplContainer.setOnErrorButtonListener(this::onErrorButtonClick);
        // Each change in soft keyboard height is passed on to the presenter through
        // onKeyboardHeightChanged.
        KeyboardUtils.registerSoftInputChangedListener(this, this::onKeyboardHeightChanged);
        mBtnShuttle.setOnClickListener(this::onShuttleClick);
    }

    @Override
    public void initView() {
        // Fields must be bound before setWindowAlphaWithStatusBar and RecyclerViewHelper use
        // mStatusBar and mRvContent.
        unbinder = ButterKnife.bind(this);
        setWindowAlphaWithStatusBar(0f, mStatusBar, true);
        RecyclerViewHelper.setup(this, mRvContent);
    }

    /**
     * Selections from the photo option dialog are handed to the presenter unchanged; the view
     * argument is ignored.
     */
    private void onPhotoOptionSelected(View view, ISingleOption option) {
        presenter.onOptionSelected(option);
    }

    /**
     * The cancel handler itself does nothing.
     */
    public static void onCancelClick(View view) {
    }
}

/*
 * Lets the user edit a list of lesson chapters whose rows live in a RecyclerView set up by
 * LessonDirEditPresenter. The add row asks the presenter for a new item, and Save asks it to save
 * the list. initData passes the intent to loadLessonDirs and then wires the list with
 * initRecyclerView. The toolbar back button and the system back key both go through handleBack.
 * The remove-item path runs through the two-button dialog built in showConfirmDialog.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.LessonDirEditPresenter;
import app.view.DoubleInputView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.widget.dialog.CustomAlertDialog;

import app.common.RecyclerViewHelper;

/**
 * 编辑课程章节- Activity
 */
@SuppressLint("NonConstantResourceId")
public class CreateLessonDirsActivity extends MVPBaseActivity<DoubleInputView, LessonDirEditPresenter> implements DoubleInputView {



    @BindView(R.id.status_bar)
    public View mStatusBar;

    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;

    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;

    @BindView(R.id.tv_save)
    public AppCompatTextView mTvSave;

    @BindView(R.id.rv_lessons)
    public RecyclerView mRvLessons;

    @BindView(R.id.tv_action_desc)
    public AppCompatTextView mTvActionDesc;

    @BindView(R.id.ll_add)
    public LinearLayoutCompat mLlAdd;


    public Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_create_lesson_dirs);
    }

    @Override
    public LessonDirEditPresenter createPresenter() {
        return new LessonDirEditPresenter();
    }

    /**
     * System back is sent to handleBack instead of the default behaviour, so it acts the same as
     * the toolbar back button.
     */
    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void showConfirmDialog(String title, String message, int strNegativeButton, int strPositiveButton) {
        CustomAlertDialog dialog = createAlertDialog(title, message);

        // The dialog dismisses itself after either button, so neither handler has to close it.
        dialog.setDismissOnClick(true);
        // The negative button runs onDialogConfirmClick, which has an empty body, so that choice
        // only dismisses the dialog; the positive button runs onDialogCancelClick, which removes a
        // lesson item.
        dialog.setNegativeButtonRes(strNegativeButton, CreateLessonDirsActivity::onDialogConfirmClick);
        dialog.setPositiveButtonRes(strPositiveButton, this::onDialogCancelClick);

        dialog.show();
    }

    public static void onDialogConfirmClick(View view) {
    }

    private void onDialogCancelClick(View view) {
        // No position is passed, so which item is removed is decided by the presenter.
        presenter.removeLessonItem();
    }

    @Override
    public void showTitle(int resId) {
        mTvTitle.setText(resId);
    }

    @Override
    public void initData() {
        // loadLessonDirs runs with no check on the intent, and the list is wired to the presenter
        // only after it returns.
        presenter.loadLessonDirs(getIntent());

        presenter.initRecyclerView(this, mRvLessons);
    }

    @Override
    public void initListener() {
        mIbtBack.setOnClickListener(this::onBackClick);
        mTvSave.setOnClickListener(this::onSaveClick);
        mLlAdd.setOnClickListener(this::onAddClick);
    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);

        setWindowAlphaWithStatusBar(0.0f, mStatusBar, true);

        RecyclerViewHelper.setup(this, mRvLessons);
    }


    private void onBackClick(View view) {
        handleBack();
    }

    private void onSaveClick(View view) {
        presenter.saveLessonDirs();
    }

    private void onAddClick(View view) {
        presenter.addLessonItem();
    }

    // Asks for confirmation before leaving when there are unsaved changes.
    public final void handleBack() {
        // When isInitialized is true, the activity does not finish here; leaving is left to the
        // exit confirmation dialog.
        if (presenter.isInitialized()) {
            showExitConfirmDialog();
        } else {
            finish();
        }
    }

}

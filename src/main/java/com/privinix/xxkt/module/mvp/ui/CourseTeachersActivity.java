/*
 * Lists a course's teachers under a title bar. initView binds the views and prepares the
 * RecyclerView. initData lets CourseTeachersPresenter2 read the intent, then show the title and
 * load, then attach its list adapter. The presenter sets the title through showTitle, and the back
 * button only finishes the activity.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.CourseTeachersPresenter2;
import app.view.SimpleTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;

import app.common.RecyclerViewHelper;

/**
 * 课程教师- Activity
 */
@SuppressLint("NonConstantResourceId")
public class CourseTeachersActivity extends MVPBaseActivity<SimpleTextView, CourseTeachersPresenter2> implements SimpleTextView {


    @BindView(R.id.status_bar)
    public View mStatusBar;

    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;

    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;

    @BindView(R.id.rv_content)
    public RecyclerView mRvContent;


    public Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_course_teachers);
    }

    @Override
    public CourseTeachersPresenter2 createPresenter() {
        return new CourseTeachersPresenter2();
    }

    @Override
    public void showTitle(@StringRes int resId) {
        mTvTitle.setText(resId);
    }

    @Override
    public void initData() {
        // When readArguments rejects the intent, nothing is loaded and no adapter is attached to
        // the list.
        if(presenter.readArguments(getIntent())) {
            presenter.showTitleAndLoad();
            presenter.setupList(this, mRvContent);
        }
    }

    @Override
    public void initListener() {
        mIbtBack.setOnClickListener(this::onBackClick);
    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);

        setWindowAlphaWithStatusBar(0.0f, mStatusBar, true);

        // This applies the shared list setup; the adapter is attached separately by setupList in
        // initData.
        RecyclerViewHelper.setup(this, mRvContent);
    }


    private void onBackClick(View view) {
        finish();
    }

}

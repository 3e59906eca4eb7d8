/*
 * Screen listing course assessments through a CourseAssessPresenter2, which reports back via the
 * LoadView callbacks. Those callbacks set the title, show or hide the comment button, and switch
 * the LoadingPagerLayout between its states. initView binds the views and prepares the
 * RecyclerView with RecyclerViewHelper. initData hands the intent to the presenter and, only when
 * parsing succeeds, sets up loading and the list adapter. The empty and error buttons call refresh
 * and retry, the comment button asks the presenter to open the add-assessment flow, and onDestroy
 * clears the bindings.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.view.LoadView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import app.presenter.CourseAssessPresenter2;

import app.common.RecyclerViewHelper;

/**
 * @desc 功能：评论详情界面
 */
@SuppressLint("NonConstantResourceId")
public class LessonAssessDetailsActivity extends MVPBaseActivity<LoadView, CourseAssessPresenter2> implements LoadView {

    /**
     * 状态栏
     */
    @BindView(R.id.status_bar)
    public View mStatusBar;

    /**
     * 返回按钮
     */
    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;

    /**
     * 标题
     */
    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;

    /**
     * 评论按钮
     */
    @BindView(R.id.tv_comment)
    public AppCompatTextView mTvComment;

    /**
     * 内容
     */
    @BindView(R.id.rv_content)
    public RecyclerView mRvContent;

    /**
     * 加载控件
     */
    @BindView(R.id.lpl_container)
    public LoadingPagerLayout mLplContainer;

    /**
     * 视图绑定
     */
    public Unbinder unbinder;

    /* Override Methods */

    @Override
    public CourseAssessPresenter2 createPresenter() {
        return new CourseAssessPresenter2();
    }

    @Override
    public void setSubmitVisibility(int visibility) {
        // visibility is a View constant such as View.VISIBLE or View.GONE, applied to the comment
        // button.
        mTvComment.setVisibility(visibility);
    }

    @Override
    public void setTitleRes(int res) {
        // res is a string resource id, resolved by TextView.setText(int); an id with no matching
        // resource throws.
        mTvTitle.setText(res);
    }

    @Override
    public void setStatus(LoadingPagerLayout.Status status) {
        // Passes the state straight to the loading layout, whose empty and error buttons are wired
        // in initListener.
        mLplContainer.setStatus(status);
    }

    @Override
    public void setErrorText(String text) {
        mLplContainer.setErrorText(text);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置内容视图
        initContentView(R.layout.activity_lesson_assess_details);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //视图解除绑定
        if (unbinder != null) {
            // unbind throws if called twice, so the field is nulled right after; the null check
            // also covers a destroy that happens before binding.
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * If parseIntent returns false, registerResultLauncher, initPage and setupAdapter are all
     * skipped and the page stays in its initial state.
     */
    @Override
    public void initData() {
        //解析intent数据
        if (presenter.parseIntent(getIntent())) {
            //初始化
            presenter.registerResultLauncher(this);
            //加载数据
            presenter.initPage();
            //设置列表
            presenter.setupAdapter(this, mRvContent);
        }
    }

    /**
     * All four handlers read bound fields, so this needs the views bound by initView.
     */
    @Override
    public void initListener() {
        //返回按钮事件
        mIbtBack.setOnClickListener(this::onBackClick);
        //空状态按钮事件
        mLplContainer.setOnEmptyButtonListener(this::onEmptyButtonClick);
        //错误状态按钮事件
        mLplContainer.setOnErrorButtonListener(this::onErrorButtonClick);
        //评论按钮事件
        mTvComment.setOnClickListener(this::onCommentClick);
    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);
        setWindowAlphaWithStatusBar(0F, mStatusBar, true);
        // Runs after binding because mRvContent is null until ButterKnife assigns it.
        RecyclerViewHelper.init(this, mRvContent);
    }

    /*===========================*/
    // Inner Methods

    private void onBackClick(View view) {
        //直接关闭
        finish();
    }

    private void onEmptyButtonClick(View view) {
        // The empty-state button reloads through refresh, while the error-state button below uses
        // retry, so the two states take different presenter paths.
        presenter.refresh();
    }

    private void onErrorButtonClick(View view) {
        presenter.retry();
    }

    /**
     * Tapping comment only asks the presenter to open the add-assessment flow; the tapped view is
     * ignored.
     */
    private void onCommentClick(View view) {
        //评论点击
        presenter.openAddAssess();
    }
}

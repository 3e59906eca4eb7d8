/*
 * Hosts a single fragment under a title bar. The launching intent goes to CourseListPresenter3,
 * which answers through FragmentHostView with the title and the fragment to place into
 * fl_container. The back button only finishes the activity.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.presenter.CourseListPresenter3;
import app.view.FragmentHostView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.base.BaseFragment;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;

@SuppressLint("NonConstantResourceId")
public class AllCourseActivity extends MVPBaseActivity<FragmentHostView, CourseListPresenter3> implements FragmentHostView {

    public Unbinder unbinder;
    @BindView(R.id.status_bar)
    public View mStatusBar;
    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;
    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;
    @BindView(R.id.fl_container)
    public FrameLayout mFlContainer;

    @Override
    public CourseListPresenter3 createPresenter() {
        return new CourseListPresenter3();
    }

    @Override
    public void initData() {
        presenter.handleIntent(getIntent());
    }

    @Override
    public void initListener() {
        mIbtBack.setOnClickListener(this::onBackClicked);
    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);
        setWindowAlphaWithStatusBar(0.0F, mStatusBar, true);
    }

    @Override
    public void showTitle(int titleRes) {
        mTvTitle.setText(titleRes);
    }

    @Override
    public void showFragment(BaseFragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // add rather than replace: a second call layers another fragment in the same container
        // instead of swapping it. The transaction is not added to the back stack, so back leaves
        // the activity.
        transaction.add(R.id.fl_container, fragment);
        // commit is asynchronous, so the fragment is attached on a later main-thread pass, not by
        // the time this method returns.
        transaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_all_course);
    }

    private void onBackClicked(View v) {
        finish();
    }
}

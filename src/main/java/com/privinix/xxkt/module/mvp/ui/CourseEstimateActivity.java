/*
 * Hosts a course estimate screen: a title bar with back and action controls above a container that
 * the presenter fills with fragments. After binding, initData has the presenter read the launching
 * intent. The presenter then calls back through FragmentHostView2 to set the title and add content
 * fragments. Taps on the action text are forwarded to the presenter's onInit.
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

import app.view.FragmentHostView2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.base.BaseFragment;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;

import app.presenter.CourseEstimateActivity2;

@SuppressLint("NonConstantResourceId")
public class CourseEstimateActivity extends MVPBaseActivity<FragmentHostView2, CourseEstimateActivity2> implements FragmentHostView2 {

    @BindView(R.id.status_bar)
    public View mStatusBar;
    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;
    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;
    @BindView(R.id.tv_action)
    public AppCompatTextView mTvAction;
    @BindView(R.id.fl_container)
    public FrameLayout mFlContainer;

    public Unbinder unbinder;

    @Override
    public CourseEstimateActivity2 createPresenter() {
        return new CourseEstimateActivity2();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_course_estimate);
    }

    @Override
    public void initData() {
        presenter.handleIntent(getIntent());
    }

    @Override
    public void initListener() {
        mIbtBack.setOnClickListener(this::onBackClicked);
        mTvAction.setOnClickListener(this::onActionClicked);
    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);
        // Passes the bound status bar view, so this must follow the bind call above.
        setWindowAlphaWithStatusBar(0f, mStatusBar, true);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onActionClicked(View view) {
        presenter.onInit();
    }

    @Override
    public void setTitleText(int resId) {
        mTvTitle.setText(resId);
    }

    @Override
    public void addFragment(BaseFragment fragment) {
        // Each call adds another fragment into fl_container rather than replacing what is there.
        // commit schedules the change instead of applying it at once, and committing after the
        // activity's state is saved throws.
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.fl_container, fragment);
        transaction.commit();
    }
}

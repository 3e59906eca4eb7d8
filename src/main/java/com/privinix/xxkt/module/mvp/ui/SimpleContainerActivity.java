/*
 * Shows a title bar above an empty FrameLayout, into which a presenter of type
 * OrderManagePresenter3 places fragments. Once readArguments accepts the launching intent, init
 * runs, and the presenter calls back through FragmentView to set the title and add fragments. Each
 * addFragment call adds another fragment to the same container and removes none.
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

import app.view.FragmentView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.base.BaseFragment;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;

import app.presenter.OrderManagePresenter3;

@SuppressLint("NonConstantResourceId")
public class SimpleContainerActivity extends MVPBaseActivity<FragmentView, OrderManagePresenter3> implements FragmentView {

    @BindView(R.id.status_bar)
    public View mStatusBar;
    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;
    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;
    @BindView(R.id.fl_container)
    public FrameLayout mFlContainer;
    public Unbinder unbinder;

    @Override
    public OrderManagePresenter3 createPresenter() {
        return new OrderManagePresenter3();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_simple_container);
    }

    @Override
    public void initData() {
        // When readArguments returns false, init is skipped, leaving the container empty and the
        // title as laid out.
        if (presenter.readArguments(getIntent())) {
            presenter.init();
        }
    }

    @Override
    public void initListener() {
        mIbtBack.setOnClickListener(this::onBackClicked);
    }

    @Override
    public void initView() {
        // Binds views before the status-bar call below, which needs mStatusBar.
        unbinder = ButterKnife.bind(this);
        setWindowAlphaWithStatusBar(0.0F, mStatusBar, true);
    }

    @Override
    public void showTitleRes(int resId) {
        mTvTitle.setText(resId);
    }

    @Override
    public void addFragment(BaseFragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Uses add, not replace, so a second call stacks a new fragment on top of the earlier ones
        // in fl_container.
        transaction.add(R.id.fl_container, fragment);
        // commit runs the transaction asynchronously and throws IllegalStateException if called
        // after the activity has saved its state.
        transaction.commit();
    }

    /**
     * 标题栏返回按钮被点击
     */
    private void onBackClicked(View view) {
        // Closes the page with the default transition.
        finish();
    }

}

/*
 * Hosts a single fragment that the presenter picks from the launching Intent, inside the
 * fl_container frame. The presenter also sets the title and decides whether the publish button
 * shows, and it handles a publish tap. Nothing is configured when the Intent does not parse.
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

import app.presenter.DynamicPresenter;
import app.view.FragmentSwitchView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.base.BaseFragment;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;

@SuppressLint("NonConstantResourceId")
public class DynamicContainerActivity extends MVPBaseActivity<FragmentSwitchView, DynamicPresenter> implements FragmentSwitchView {

    @BindView(R.id.status_bar)
    public View mStatusBar;
    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;
    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;
    @BindView(R.id.ibt_publish)
    public AppCompatImageButton mIbtPublish;
    @BindView(R.id.fl_container)
    public FrameLayout mFlContainer;

    public Unbinder unbinder;

    @Override
    public DynamicPresenter createPresenter() {
        return new DynamicPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_dynamic_container);
    }

    @Override
    public void initData() {
        // When parseIntent returns false, initView is never called on the presenter, so the title
        // and fragment container stay empty.
        if (presenter.parseIntent(getIntent())) {
            // 显示视图
            presenter.initView();
        }
    }

    @Override
    public void initListener() {
        mIbtBack.setOnClickListener(this::onBackClicked);
        mIbtPublish.setOnClickListener(this::onPublishClicked);
    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);
        // Needs the status-bar view bound on the line above.
        setWindowAlphaWithStatusBar(0.0f, mStatusBar, true);
    }

    /**
     * 返回按钮点击，关闭当前页面
     * @param view v
     */
    private void onBackClicked(View view) {
        finish();
    }

    /**
     * 去发布动态
     * @param view v
     */
    private void onPublishClicked(View view) {
        // The presenter decides where publishing leads; this activity only forwards the tap.
        presenter.openPublish();
    }

    @Override
    public void setTitleText(final int title) {
        mTvTitle.setText(title);
    }

    @Override
    public void setPublishVisibility(int visibility) {
        // Takes a View visibility constant such as View.GONE chosen by the presenter.
        mIbtPublish.setVisibility(visibility);
    }

    @Override
    public void showFragment(BaseFragment fragment) {
        // Uses add rather than replace, so a second call stacks another fragment in the same
        // container.
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.fl_container, fragment);
        // The transaction is not placed on the back stack, so back closes the activity instead of
        // removing the fragment. commit runs later on the main thread and throws if called after
        // the state is saved.
        transaction.commit();
    }
}

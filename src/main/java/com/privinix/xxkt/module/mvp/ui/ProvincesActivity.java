/*
 * Shows a region list whose content is placed into mFlContent by a RegionPickerPresenter, while a
 * LoadingPagerLayout shows the load status. initData reads the intent, registers a launcher and
 * starts loading. The presenter reports back through setLoadingStatus, showErrorMessage and the
 * item click callback. The empty and error buttons both switch to the loading state and load
 * again.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import app.view.StatusPageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import app.callback.ItemClickListener;

import app.presenter.RegionPickerPresenter;

public class ProvincesActivity extends MVPBaseActivity<StatusPageView, RegionPickerPresenter> implements StatusPageView, ItemClickListener {
    /**
     * Result of ButterKnife.bind. onDestroy unbinds it once and then nulls it.
     */
    public Unbinder unbinder;
    // 标题栏
    @BindView(R.id.status_bar)
    public View mStatusBar;
    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;
    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;
    @BindView(R.id.fl_content)
    public FrameLayout mFlContent;
    @BindView(R.id.lpl_container)
    public LoadingPagerLayout mLplContainer;

    @Override
    public RegionPickerPresenter createPresenter() {
        return new RegionPickerPresenter();
    }

    @Override
    public void initData() {
        // The intent is read first, so the presenter has its values before loadRegions starts.
        presenter.readIntent(getIntent());
        presenter.registerLauncher(this);
        presenter.loadRegions();
    }

    @Override
    public void initListener() {
        mIbtBack.setOnClickListener(this::onBackClick);
        mLplContainer.setOnEmptyButtonListener(this::onEmptyButtonClick);
        mLplContainer.setOnErrorButtonListener(this::onErrorButtonClick);
    }

    @Override
    public void initView() {
        // Binding must come first, because the lines that follow use mStatusBar and mFlContent.
        // The presenter also receives this activity's Lifecycle together with the container.
        unbinder = ButterKnife.bind(this);
        setWindowAlphaWithStatusBar(0.0F, mStatusBar, true);

        presenter.attachHolder(this, mFlContent, getLifecycle());
        // Item taps come back to onItemClick, which hands the text and position to the presenter.
        presenter.setItemClickListener(this);
    }

    @Override
    public void onItemClick(View itemView, String text, int position) {
        presenter.onItemSelected(text, position);
    }

    @Override
    public void setTitleText(int title) {
        mTvTitle.setText(title);
    }

    @Override
    public void setLoadingStatus(LoadingPagerLayout.Status status) {
        mLplContainer.setStatus(status);
    }

    @Override
    public void showErrorMessage(String message) {
        mLplContainer.setErrorText(message);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onEmptyButtonClick(View view) {
        // The loading state is shown immediately, before the reload reports back;
        // onErrorButtonClick does the same for the error page.
        mLplContainer.setStatus(LoadingPagerLayout.Status.LOADING);
        presenter.loadRegions();
    }

    private void onErrorButtonClick(View view) {
        mLplContainer.setStatus(LoadingPagerLayout.Status.LOADING);
        presenter.loadRegions();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initContentView(R.layout.activity_provinces);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The presenter's holder is paused before the views it was given are unbound.
        presenter.pauseHolder();

        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}

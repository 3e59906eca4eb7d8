/*
 * Edits a list of consumable items. The presenter reads the launching intent, loads the items and
 * attaches the list; the add row appends an empty item, and the confirm text saves the list.
 * Butter Knife binds the views in initView, and onDestroy unbinds them. The on-screen back button
 * and the system back key both go through handleBackPressed. In one case that method calls
 * showExitConfirmDialog instead of finishing.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.view.DoubleInputDialogView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.widget.dialog.CustomAlertDialog;

import app.presenter.ConsumableEditPresenter;

import app.common.RecyclerViewHelper;

/**
 * 作用: 耗材编辑界面
 */
@SuppressLint("NonConstantResourceId")
public class ConsumableEditActivity extends MVPBaseActivity<DoubleInputDialogView, ConsumableEditPresenter> implements DoubleInputDialogView {

    @BindView(R.id.status_bar)
    public View mStatusBar;
    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;
    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;
    @BindView(R.id.tv_confirm)
    public AppCompatTextView mTvConfirm;
    @BindView(R.id.rv_consumables)
    public RecyclerView mRvConsumables;
    @BindView(R.id.tv_action_desc)
    public AppCompatTextView mTvActionDesc;
    @BindView(R.id.ll_add)
    public LinearLayoutCompat mLlAdd;

    /**
     * Returned by ButterKnife.bind in initView. onDestroy unbinds it once and then nulls it,
     * because a second unbind throws.
     */
    public Unbinder mUnbinder;

    @Override
    public ConsumableEditPresenter createPresenter() {
        return new ConsumableEditPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_consumable_edit);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void setTitleRes(int titleRes) {
        mTvTitle.setText(titleRes);
    }

    @Override
    public void showConfirmDialog(String title, String content, int cancelRes, int confirmRes) {
        // Through the handlers below, the negative button calls presenter.onDetachView and the
        // positive button calls presenter.onRemoveConfirmed.
        CustomAlertDialog dialog = createAlertDialog(title, content);
        dialog.setDismissOnClick(true);
        dialog.setNegativeButtonRes(cancelRes, this::onDialogConfirmClick);
        dialog.setPositiveButtonRes(confirmRes, this::onDialogCancelClick);
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // readIntentArgs gates the setup: when it returns false, nothing is loaded and no adapter
        // is attached, so the list stays empty.
        if (presenter.readIntentArgs(intent)) {
            presenter.loadItems();
            presenter.setupAdapter(this, mRvConsumables);
        }
    }

    @Override
    public void initListener() {
        mIbtBack.setOnClickListener(v -> onBackClick(v));
        mTvConfirm.setOnClickListener(v -> onConfirmClick(v));
        mLlAdd.setOnClickListener(v -> onAddClick(v));
    }

    @Override
    public void initView() {
        mUnbinder = ButterKnife.bind(this);
        setWindowAlphaWithStatusBar(0.0f, mStatusBar, true);
        RecyclerViewHelper.setup(this, mRvConsumables);
    }

    /**
     * Only create mode with isInitialized true shows the exit confirmation. Create mode before
     * initialization, and every other mode, finish at once.
     */
    public final void handleBackPressed() {
        if (presenter.isCreateMode()) {
            if (presenter.isInitialized()) {
                showExitConfirmDialog();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    private void onBackClick(View view) {
        handleBackPressed();
    }

    private void onConfirmClick(View view) {
        presenter.saveConsumables();
    }

    private void onAddClick(View view) {
        presenter.addEmptyItem();
    }

    private void onDialogConfirmClick(View view) {
        presenter.onDetachView();
    }

    private void onDialogCancelClick(View view) {
        presenter.onRemoveConfirmed();
    }
}

/*
 * Shows one page of the student management list, built on the list, refresh layout and presenter
 * inherited from BaseListFragment. StudentListPresenter drives the page through the DialogView2
 * callbacks: header title, subtitle and visibility, and a confirm dialog whose two buttons call
 * back into the presenter to cancel or confirm a pending action. newInstance attaches the bundle
 * as the arguments that lazyInitData later parses before any loading starts.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.view.DialogView2;

import butterknife.BindView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.BaseListFragment;
import com.privinix.xxkt.module.widget.dialog.CustomAlertDialog;

import app.presenter.StudentListPresenter;

/**
 * 类说明：学生管理内容页面
 */
@SuppressLint("NonConstantResourceId")
public class StudentManageContentFragment extends BaseListFragment<DialogView2, StudentListPresenter> implements DialogView2 {

    @BindView(R.id.ll_head_info)
    public LinearLayoutCompat mLlHeadInfo;
    @BindView(R.id.tv_count)
    public AppCompatTextView mTvCount;
    @BindView(R.id.tv_max)
    public AppCompatTextView mTvMax;

    private void onNegativeClick(View view) {
        presenter.cancelPendingAction();
    }

    private void onPositiveClick(View view) {
        presenter.confirmPendingAction();
    }

    public static StudentManageContentFragment newInstance(Bundle bundle) {
        StudentManageContentFragment fragment = new StudentManageContentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public StudentListPresenter createPresenter() {
        return new StudentListPresenter();
    }

    @Override
    public void setHeaderSubtitle(String message) {
        mTvMax.setText(message);
    }

    /**
     * Closing the presenter's dialog is mapped to an automatic pull-to-refresh on the inherited
     * refresh layout, so the list reloads afterwards.
     */
    @Override
    public void dismiss() {
        mSrlRefresh.autoRefresh();
    }

    /**
     * The title is parsed as HTML, so markup such as bold tags in message is rendered rather than
     * shown as text.
     */
    @Override
    public void setHeaderTitle(String message) {
        mTvCount.setText(Html.fromHtml(message));
    }

    @Override
    public void setHeaderVisibility(int visibility) {
        mLlHeadInfo.setVisibility(visibility);
    }

    /**
     * Builds a new dialog from string resources on every call. The negative button routes to
     * cancelPendingAction and the positive one to confirmPendingAction.
     */
    @Override
    public void showConfirmDialog(int titleRes, int messageRes, int negativeRes, int positiveRes) {
        CustomAlertDialog dlg = createAlertDialogByRes(titleRes, messageRes);
        dlg.setDismissOnClick(true);
        dlg.setNegativeButtonRes(negativeRes, this::onNegativeClick);
        dlg.setPositiveButtonRes(positiveRes, this::onPositiveClick);
        dlg.show();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Registers the presenter's activity-result launcher during view setup, with this fragment
        // as its owner.
        presenter.registerResultLauncher(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_student_manage_content_fragment;
    }

    @Override
    public void lazyInitData() {
        // If parseArguments returns false, nothing is loaded and no adapter is attached to the
        // list.
        if (presenter.parseArguments(getArguments())) {
            //需要先解析才可以继续下一步
            presenter.reload();
            presenter.setUpAdapter(getContext(), mRvContent);
        }
    }
}

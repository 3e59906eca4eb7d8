/*
 * Shows the list of saved login histories, with add and manage actions handled by
 * LoginHistoryPresenter. initView binds the fields with ButterKnife and keeps the Unbinder, which
 * onDestroy releases once. initData passes the bound RecyclerView to the presenter. The presenter
 * calls back to show a confirmation dialog whose positive button removes a history, to change the
 * manage button's label, and to leave the page.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.view.MessageDialogView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.widget.dialog.CustomAlertDialog;
import com.privinix.xxkt.utils.TransitionAnimUtils;

import app.presenter.LoginHistoryPresenter;

@SuppressLint("NonConstantResourceId")
public class LoginHistoryActivity extends MVPBaseActivity<MessageDialogView, LoginHistoryPresenter> implements MessageDialogView {

    @BindView(R.id.status_bar)
    public View mStatusBar;
    @BindView(R.id.tv_add)
    public AppCompatTextView mTvAdd;
    @BindView(R.id.tv_manager)
    public AppCompatTextView mTvManager;
    @BindView(R.id.rv_histories)
    public RecyclerView mRvHistories;

    /**
     * ButterKnife.bind sets this in initView. It is null before that point and after onDestroy,
     * which the null check in onDestroy relies on.
     */
    public Unbinder unbinder;

    @Override
    public LoginHistoryPresenter createPresenter() {
        return new LoginHistoryPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_login_history);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check plus the reset to null means unbind runs at most once, because the binding
        // throws on a second call.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void initData() {
        // Every call here uses presenter state or bound views, so initView's bind must already
        // have filled mRvHistories before setupList receives it.
        presenter.loadHistories();
        presenter.registerLoginLauncher(this);

        presenter.setupList(this, mRvHistories);
    }

    @Override
    public void showAlertDialog(@StringRes int resTitle, @StringRes int resMessage, @StringRes int resNegative, @StringRes int resPositive) {
        CustomAlertDialog alertDialog = createAlertDialogByRes(resTitle, resMessage);
        // With dismiss-on-click enabled, either button closes the dialog before or alongside its
        // own handler.
        alertDialog.setDismissOnClick(true);
        alertDialog.setNegativeButtonRes(resNegative, LoginHistoryActivity::onNegativeClick);
        alertDialog.setPositiveButtonRes(resPositive, this::onPositiveClick);
        alertDialog.show();
    }

    @Override
    public void initListener() {
        mTvAdd.setOnClickListener(this::onAddClick);
        mTvManager.setOnClickListener(this::onManagerClick);
    }

    @Override
    public void initView() {
        // This fills every @BindView field, so it must come before the first use of mStatusBar on
        // the next line.
        unbinder = ButterKnife.bind(this);
        mStatusBar.setBackgroundResource(R.color.background_light_gray);

        setWindowAlphaWithStatusBar(0, mStatusBar, true);
    }

    private void onAddClick(View view) {
        presenter.addAccount();
    }

    private void onManagerClick(View view) {
        presenter.toggleEditMode();
    }

    private void onPositiveClick(View view) {
        presenter.removeHistory();
    }

    /**
     * The body is empty, so the negative button only closes the dialog because of
     * setDismissOnClick.
     */
    public static void onNegativeClick(View view) {
    }

    @Override
    public void exitPage() {
        // The page finishes with a leftward pop transition.
        finish();
        TransitionAnimUtils.popTransition(this, TransitionAnimUtils.Anim.LEFT);
    }

    @Override
    public void setRightButtonText(int resManager) {
        // The argument is a string resource id, not literal text.
        mTvManager.setText(resManager);
    }
}

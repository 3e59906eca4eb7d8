/*
 * Screen where the user types feedback text and submits it through FeedbackPresenter. initView
 * binds the views, initListener wires the back and submit buttons, and initData lets the presenter
 * read the intent. The presenter drives the page through the ContentLabelView methods for the
 * title, the hint, the entered content and the result dialog. Confirming that dialog finishes the
 * activity.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import app.presenter.FeedbackPresenter;
import app.view.ContentLabelView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.widget.dialog.CustomAlertDialog;

// 意见编辑页面
@SuppressLint("NonConstantResourceId")
public class SuggestionEditActivity extends MVPBaseActivity<ContentLabelView, FeedbackPresenter> implements ContentLabelView {

    @BindView(R.id.status_bar)
    public View mStatusBar;
    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;
    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;
    @BindView(R.id.et_content)
    public AppCompatEditText mEtContent;
    @BindView(R.id.btn_submit)
    public AppCompatButton mBtnSubmit;

    /**
     * Set by ButterKnife.bind in initView and cleared in onDestroy after unbinding, so unbind is
     * not called twice.
     */
    public Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_suggestion_edit);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 解绑注解的View
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void initData() {
        // 解析Intent参数
        presenter.parseIntent(getIntent());
    }

    @Override
    public void initListener() {
        // 返回点击
        mIbtBack.setOnClickListener(this::onBackClick);
        // 提交点击
        mBtnSubmit.setOnClickListener(this::onSubmitClick);
    }

    @Override
    public void initView() {
        // 绑定注解View
        unbinder = ButterKnife.bind(this);
        // Must follow the bind because it reads mStatusBar.
        setWindowAlphaWithStatusBar(0f, mStatusBar, true);
    }

    @Override
    public FeedbackPresenter createPresenter() {
        return new FeedbackPresenter();
    }

    @Override
    public void showTitle(int titleResId) {
        mTvTitle.setText(titleResId);
    }

    @Override
    public void setHintResId(int hintResId) {
        mEtContent.setHint(hintResId);
    }

    @Override
    public void showResultDialog(int titleResId, int messageResId, int buttonResId) {
        CustomAlertDialog confirmDialog = createAlertDialogByRes(titleResId, messageResId);
        // Dismiss-on-click is set, and the only button, the positive one, finishes the activity
        // through onCloseClick. The page therefore closes once the result is acknowledged.
        confirmDialog.setDismissOnClick(true);
        confirmDialog.setPositiveButtonRes(buttonResId, this::onCloseClick);
        confirmDialog.show();
    }

    @Override
    public String getContent() {
        Editable text = mEtContent.getText();
        // Returns an empty string rather than null when the edit text has no Editable.
        return text != null ? text.toString() : "";
    }

    // 返回点击
    private void onBackClick(View view) {
        // finishPage comes from the base activity, while the dialog's close button calls finish
        // directly.
        finishPage();
    }

    // 提交意见点击
    private void onSubmitClick(View view) {
        presenter.submit();
    }

    // 关闭按钮点击
    private void onCloseClick(View view) {
        finish();
    }
}

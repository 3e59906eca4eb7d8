/*
 * Screen that edits one text value through AlterSinglePresenter and the FormView interface.
 * initData passes the launching Intent to initFromIntent, and the presenter then fills in the
 * title, hint resource, initial content and confirm visibility. Whether confirm is enabled is not
 * decided here: edits flow to the presenter, and the presenter answers through setSaveEnabled.
 * Pressing confirm hands the current text to returnResult. ButterKnife binds the views in
 * initView, and onDestroy releases them through the stored Unbinder.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import app.presenter.AlterSinglePresenter;
import app.view.FormView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;

/**
 * <p>修改单项数据</p>
 *
 */
@SuppressLint("NonConstantResourceId")
public class AlterSingleDataMLActivity extends MVPBaseActivity<FormView, AlterSinglePresenter>
        implements FormView {

    @BindView(R.id.status_bar)
    public View mStatusBar;
    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;
    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;
    @BindView(R.id.et_content)
    public AppCompatEditText mEtContent;
    @BindView(R.id.btn_confirm)
    public AppCompatButton mBtnConfirm;

    /**
     * Kept from initView for release in onDestroy. It is null before binding and after release.
     */
    public Unbinder unbinder;

    /**
     * <p>内容</p>
     *
     * @return String
     */
    public String getContent() {
        // Returns an empty string when getText yields null, so returnResult never receives null.
        Editable editable = mEtContent.getText();
        return null != editable ? editable.toString() : "";
    }

    @Override
    public AlterSinglePresenter createPresenter() {
        return new AlterSinglePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_alter_single_data_m_l);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skips release if binding never happened, and clears the reference so a second onDestroy
        // cannot trigger the double-unbind exception.
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * <p>禁止键盘输入</p>
     */
    @Override
    public void disableContentKeyListener() {
        // Typing is blocked, but setContent still changes the text, and each such change still
        // reaches the presenter through the text watcher.
        mEtContent.setKeyListener(null);
    }

    @Override
    public void initData() {
        // The Intent is the only input the presenter gets from this screen at start-up. Everything
        // shown is derived from it.
        presenter.initFromIntent(getIntent());
    }

    /**
     * <p>返回按钮点击事件</p>
     *
     * @param view 视图
     */
    private void onBackClick(View view) {
        finish();
    }

    /**
     * <p>确认按钮点击事件</p>
     *
     * @param view 视图
     */
    private void onConfirmClick(View view) {
        // Hands over the text as it stands at click time, or an empty string when the field holds
        // nothing.
        presenter.returnResult(getContent());
    }

    @Override
    public void initListener() {
        mIbtBack.setOnClickListener(this::onBackClick);
        mBtnConfirm.setOnClickListener(this::onConfirmClick);
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change goes to the presenter. This class changes the enabled state of
                // confirm only in setSaveEnabled.
                presenter.onTextChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initView() {
        // Binding must come first, since initListener and all setters dereference the bound
        // fields.
        unbinder = ButterKnife.bind(this);
        setWindowAlphaWithStatusBar(0F, mStatusBar, true);
    }

    @Override
    public void setSaveEnabled(boolean enabled) {
        // This changes only whether the button reacts to taps. setConfirmVisibility separately
        // controls whether it shows at all.
        mBtnConfirm.setEnabled(enabled);
    }

    /**
     * <p>设置确认按钮可见性</p>
     *
     * @param visibility 可见性
     */
    @Override
    public void setConfirmVisibility(int visibility) {
        mBtnConfirm.setVisibility(visibility);
    }


    /**
     * <p>设置输入框内容</p>
     *
     * @param content 内容
     */
    @Override
    public void setContent(String content) {
        mEtContent.setText(content);
        if (!TextUtils.isEmpty(content)) {
            // Moves the cursor past the last character. This is skipped for null or empty content.
            mEtContent.setSelection(content.length());
        }
    }

    /**
     * <p>设置输入框提示语</p>
     *
     * @param hint 提示语
     */
    @Override
    public void setHintResId(int hint) {
        // The argument is a string resource id, which setHint(int) resolves to text.
        mEtContent.setHint(hint);
    }

    /**
     * <p>设置标题</p>
     *
     * @param title 标题
     */
    @Override
    public void setTitle(String title) {
        mTvTitle.setText(title);
    }
}

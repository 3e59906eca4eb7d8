/*
 * Screen that edits one text value. initData hands the launching Intent to AlterSinglePresenter2,
 * which then configures the screen through the ContentView setters: title, hint, input type,
 * initial text, confirm visibility and read-only mode. The user edits mEtContent, and after each
 * change the confirm button is enabled exactly when the field is non-empty. Pressing confirm
 * passes the current text to the presenter's onInputSubmit. ButterKnife binds the views in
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

import app.presenter.AlterSinglePresenter2;
import app.view.ContentView;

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
public class AlterSingleDataActivity extends MVPBaseActivity<ContentView, AlterSinglePresenter2>
        implements ContentView {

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
     * Set in initView so onDestroy can release the bindings. It is null before binding and after
     * release.
     */
    public Unbinder unbinder;

    /**
     * <p>内容</p>
     *
     * @return String
     */
    @Override
    public String getContent() {
        // getText can return null. In that case the method returns an empty string, so
        // onConfirmClick never submits null.
        Editable editable = mEtContent.getText();
        return null != editable ? editable.toString() : "";
    }

    @Override
    public AlterSinglePresenter2 createPresenter() {
        return new AlterSinglePresenter2();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_alter_single_data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check skips release when initView never ran. Resetting to null keeps a repeated
        // onDestroy from calling unbind twice, which would throw.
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
        // With no key listener the field ignores typed input, so the content becomes read-only for
        // the user while setContent can still change it.
        mEtContent.setKeyListener(null);
    }

    @Override
    public void initData() {
        // The presenter reads what the caller put in the Intent and configures this screen through
        // the setters below.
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
        // Sends the text as it stands at click time, or an empty string when the field holds
        // nothing.
        presenter.onInputSubmit(getContent());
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
                // This runs for every change, including setText from setContent, so filling the
                // field from code also updates the button. For example, deleting the last
                // remaining character disables confirm.
                if (TextUtils.isEmpty(s)) {
                    mBtnConfirm.setEnabled(false);
                } else {
                    mBtnConfirm.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initView() {
        // This must run before any bound field is used, because initListener and every setter
        // dereference these fields.
        unbinder = ButterKnife.bind(this);
        setWindowAlphaWithStatusBar(0F, mStatusBar, true);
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
     * <p>设置输入框类型</p>
     *
     * @param contentInputType 类型
     */
    @Override
    public void setInputType(int contentInputType) {
        mEtContent.setInputType(contentInputType);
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
            // Places the cursor after the last character. It is skipped for null or empty text,
            // where there is nothing to move past.
            mEtContent.setSelection(content.length());
        }
    }

    /**
     * <p>设置输入框提示语</p>
     *
     * @param hint 提示语
     */
    @Override
    public void setInputHint(int hint) {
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

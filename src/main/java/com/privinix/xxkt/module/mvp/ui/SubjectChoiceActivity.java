/*
 * Shows a searchable list for choosing a subject and forwards every user action to
 * SubjectChoicePresenter. The presenter drives the screen back through the TitleView methods:
 * title, search-field visibility, loading status, error text and the current keyword. initView
 * binds the views with ButterKnife and prepares the RecyclerView. initListener then wires clicks,
 * the search action and keyboard changes, and initData parses the intent and starts the presenter.
 * Leaving by the back key or the back button goes through presenter.confirmSelection rather than
 * finishing directly.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.SubjectChoicePresenter;
import app.view.TitleView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.KeyboardUtils;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import app.common.RecyclerViewHelper;

@SuppressLint("NonConstantResourceId")
public class SubjectChoiceActivity extends MVPBaseActivity<TitleView, SubjectChoicePresenter> implements TitleView {

    @BindView(R.id.status_bar)
    public View mStatusBar;
    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;
    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;
    @BindView(R.id.et_search)
    public AppCompatEditText mEtSearch;
    @BindView(R.id.rv_content)
    public RecyclerView mRvContent;
    @BindView(R.id.lpl_container)
    public LoadingPagerLayout mLplContainer;

    /**
     * Handle returned by ButterKnife.bind in initView. onDestroy releases it and sets it to null,
     * so unbind, which throws on a second call, runs at most once.
     */
    public Unbinder unbinder;

    @Override
    public void onBackPressed() {
        // super is not called, so the back key does not finish the activity here. Closing is left
        // to the presenter, the same as with the back button.
        presenter.confirmSelection();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_subject_choice);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the keyboard listener registered in initListener, so it does not outlive the
        // activity.
        KeyboardUtils.unregisterSoftInputChangedListener(getWindow());
        // 解绑注解的View
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void initData() {
        // 读取和解析Intent参数
        if (presenter.readArguments(getIntent())) {
            // These three presenter calls run only when readArguments returns true. Otherwise the
            // list never gets an adapter.
            presenter.registerResultLauncher(this);
            presenter.initAndLoad();
            // 初始化内容列表适配器
            presenter.setupAdapter(this, mRvContent);
        }
    }

    @Override
    public void initListener() {
        // 返回点击
        mIbtBack.setOnClickListener(this::onBackClick);
        // 空按钮和错误按钮点击
        mLplContainer.setOnEmptyButtonListener(this::onEmptyButtonClick);
        mLplContainer.setOnErrorButtonListener(this::onErrorButtonClick);
        // 搜索动作
        mEtSearch.setOnEditorActionListener(this::onSearchAction);
        // 键盘显示状态变化
        KeyboardUtils.registerSoftInputChangedListener(this, this::onKeyboardHeightChanged);
    }

    @Override
    public void initView() {
        // 绑定注解View
        unbinder = ButterKnife.bind(this);
        // Reads mStatusBar, so it must come after the bind above. initListener and initData also
        // use the bound fields and depend on this bind having run first.
        setWindowAlphaWithStatusBar(0f, mStatusBar, true);
        // 初始化内容列表
        RecyclerViewHelper.setup(this, mRvContent);
    }

    @Override
    public SubjectChoicePresenter createPresenter() {
        return new SubjectChoicePresenter();
    }

    @Override
    public void setSearchVisibility(int visibility) {
        mEtSearch.setVisibility(visibility);
    }

    @Override
    public void showTitle(@StringRes int resId) {
        mTvTitle.setText(resId);
    }

    @Override
    public void showStatus(LoadingPagerLayout.Status status) {
        mLplContainer.setStatus(status);
    }

    @Override
    public String getKeyword() {
        Editable text = mEtSearch.getText();
        // getText may return null. An empty string is returned instead, so the presenter never
        // receives null.
        return text != null ? text.toString() : "";
    }

    @Override
    public void showErrorText(String text) {
        mLplContainer.setErrorText(text);
    }

    // ----------------------------------------------------------------------------------------------------
    // 监听方法

    private void onBackClick(View view) {
        presenter.confirmSelection();
    }

    private void onEmptyButtonClick(View view) {
        presenter.onRetry();
    }

    private void onErrorButtonClick(View view) {
        presenter.onReloadRequested();
    }

    private boolean onSearchAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only the keyboard's search action is handled. Returning false for any other action lets
        // the edit text apply its default behaviour.
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            KeyboardUtils.hideSoftInput(textView);
            // The keyboard is hidden first, then the field's current text is passed on as the
            // search keyword.
            presenter.setSearchKeyword(textView.getText().toString());
            return true;
        }
        return false;
    }

    // 键盘高度变化
    private void onKeyboardHeightChanged(int keyboardHeight) {
        presenter.onSoftInputChanged(keyboardHeight);
    }
}

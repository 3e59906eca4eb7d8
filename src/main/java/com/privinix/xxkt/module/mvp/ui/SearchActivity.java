/*
 * Lets the user type a course query and sends it to the presenter when they tap the search text or
 * press the keyboard's search action. A clear button shows only while the field has focus and
 * holds text. The focus listener applies that rule when focus changes, and the text watcher
 * applies it on every edit. Views are bound in initView, and closing the screen plays no
 * transition animation.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import app.view.SimpleView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.KeyboardUtils;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;

import app.presenter.SearchCoursePresenter;

@SuppressLint(value={"NonConstantResourceId"})
public class SearchActivity
        extends MVPBaseActivity<SimpleView, SearchCoursePresenter>
        implements SimpleView {
    @BindView(value=R.id.status_bar)
    public View mStatusBar;
    @BindView(value=R.id.ibt_back)
    public AppCompatImageButton mIbtBack;
    @BindView(value=R.id.et_search)
    public AppCompatEditText mEtSearch;
    @BindView(value=R.id.tv_search)
    public AppCompatTextView mTvSearch;
    @BindView(value=R.id.ibt_clear)
    public AppCompatImageButton mIbtClear;
    // Set in initView. onDestroy unbinds it only if it is non-null, which covers a destroy before
    // binding.
    public Unbinder unbinder;

    @Override
    public SearchCoursePresenter createPresenter() {
        return new SearchCoursePresenter();
    }

    private void onBackClicked(View view) {
        this.finish();
    }

    private void onClearClicked(View view) {
        // getText can return null, so the text is cleared only when an Editable exists. Clearing
        // fires onTextChanged with empty text, which then hides the clear button.
        AppCompatEditText appCompatEditText = this.mEtSearch;
        Editable editable = appCompatEditText.getText();
        if (editable != null) {
            editable.clear();
        }
    }

    private void onSearchClicked(View view) {
        this.performSearch();
    }

    private void onSearchFocusChanged(View view, boolean bl) {
        // On gaining focus, an empty or null text keeps the button hidden and any text shows it.
        // Losing focus always hides it, whatever the text.
        if (bl) {
            Editable editable = this.mEtSearch.getText();
            if (editable == null) {
                this.mIbtClear.setVisibility(View.GONE);
            } else if (TextUtils.isEmpty(editable.toString())) {
                this.mIbtClear.setVisibility(View.GONE);
            } else {
                this.mIbtClear.setVisibility(View.VISIBLE);
            }
        } else {
            this.mIbtClear.setVisibility(View.GONE);
        }
    }

    private boolean onEditorAction(TextView textView, int n, KeyEvent keyEvent) {
        // 3 is EditorInfo.IME_ACTION_SEARCH
        if (n == 3) {
            // The keyboard is hidden before searching. Returning true consumes the action, so the
            // editor does no default handling. Any other action returns false.
            KeyboardUtils.hideSoftInput(textView);
            this.performSearch();
            return true;
        }
        return false;
    }

    public final void performSearch() {
        Editable editable = this.mEtSearch.getText();
        // Falls back to "" so the presenter never receives null. A blank query is still sent
        // rather than ignored.
        String string = "";
        if (editable != null) {
            string = editable.toString();
        }
        this.presenter.searchCourse(string);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both the enter and exit animations removes the closing transition. The
        // call must follow super.finish to affect this finish.
        this.overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.initContentView(R.layout.activity_search);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
    }

    @Override
    public void initData() {
        // Called with no arguments once at setup, before any search has been sent.
        this.presenter.release();
    }

    @Override
    public void initListener() {
        this.mIbtBack.setOnClickListener(this::onBackClicked);
        this.mEtSearch.addTextChangedListener(new TextWatcher(){

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int n, int n2, int n3) {
                // Applies the same rule as the focus listener on every edit. An empty text hides
                // the button, and text shows it only while the field is focused, so text set on an
                // unfocused field keeps it hidden.
                if (TextUtils.isEmpty(charSequence)) {
                    SearchActivity.this.mIbtClear.setVisibility(View.GONE);
                } else if (SearchActivity.this.mEtSearch.isFocused()) {
                    SearchActivity.this.mIbtClear.setVisibility(View.VISIBLE);
                } else {
                    SearchActivity.this.mIbtClear.setVisibility(View.GONE);
                }
            }
        });
        this.mEtSearch.setOnFocusChangeListener(this::onSearchFocusChanged);
        this.mEtSearch.setOnEditorActionListener(this::onEditorAction);
        this.mIbtClear.setOnClickListener(this::onClearClicked);
        this.mTvSearch.setOnClickListener(this::onSearchClicked);
    }

    @Override
    public void initView() {
        // Must run before any other code touches the bound fields. The status bar view is then
        // passed to setWindowAlphaWithStatusBar.
        this.unbinder = ButterKnife.bind(this);
        this.setWindowAlphaWithStatusBar(0.0f, this.mStatusBar, true);
    }

}

/*
 * Shows a searchable, filterable, paged list of courses inside a pull-to-refresh layout with a
 * loading, empty and error pager. The fragment only wires views and forwards user actions to
 * CourseListPresenter, and the SingleChoiceView overrides let that presenter toggle refresh and
 * load-more, set status texts, show or hide the search and filter bars, and open the filter
 * dialog. Views are bound in initView, data loading starts in lazyInitData only if the arguments
 * are accepted, and resources are released in onDestroyView and onDestroy.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.view.SingleChoiceView;
import app.dialog.SingleOptionDialog;
import app.presenter.CourseListPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.KeyboardUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.option.ISingleOption;
import com.privinix.xxkt.module.mvp.base.MVPBaseFragment;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import app.logging.Logger2;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.common.RecyclerViewHelper;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class CourseListFragment extends MVPBaseFragment<SingleChoiceView, CourseListPresenter> implements SingleChoiceView {
    public static final String TAG = CourseListFragment.class.getSimpleName();

    /**
     * Set by initView and cleared in onDestroyView, so it is null outside that window.
     */
    public Unbinder unbinder;
    /**
     * Holds the last dialog opened by showFilterDialog, so that onDestroy can dismiss it.
     */
    private SingleOptionDialog singleOptionDialog;
    @BindView(R.id.fl_search)
    public FrameLayout mFlSearch;
    @BindView(R.id.et_search)
    public AppCompatEditText mEtSearch;
    @BindView(R.id.ibt_clear)
    public AppCompatImageButton mIbtClear;
    @BindView(R.id.rv_courses)
    public RecyclerView mRvCourses;
    @BindView(R.id.lpl_container)
    public LoadingPagerLayout mLplContainer;
    @BindView(R.id.srl_refresh)
    public SmartRefreshLayout mSrlRefresh;
    @BindView(R.id.tv_filter)
    public AppCompatTextView mTvFilter;
    @BindView(R.id.rv_filter_tabs)
    public RecyclerView mRvFilterTabs;
    @BindView(R.id.ll_filter)
    public LinearLayoutCompat mLlFilter;

    /**
     * The arguments are read back later by presenter.initArguments in lazyInitData, so they must
     * be set here before the fragment is attached.
     */
    public static CourseListFragment newInstance(Bundle args) {
        CourseListFragment fragment = new CourseListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_course_list_fragment;
    }

    @Override
    public CourseListPresenter createPresenter() {
        return new CourseListPresenter();
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // Binding must run first because the setup calls below dereference the bound views.
        unbinder = ButterKnife.bind(CourseListFragment.this, rootView);
        RecyclerViewHelper.setup(this.getContext(), mRvCourses);
        // Load more starts disabled and is turned on only through setLoadMoreEnabled.
        mSrlRefresh.setEnableLoadMore(false);
        // 注册结果
        presenter.registerResultLauncher(CourseListFragment.this);
    }

    @Override
    public void lazyInitData() {
        Logger2.log(TAG, "lazyInitData");
        // If the presenter rejects the arguments, nothing is loaded, no adapter is attached and
        // the filter tabs stay empty.
        boolean result = presenter.initArguments(getArguments());
        if (result) {
            // 首次加载数据
            presenter.loadInitialData();
            // 绑定适配器
            presenter.bindAdapter(this.getContext(), mRvCourses);
            // 设置筛选栏
            presenter.setupTabGrid(this.getContext(), mRvFilterTabs);
        }
    }

    @Override
    public void initListener() {
        // 刷新数据
        mSrlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPresenterForLoadMore(CourseListFragment.this).loadFirstPage();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getPresenterForRefresh(CourseListFragment.this).loadNextPage();
            }
        });
        // 加载异常重试按钮
        mLplContainer.setOnErrorButtonListener(this::onErrorButtonClick);
        // 加载为空重试按钮
        mLplContainer.setOnEmptyButtonListener(this::onEmptyButtonClick);
        // 搜索栏文本变化
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only when the field is both non-empty and focused. For
                // example, text that arrives while focus is elsewhere keeps the button hidden.
                if (TextUtils.isEmpty(s)) {
                    mIbtClear.setVisibility(View.GONE);
                } else {
                    if (mEtSearch.isFocused()) {
                        mIbtClear.setVisibility(View.VISIBLE);
                    } else {
                        mIbtClear.setVisibility(View.GONE);
                    }
                }
                // The text is forwarded on every change, including when the field becomes empty
                // and when setSearchText changes it.
                getPresenterForSearch(CourseListFragment.this).onSearchTextChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // 搜索栏焦点变化
        mEtSearch.setOnFocusChangeListener(this::onSearchFocusChanged);
        // 键盘类型
        mEtSearch.setOnEditorActionListener(this::onSearchEditorAction);
        // 清除搜索内容
        mIbtClear.setOnClickListener(this::onClearSearchClick);
        // 筛选
        mTvFilter.setOnClickListener(this::onFilterClick);
    }

    /**
     * The two retry buttons go to different presenter calls: refreshCourses for the error state
     * here, and retryLoad for the empty state below.
     */
    private void onErrorButtonClick(View view) {
        presenter.refreshCourses();
    }

    private void onEmptyButtonClick(View view) {
        presenter.retryLoad();
    }

    /**
     * Applies the same visibility rule as the text watcher when focus moves, so losing focus hides
     * the clear button. A null Editable is treated as empty.
     */
    private void onSearchFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            Editable text = mEtSearch.getText();
            if (text == null) {
                mIbtClear.setVisibility(View.GONE);
            } else if (TextUtils.isEmpty(text.toString())) {
                mIbtClear.setVisibility(View.GONE);
            } else {
                mIbtClear.setVisibility(View.VISIBLE);
            }
        } else {
            mIbtClear.setVisibility(View.GONE);
        }
    }

    private boolean onSearchEditorAction(TextView view, int actionId, KeyEvent event) {
        // Only the keyboard search action is consumed. Any other action returns false, which
        // leaves the default editor handling in place. The keyword is sent as typed, and empty
        // text is sent as well.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // 搜索栏搜索键盘的搜索键被点击
            KeyboardUtils.hideSoftInput(view);
            // 执行搜索
            presenter.setSearchKeyword(view.getText().toString());
            return true;
        }
        return false;
    }

    private void onClearSearchClick(View view) {
        Editable text = mEtSearch.getText();
        if (text != null) {
            // Clearing the Editable fires the text watcher, which hides the button and sends the
            // empty text to the presenter.
            text.clear();
        }
    }

    private void onFilterClick(View view) {
        // 筛选
        presenter.onConditionClicked();
    }

    @Override
    public void setFilterVisible(boolean refreshing) {
        mSrlRefresh.setEnableRefresh(refreshing);
    }

    public boolean isFilterEnabled() {
        // Returns true exactly when the presenter reports that more pages exist.
        return presenter.hasMore();
    }

    @Override
    public void refreshData() {
        // Reloads the data and then rebinds the adapter, the same pair of calls lazyInitData
        // makes, but without re-reading the arguments or rebuilding the filter tabs.
        presenter.loadInitialData();
        presenter.bindAdapter(this.getContext(), mRvCourses);
    }

    @Override
    public void setLoadingStatus(LoadingPagerLayout.Status status) {
        mLplContainer.setStatus(status);
    }

    @Override
    public void notifyFilterChanged() {
        // Starts a refresh through the layout, which fires onRefresh and so reaches loadFirstPage.
        mSrlRefresh.autoRefresh();
    }

    @Override
    public void setRefreshSuccess(boolean success) {
        // Ends a pull-up load, passing the flag to the layout as its success result.
        mSrlRefresh.finishLoadMore(success);
    }

    @Override
    public void setLoadMoreEnabled(boolean enable) {
        mSrlRefresh.setEnableLoadMore(enable);
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        // Ends a pull-down refresh, passing the flag to the layout as its success result.
        mSrlRefresh.finishRefresh(noMoreData);
    }

    @Override
    public void setLoadMoreFinished(boolean noMoreData) {
        // true switches the footer to its no-more-data state, and false allows further loading
        // again.
        mSrlRefresh.setNoMoreData(noMoreData);
    }

    /**
     * These two public helpers forward to the presenter's load-more and refresh handlers.
     */
    public void retryFirstLoad() {
        presenter.onLoadMore();
    }

    public void retryEmptyLoad() {
        presenter.onRefresh();
    }

    @Override
    public void showErrorText(String firstMessage) {
        mLplContainer.setErrorText(firstMessage);
    }

    @Override
    public void showEmptyText(int resid) {
        mLplContainer.setEmptyText(resid);
    }

    @Override
    public void setEmptyVisibility(int visibility) {
        mLplContainer.setEmptyButtonVisibility(visibility);
    }

    @Override
    public void setSearchText(String keyword) {
        // setText fires the text watcher, so the presenter also receives the keyword. The keyword
        // must be non-null because its length places the cursor at the end; for example, "math"
        // puts the cursor at index 4.
        mEtSearch.setText(keyword);
        mEtSearch.setSelection(keyword.length());
    }

    @Override
    public void setSearchVisibility(int visibility) {
        mFlSearch.setVisibility(visibility);
    }

    @Override
    public void setFilterVisibility(int visibility) {
        mLlFilter.setVisibility(visibility);
    }

    @Override
    public void setFilterTitle(int resId) {
        mTvFilter.setText(resId);
    }

    @Override
    public void showFilterDialog(int headerResId, List<ISingleOption> options, int cancelResId) {
        // A new dialog is built on each call and replaces the stored reference.
        SingleOptionDialog dialog = new SingleOptionDialog(getContext());
        this.singleOptionDialog = dialog;
        dialog.setTitleText(headerResId);
        dialog.setDismissOnClick(true);
        // 取消
        dialog.setCancelButton(cancelResId, CourseListFragment::onFilterHintClick);
        dialog.setOptions(options);
        // 筛选选项发生变化
        dialog.setOnOptionSelectedListener((view, option) -> onFilterOptionSelected(view, option));
        dialog.show();
    }

    // region 属性

    public static CourseListPresenter getPresenterForSearch(CourseListFragment view) {
        // All three accessors return the same presenter field, read when the call is made.
        return view.presenter;
    }

    public static CourseListPresenter getPresenterForLoadMore(CourseListFragment view) {
        return view.presenter;
    }

    public static CourseListPresenter getPresenterForRefresh(CourseListFragment view) {
        return view.presenter;
    }

    public static void onFilterHintClick(View view) {

    }

    private void onFilterOptionSelected(View view, ISingleOption selected) {
        // 筛选选项发生变化
        presenter.onConditionSelected(selected);
    }

    // endregion

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check prevents a second unbind, which would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 解除事件绑定
        if (presenter != null) {
            // Presenter events are released only if a presenter exists, and later than the view
            // unbinding in onDestroyView.
            presenter.unregisterEvents();
        }
        // Dismisses a filter dialog that is still open, so it does not outlive the fragment.
        if (this.singleOptionDialog != null) {
            this.singleOptionDialog.dismiss();
            this.singleOptionDialog = null;
        }
    }
}

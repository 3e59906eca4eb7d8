/*
 * Screen for choosing a place on an AMap map, with a search box, a suggestion list and a list of
 * place options, driven by a LocationSearchPresenter through the DialogActivityView callbacks. The
 * presenter gets the map in initView and the two lists in initData. Typing, scrolling, paging and
 * button clicks are forwarded to it, and it answers by setting the city, title, search text,
 * loading status and paging state. Focus on the search box decides which controls show: with
 * focus, the suggestion list and cancel button replace the city picker. The activity also forwards
 * its lifecycle calls to the MapView, which needs them to create, pause, resume, save and release
 * the map.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.view.DialogActivityView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.maps.MapView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import app.logging.Logger2;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.presenter.LocationSearchPresenter;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.jetbrains.annotations.NotNull;

import app.common.RecyclerViewHelper;

/**
 * 选择位置
 */
@SuppressLint("NonConstantResourceId")
public class LocationMapActivity extends MVPBaseActivity<DialogActivityView, LocationSearchPresenter> implements DialogActivityView {

    /**
     * Tag for Logger2 output of the option list's scroll states.
     */
    public static final String TAG = "LocationMapActivity";

    //状态栏
    @BindView(R.id.status_bar)
    public View mStatusBar;

    //整个页面的加载布局, 可重试
    @BindView(R.id.lpl_container)
    public LoadingPagerLayout mLplContainer;
    //标题栏
    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;
    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;
    @BindView(R.id.tv_next_step)
    public AppCompatTextView mTvNextStep;
    //地图
    @BindView(R.id.mv_map)
    public MapView mMvMap;
    //定位
    @BindView(R.id.ibt_location)
    public AppCompatImageButton mIbtLocation;
    //刷新布局
    @BindView(R.id.srl_refresh)
    public SmartRefreshLayout mSrlRefresh;
    @BindView(R.id.ll_city)
    public LinearLayoutCompat mLlCity;//城市
    @BindView(R.id.tv_city)
    public AppCompatTextView mTvCity;
    //搜索
    @BindView(R.id.et_search)
    public AppCompatEditText mEtSearch;
    @BindView(R.id.tv_cancel)
    public AppCompatTextView mTvCancel;//取消
    @BindView(R.id.ibt_clear)
    public AppCompatImageButton mIbtClear;
    //搜索结果展示
    @BindView(R.id.rv_search_results)
    public RecyclerView mRvSearchResults;

    //地点菜单
    @BindView(R.id.rv_place_options)
    public RecyclerView mRvPlaceOptions;

    public Unbinder unbinder;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_location_map);
        // mMvMap is read right after initContentView, so it must already be bound by then. The map
        // receives the bundle that onSaveInstanceState filled.
        mMvMap.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks in this and the other lifecycle methods skip the map calls when the
        // widget was never bound.
        if (null != mMvMap) {
            mMvMap.onDestroy();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        if (null != mMvMap) {
            mMvMap.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != mMvMap) {
            mMvMap.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != mMvMap) {
            mMvMap.onSaveInstanceState(outState);
        }
    }

    @Override
    public LocationSearchPresenter createPresenter() {
        return new LocationSearchPresenter();
    }

    @Override
    public AppCompatActivity getHostActivity() {
        // Returns this screen so the presenter can reach the activity behind the view interface.
        return this;
    }

    @Override
    public void scrollToTop() {
        // Scrolling is best effort: an unbound list is skipped, and any failure is printed and
        // ignored, so callers never get an exception from this method.
        try {
            if (null != mRvPlaceOptions) {
                mRvPlaceOptions.scrollToPosition(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        // The presenter is initialised before its adapters are attached to the two lists, which
        // RecyclerViewHelper already set up in initView.
        presenter.init(this);
        presenter.setupAdapters(this, mRvSearchResults, mRvPlaceOptions);
    }

    @Override
    public void initListener() {
        mIbtBack.setOnClickListener(this::onBackClick);
        mTvNextStep.setOnClickListener(this::onNextStepClick);
        mLlCity.setOnClickListener(this::onCityClick);
        mIbtLocation.setOnClickListener(this::onLocateClick);
        mTvCancel.setOnClickListener(this::onCancelClick);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The clear button appears only when there is text and the box has focus. For
                // example, typing "a" into a focused box shows it, while deleting the last
                // character hides it. Every change, even to empty text, is still passed to
                // requestInputTips, including changes made by setSearchText or the clear button.
                if (TextUtils.isEmpty(charSequence)) {
                    mIbtClear.setVisibility(View.GONE);
                } else {
                    if (mEtSearch.isFocused()) {
                        mIbtClear.setVisibility(View.VISIBLE);
                    } else {
                        mIbtClear.setVisibility(View.GONE);
                    }
                }
                //搜索文本更新了
                presenter.requestInputTips(LocationMapActivity.this, charSequence);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtSearch.setOnFocusChangeListener(this::onSearchFocusChange);
        mEtSearch.setOnEditorActionListener(LocationMapActivity::onSearchEditorAction);
        mIbtClear.setOnClickListener(this::onClearSearchClick);

        //地图菜单的滚动事件
        mRvPlaceOptions.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // newState is the RecyclerView scroll state, such as
                // RecyclerView.SCROLL_STATE_IDLE (0) when scrolling stops. It is logged and passed
                // on unchanged.
                Logger2.log(TAG, "onScrollStateChanged = " + newState);
                presenter.onScrollStateChange(newState);
            }
        });

        // In this callback object, onLoadMore asks the presenter for the next page and onRefresh resets the search.
        mSrlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.resetSearch();
            }
        });
        // Retry hooks on the full-page loading layout: the empty state's button asks the presenter
        // to refresh, and the error state's button asks it to retry.
        mLplContainer.setOnEmptyButtonListener(this::onEmptyButtonClick);
        mLplContainer.setOnErrorButtonListener(this::onErrorButtonClick);
    }

    @Override
    public void initView() {
        // Binding comes before anything else here because the status bar, both lists and the map
        // view are all read from bound fields.
        unbinder = ButterKnife.bind(this);

        //设置状态栏
        setWindowAlphaWithStatusBar(0, mStatusBar, true);
        //配置列表
        RecyclerViewHelper.setupRecyclerView(this, mRvPlaceOptions);
        RecyclerViewHelper.setupRecyclerView(this, mRvSearchResults);
        //绑定地图组件
        presenter.bindMap(this, mMvMap);

        mLplContainer.setEmptyButtonVisibility(View.GONE);
        mLplContainer.setEmptyButtonVisibility(View.GONE);//默认先不显示

        // Pull-down refresh is switched off, so the layout serves only to load more results, under
        // the control of setLoadMoreEnabled and setNoMoreData.
        mSrlRefresh.setEnableRefresh(false);
    }

    private void onBackClick(View view) {
        finish();
    }


    private void onNextStepClick(View view) {
        presenter.confirmSelection();
    }

    private void onCityClick(View view) {
        presenter.openProvinceSelector();
    }

    private void onLocateClick(View view) {
        presenter.requestLocation();
    }

    private void onCancelClick(View view) {
        //重置搜索
        presenter.resetSearchBox();
    }

    @Override
    public void setCity(String province) {
        mTvCity.setText(province);
    }

    @Override
    public void setTitleRes(int taskContentTitleRes) {
        mTvTitle.setText(taskContentTitleRes);
    }

    @Override
    public void showLoadingDialog(@StringRes int messageRes) {
        getLoadingDialogWithMessage(getString(messageRes)).show();
    }


    //点击空布局刷新
    private void onEmptyButtonClick(View view) {
        presenter.onRefresh();
    }

    //出错后, 点击重试
    private void onErrorButtonClick(View view) {
        presenter.onRetry();
    }


    private void onSearchFocusChange(View v, boolean hasFocus) {
        // Gaining focus switches to search mode: the clear button follows the current text (hidden
        // for null or empty text), the suggestion list and cancel button show, and the city picker
        // hides. Losing focus restores the city picker and hides the other three.
        if (hasFocus) {
            //有焦点
            Editable text = mEtSearch.getText();
            if (text == null) {
                mIbtClear.setVisibility(View.GONE);
            } else {
                String textToString = text.toString();
                if (TextUtils.isEmpty(textToString)) {
                    mIbtClear.setVisibility(View.GONE);
                } else {
                    mIbtClear.setVisibility(View.VISIBLE);
                }
            }
            mRvSearchResults.setVisibility(View.VISIBLE);
            mLlCity.setVisibility(View.GONE);
            mTvCancel.setVisibility(View.VISIBLE);
        } else {
            //失去焦点
            mIbtClear.setVisibility(View.GONE);
            mRvSearchResults.setVisibility(View.GONE);
            mLlCity.setVisibility(View.VISIBLE);
            mTvCancel.setVisibility(View.GONE);
        }
    }

    /**
     * Static so it can serve as a method reference. Only the keyboard's search action is handled:
     * it hides the keyboard and returns true to consume the event, and any other action returns
     * false so the default handling runs. No search request is made here, since suggestions
     * already follow each text change.
     */
    public static boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        //搜索，参数设置为EditorInfo.IME_ACTION_SEARCH
		if (actionId == EditorInfo.IME_ACTION_SEARCH ) {
            KeyboardUtils.hideSoftInput(v);
            return true;
        } else {
			return false;
		}
    }

    //搜索框, 清除文本
    private void onClearSearchClick(View view) {
        // Clearing the Editable goes through the TextWatcher, so the clear button hides and the
        // presenter receives an empty query.
        Editable text = mEtSearch.getText();
        if (text != null) {
            text.clear();
        }
    }

    @Override
    public void showStatus(LoadingPagerLayout.Status status) {
        mLplContainer.setStatus(status);
    }

    @Override
    public void showMessage(String message) {
        mLplContainer.setErrorText(message);
    }

    @Override
    public void finishRefresh(boolean isSuccess) {
        mSrlRefresh.finishRefresh(isSuccess);
    }

    /**
     * The flag means no more data. True makes the footer show its end state and turns off
     * automatic load-more, and false restores both; for example, setNoMoreData(true) leads to
     * setEnableAutoLoadMore(false).
     */
    @Override
    public void setNoMoreData(boolean isRefreshing) {
        mSrlRefresh.setNoMoreData(isRefreshing);
        mSrlRefresh.setEnableAutoLoadMore(!isRefreshing);
    }

    @Override
    public void setSearchText(String selectedSearchText) {
        mEtSearch.setText(selectedSearchText);
    }

    @Override
    public void setSearchFocus(boolean isFocus) {
        // Requesting focus also raises the keyboard. Clearing focus hides it, and the focus
        // listener then switches the page back to the city picker.
        if (isFocus) {
            mEtSearch.requestFocus();
            KeyboardUtils.showSoftInput(mEtSearch);
        } else {
            mEtSearch.clearFocus();
            KeyboardUtils.hideSoftInput(mEtSearch);
        }
    }

    @Override
    public void finishLoadMore(boolean isSuccess) {
        mSrlRefresh.finishLoadMore(isSuccess);
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        mSrlRefresh.setEnableLoadMore(enabled);
    }

    /**
     * The value sizes the city label, and TextView.setTextSize(float) reads it in scaled pixels.
     */
    @Override
    public void setTitleSize(float textSizeDp) {
        mTvCity.setTextSize(textSizeDp);
    }
}

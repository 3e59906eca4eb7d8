/*
 * Hosts a web page in a WebView built in code rather than in the layout, with H5Presenter handling
 * cookies, settings, back navigation and downloads. initView creates the WebView inside mFlWeb,
 * initData hands it to the presenter and loads the page, and initListener hooks the back button,
 * keyboard and download events. onDestroy tears the WebView down and sets the field to null, so
 * the keyboard callbacks and loadUrl2 check it before use.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;

import app.view.ActivityView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.widget.view.CustomWebView;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import app.common.KeyboardHelper;

import app.presenter.H5Presenter;

@SuppressLint("NonConstantResourceId")
public class H5BrowseActivity extends MVPBaseActivity<ActivityView, H5Presenter> implements ActivityView {

    @BindView(R.id.status_bar)
    public View mStatusBar;
    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;
    @BindView(R.id.fl_web)
    public FrameLayout mFlWeb;
    @BindView(R.id.lpl_container)
    public LoadingPagerLayout mLplContainer;

    public Unbinder unbinder;
    /**
     * Created in initWebView and null again after releaseWebView.
     */
    public CustomWebView webView;

    //region Base
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_h5_browse);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseWebView();
    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);
        //黑色状态栏
        mStatusBar.setBackgroundColor(Color.BLACK);
        setWindowAlpha(0.0F, mStatusBar);

        initWebView();
    }

    @Override
    public void initData() {
        // Without a valid intent the WebView stays blank. reload runs last, so settings and
        // clients are in place before the first request.
        if (presenter.readParams(getIntent())) {
            presenter.configureCookies(webView);
            presenter.configureWebSettings(webView);
            presenter.clearCookies(this);
            presenter.bindWebView(webView);
            presenter.reload();
        }
    }

    @Override
    public void initListener() {
        //长按直接退出
        mIbtBack.setOnLongClickListener(this::onBackLongClicked);
        // A short tap hands the WebView to the presenter's back handling; a long press finishes
        // the activity at once.
        mIbtBack.setOnClickListener(this::onBackClicked);
        KeyboardHelper.register(this, new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardShown(int i) {
                // Whether the keyboard opens or closes, a JavaScript call scrolls the page's
                // focused element back into view. The null check covers events that arrive after
                // releaseWebView.
                if (H5BrowseActivity.getWebView(H5BrowseActivity.this) != null) {
                    H5BrowseActivity.getWebView(H5BrowseActivity.this)
                            .loadUrl("javascript:window.document.activeElement.scrollIntoViewIfNeeded()");
                }
            }

            @Override
            public void onKeyboardHidden(int i) {
                if (H5BrowseActivity.getWebView(H5BrowseActivity.this) != null) {
                    H5BrowseActivity.getWebView(H5BrowseActivity.this)
                            .loadUrl("javascript:window.document.activeElement.scrollIntoViewIfNeeded()");
                }
            }
        });

        // Only set when initWebView has already created the view.
        if (webView != null) {
            webView.setDownloadListener(this::onDownload);
        }
    }

    /**
     * Lets the anonymous keyboard listener read the current webView field each time, including
     * after it has been set to null.
     */
    public static CustomWebView getWebView(H5BrowseActivity activity) {
        return activity.webView;
    }

    private boolean onBackLongClicked(View view) {
        finish();
        // Returning true consumes the long press, so the normal click handler does not also run.
        return true;
    }

    private void onBackClicked(View view) {
        presenter.handleBackPress(webView);
    }

    //下载文件回调
    private void onDownload(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // Passes every download detail through to the presenter unchanged.
        presenter.onDownloadStart(url, userAgent, contentDisposition, mimeType, contentLength);
    }


    @Override
    public H5Presenter createPresenter() {
        return new H5Presenter();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so system back closes the activity only if the
        // presenter ends it.
        presenter.handleBackPress(webView);
    }

    /**
     * 初始化WebView
     */
    public final void initWebView() {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Built with the application context, so it is not tied to this activity's context. Adding
        // it at index 0 places it below any children the container already has.
        webView = new CustomWebView(getApplicationContext());
        webView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        //将WebView增加到容器中
        mFlWeb.addView(webView, 0, params);
    }

    /**
     * 释放WebView
     */
    public final void releaseWebView() {
        if (webView != null) {
            // Clients are detached first so no page callbacks reach the presenter during teardown.
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            //先加载空内容
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            //移除控件
            ((ViewGroup) webView.getParent()).removeView(webView);
            // The view is removed from its parent before destroy, as WebView requires. The field
            // is then nulled so the null checks elsewhere see the release.
            webView.destroy();
            webView = null;
        }
    }
    //endregion

    //region Extend

    /**
     * 用来获取Activity对象
     *
     * @return Activity
     */
    @Override
    public AppCompatActivity getActivity() {
        // Gives the presenter this activity for calls that need an Activity.
        return this;
    }

    @Override
    public void showStatus(LoadingPagerLayout.Status status) {
        mLplContainer.setStatus(status);
    }

    @Override
    public void loadUrl2(String url) {
        // Ignored once the WebView has been released.
        if (webView != null) {
            webView.loadUrl(url);
        }
    }
    //endregion

}

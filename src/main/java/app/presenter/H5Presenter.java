/*
 * Shows a web page described by an H5DataParam read from the intent: readParams loads the params,
 * configureWebSettings, configureCookies and bindWebView prepare the WebView, and loadParamUrl
 * asks the view to open the param URL. ViewHandler keeps every navigation inside the same WebView,
 * shows loading when later pages start and hides it when a page finishes. ChromeHandler records
 * the URL when the first page reaches full progress and marks the first load done. firstLoad and
 * loadedUrl are shared by both handlers and handleBackPress, which uses them to choose between
 * going back in history and closing the page.
 */
package app.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.H5DataParam;
import com.privinix.xxkt.module.widget.view.CustomWebView;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import app.mvp.BasePresenter;
import app.view.ActivityView;
import app.common.UserAgentHelper;
import app.logging.Logger2;
import app.common.ResourceUtils;

import java.util.Map;

public class H5Presenter extends BasePresenter<ActivityView> {
    public static final String TAG = H5Presenter.class.getSimpleName();
    public H5DataParam params;//页面信息
    /**
     * Set once, when the first load reaches 100 percent; handleBackPress closes the page when the
     * current URL matches it.
     */
    public String loadedUrl;//第一次加载完成的页面地址
    /**
     * Both handlers are inner classes, so they read and write this presenter's firstLoad and
     * loadedUrl directly.
     */
    public final ViewHandler viewHandler = new ViewHandler();
    public final ChromeHandler chromeHandler = new ChromeHandler();
    /**
     * True until the first page reaches 100 percent; while true, onPageStarted shows no loading
     * overlay.
     */
    public boolean firstLoad = true;

    /**
     * 点击事件设置元素的焦点
     */
    public static boolean requestFocusOnTouch(View v, MotionEvent event) {
        int action = event.getAction();
        // Focus is taken on both press and release; returning false lets the WebView still handle
        // the touch as usual.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            if (!v.hasFocus()) {
                v.requestFocusFromTouch();
            }
        }
        return false;
    }

    /**
     * 重载链接地址
     */
    public final void loadParamUrl() {
        if (params != null) {
            String url = params.getUrl();
            if (isViewAttached()) {
                // The param URL is always what gets loaded, so reload returns to the start page
                // rather than the current one.
                getView().loadUrl2(url);
            }
        }
    }

    /**
     * 清除cookies
     */
    public void clearCookies(Context context) {
        // CookieSyncManager needs createInstance with a context before getInstance can be used;
        // then both session and persistent cookies are removed.
        CookieSyncManager.createInstance(context);
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeSessionCookie();
        CookieManager.getInstance().removeAllCookie();
    }

    public final void setLoadComplete() {
        // Once false, later page starts show the loading overlay and progress no longer updates
        // loadedUrl.
        firstLoad = false;
        if (isViewAttached()) {
            getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
        }
    }

    public final void loadUrlInView(WebView webView, String url) {
        if (webView != null) {
            // Errors from loadUrl are printed and swallowed so a bad URL does not throw out of the
            // navigation callback.
            try {
                webView.loadUrl(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * With no history the page closes. Otherwise it closes when the current URL equals the param
     * URL, equals loadedUrl, or equals loadedUrl with its first "www" changed to "h5"; any other
     * URL goes back one step. Any exception also closes the page.
     */
    public void handleBackPress(CustomWebView webView) {
        if (webView != null) {
            try {
                String currentUrl = webView.getUrl();
                Logger2.log(TAG, "当前路径 = " + currentUrl);
                Logger2.log(TAG, "原来路径 = " + webView.getOriginalUrl());
                boolean canGoBack = webView.canGoBack();
                Logger2.log(TAG, "是否可返回 = " + canGoBack);
                if (canGoBack) {
                    if (!TextUtils.isEmpty(currentUrl)) {
                        //当前地址和第一次的请求地址相同
                        if (params != null && params.getUrl().equals(webView.getUrl())) {
                            if (isViewAttached()) {
                                getView().finishPage();
                            }
                            return;//和当前页面相同，直接结束
                        }
                        //和已加载完的地址相同，也直接关闭
                        if (!TextUtils.isEmpty(loadedUrl)) {
                            if (loadedUrl.equals(currentUrl)) {
                                if (isViewAttached()) {
                                    getView().finishPage();
                                }
                                return;
                            }
                            // Covers a start page that ended on a URL differing from loadedUrl
                            // only in that first "www" having become "h5"; only the first match is
                            // replaced.
                            if (loadedUrl.replaceFirst("www", "h5").equals(currentUrl)) {
                                if (isViewAttached()) {
                                    getView().finishPage();
                                }
                                return;
                            }
                        }
                    }
                    // Reached when the URL is empty or matches none of the start URLs, so back
                    // stays inside the page history.
                    webView.goBack();
                } else {
                    if (isViewAttached()) {
                        getView().finishPage();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (isViewAttached()) {
                    getView().finishPage();
                }
            }
        }
    }

    /**
     * Must run before loading: turns on JavaScript and DOM storage, swaps in the app's user agent,
     * fits wide pages to the screen and holds back images until a page finishes.
     */
    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility", "AddJavascriptInterface"})
    public void configureWebSettings(WebView webView) {
        WebSettings webViewSettings = webView.getSettings();
        webViewSettings.setJavaScriptEnabled(true);
        // 设置这个就可以直接使用window.open()方法了
        webViewSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //不支持多个窗口
        webViewSettings.setSupportMultipleWindows(false);

        // 开启DOM storage API功能
        webViewSettings.setDomStorageEnabled(true);
        webViewSettings.setAllowContentAccess(true);
        //利用缓存或者网络加载数据。
        webViewSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //设置是否允许webview使用缓存
        webViewSettings.setAppCacheEnabled(true);
        //设置是否允许webview使用文件
        webViewSettings.setAllowFileAccess(true);

        //设置UA
        String ua = webViewSettings.getUserAgentString();
        Logger2.log(TAG, "WebView UserAgent = " + ua);
        // The default agent is only logged; the one sent is fully replaced by one built from the
        // app context.
        webViewSettings.setUserAgentString(UserAgentHelper.buildUserAgent(ResourceUtils.getAppContext()));

        //自适应屏幕
        webViewSettings.setUseWideViewPort(true);
        webViewSettings.setLoadWithOverviewMode(true);
        webViewSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);//正常排版

        // Together with setBlockNetworkImage below, images stay off until
        // ViewHandler.onPageFinished turns both settings back.
        webViewSettings.setLoadsImagesAutomatically(false);//先不自动加载图片

        webViewSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Pages loaded from file URLs cannot read other files or reach other origins, even
            // though file access itself is allowed above.
            webViewSettings.setAllowFileAccessFromFileURLs(false);
            webViewSettings.setAllowUniversalAccessFromFileURLs(false);

        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Pages loaded over HTTPS never pull in HTTP subresources.
            webViewSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            webViewSettings.setBlockNetworkImage(true);//先不加载图片
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webViewSettings.setSafeBrowsingEnabled(false); // 关闭安全浏览
        }
        //点击事件设置元素的焦点
        webView.setOnTouchListener(H5Presenter::requestFocusOnTouch);
        webView.setHorizontalScrollBarEnabled(false);//不显示水平滚动条
        webView.setVerticalScrollBarEnabled(false);//不显示垂直滚动条

        // Gives the WebView focus at once so the first tap on an input does not have to move focus
        // from elsewhere.
        webView.requestFocus();
    }

    /**
     * On API 21 and later third-party cookies are accepted and the store is flushed; earlier
     * systems only accept cookies and sync through CookieSyncManager. Any exception is printed and
     * ignored.
     */
    public void configureCookies(CustomWebView webView) {
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                cookieManager.setAcceptThirdPartyCookies(webView, true);
            } else {
                cookieManager.setAcceptCookie(true);
            }
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                cookieManager.flush();//同步cookie
            } else {
                CookieSyncManager.getInstance().sync();
            }
            // A static setting, so it applies to every WebView in the process, not only this one.
            CookieManager.setAcceptFileSchemeCookies(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void bindWebView(WebView webView) {
        // Without this call none of the handler logic runs: no image release, no loading overlay
        // and no loadedUrl.
        webView.setWebChromeClient(chromeHandler);
        webView.setWebViewClient(viewHandler);
    }

    /**
     * 读取参数
     */
    public boolean readParams(Intent intent) {
        // Returns false after a toast when the "h5Params" extra is missing, so the caller can stop
        // before loading anything.
        params = (H5DataParam) intent.getSerializableExtra("h5Params");
        if (params == null) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.missing_required_parameters);
            }
            return false;
        }
        return true;
    }

    /**
     * 重新加载
     */
    public void reload() {
        loadParamUrl();
    }

    /**
     * 下载链接
     */
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Logger2.log(TAG, "onDownloadStart url = " + url);
        Logger2.log(TAG, "onDownloadStart userAgent = " + userAgent);
        Logger2.log(TAG, "onDownloadStart contentDisposition = " + contentDisposition);
        Logger2.log(TAG, "onDownloadStart mimetype = " + mimetype);
        Logger2.log(TAG, "onDownloadStart contentLength = " + contentLength);
        try {
            // Hands the download URL to whatever app handles ACTION_VIEW; NEW_TASK lets it start
            // as its own task. Errors such as no matching app are printed and ignored.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (isViewAttached()) {
                getView().getActivity().startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles page events for the WebView set in bindWebView.
     */
    public class ViewHandler extends WebViewClient {

        @Override
        public void onLoadResource(WebView webView, String url) {
            //当请求资源
            Logger2.log(TAG, "onLoadResource = " + webView.getUrl() + " <> url = " + url);
            super.onLoadResource(webView, url);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            Logger2.log(TAG, "onPageFinished");
            if (webView != null) {
                WebSettings settings = webView.getSettings();
                // Releases the images held back in configureWebSettings each time a page finishes;
                // the automatic-load flag is only set when still off.
                settings.setBlockNetworkImage(false);
                if (!settings.getLoadsImagesAutomatically()) {
                    settings.setLoadsImagesAutomatically(true);
                    Logger2.log(TAG, "onPageFinished = 1");
                }
            }
            if (isViewAttached()) {
                getView().dismissLoading();
            }
            super.onPageFinished(webView, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every link inside this WebView instead
            // of passing it to another app.
            Logger2.log(TAG, "shouldOverrideUrlLoading:url = " + url);
            loadUrlInView(view, url);
            return true;
        }

        /**
         * The request-based form used on API 21 and later, with the same rule as the String form
         * above.
         */
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Logger2.log(TAG, "LOLLIPOP-shouldOverrideUrlLoading:url = " + request.getUrl().toString());
            loadUrlInView(view, request.getUrl().toString());
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Logger2.log(TAG, "onPageStarted");
            // During the first load no overlay is shown, leaving the view's status as it is until
            // setLoadComplete sets SUCCESS.
            if (!firstLoad) {
                if (isViewAttached()) {
                    getView().showLoading();
                }
            }
            super.onPageStarted(view, url, favicon);
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Headers and URL are only logged; the response is left to the default handling.
            if (request != null) {
                Map<String, String> headers = request.getRequestHeaders();
                Logger2.log(TAG, "requestHeaders = " + headers);
                Uri uri = request.getUrl();
                Logger2.log(TAG, "URL = " + uri);
            }
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Logger2.log(TAG, "onReceivedError");
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        //证书有问题时取消加载
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load; no status or message is shown to the user
            // here.
            handler.cancel();
            Logger2.log(TAG, "onReceivedSslError");
        }
    }

    /**
     * Handles window and progress events; its progress callback is what ends the first load.
     */
    public class ChromeHandler extends WebChromeClient {

        @Override
        public void onCloseWindow(WebView window) {
            Logger2.log(TAG, "onCloseWindow");
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            Logger2.log(TAG, "onCreateWindow");
            // Hands back the same WebView as the new window's view, so the request loads into the
            // current page instead of a second view.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(view);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Full progress can fire more than once; firstLoad limits recording to the first time.
            // Example: the first page hits 100, loadedUrl is set and firstLoad turns false, so
            // later pages reaching 100 change nothing.
            if (newProgress == 100) {
                if (firstLoad) {//第一次加载完成
                    if (view != null) {
                        Logger2.log(TAG, "加载完成的链接 = " + view.getUrl());
                        loadedUrl = view.getUrl();
                    }
                    setLoadComplete();
                }
            }
        }

    }

}

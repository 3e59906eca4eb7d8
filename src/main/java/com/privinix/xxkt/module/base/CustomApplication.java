/*
 * Sets up process-wide services when the app starts. The static block runs when the class loads,
 * before any layout is inflated. It sets the Chinese texts for the pull-to-refresh header and
 * installs default header and footer creators for every SmartRefreshLayout. onCreate calls init,
 * which stores the singleton, gives RequestClient an OkHttp-based delegate, initialises
 * EventBusHelper, and registers ActivityUtil with a filter, choosing the registration by API
 * level. It then turns off debug logging for JPush, JAnalytics and JMessage and initialises
 * VideoCacheManager. The filter rejects a fixed set of screens and their subclasses.
 */
package com.privinix.xxkt.module.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.privinix.xxkt.module.mvp.ui.ActivitiesEditActivity;
import com.privinix.xxkt.module.mvp.ui.CertificateEditActivity;
import com.privinix.xxkt.module.mvp.ui.CompleteInfoActivity;
import com.privinix.xxkt.module.mvp.ui.ConsumableEditActivity;
import com.privinix.xxkt.module.mvp.ui.CreateLessonDirsActivity;
import com.privinix.xxkt.module.mvp.ui.MainActivity;
import com.privinix.xxkt.module.mvp.ui.OpenCourseActivity;
import com.privinix.xxkt.module.mvp.ui.PublishCourseEditActivity;
import com.privinix.xxkt.module.mvp.ui.SplashActivity;
import com.privinix.xxkt.module.mvp.ui.SubjectChoiceActivity;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.swipe2.ActivityUtil;

import app.common.VideoCacheManager;

import app.net.OkHttpClientImpl;

import app.network.RequestClient;

import app.event.EventBusHelper;

import app.logging.Logger2;

public class CustomApplication extends Application {
    public static final String TAG = CustomApplication.class.getSimpleName();

    static {
        ClassicsHeader.REFRESH_HEADER_PULLING = "下拉刷新";
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "正在刷新...";
        ClassicsHeader.REFRESH_HEADER_LOADING = "正在加载...";
        ClassicsHeader.REFRESH_HEADER_RELEASE = "释放立即刷新";
        ClassicsHeader.REFRESH_HEADER_FINISH = "刷新完成";
        ClassicsHeader.REFRESH_HEADER_FAILED = "刷新失败";

        // These creators are used for any SmartRefreshLayout that does not set its own header or
        // footer; each call builds a new view.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) ->
                createRefreshHeader(context, layout));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) ->
                createRefreshFooter(context, layout));
    }

    public static RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        ClassicsHeader header = new ClassicsHeader(context);
        // Hides the last-refresh time and sets the title text size to 12; the layout argument is
        // not used.
        header.setEnableLastTime(false);
        header.setTextSizeTitle(12f);
        return header;
    }

    public static RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
        return new ClassicsFooter(context).setDrawableSize(20f);
    }

    /**
     * Assigned in init(), so getInstance() returns null until Application.onCreate has run.
     */
    public static CustomApplication instance;

    public static CustomApplication getInstance() {
        return instance;
    }

    public Handler handler;
    /**
     * Created lazily on the main looper, so posted work runs on the UI thread. The null check is
     * not synchronized.
     */
    public Handler getMainHandler(){
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    /**
     * final, so subclasses cannot change the setup. The instance is assigned before any service is
     * configured.
     */
    public final void init() {
        // @formatter:off
        instance = this;

        RequestClient.setDelegate(new OkHttpClientImpl());
        EventBusHelper.init();
        // 按系统版本注册页面过滤器
        if (Build.VERSION.SDK_INT < 21) {
            ActivityUtil.registerLegacy(this, activityFilter);
        } else {
            ActivityUtil.register(this, activityFilter);
        }
        JPushInterface.setDebugMode(false);		// 设置开启日志,发布时请关闭日志
        JAnalyticsInterface.setDebugMode(false);
        JMessageClient.setDebugMode(false);
        VideoCacheManager.getInstance().init(this, getPackageName());
        // @formatter:on
    }

    /**
     * instanceof also matches subclasses of the listed screens. Returns true only for activities
     * outside the list; for example, a SplashActivity gives false. Each check is logged.
     */
    public static boolean isNotExcludedActivity(Activity activity) {
        Class clazz = activity.getClass();
        Logger2.log(TAG, "activity = " + activity + " | class = " + clazz);
        return !(activity instanceof MainActivity) && !(activity instanceof SplashActivity)
                && !(activity instanceof SubjectChoiceActivity)
                && !(activity instanceof CertificateEditActivity)
                && !(activity instanceof CompleteInfoActivity)
                && !(activity instanceof PublishCourseEditActivity)
                && !(activity instanceof CreateLessonDirsActivity)
                && !(activity instanceof OpenCourseActivity)
                && !(activity instanceof ConsumableEditActivity)
                && !(activity instanceof ActivitiesEditActivity);
    }

    /**
     * Field initializers run during construction, before onCreate, so this is non-null when init()
     * passes it to ActivityUtil.
     */
    public ActivityUtil.ActivityFilter activityFilter = activity -> isNotExcludedActivity(activity);
}

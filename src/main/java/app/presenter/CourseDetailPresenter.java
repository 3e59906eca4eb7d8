/*
 * Coordinates the course detail screen: it takes the course order from the Intent, shows its
 * header, builds two CourseScheduleFragment pages (type 0 and type 1) for a ViewPager2 and tab
 * bar, and reloads the order from the server when asked. pendingAction records why a reload
 * started, 0 for the first load, which then asks the view to init tabs, 1 for sign-in, which
 * reposts ScheduleSignEvent with the fresh order, and 2 for appraisal, which reposts
 * StudentAppraiseEvent, and it is reset to -1 after each successful load. EventBus subscription
 * starts in initFromIntent only when the order is present and ends in unregisterEvents. Location
 * permission requests arrive as events tagged "courseTeach" and the outcome goes back as
 * LocationPermissionsRespEvent.
 */
package app.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.CommonTabLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.CommonFragmentAdapter;
import com.privinix.xxkt.module.base.BaseFragment;
import com.privinix.xxkt.module.bean.course.CourseOrderDetail;
import com.privinix.xxkt.module.event.LocationPermissionsReqEvent;
import com.privinix.xxkt.module.event.LocationPermissionsRespEvent;
import com.privinix.xxkt.module.event.ScheduleSignEvent;
import com.privinix.xxkt.module.event.StudentAppraiseEvent;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.media.MediaPermissionHelper;
import com.privinix.xxkt.module.mvp.ui.CourseScheduleFragment;
import com.privinix.xxkt.module.mvp.ui.StudentManageActivity;

import app.api.CourseApi;
import app.common.MediaUtils2;
import image.ImageConfig;
import image.ImageUrlHelper;
import app.impl.ClassStatusProvider;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.event.EventBusHelper;
import app.logging.Logger2;
import app.view.EditTextView;
import app.view.ListProvider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程详情主页面 Presenter：聚合课程头部/tab/fragment/权限事件。
 */
public class CourseDetailPresenter extends BasePresenter<EditTextView> {

    // 日志标签
    public final static String TAG = CourseDetailPresenter.class.getSimpleName();

    // Tab 数据与 Fragment 列表
    public final ListProvider tabSource = new ClassStatusProvider();
    /**
     * Filled by buildFragments and handed to pagerAdapter in setupPager.
     */
    public final List<BaseFragment> fragments = new ArrayList<>();
    public CommonFragmentAdapter pagerAdapter;

    // 页面数据
    public CourseOrderDetail courseOrderDetail;
    /**
     * Created in initialize; before that, requestLocationPermission does nothing.
     */
    public MediaPermissionHelper permissionHelper;
    /**
     * Reason for the current reload: -1 none, 0 first load, 1 sign-in, 2 appraisal.
     */
    public int pendingAction = -1;
    /**
     * Page to show first, from the "tabIndex" extra with default 0; both the tab bar and the pager
     * use it.
     */
    public int initialTab = 0;

    // ---------- 初始化 ----------

    public boolean initFromIntent(Intent data) {
        courseOrderDetail = (CourseOrderDetail) data.getSerializableExtra("courseOrderDetail");
        initialTab = data.getIntExtra("tabIndex", 0);
        if (courseOrderDetail == null) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.missing_required_parameters);
            }
            return false;
        }
        // Registration happens only on success, so a failed init has nothing to unregister from
        // the bus.
        EventBusHelper.register(this);
        return true;
    }

    /**
     * Shows the header from the Intent data at once, then reloads the order with pendingAction 0
     * so a successful load triggers initTabs.
     */
    public void initialize(AppCompatActivity activity) {
        permissionHelper = new MediaPermissionHelper(activity);
        if (isViewAttached()) {
            getView().showTitle(R.string.course);
        }
        showCourseHeader();
        pendingAction = 0;
        loadCourseOrderDetail();
    }

    // ---------- tabs & pager ----------

    public void setupTabs(CommonTabLayout tabLayout) {
        tabLayout.setTabData(tabSource.getClassStatusTitles());
        tabLayout.setCurrentTab(initialTab);
    }

    /**
     * Rebuilds both pages from scratch; each Bundle carries the order object current at build
     * time.
     */
    public void buildFragments() {
        fragments.clear();

        Bundle bundle0 = new Bundle();
        bundle0.putInt("type", 0);
        bundle0.putSerializable("courseOrderDetail", courseOrderDetail);
        fragments.add(CourseScheduleFragment.newInstance(bundle0));

        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", 1);
        bundle1.putSerializable("courseOrderDetail", courseOrderDetail);
        fragments.add(CourseScheduleFragment.newInstance(bundle1));

        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    public void setupPager(FragmentActivity activity, ViewPager2 viewPager2) {
        if (pagerAdapter == null) {
            pagerAdapter = new CommonFragmentAdapter(activity);
        }
        pagerAdapter.setFragments(fragments);
        viewPager2.setAdapter(pagerAdapter);
        // false switches to the initial page without a scroll animation.
        viewPager2.setCurrentItem(initialTab, false);
    }

    public void openStudentManage() {
        if (isViewAttached()) {
            Intent intent = new Intent();
            intent.putExtra("type", 0);
            intent.putExtra("courseOrderDetail", courseOrderDetail);
            getView().startActivityTo(intent, StudentManageActivity.class);
        }
    }

    // ---------- 请求与展示 ----------

    public final void loadCourseOrderDetail() {
        if (courseOrderDetail == null) {
            return;
        }
        String coId = courseOrderDetail.getCoId();
        String token = UserInfoCache.getInstance().getToken();
        if (isViewAttached()) {
            getView().showLoading();
        }
        CourseApi.getInstance().fetchCourseOrderDetail(token, coId, new RequestCallback<CourseOrderDetail, String>() {
            @Override
            public void onSuccess(CourseOrderDetail orderDetail) {
                // The server result replaces the order used by this presenter; fragments already
                // built keep the object passed in their Bundle.
                courseOrderDetail = orderDetail;
                showCourseHeader();
                if (isViewAttached()) {
                    getView().dismissLoading();
                }
                // 根据触发来源分发后续动作
                if (pendingAction == 0) {
                    if (isViewAttached()) {
                        getView().initTabs();
                    }
                } else if (pendingAction == 1) {
                    EventBusHelper.post(new ScheduleSignEvent(courseOrderDetail));
                } else if (pendingAction == 2) {
                    EventBusHelper.post(new StudentAppraiseEvent(courseOrderDetail));
                }
                // Reset only on success; on error or failure pendingAction keeps its value until
                // the next load sets it.
                pendingAction = -1;
            }

            @Override
            public void onError(String message) {
                if (isViewAttached()) {
                    getView().showToast(message);
                    getView().dismissLoading();
                }
            }

            @Override
            public void onFailure(String message, Exception e) {
                if (isViewAttached()) {
                    getView().showToast(message);
                    getView().dismissLoading();
                }
            }
        });
    }

    public final void showCourseHeader() {
        if (courseOrderDetail == null) {
            return;
        }
        String oImg = courseOrderDetail.getOImg();
        // The image path is appended to the base URL and then scaled to ImageConfig's width and
        // height.
        String imgUrl = ImageUrlHelper.getBaseUrl() + oImg;
        imgUrl = MediaUtils2.scaleImageUrl(imgUrl, ImageConfig.width, ImageConfig.height);
        String oName = courseOrderDetail.getOName();
        String oAddress = courseOrderDetail.getOAddress();
        String tNames = courseOrderDetail.getTNames();
        // The join count is shown with a fixed Chinese suffix and the teacher names with a fixed
        // prefix.
        String oJoinCount = courseOrderDetail.getOJoinCount() + "人报名 >";

        if (isViewAttached()) {
            getView().loadImage(imgUrl);
            getView().setName(oName);
            getView().setSite(oAddress);
            getView().setTeachers("老师：" + tNames);
            getView().setStudentCount(oJoinCount);
        }
    }

    // ---------- 权限与事件 ----------

    public final void requestLocationPermission() {
        if (permissionHelper != null) {
            // Uses request code 3 with the location permission set; both outcomes are reported as
            // an event with result 1 for granted and 0 for denied.
            permissionHelper.configure(3, MediaPermissionHelper.getLocationPermissions())
                    .setCallback(new MediaPermissionHelper.PermissionCallback() {
                        @Override
                        public void onGranted(String... permissions) {
                            Logger2.debug(CourseDetailPresenter.TAG, "权限允许");
                            LocationPermissionsRespEvent event = new LocationPermissionsRespEvent("courseTeach");
                            event.setResult(1);
                            EventBusHelper.post(event);
                        }

                        @Override
                        public void onDenied(String... permissions) {
                            Logger2.debug(CourseDetailPresenter.TAG, "权限拒绝");
                            LocationPermissionsRespEvent event = new LocationPermissionsRespEvent("courseTeach");
                            event.setResult(0);
                            EventBusHelper.post(event);
                        }
                    })
                    .requestPermissions();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationPermissionsReqEvent(LocationPermissionsReqEvent event) {
        if (event != null) {
            // Requests from other sources are ignored, so only the "courseTeach" flow triggers a
            // permission prompt here.
            if ("courseTeach".equals(event.getFrom())) {
                requestLocationPermission();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScheduleSignEvent(ScheduleSignEvent event) {
        if (event != null) {
            // Only events without an order start a reload; the event this presenter reposts after
            // loading carries the order, so it is ignored here and does not start another load.
            if (event.getCourseOrderDetail() == null) {
                if (isViewAttached()) {
                    // Switches to the second page before reloading for sign-in.
                    getView().selectTab(1);
                }
                Logger2.debug(CourseDetailPresenter.TAG, "课程授课详情主页面接收到签到，获取课程订单详情");
                pendingAction = 1;
                loadCourseOrderDetail();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStudentAppraiseEvent(StudentAppraiseEvent event) {
        if (event != null) {
            // Same pattern as sign-in, without changing the selected page.
            if (event.getCourseOrderDetail() == null) {
                pendingAction = 2;
                loadCourseOrderDetail();
            }
        }
    }

    public void unregisterEvents() {
        // Pairs with the registration made in initFromIntent.
        EventBusHelper.unregister(this);
    }
}

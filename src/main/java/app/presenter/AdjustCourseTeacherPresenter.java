/*
 * Shows the teachers assigned to one course order and reloads them whenever that order's teachers
 * are adjusted elsewhere. initFromIntent must run first: it stores the course order from the
 * launching intent and registers for EventBus events. loadTeachers requests the users named in the
 * order's teacher IDs and updateTeachers replaces the shared list in place before notifying the
 * adapter. An AdjustCourseTeacherEvent for the same order re-fetches the order detail, which then
 * triggers loadTeachers. Taps on a teacher open that teacher's home page, and unregisterEvents
 * undoes the registration.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.api.CourseApi;
import app.api.UserApi;
import app.event.EventBusHelper;
import app.logging.Logger2;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.view.NoticeMessageView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.AdjustCourseTeacherListAdapter;
import com.privinix.xxkt.module.adapter.holder.AdjustCourseTeacherItemVH;
import com.privinix.xxkt.module.bean.UserInfoDTO;
import com.privinix.xxkt.module.bean.course.CourseOrderDetail;
import com.privinix.xxkt.module.bean.enums.RolesManagerType;
import com.privinix.xxkt.module.event.AdjustCourseTeacherEvent;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.RolesManagerActivity;
import com.privinix.xxkt.module.mvp.ui.TeacherHomeActivity;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe 调整课程老师presenter层
 */
public class AdjustCourseTeacherPresenter extends BasePresenter<NoticeMessageView>
        implements AdjustCourseTeacherItemVH.OnItemClickListener {

    public static final String TAG = AdjustCourseTeacherPresenter.class.getSimpleName();

    /**
     * 0 means refresh and 1 means load-more; it only decides which indicator finishLoading closes,
     * because the list is replaced whole either way.
     */
    public int loadType = 0;
    /**
     * Set by initFromIntent and replaced by the fetched detail in loadCourseOrder; the loaders and
     * openAddTeacher do nothing while it is null.
     */
    public CourseOrderDetail courseOrder;
    /**
     * Kept as one final instance that is cleared and refilled, so the list handed to the adapter
     * in setupAdapter stays the same object.
     */
    public final List<UserInfoDTO> teachers = new ArrayList<>();
    public AdjustCourseTeacherListAdapter adapter;

    /**
     * 加载完成
     */
    public final void finishLoading(boolean success) {
        // Any loadType other than 0 or 1 closes neither indicator.
        if (loadType == 0) {
            if (isViewAttached()) {
                getView().finishRefresh(success);
            }
        } else if (loadType == 1) {
            if (isViewAttached()) {
                getView().finishLoadMore(success);
            }
        }
    }

    /**
     * 下拉刷新
     */
    public void onRefresh() {
        refreshTeachers();
    }

    /**
     * 重试
     */
    public void onRetry() {
        refreshTeachers();
    }

    /**
     * 打开指定老师
     */
    public void openAddTeacher() {
        if (courseOrder == null) {
            return;
        }
        // 跳转
        Intent intent = new Intent();
        // The add-teacher role screen receives the whole order, not just its ID.
        intent.putExtra("type", RolesManagerType.ORG_1_TEACHERS_ADD);
        intent.putExtra("courseOrderDetail", courseOrder);
        if (isViewAttached()) {
            getView().startActivityTo(intent, RolesManagerActivity.class);
        }
    }

    public final void loadCourseOrder() {
        if (courseOrder == null) {
            return;
        }
        // Only the order ID is sent; the response replaces the held order entirely.
        String coId = courseOrder.getCoId();
        String token = UserInfoCache.getInstance().getToken();
        if (isViewAttached()) {
            getView().showLoading();
        }
        // 获取详情
        CourseApi.getInstance().fetchCourseOrderDetail(token, coId, new RequestCallback<CourseOrderDetail, String>() {
            // Both failure paths hide the spinner and toast the message but keep the current order
            // and teacher list.
            @Override
            public void onFailure(String s, Exception e) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(s);
                }
            }

            @Override
            public void onError(String s) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(s);
                }
            }

            @Override
            public void onSuccess(CourseOrderDetail detail) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                }
                // The order must be stored before loadTeachers, since that method reads the
                // teacher IDs from courseOrder; the list then reflects the adjusted teachers.
                courseOrder = detail;
                loadTeachers();
            }
        });
    }

    /**
     * 暂时没有分页
     */
    public final void loadTeachers() {
        if (courseOrder == null) {
            return;
        }
        // All teachers come from a single request built from the order's teacher IDs, so there is
        // no page number.
        String token = UserInfoCache.getInstance().getToken();
        // 教师用户ID
        String tIds = courseOrder.getTIds();

        // 获取老师列表
        UserApi.getInstance().getUsersByIds(token, tIds, new RequestCallback<List<UserInfoDTO>, String>() {
            @Override
            public void onFailure(String s, Exception e) {
                showError(s);
            }

            @Override
            public void onError(String s) {
                showError(s);
            }

            @Override
            public void onSuccess(List<UserInfoDTO> users) {
                updateTeachers(users);
            }
        });
    }

    /**
     * 加载下一页
     */
    public void onLoadMore() {
        // The whole list is still fetched again; setting 1 only makes finishLoading close the
        // load-more indicator.
        loadType = 1;
        loadTeachers();
    }

    /**
     * 刷新
     */
    public void refreshTeachers() {
        loadType = 0;
        loadTeachers();
    }

    @Override
    public void onItemClick(View view, int position) {
        // 判断
        if (teachers.size() <= position || position == -1) {
            // Positions at or past the end, and -1 which RecyclerView uses for no position, are
            // dropped; with 3 teachers, position 3 returns here.
            return;
        }

        UserInfoDTO ele = teachers.get(position);

        // 跳转老师详情
        Intent intent = new Intent();
        // Type 1 together with the user ID opens the teacher's home page.
        intent.putExtra("type", 1);
        intent.putExtra("userId", ele.getUId());
        if (isViewAttached()) {
            getView().startActivityTo(intent, TeacherHomeActivity.class);
        }
    }

    /**
     * 显示错误
     *
     * @param error 错误信息
     */
    public final void showError(String error) {
        if (isViewAttached()) {
            // The running spinner is closed first so it does not keep spinning under the error
            // state.
            finishLoading(false);
            getView().showStatus(LoadingPagerLayout.Status.ERROR);
            getView().showToast(error);
            getView().showMessage(error);
            getView().setNoMoreData(true);
            getView().setLoadMoreEnabled(false);
        }
    }

    /**
     * @param teachers 老师列表
     */
    public final void updateTeachers(List<UserInfoDTO> teachers) {
        // Clearing before the null check means a null result empties the list and leads to the
        // EMPTY status below.
        this.teachers.clear();
        if (teachers != null) {
            this.teachers.addAll(teachers);
        }

        // 结束加载
        finishLoading(true);

        // 最后一页控制
        if (isViewAttached()) {
            // Every teacher arrives in one response, so load-more is turned off after each
            // success.
            getView().setNoMoreData(true);
            getView().setLoadMoreEnabled(false);
        }

        // 通知更新
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
        // For example, an empty response shows EMPTY, while 2 teachers show SUCCESS.
        if (this.teachers.size() > 0) {
            if (isViewAttached()) {
                getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
            }
        } else {
            if (isViewAttached()) {
                getView().showStatus(LoadingPagerLayout.Status.EMPTY);
            }
        }
    }

    /**
     * 设置适配器
     *
     * @param context  上下文
     * @param listView 列表控件
     */
    public void setupAdapter(final Context context, RecyclerView listView) {
        // The adapter is created once and reused, so calling setupAdapter again rebinds the same
        // adapter to the same list.
        if (null == adapter) {
            adapter = new AdjustCourseTeacherListAdapter(context);
        }

        adapter.setTeachers(teachers);
        adapter.setListener(this);
        listView.setAdapter(adapter);
    }

    /**
     * 初始化数据
     */
    public void init() {
        // The course order must already be set by initFromIntent, or loadTeachers returns without
        // a request.
        if (isViewAttached()) {
            getView().showTitle(R.string.teacher);
        }

        // 获取老师列表
        loadTeachers();
    }

    public boolean initFromIntent(Intent intent) {
        // 获取课程订单详情
        courseOrder = (CourseOrderDetail) intent.getSerializableExtra("courseOrderDetail");
        // Without the serialized order the screen cannot work, so the caller gets false after a
        // toast.
        if (courseOrder == null) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.missing_required_parameters);
            }
            return false;
        }
        // Registration happens only once an order is held, so events can always be matched against
        // its ID.
        EventBusHelper.register(this);
        return true;
    }

    /**
     * Counterpart of the registration in initFromIntent.
     */
    public void unregisterEvents() {
        EventBusHelper.unregister(this);
    }

    /**
     * 调整课程老师
     *
     * @param courseOrderEvent 调整老师事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdjustCourseTeacherEvent(AdjustCourseTeacherEvent courseOrderEvent) {
        if (courseOrderEvent == null || courseOrder == null) {
            return;
        }
        String coId = courseOrderEvent.getCoId();
        String coId2 = courseOrder.getCoId();
        // Only events whose ID equals the held, non-empty order ID trigger a reload; events for
        // other orders are ignored.
        if (!TextUtils.isEmpty(coId2) && coId2.equals(coId)) {
            Logger2.log(TAG, "AdjustCourseTeacherPresenter 接收到调整课程老师改变事件，重新获取课程订单详情");
            loadCourseOrder();
        }
    }
}

/*
 * Loads, pages and deletes a user's published courses for a RecyclerView, choosing server query
 * filters from an integer list type read out of the screen arguments. readArguments must run
 * first: it sets type, registers for course-change events and fires the first request. setupList
 * binds the adapter to the shared courses list that every response changes. Refresh and load-more
 * both go through requestCourses, and loadMode tells showCourses whether to replace or append and
 * tells setLoadingIndicator which indicator to stop. Deletion takes two steps: onRemove records
 * removePosition and asks for confirmation, then removeCourse sends the delete for that row.
 */
package app.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.api.CourseApi;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.view.DualToastView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.PublishCourseListAdapter;
import com.privinix.xxkt.module.adapter.holder.PublishCourseListItemVH;
import com.privinix.xxkt.module.bean.course.CourseDetail;
import com.privinix.xxkt.module.bean.course.CoursesBean;
import com.privinix.xxkt.module.event.PublishCourseChangedEvent;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.PublishCourseEditActivity;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import app.logging.Logger2;
import app.event.EventBusHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * Description:发布课程列表 Presenter
 */
public class PublishCourseListPresenter extends BasePresenter<DualToastView> implements PublishCourseListItemVH.OnItemActionListener {
    public static final String TAG = PublishCourseListPresenter.class.getSimpleName();
    /**
     * Created once in setupList and kept after that; it is null until then, so the response
     * handlers skip notifying it.
     */
    public PublishCourseListAdapter adapter;
    // 列表类型，由上个页面传入
    public int type = -1;
    /**
     * 加载模式 0: 下拉刷新 1: 上拉加载更多
     */
    public int loadMode = 0;
    /**
     * One-based page number sent with each request; refreshCourses resets it to 1 and
     * loadMoreCourses advances it before requesting.
     */
    public int page = 1;
    public int pageSize = 20;
    /**
     * Backing list shared with the adapter through setupList; showCourses clears or appends to it
     * and a successful delete removes from it, and each change is followed by
     * notifyDataSetChanged.
     */
    public List<CourseDetail> courses = new ArrayList<>();
    /**
     * 当前点击移除的 position
     */
    public int removePosition = -1;

    /**
     * 请求课程列表
     */
    public final void requestCourses() {
        // Each type case fills only some of these; the rest keep their defaults (empty userId,
        // null org and user filters, roleId -1, check state 0) and are sent as they are.
        String token = UserInfoCache.getInstance().getToken();
        int roleId = -1;
        int courseCheckState = 0;
        String userId = "";
        String orgId = null;
        String orgIdFilter = null;
        String userIdFilter = null;

        // 根据列表类型确定查询条件
        switch (type) {
            // Example: type 210 sends the cached org id as orgIdFilter with roleId 2 and
            // courseCheckState 1. Types 211 and 212 use the same org filter with check state -1
            // and roleId 1 or 2. Cases 510 and 520 pass the org id in orgId instead, and 520 also
            // adds the user id.
            case 210:
                orgIdFilter = UserInfoCache.getInstance().getOrgId();
                roleId = 2;
                courseCheckState = 1;
                break;
            case 211:
                orgIdFilter = UserInfoCache.getInstance().getOrgId();
                roleId = 1;
                courseCheckState = -1;
                break;
            case 212:
                orgIdFilter = UserInfoCache.getInstance().getOrgId();
                roleId = 2;
                courseCheckState = -1;
                break;
            case 220:
                userIdFilter = UserInfoCache.getInstance().getId();
                roleId = 1;
                courseCheckState = -1;
                break;
            // Unlike every other case, 221 leaves roleId at -1.
            case 221:
                userIdFilter = UserInfoCache.getInstance().getId();
                courseCheckState = -1;
                break;
            case 510:
                orgId = UserInfoCache.getInstance().getOrgId();
                roleId = 2;
                courseCheckState = 1;
                break;
            case 520:
                orgId = UserInfoCache.getInstance().getOrgId();
                userId = UserInfoCache.getInstance().getId();
                roleId = 2;
                courseCheckState = 1;
                break;
            // Any unlisted type, including -1, still requests, with roleId 0 and no filters.
            default:
                roleId = 0;
                break;
        }

        // The positional nulls and -1 values are filters left unset; page and pageSize come from
        // the fields, so callers set those before calling.
        CourseApi.getInstance().fetchCourseList(token, userId, orgId, orgIdFilter, userIdFilter, null, -1, courseCheckState, -1, null, null, -1, roleId, page, pageSize, new RequestCallback<CoursesBean, String>() {
            @Override
            public void onSuccess(CoursesBean coursesBean) {
                if (isViewAttached()) {
                    // Status is set to SUCCESS before showCourses, which may then replace it with
                    // EMPTY when the response holds no records.
                    getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
                }
                showCourses(coursesBean);
            }

            @Override
            public void onError(String error) {
                showLoadError(error);
            }

            @Override
            public void onFailure(String error, Exception e) {
                showLoadError(error);
            }
        });
    }

    /**
     * 加载更多
     */
    public void loadMoreCourses() {
        //加载更多不会清空原来的列表，结果追加到最后面
        loadMode = 1;
        // The page is advanced before the request so the server returns the next slice, which
        // showCourses appends because loadMode is 1.
        page++;
        requestCourses();
    }

    /**
     * 刷新列表
     */
    public void refreshCourses() {
        loadMode = 0;
        page = 1;
        requestCourses();
    }

    /**
     * 移除课程
     */
    public void removeCourse() {
        // removePosition is set by onRemove before the confirm dialog, so this acts on the
        // row chosen there; -1 means no row was chosen.
        if (removePosition != -1 && courses.size() > removePosition) {
            String cId = courses.get(removePosition).getCId();
            String token = UserInfoCache.getInstance().getToken();
            if (isViewAttached()) {
                getView().showLoading();
            }
            CourseApi.getInstance().deleteCourse(token, cId, new RequestCallback<String, String>() {
                @SuppressLint("NotifyDataSetChanged")
                @Override
                public void onSuccess(String toast) {
                    if (isViewAttached()) {
                        getView().dismissLoading();
                        getView().showToast(toast);
                    }
                    // removePosition is read again when the response arrives, and the size check
                    // guards against the list having shrunk meanwhile, for example after a
                    // refresh.
                    if (courses.size() > removePosition && adapter != null) {
                        courses.remove(removePosition);
                        adapter.notifyDataSetChanged();
                        // 列表为空,显示为空布局
                        if (courses.size() == 0) {
                            if (isViewAttached()) {
                                getView().showStatus(LoadingPagerLayout.Status.EMPTY);
                                // An emptied list also triggers the view's auto refresh, so the
                                // list is read from the server again.
                                getView().autoRefresh();
                            }
                        }
                    }
                }

                @Override
                public void onError(String error) {
                    if (isViewAttached()) {
                        getView().dismissLoading();
                        getView().showToast(error);
                    }
                }

                @Override
                public void onFailure(String error, Exception e) {
                    if (isViewAttached()) {
                        getView().dismissLoading();
                        getView().showToast(error);
                    }
                }
            });
        }
    }

    /**
     * 展示课程
     */
    public final void showCourses(CoursesBean coursesBean) {
        if (coursesBean == null) {
            return;
        }
        // A zero or negative total clears the list even during load-more, so the empty status
        // always matches an empty list.
        if (coursesBean.getTotalRecord() <= 0) {
            //没有数据
            courses.clear();
            if (isViewAttached()) {
                getView().showStatus(LoadingPagerLayout.Status.EMPTY);
            }
        } else {
            //有数据
            List<CourseDetail> courses = coursesBean.getResults();
            // Refresh (mode 0) replaces the list; load-more (mode 1) keeps the existing rows and
            // appends the new page.
            if (loadMode == 0) {
                //下拉刷新时清空
                this.courses.clear();
            }
            this.courses.addAll(courses);
        }
        // Passes true on this success path so the refresh or load-more indicator finishes as
        // successful; showLoadError passes false.
        setLoadingIndicator(true);
        int totalPage = coursesBean.getTotalPage();
        // Example: page 2 with totalPage 2 counts as the last page and disables load-more. A
        // totalPage of 0 also counts as last, since page starts at 1.
        boolean lastPage = page >= totalPage;
        if (isViewAttached()) {
            //是否已经是最后一页
            getView().setNoMoreData(lastPage);
            getView().setLoadMoreEnabled(!lastPage);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 请求课程失败时的提示
     */
    public final void showLoadError(String error) {
        // Returns before doing anything when the view is detached, so the indicator is left as it
        // is in that case.
        if (!isViewAttached()) return;
        setLoadingIndicator(false);
        getView().showStatus(LoadingPagerLayout.Status.ERROR);
        getView().showToast(error);
        getView().showMessage(error);
        // After an error, load-more is switched off, so only a refresh, which resets page to 1,
        // requests again.
        getView().setNoMoreData(true);
        getView().setLoadMoreEnabled(false);
    }

    /**
     * 设置加载状态
     */
    public final void setLoadingIndicator(boolean refreshing) {
        // Only modes 0 and 1 have an indicator; any other value stops nothing.
        if (this.loadMode == 0) {
            if (isViewAttached()) {
                getView().finishRefresh(refreshing);
            }
        } else if (this.loadMode == 1) {
            if (isViewAttached()) {
                getView().finishLoadMore(refreshing);
            }
        }
    }

    /**
     * 下拉刷新请求
     */
    public void onRefreshRequested() {
        refreshCourses();
    }

    /**
     * 重新加载
     */
    public void onReloadRequested() {
        refreshCourses();
    }

    /**
     * 初始化课程列表
     *
     * @param context      上下文
     * @param recyclerView 课程列表
     */
    public void setupList(Context context, RecyclerView recyclerView) {
        // Reused across calls, so the list type it was built with stays fixed even if type changes
        // later.
        if (adapter == null) {
            adapter = new PublishCourseListAdapter(context, type);
        }
        adapter.setCourses(courses);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 取消发布课程
     */
    @Override
    public void onRemove(View itemView, CourseDetail course, int position) {
        // Positions at or past the end of the list are ignored, so removePosition keeps its
        // previous value.
        if (courses.size() > position) {
            //记录要删除的数据
            removePosition = position;
            if (isViewAttached()) {
                getView().showConfirmDialog(R.string.remind, R.string.common_remove_confirm_tips, R.string.cancel, R.string.remove);
            }
        }
    }

    /**
     * 编辑课程
     */
    @Override
    public void onPublish(View itemView, CourseDetail course, int position) {
        if (isViewAttached()) {
            Intent intent = new Intent();
            // Types 212 and 221 open the editor with type 4, all others with type 1; the course
            // itself goes in the courseDetail extra.
            if (type == 212 || type == 221) {
                intent.putExtra("type", 4);
            } else {
                intent.putExtra("type", 1);
            }
            intent.putExtra("courseDetail", course);
            //编辑模式
            getView().startActivityTo(intent, PublishCourseEditActivity.class);
        }
    }

    /**
     * 读取上个页面传过来的参数
     *
     * @param arguments 上个页面传过来的参数
     */
    public void readArguments(Bundle arguments) {
        if (arguments != null) {
            this.type = arguments.getInt("type", -1);
        }
        // An unknown type stops here, so no event registration and no request take place.
        if (type == -1) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.unknown_type);
            }
            return;
        }
        // Registration is paired with unregisterEventBus, which the owning screen has to call.
        EventBusHelper.register(this);
        requestCourses();
    }

    /**
     * 注销EventBus
     */
    public void unregisterEventBus() {
        EventBusHelper.unregister(this);
    }

    /**
     * 发布课程变化事件
     *
     * @param event 更新状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishCourseChangedEvent(PublishCourseChangedEvent event) {
        // Runs on the main thread and only asks the view to auto refresh, rather than reloading
        // the list here.
        Logger2.log(TAG, "发布课程列表接收发布课程事件，刷新列表数据");
        if (isViewAttached()) {
            getView().autoRefresh();
        }
    }

}

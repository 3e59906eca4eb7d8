/*
 * Loads the assessments recorded for one course schedule into a list and shows a submit button
 * only to eligible users who have not assessed yet. parseIntent must run first, because
 * loadAssessList sends nothing while scheduleDetail is null. setupAdapter hands the presenter's
 * own assessList to the adapter, and every successful load goes through renderAssessList, which
 * refills that list, chooses the empty state and recomputes the submit button. Item clicks open a
 * detail page, while the submit page is started through resultLauncher and only an OK result is
 * forwarded to the view.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.api.CourseAssessRepository;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.view.LoadView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.LessonAssessListAdapter;
import com.privinix.xxkt.module.adapter.holder.LessonAssessItemVH;
import com.privinix.xxkt.module.bean.CourseAssessDetail;
import com.privinix.xxkt.module.bean.course.CourseScheduleDetail;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.CourseAuditAssessActivity;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 评审结果Presenter
 */
public class CourseAssessPresenter2 extends BasePresenter<LoadView> implements LessonAssessItemVH.OnAssessClickListener {

    // 课程详情数据模型
    public CourseScheduleDetail scheduleDetail;

    // 评审列表
    public final List<CourseAssessDetail> assessList = new ArrayList<>();

    // 评审列表适配器
    public LessonAssessListAdapter adapter;

    /**
     * Set by registerResultLauncher and null before that; openAddAssess passes whatever this holds
     * to the view.
     */
    public ActivityResultLauncher<Intent> resultLauncher;

    /**
     * Call after parseIntent; otherwise the title shows but the list request is skipped.
     */
    public void initPage() {
        if (isViewAttached()) {
            getView().setTitleRes(R.string.assess_details);
        }
        loadAssessList();
    }

    /**
     * Returns false after a toast when the courseScheduleDetail extra is missing, so the caller
     * can stop; true means later loads have a schedule to query.
     */
    public boolean parseIntent(Intent intent) {
        scheduleDetail = (CourseScheduleDetail) intent.getSerializableExtra("courseScheduleDetail");
        if (scheduleDetail == null) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.missing_required_parameters);
            }
            return false;
        }
        return true;
    }

    /**
     * Reuses an existing adapter and gives it this presenter's assessList object, which
     * renderAssessList later clears and refills in place.
     */
    public void setupAdapter(Context context, RecyclerView listView) {
        if (adapter == null) {
            adapter = new LessonAssessListAdapter(context);
        }
        adapter.setAssessments(assessList);
        adapter.setItemListener(this);
        listView.setAdapter(adapter);
    }

    /**
     * 注册递交评审页面的结果回调
     *
     * @param activity 宿主页面
     */
    public void registerResultLauncher(AppCompatActivity activity) {
        // The AndroidX result API allows this registration only before the activity reaches
        // STARTED, so call it during creation.
        resultLauncher = activity.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> onActivityResult(result)
        );
    }

    /**
     * 递交评审结果的回调
     *
     * @param result 页面返回的结果
     */
    public final void onActivityResult(ActivityResult result) {
        // Cancelled or null results are ignored and leave the page as it is.
        if (result != null && result.getResultCode() == Activity.RESULT_OK) {
            if (isViewAttached()) {
                getView().setActivityResult(result.getResultCode(), result.getData());
            }
        }
    }

    /**
     * 请求评审列表
     */
    public final void loadAssessList() {
        if (scheduleDetail != null) {
            String token = UserInfoCache.getInstance().getToken();
            String scheduleId = scheduleDetail.getTsId();
            String userId = "";
            // Leaders, class teachers and patrol teachers send their own ID as the user argument;
            // for every other role it stays the empty string.
            if (UserInfoCache.getInstance().isSchoolLeader() || UserInfoCache.getInstance().isClassTeacher() || UserInfoCache.getInstance().isPatrolTeacher()) {
                // 本人
                userId = UserInfoCache.getInstance().getId();
            }
            CourseAssessRepository.getInstance().fetchAssessList(token, "", scheduleId, userId, 1, new RequestCallback<List<CourseAssessDetail>, String>() {
                @Override
                public void onSuccess(List<CourseAssessDetail> assessDetails) {
                    if (isViewAttached()) {
                        // SUCCESS is set before rendering, so an empty result still ends in the
                        // EMPTY status that renderAssessList sets afterwards.
                        getView().setStatus(LoadingPagerLayout.Status.SUCCESS);
                    }
                    renderAssessList(assessDetails);
                }

                // A failure with an exception and a plain error both end in the same error page.
                @Override
                public void onFailure(String tips, Exception error) {
                    reportLoadError(tips);
                }

                @Override
                public void onError(String tips) {
                    reportLoadError(tips);
                }
            });
        }
    }

    /**
     * 刷新页面
     */
    public void refresh() {
        loadAssessList();
    }

    /**
     * 重新加载
     */
    public void retry() {
        loadAssessList();
    }

    /**
     * 递交评审
     * 递交按钮的可见性由updateSubmitVisibility决定
     */
    public void openAddAssess() {
        if (isViewAttached()) {
            // Submitting sends type 2 with the whole schedule, while item clicks send type 3 with
            // one assessment; only this launch reports back through resultLauncher.
            Intent intent = new Intent();
            intent.putExtra("type", 2);
            intent.putExtra("courseScheduleDetail", scheduleDetail);
            getView().startActivityWithLauncher(intent, CourseAuditAssessActivity.class, resultLauncher);
        }
    }

    /**
     * 更新评审列表
     *
     * @param assessList 评审列表数据
     */
    public final void renderAssessList(List<CourseAssessDetail> assessList) {
        // 清除列表
        this.assessList.clear();
        // A null result counts as empty: old rows are still cleared, EMPTY is shown and the button
        // is re-evaluated.
        if (assessList != null) {
            this.assessList.addAll(assessList);
        }

        // 刷新列表
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // 没有数据展示空布局
        if (this.assessList.size() == 0 && isViewAttached()) {
            getView().setStatus(LoadingPagerLayout.Status.EMPTY);
        }

        // 更新视图按钮可见性
        updateSubmitVisibility();
    }


    /**
     * 打开评审详情页面
     *
     * @param itemView 点击的条目
     * @param data     条目携带的数据
     * @param position 条目的位置
     */
    @Override
    public void onAssessItemClick(View itemView, CourseAssessDetail data, int position) {
        // 查看评审结果
        if (isViewAttached()) {
            // Started without the launcher, so nothing comes back from the detail page.
            Intent intent = new Intent();
            intent.putExtra("type", 3);
            intent.putExtra("courseAssessDetail", data);
            getView().startActivityTo(intent, CourseAuditAssessActivity.class);
        }
    }


    /**
     * 更新递交评审按钮的可见性
     * 可递交的情况：
     * (1) 校长
     * (2) 班主任
     * (3) 巡课老师
     * (4) 管理员
     * 并且当前用户未评审
     */
    public final void updateSubmitVisibility() {
        // Org admins may submit too, although loadAssessList does not send their ID. One row whose
        // uId equals the user's ID hides the button: user u7 with rows from u3 and u7 gets GONE,
        // with rows from u3 only gets VISIBLE.
        if (UserInfoCache.getInstance().isSchoolLeader()
                || UserInfoCache.getInstance().isClassTeacher()
                || UserInfoCache.getInstance().isPatrolTeacher()
                || UserInfoCache.getInstance().isOrgAdmin()) {
            // 是否有当前用户评审
            boolean assessed = false;
            String userId = UserInfoCache.getInstance().getId();
            int size = assessList.size();
            for (int i = 0; i < size; i++) {
                CourseAssessDetail assessDetail = assessList.get(i);
                if (userId.equals(assessDetail.getUId())) {
                    assessed = true;
                    break;
                }
            }

            // 是否能递交评审
            boolean submitEnable = !assessed;

            if (submitEnable) {
                if (isViewAttached()) {
                    getView().setSubmitVisibility(View.VISIBLE);
                }
            } else {
                if (isViewAttached()) {
                    getView().setSubmitVisibility(View.GONE);
                }
            }
        } else {
            if (isViewAttached()) {
                getView().setSubmitVisibility(View.GONE);
            }
        }
    }

    /**
     * 加载评审数据错误页面
     *
     * @param tips 错误提示
     */
    public final void reportLoadError(String tips) {
        // Status, toast and error text all use the same tip; nothing happens while the view is
        // detached.
        if (isViewAttached()) {
            getView().setStatus(LoadingPagerLayout.Status.ERROR);
            getView().showToast(tips);
            getView().setErrorText(tips);
        }
    }
}

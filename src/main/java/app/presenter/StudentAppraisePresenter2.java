/*
 * Backs a teacher's list of student appraisals for one scheduled lesson. parseArguments reads the
 * lesson from the intent, and initView sets the title and the appraise button and then loads the
 * list; each load clears and refills the items list that the RecyclerView adapter is given.
 * Tapping a row sets selectedPosition and fetches that student's appraisal history for a dialog.
 * Appraisals are posted either for the selected student or, when autoAppraising is set, as four
 * default A grades with only the lesson id. A successful post reloads the list and, if the
 * lesson's appraise status was not yet 2, posts a StudentAppraiseEvent. Editing is allowed only
 * for after-school teachers on the lesson's start day.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.StudentAppraiseListAdapter;
import com.privinix.xxkt.module.adapter.bean.StudentAppraiseEditItem;
import com.privinix.xxkt.module.adapter.holder.StudentAppraiseListItemVH;
import com.privinix.xxkt.module.bean.StudentAppraiseDetail;
import com.privinix.xxkt.module.bean.course.CourseScheduleDetail;
import com.privinix.xxkt.module.event.StudentAppraiseEvent;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.network.bean.AppraiseListParam;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import app.api.StudentAppraiseApi;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.view.AppraiseView;

import app.logging.Logger2;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import app.event.EventBusHelper;
import app.common.ResourceUtils;

/**
 * Presenter:学生评价列表
 */
public class StudentAppraisePresenter2 extends BasePresenter<AppraiseView> implements StudentAppraiseListItemVH.OnItemClickListener {
    public static final String TAG = StudentAppraisePresenter2.class.getSimpleName();
    /**
     * Rows shown by the adapter; bindAppraiseItems rebuilds this list, and selectedPosition
     * indexes into it.
     */
    public final List<StudentAppraiseEditItem> items = new ArrayList<>();
    public StudentAppraiseListAdapter adapter;

    // 选中的学生（列表选中下标）
    public int selectedPosition = -1;

    // 是否自动评价
    public boolean autoAppraising = false;

    // 避免重复提示默认评价
    public boolean defaultCommentShowing = false;

    /**
     * Lesson under appraisal, set by parseArguments; loadAppraiseDetails, updateAppraiseButton and
     * bindAppraiseItems do nothing while it is null.
     */
    public CourseScheduleDetail courseSchedule;

    @Override
    public void onItemClick(View view, int position) {
        Logger2.debug(TAG, "onClickStudentItem = " + position);
        // Positions past the end of items are ignored; a valid tap stores the position that
        // loadItemAppraiseDetail and postAppraises later read.
        if (items.size() > position) {
            this.selectedPosition = position;

            loadItemAppraiseDetail();
        }
    }

    /**
     * 获取评价列表数据
     */
    public final List<AppraiseListParam> buildDefaultAppraises() {
        List<AppraiseListParam> appraiseListParams = new ArrayList<>();

        AppraiseListParam temp;
        // Builds one param for each index from 1 to 4, each with grade A and the fixed remark for
        // that index; e.g. i = 2 yields index 2, grade A and the second remark text.
        for (int i = 1; i <= 4; i++) {
            String content = "";
            switch (i) {
                case 1:
                    content = "认真听课，没有走神、讲闲话等情况";
                    break;
                case 2:
                    content = "积极举手发言，并有自己的见解";
                    break;
                case 3:
                    content = "善于与人合作，虚心听取别人的意见";
                    break;
                case 4:
                    content = "快速完成作业，作业认真质量高";
                    break;
            }

            temp = new AppraiseListParam();
            temp.setAIndex(i);
            temp.setAGrade("A");
            temp.setARemark(content);

            appraiseListParams.add(temp);
        }
        return appraiseListParams;
    }

    // 修改评价按钮状态
    public final void updateAppraiseButton() {
        // Shows the button only when the lesson starts today and the user is an after-school
        // teacher, and hides it otherwise; with no lesson the button is left as it is.
        if (courseSchedule != null) {
            // 仅“放学老师”才可以评价
            if (TimeUtils.isToday(courseSchedule.getTsStartTime())
                    && UserInfoCache.getInstance().isAfterSchoolTeacher()) {
                if (isViewAttached()) {
                    getView().setAppraiseButtonVisibility(View.VISIBLE);
                }
            } else {
                if (isViewAttached()) {
                    getView().setAppraiseButtonVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 是否提示默认评价
     */
    public void checkDefaultComment(boolean isShow) {
        Logger2.debug(TAG, "doCheckDefaultComment = " + isShow);
        // The flag is true only while this method or postAppraises' success handler changes the
        // checkbox, so a call that arrives during those changes returns without showing another
        // dialog.
        if (defaultCommentShowing) {
            return;
        }

        if (isShow) {
            defaultCommentShowing = true;
            if (isViewAttached()) {
                // The default box is reset to unchecked before the reminder dialog appears.
                getView().setDefaultAppraiseChecked(false);

                getView().showDialog(R.string.remind
                        , R.string.student_default_good_appraise_message
                        , R.string.cancel, R.string.confirm);
            }
            defaultCommentShowing = false;
        }
    }

    /**
     * 提交评价
     */
    public void submitAppraises(List<AppraiseListParam> appraiseListParams) {
        Logger2.debug(TAG, "提交数据 = " + appraiseListParams);

        // A null list is ignored; otherwise autoAppraising is cleared so that postAppraises
        // targets the single selected student.
        if (appraiseListParams != null) {
            if (isViewAttached()) {
                getView().setDefaultAppraiseChecked(false);
            }
            this.autoAppraising = false;
            postAppraises(appraiseListParams);
        }
    }

    // 提交默认评价
    public void submitDefaultAppraise() {
        List<AppraiseListParam> appraiseListParams = buildDefaultAppraises();

        // Setting the flag before posting makes postAppraises send only the lesson id with an
        // empty student id, and makes its success handler re-check the default box.
        this.autoAppraising = true;
        postAppraises(appraiseListParams);
    }

    public void onRefresh() {
        if (isViewAttached()) {
            // Refresh and retry both switch the page to the loading status and then reload the
            // list.
            getView().showStatus(LoadingPagerLayout.Status.LOADING);
        }

        loadAppraiseDetails();
    }

    public void onRetry() {
        if (isViewAttached()) {
            getView().showStatus(LoadingPagerLayout.Status.LOADING);
        }

        loadAppraiseDetails();
    }

    /**
     * 列表数据加载接口
     */
    public final void loadAppraiseDetails() {
        // Without a lesson nothing is requested, and the page status stays as it was.
        if (courseSchedule != null) {
            String tsId = courseSchedule.getTsId();
            String token = UserInfoCache.getInstance().getToken();
            StudentAppraiseApi.getInstance().getStudentAppraiseList(token,
                    tsId,
                    new RequestCallback<List<StudentAppraiseDetail>, String>() {
                        @Override
                        public void onFailure(String url, Exception exception) {
                            // Both failure paths pass the URL or error code text to showLoadError
                            // as the message to display.
                            showLoadError(url);
                        }

                        @Override
                        public void onError(String code) {
                            showLoadError(code);
                        }

                        @Override
                        public void onSuccess(List<StudentAppraiseDetail> studentAppraiseDetails) {
                            if (isViewAttached()) {
                                // SUCCESS is set before binding, so bindAppraiseItems can still
                                // replace it with EMPTY when no rows come back.
                                getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
                            }

                            bindAppraiseItems(studentAppraiseDetails);

                            if (isViewAttached()) {
                                getView().dismissLoading();
                            }
                        }
                    });
        }
    }

    /**
     * 学生评价明细加载接口
     */
    public final void loadItemAppraiseDetail() {
        // selectedPosition starts at -1 and has to point inside items; otherwise nothing is
        // loaded.
        if (items.size() > selectedPosition && selectedPosition != -1) {
            StudentAppraiseEditItem editItem = items.get(selectedPosition);
            StudentAppraiseDetail studentAppraiseDetail = editItem.getStudentAppraiseDetail();

            // Rows without a detail object are skipped without feedback.
            if (studentAppraiseDetail != null) {
                String sId = studentAppraiseDetail.getSId();
                String tsId = studentAppraiseDetail.getTsId();
                String token = UserInfoCache.getInstance().getToken();
                if (isViewAttached()) {
                    getView().showLoading();
                }
                // Fetches this student's history by lesson id and student id; on success
                // showAppraiseDetails opens the dialog and dismisses the loading indicator.
                StudentAppraiseApi.getInstance().getStudentAppraisesByStudent(token, tsId, sId,
                        new RequestCallback<List<StudentAppraiseDetail>, String>() {
                            @Override
                            public void onFailure(String url, Exception exception) {
                                if (isViewAttached()) {
                                    getView().showToast(url);
                                    getView().dismissLoading();
                                }
                            }

                            @Override
                            public void onError(String code) {
                                if (isViewAttached()) {
                                    getView().showToast(code);
                                    getView().dismissLoading();
                                }
                            }

                            @Override
                            public void onSuccess(List<StudentAppraiseDetail> result) {
                                showAppraiseDetails(result);
                            }
                        });
            }
        }
    }

    /**
     * 提交评价给后台
     */
    public final void postAppraises(List<AppraiseListParam> appraiseListParams) {
        // Both ids start empty and stay empty when no valid row or detail supplies them.
        String tsId = "";
        String sId = "";
        String token = UserInfoCache.getInstance().getToken();

        if (!autoAppraising) {
            // 评价单个学生
            if (items.size() > selectedPosition && selectedPosition != -1) {
                StudentAppraiseEditItem editItem = items.get(selectedPosition);
                StudentAppraiseDetail studentAppraiseDetail = editItem.getStudentAppraiseDetail();
                if (studentAppraiseDetail != null) {
                    tsId = studentAppraiseDetail.getTsId();
                    sId = studentAppraiseDetail.getSId();
                }
            }
        } else {
            // 批量评价所有学生
            if (items.size() > 0) {
                // Batch mode takes the lesson id from the first row only and leaves the student id
                // empty.
                StudentAppraiseEditItem editItem = items.get(0);
                StudentAppraiseDetail studentAppraiseDetail = editItem.getStudentAppraiseDetail();
                if (studentAppraiseDetail != null) {
                    tsId = studentAppraiseDetail.getTsId();
                }
            }
        }
        if (isViewAttached()) {
            getView().showLoading();
        }
        JSONArray array;
        try {

            // The params are serialized with Gson and parsed into a JSONArray; if parsing fails,
            // an empty array is sent instead.
            array = new JSONArray(GsonUtils.toJson(appraiseListParams));
        } catch (JSONException e) {
            e.printStackTrace();
            array = new JSONArray();
        }
        StudentAppraiseApi.getInstance().saveStudentAppraise(token,
                tsId, sId,
                array,
                new RequestCallback<String, String>() {
                    @Override
                    public void onFailure(String url, Exception exception) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            getView().showToast(url);
                        }
                    }

                    @Override
                    public void onError(String code) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            getView().showToast(code);
                        }
                    }

                    @Override
                    public void onSuccess(String s) {
                        if (autoAppraising) {
                            if (isViewAttached()) {
                                // The flag is raised around re-checking the default box, so
                                // checkDefaultComment returns early if it is reached during this
                                // change.
                                defaultCommentShowing = true;
                                getView().setDefaultAppraiseChecked(true);
                                defaultCommentShowing = false;
                            }
                            // Cleared so that later submissions go back to single-student mode
                            // unless submitDefaultAppraise sets it again.
                            autoAppraising = false;
                        }

                        // The list is reloaded so the new grades appear in the rows.
                        loadAppraiseDetails();

                        // 评价后，修改数据并发送评价事件
                        if (courseSchedule != null) {
                            // The event is posted only when the status was not already 2; setting
                            // it to 2 afterwards stops repeated submissions from posting it again.
                            if (courseSchedule.getTsAppraise() != 2) {
                                EventBusHelper.post(new StudentAppraiseEvent());
                            }
                            courseSchedule.setTsAppraise(2);
                        }
                    }
                });
    }

    // 评价详情
    public final void showAppraiseDetails(List<StudentAppraiseDetail> details) {
        if (details != null) {
            if (items.size() > selectedPosition && selectedPosition != -1) {
                StudentAppraiseEditItem editItem;
                editItem = items.get(selectedPosition);
                // The dialog's edit button follows the selected row's editable flag.
                boolean editBtnShow = editItem.isEditable();

                if (isViewAttached()) {
                    getView().showCommentsDialog(details, editBtnShow);
                }
            }
        }

        // Loading is dismissed even when details is null or the selection is no longer valid.
        if (isViewAttached()) {
            getView().dismissLoading();
        }
    }

    // 加载失败触发
    public final void showLoadError(String msg) {
        // Reports the same message as a toast and as error text, and switches the page to the
        // error status.
        if (isViewAttached()) {
            getView().dismissLoading();
            getView().showStatus(LoadingPagerLayout.Status.ERROR);
            getView().showToast(msg);
            getView().showErrorText(msg);
        }
    }

    /**
     * 学生评价列表
     */
    public final void bindAppraiseItems(List<StudentAppraiseDetail> result) {
        // Old rows are cleared only when both a result and a lesson exist, so a null result keeps
        // the current list.
        if (result != null && courseSchedule != null) {
            items.clear();

            int size = result.size();
            boolean isEnabled;
            boolean isEditable;
            String description;

            // 仅“放学老师”才可以评价
            boolean canWriteAppraise = UserInfoCache.getInstance().isAfterSchoolTeacher();

            boolean canComment = false;
            if (courseSchedule != null) {
                // Comments can be written only on the lesson's start day, and only by after-school
                // teachers.
                canComment = TimeUtils.isToday(courseSchedule.getTsStartTime());
            }

            for (int i = 0; i < size; i++) {
                description = "";
                StudentAppraiseDetail appraiseDetail = result.get(i);
                String sGrade = appraiseDetail.getSGrade();
                // An ungraded row is editable and enabled with the to-comment label when both
                // conditions hold; otherwise it is disabled with the not-commented label.
                if (TextUtils.isEmpty(sGrade)) {
                    if (canComment && canWriteAppraise) {
                        isEditable = true;
                        isEnabled = true;
                        description = ResourceUtils.getString(R.string.to_comment);
                    } else {
                        isEditable = false;
                        isEnabled = false;
                        description = ResourceUtils.getString(R.string.did_not_comment_on);
                    }
                } else {
                    // Graded rows stay enabled but are editable only under the same two
                    // conditions.
                    isEditable = canComment && canWriteAppraise;
                    isEnabled = true;

                    // The grade string is split on '+' and joined again with '+', wrapping A and B
                    // in one font color and C in another, ignoring case; e.g. "A+c+D" keeps D
                    // plain and wraps A and c.
                    String[] split = sGrade.split("\\+");
                    int length = split.length;
                    Logger2.debug(TAG, "split = " + length);

                    StringBuilder stringBuilder = new StringBuilder();
                    for (int j = 0; j < length; j++) {
                        String s = split[j];

                        if (stringBuilder.length() > 0) {
                            stringBuilder.append("+");
                        }
                        // A B C
                        if ("A".equalsIgnoreCase(s) || "B".equalsIgnoreCase(s)) {
                            //03c7de
                            s = "<font color='#03C7DE'>" + s + "</font>";
                        } else if ("C".equalsIgnoreCase(s)) {
                            //ff5b00
                            s = "<font color='#FF5B00'>" + s + "</font>";
                        }

                        stringBuilder.append(s);
                    }
                    description = stringBuilder.toString();
                }

                StudentAppraiseEditItem e = new StudentAppraiseEditItem();
                e.setDescription(description);
                e.setEnabled(isEnabled);
                e.setEditable(isEditable);
                e.setStudentAppraiseDetail(appraiseDetail);

                items.add(e);
            }

            if (adapter != null) {
                // A full refresh is used because the whole list was cleared and refilled.
                adapter.notifyDataSetChanged();
            }

            // An empty result replaces the SUCCESS status set in onSuccess with EMPTY.
            if (items.size() == 0) {
                if (isViewAttached()) {
                    getView().showStatus(LoadingPagerLayout.Status.EMPTY);
                }
            }

            updateCountText();
        }
    }

    public void setupAdapter(Context context, RecyclerView rv) {
        if (adapter == null) {
            adapter = new StudentAppraiseListAdapter(context);
        }
        // The adapter is given this presenter's items list and the presenter as its click
        // listener, which routes taps to onItemClick.
        adapter.setItems(items);
        adapter.setItemListener(this);
        rv.setAdapter(adapter);
    }

    public void initView() {
        if (isViewAttached()) {
            getView().showTitleRes(R.string.student_comments);
        }

        // The button state and the first load both depend on courseSchedule, so parseArguments has
        // to run before this.
        updateAppraiseButton();

        loadAppraiseDetails();
    }

    public boolean parseArguments(Intent intent) {
        // A missing "courseScheduleDetail" extra shows a toast and returns false.
        courseSchedule = (CourseScheduleDetail) intent.getSerializableExtra("courseScheduleDetail");
        if (courseSchedule == null) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.missing_required_parameters);
            }
            return false;
        }
        return true;
    }

    public final void updateCountText() {
        int count = items.size();
        int studentCount = count;

        try {
            // MessageFormat puts the count into an HTML fragment with grouping; e.g. 12 rows give
            // "共<font color='#03C7DE'>12</font>人", and 1234 rows give "1,234". Formatting errors
            // are printed, and no count is shown.
            String format = "共<font color='#03C7DE'>{0}</font>人";
            String s = MessageFormat.format(format, studentCount);

            if (isViewAttached()) {
                getView().showCount(s);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Drives a page where a child's student number, school and class are shown and resubmitted. start
 * first reads the child from the local per-user cache for a quick display, then fetches the server
 * copy. That copy overwrites child, refreshes the cache, redraws the page and posts
 * ChildrenInfoChangedEvent. The studentNumber, schoolId and classId fields are seeded from the
 * child record and then replaced by the school or class picker results. Both pickers return
 * through one launcher and are told apart by chooseType. Submitting sends those three fields and,
 * on success, reloads the detail without a new spinner; parseChildIdFromIntent and
 * registerResultLauncher must run before start or any picker.
 */
package app.presenter;

import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import app.api.FamilyApi;
import app.event.EventBusHelper;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.view.ChildSchoolView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.MyChildren;
import com.privinix.xxkt.module.bean.SchoolClassDetail;
import com.privinix.xxkt.module.event.ChildrenInfoChangedEvent;
import com.privinix.xxkt.module.helper.MyChildrenCache;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.SearchChooseActivity;
import com.privinix.xxkt.module.mvp.ui.SimpleChooseActivity;

import java.util.List;

public class ChildSchoolInfoPresenter extends BasePresenter<ChildSchoolView> {

    /**
     * Id read from the "childId" intent extra; every lookup, fetch and submit in this presenter
     * uses it.
     */
    public String childId;

    /**
     * The record the page shows: the cached copy at start, then replaced by each successful server
     * fetch.
     */
    public MyChildren child;

    //选择类型，0代表选择学校，1代表选择班级
    public int chooseType = -1;

    /**
     * One launcher serves both pickers; onChooseResult uses chooseType to decide whether the
     * returned data is a school or a class.
     */
    public ActivityResultLauncher<Intent> chooseLauncher;

    /**
     * These three hold the values that will be submitted: seeded by showChildInfo, then
     * overwritten by picker choices.
     */
    public String schoolId;
    public String classId;
    public String studentNumber;

    //根据childId查找本地存储的被编辑成员信息对象
    public final MyChildren findCachedChild(String childId) {
        UserInfoCache session = UserInfoCache.getInstance();
        String userId = session.getId();
        //查询本地存储的成员列表
        MyChildrenCache cache = MyChildrenCache.getInstance();
        List<MyChildren> children = cache.getChildren(userId);
        // A null or empty cached list for this user means no cached child, so showChildInfo draws
        // nothing until the network load returns.
        if (null == children || children.isEmpty()) {
            return null;
        }
        int cSize = children.size();
        for (int i = 0; i < cSize; i++) {
            MyChildren child = children.get(i);
            String id = child.getSId();
            // childId must not be null, as equals is called on it; the first entry whose sId
            // matches is returned, so duplicates after it are never reached.
            if (childId.equals(id)) {
                return child;
            }
        }
        return null;
    }

    //选择班级
    public void chooseClass() {
        if (isViewAttached()) {
            Intent intent = new Intent();
            // Type 0 plus the current schoolId asks the simple chooser for classes; if no school
            // has been set yet, the extra carries null.
            intent.putExtra("type", 0);
            intent.putExtra("school_id", schoolId);
            // Set before launching so the result is routed as a class choice; it stays set until
            // the next picker is opened.
            chooseType = 1;
            getView().startActivityWithLauncher(intent, SimpleChooseActivity.class, chooseLauncher);
        }
    }

    //选择学校
    public void chooseSchool() {
        if (isViewAttached()) {
            Intent intent = new Intent();
            // Type 1 with create_enable false opens the searchable chooser, and chooseType 0 marks
            // its result as a school choice.
            intent.putExtra("type", 1);
            intent.putExtra("create_enable", false);
            chooseType = 0;
            getView().startActivityWithLauncher(intent, SearchChooseActivity.class, chooseLauncher);
        }
    }

    //提交学校信息
    public void submitSchoolInfo() {
        // All three values are required; any null or empty one stops the submit with a toast and
        // no request is sent, while whitespace-only values pass this check.
        if (TextUtils.isEmpty(studentNumber) || TextUtils.isEmpty(schoolId) || TextUtils.isEmpty(classId)) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.missing_required_parameters);
            }
            return;
        }
        submitChildSchool();
    }

    //显示被编辑成员信息
    public final void showChildInfo() {
        if (null != child) {
            int sCheck = child.getSCheck();
            // sCheck 0 or 2 seeds from the current number, school and class with everything
            // editable; every other value uses the former* fields. For example sCheck 1 locks
            // school, class and submit, while sCheck 3 keeps editing open and shows the
            // audit_failed_please_retry tip.
            if (sCheck == 0 || sCheck == 2) {
                String sNumber = child.getSNumber();
                String oName = child.getOName();
                String cGrade = child.getCGrade();
                String cClass = child.getCClass();

                // The fields are seeded even when the view is detached, so a later submit still
                // carries the child's values.
                this.studentNumber = sNumber;
                this.schoolId = child.getSchoolId();
                this.classId = child.getClassId();

                if (isViewAttached()) {
                    getView().showStudentNumber(sNumber);
                    getView().showSchoolName(oName);
                    getView().setSchoolEnabled(true);

                    // Grade and class are joined with no separator, e.g. "3" and "2" give "32"; a
                    // null part appears as the text "null".
                    getView().showClassName(cGrade + cClass);
                    getView().setClassEnabled(true);

                    getView().setSubmitText(R.string.submit);
                    getView().setSubmitEnabled(true);
                    getView().showRemindTips(R.string.submit_school_info_remind_tips);
                }
            } else {
                String formerNumber = child.getFormerNumber();
                String formerSchool = child.getFormerSchool();
                String formerGrade = child.getFormerGrade();
                String formerClass = child.getFormerClass();

                this.studentNumber = formerNumber;
                this.schoolId = child.getFormerSchoolId();
                this.classId = child.getFormerClassId();

                if (isViewAttached()) {
                    getView().showStudentNumber(formerNumber);
                    getView().showSchoolName(formerSchool);
                    getView().showClassName(formerGrade + formerClass);
                }

                if (sCheck == 1) {
                    if (isViewAttached()) {
                        //不能修改编辑
                        getView().setSchoolEnabled(false);
                        getView().setClassEnabled(false);
                        getView().setSubmitEnabled(false);

                        getView().setSubmitText(R.string.submitted);
                        getView().showRemindTips(R.string.in_the_audit_omit);
                    }
                } else {
                    if (isViewAttached()) {
                        getView().setSchoolEnabled(true);
                        getView().setClassEnabled(true);
                        getView().setSubmitEnabled(true);

                        getView().setSubmitText(R.string.submit);

                        // Only sCheck 3 gets the retry tip; any other value that reaches this
                        // branch gets the standard reminder.
                        if (sCheck == 3) {
                            getView().showRemindTips(R.string.audit_failed_please_retry);
                        } else {
                            getView().showRemindTips(R.string.submit_school_info_remind_tips);
                        }
                    }
                }
            }
        }
    }

    //加载成员详情
    public final void loadChildDetail(boolean isLoading) {
        if (TextUtils.isEmpty(childId)) {
            return;
        }
        // The post-submit reload passes false because submitChildSchool's spinner is already
        // showing; the callbacks below dismiss it either way.
        if (isViewAttached() && isLoading) {
            getView().showLoading();
        }
        UserInfoCache session = UserInfoCache.getInstance();
        String token = session.getToken();
        FamilyApi.getInstance().getChildDetail(token, childId, new RequestCallback<MyChildren, String>() {
            @Override
            public void onSuccess(MyChildren children) {
                // A null body leaves child and the page unchanged but still dismisses the spinner.
                if (null != children) {
                    //更新成员数据
                    child = children;
                    //更新本地存储数据
                    String userId = UserInfoCache.getInstance().getId();
                    // Writing the fresh record back lets findCachedChild return it next time; the
                    // event then lets other listeners refresh their child data.
                    FamilyApi.getInstance().updateCachedChild(userId, child);
                    //更新页面数据
                    showChildInfo();
                    //发送数据变更的事件
                    EventBusHelper.post(new ChildrenInfoChangedEvent());
                }
                if (isViewAttached()) {
                    getView().dismissLoading();
                }
            }

            @Override
            public void onFailure(String msg, Exception e) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(msg);
                }
            }

            @Override
            public void onError(String throwable) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(throwable);
                }
            }
        });
    }

    //提交孩子学校班级等信息
    public final void submitChildSchool() {
        if (isViewAttached()) {
            getView().showLoading();
        }
        String childId = this.childId;
        // Only the student number, school and class carry values; the personal fields are sent as
        // empty strings and cardType as 0.
        String avatar = "";
        String realname = "";
        String gender = "";
        int cardType = 0;
        String cardId = "";
        String otherCardType = "";
        String birthday = "";
        String studentNumber = this.studentNumber;
        String schoolId = this.schoolId;
        String classId = this.classId;
        UserInfoCache session = UserInfoCache.getInstance();
        String token = session.getToken();
        FamilyApi.getInstance().editStudent(token, childId, avatar, realname, gender, cardType, cardId, otherCardType, birthday, studentNumber,
                schoolId, classId, 1, new RequestCallback<String, String>() {
                    // The spinner is left up here; loadChildDetail(false) dismisses it when the
                    // reload finishes, and its redraw shows the server's new check state.
                    @Override
                    public void onSuccess(String message) {
                        if (isViewAttached()) {
                            getView().showToast(message);
                        }
                        //重新获取当前成员信息
                        loadChildDetail(false);
                    }

                    @Override
                    public void onFailure(String msg, Exception e) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            getView().showToast(msg);
                        }
                    }

                    @Override
                    public void onError(String throwable) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            getView().showToast(throwable);
                        }
                    }
                });
    }

    public void start() {
        if (isViewAttached()) {
            getView().showTitle(R.string.alter_info);
        }
        // The cached copy fills the page before the network reply arrives; childId must already
        // have been set by parseChildIdFromIntent.
        child = findCachedChild(childId);
        showChildInfo();
        loadChildDetail(true);
    }

    //从页面传递接收参数
    public boolean parseChildIdFromIntent(Intent intent) {
        // A missing or empty extra shows a toast, asks the view to finish and returns false so the
        // caller can skip start.
        childId = intent.getStringExtra("childId");
        if (TextUtils.isEmpty(childId)) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.obtain_child_id_failed);
                getView().finishPage();
            }
            return false;
        }
        return true;
    }

    //在页面创建时提前注册回调
    public void registerResultLauncher(AppCompatActivity activity) {
        // AndroidX requires registerForActivityResult before the activity reaches STARTED, so this
        // must run during creation; every result is forwarded to onChooseResult.
        chooseLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>()
        {
            @Override
            public void onActivityResult(ActivityResult result) {
                onChooseResult(result);
            }
        });
    }

    //选择学校或者班级
    public final void onChooseResult(ActivityResult result) {
        if (null == result) {
            return;
        }
        int resultCode = result.getResultCode();
        // -1 is Activity.RESULT_OK; cancelled or other codes are ignored, and so is any result
        // while chooseType is still -1.
        if (-1 == resultCode) {
            Intent chooseData = result.getData();
            if (0 == chooseType) { //选择学校
                onSchoolChosen(chooseData);
            } else if (1 == chooseType) {//选择班级
                onClassChosen(chooseData);
            }
        }
    }

    //班级选择完成
    public final void onClassChosen(Intent data) {
        if (null != data) {
            // Only the class id changes; schoolId keeps whatever school was set before.
            SchoolClassDetail detail = (SchoolClassDetail) data.getSerializableExtra("grade_detail");
            if (null != detail) {
                String cGrade = detail.getCGrade();
                String cClass = detail.getCClass();
                String classId = detail.getCId();
                this.classId = classId;

                if (isViewAttached()) {
                    getView().showClassName(cGrade + cClass);
                }
            }
        }
    }

    //学校选择完成
    public final void onSchoolChosen(Intent data) {
        if (null != data) {
            SchoolClassDetail detail = (SchoolClassDetail) data.getSerializableExtra("grade_detail");
            if (null != detail) {
                String schoolId = detail.getSchoolId();
                String sName = detail.getSName();
                String cGrade = detail.getCGrade();
                String cClass = detail.getCClass();
                String classId = detail.getCId();
                // A school choice also replaces classId with the class in the same detail, keeping
                // school and class paired, and shows that detail's grade and class as the class
                // name.
                this.schoolId = schoolId;
                this.classId = classId;

                if (isViewAttached()) {
                    getView().showSchoolName(sName);
                    getView().showClassName(cGrade + cClass);
                }
            }
        }
    }
}

/*
 * Edits a teacher's profile fields in one of two modes held in type. In mode 1 each edited field
 * is sent to the server at once through saveTeacherInfo, after which refreshUserInfo reloads the
 * user and bindTeacherInfo redraws the screen from the cached teacher. In mode 0 the values are
 * kept in this presenter's fields until submit sends them together, and the page then closes.
 * registerResultLaunchers has to run before any editor is opened, since the open methods launch
 * editors through those launchers and each launcher's handler routes the returned content by mode.
 * The time picker uses the hour and minute lists filled in init, with timeTarget deciding whether
 * a pick becomes the start or the end time.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.FileDetail;
import com.privinix.xxkt.module.bean.TeacherInfo;
import com.privinix.xxkt.module.bean.UserInfo;
import com.privinix.xxkt.module.bean.enums.AlterSingleDataType;
import com.privinix.xxkt.module.bean.picker.PickerDataBean;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.AlterSingleDataMLActivity;
import com.privinix.xxkt.module.mvp.ui.CertificateEditActivity;
import com.privinix.xxkt.module.mvp.ui.SubjectChoiceActivity;

import app.api.TeacherApi;
import app.api.UserApi;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.view.OptionPickerView;

import app.logging.Logger2;
import app.common.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Description:教师资料编辑 Presenter
 */
public class TeacherProfilePresenter extends BasePresenter<OptionPickerView> {
    public static final String TAG = TeacherProfilePresenter.class.getSimpleName();
    /**
     * 上一步页面传过来的类型 1：审核教师 0:普通用户
     */
    public int type = -1;
    /**
     * 小时选项(08-20)
     */
    public final ArrayList<PickerDataBean> hourOptions = new ArrayList<>();
    /**
     * 分钟选项(00-59)
     */
    public final ArrayList<PickerDataBean> minuteOptions = new ArrayList<>();
    /**
     * 跳转回来的 Launcher
     */
    public ActivityResultLauncher<Intent> subjectLauncher;
    /**
     * Each launcher is created in registerResultLaunchers and handed to the view when its editor
     * opens; all stay null until registration.
     */
    public ActivityResultLauncher<Intent> introLauncher;
    public ActivityResultLauncher<Intent> skillLauncher;
    public ActivityResultLauncher<Intent> leaveWordsLauncher;
    public ActivityResultLauncher<Intent> certificateLauncher;
    /**
     * 备选课程
     */
    public String bishopCourse;
    /**
     * 教师简介
     */
    public String teacherIntro;
    /**
     * 专业技能
     */
    public String teacherSkill;
    /**
     * 给家长的留言
     */
    public String leaveWords;
    /**
     * 证书照片
     */
    public ArrayList<FileDetail> certificateFiles;
    /**
     * 可授课星期
     */
    public String workWeeks;
    /**
     * 工作时间开始
     */
    public String workStart;
    /**
     * 工作时间结束
     */
    public String workEnd;
    /**
     * 0 表示选择的是开始时间
     * 1 表示选择的是结束时间
     */
    public int timeTarget;

    /**
     * 页面初始化
     *
     * @param context 上下文
     * @param intent  上一步传过来的Intent
     */
    public void init(Context context, Intent intent) {
        // A missing intent leaves type at its current value, -1 by default, which ends init with a
        // toast.
        if (intent != null) {
            type = intent.getIntExtra("type", -1);
        }
        if (type == -1) {
            // Unlike the other view calls, this one does not check isViewAttached first; returning
            // here also skips fillTimePickers, so the picker lists stay empty.
            getView().showToastResId(R.string.unknown_type);
            return;
        }

        // Mode 0 shows the submit button because its values are sent in one go; mode 1 hides it
        // because each field saves itself, and it loads the current values from the cached
        // teacher.
        if (type == 0) {
            if (isViewAttached()) {
                //用户
                getView().setPageTitle(R.string.complete_info);
                getView().setSubmitVisibility(View.VISIBLE);
            }
        } else if (type == 1) {
            if (isViewAttached()) {
                getView().setPageTitle(R.string.more);
                getView().setSubmitVisibility(View.GONE);
            }

            bindTeacherInfo();
        }
        //填充时间选项
        fillTimePickers();
    }

    /**
     * 注册返回的结果，这个方法必须在 Oncreate 中调用 否则会报错
     *
     * @param activity 当前页面
     */
    public void registerResultLaunchers(AppCompatActivity activity) {
        // Each launcher is bound to one result handler, and the open methods pass the matching
        // launcher to the view, so these pairings decide which handler receives which editor's
        // result.
        subjectLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onSubjectResult);
        introLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onIntroResult);
        skillLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onSkillResult);
        leaveWordsLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onLeaveWordsResult);
        certificateLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onCertificatesResult);
    }

    /**
     * 可授课星期勾选变化
     */
    public void onWeekdaysChanged(int position, boolean checked) {
        //如果 type = 1 的时候，改变的时候立即更新
        //内部拼装
        StringBuilder sb = new StringBuilder();
        // The position and checked arguments are not used; the string is rebuilt from the view's
        // full checkbox list as one-based day numbers. Example: checks at indexes 0 and 2 give
        // "1,3". If the view is detached the string stays empty, and that empty value is what gets
        // saved or stored.
        if (isViewAttached()) {
            List<Boolean> weekdaysChecked = getView().getDaysChecked();
            for (int i = 0; i < weekdaysChecked.size(); i++) {
                if (weekdaysChecked.get(i)) {
                    //选中
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append(i + 1);
                }
            }
        }
        Logger2.log(TAG, "选中的星期为 = " + sb.toString());
        //审核教师
        if (type == 1) {
            // Only the weekdays argument is non-null, so only that field is sent.
            saveTeacherInfo(null, null, null, null, null, sb.toString(), null, null);
        } else if (type == 0) {
            //普通用户
            workWeeks = sb.toString();
        }
    }

    /**
     * 时间选择确定
     */
    public void onTimeSelected(int option1, int option2, int option3) {
        Logger2.log(TAG, "OPTION 1 =" + option1 + " | OPTION 2 = " + option2 + " | OPTION 3 = " + option3);
        String time = "";
        // option1 indexes the hour list and option2 the minute list; option3 is only logged. An
        // index outside its list drops that part of the time.
        if (hourOptions.size() > option1) {
            PickerDataBean pickerDataBean = hourOptions.get(option1);
            time += pickerDataBean.getParam();
        }
        if (minuteOptions.size() > option2) {
            PickerDataBean pickerDataBean = minuteOptions.get(option2);
            time += ":" + pickerDataBean.getParam();
        }
        Logger2.log(TAG, "选中的时间 = " + time);
        // Only a full HH:MM value passes. Example: option1 2 and option2 5 give "10" + ":05" =
        // "10:05", length 5; without a matching minute, "10" has length 2 and the pick is ignored.
        if (time.length() == 5) {
            //开始时间
            if (timeTarget == 0) {
                if (type == 1) {
                    // In mode 1 the view is not updated here; the new time is shown when
                    // bindTeacherInfo runs after the save and the user reload.
                    saveTeacherInfo(null, null, null, null, null, null, time, null);
                } else if (type == 0) {
                    workStart = time;
                    if (isViewAttached()) {
                        getView().showWorkStart(time);
                    }
                }
            } else if (timeTarget == 1) {
                if (type == 1) {
                    saveTeacherInfo(null, null, null, null, null, null, null, time);
                } else if (type == 0) {
                    workEnd = time;
                    if (isViewAttached()) {
                        getView().showWorkEnd(time);
                    }
                }
            }
        }
    }

    /**
     * 点击开始时间，显示时间 PickerView
     */
    public void showStartTimePicker() {
        // Set before the picker opens so that onTimeSelected treats the pick as the start time.
        timeTarget = 0;
        if (isViewAttached()) {
            getView().showTimePicker(R.string.start_time, hourOptions, minuteOptions, null);
        }
    }

    /**
     * 点击结束时间，显示时间 PickerView
     */
    public void showEndTimePicker() {
        // Set before the picker opens so that onTimeSelected treats the pick as the end time.
        timeTarget = 1;
        if (isViewAttached()) {
            getView().showTimePicker(R.string.end_time, hourOptions, minuteOptions, null);
        }
    }

    /**
     * 保存成功后重新请求一次用户信息
     */
    public final void refreshUserInfo(String toast) {
        // Called only after a successful save; it ends the loading indicator that saveTeacherInfo
        // started and shows the save's message rather than a message from this request.
        String token = UserInfoCache.getInstance().getToken();
        UserApi.getInstance().getUserInfo(token, new RequestCallback<UserInfo, String>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                //保存下
                UserApi.getInstance().saveUserInfo(userInfo);
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(toast);
                }

                // Mode 1 stays on the page and redraws it; mode 0 has finished its single submit,
                // so the page closes.
                if (type == 1) {
                    bindTeacherInfo();
                } else if (type == 0) {
                    if (isViewAttached()) {
                        getView().finishPage();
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

    /**
     * 保存老师信息：需要传全部参数（不想要传的传 null）
     *
     * @param bishopCourse 备选课程
     * @param about        教师简介
     * @param skill        专业技能
     * @param leaveWords   给家长的留言
     * @param person       证书照片
     * @param workWeeks    可授课时间
     * @param workStart    工作时间开始
     * @param workEnd      工作时间结束
     */
    public final void saveTeacherInfo(String bishopCourse, String about, String skill, String leaveWords, List<FileDetail> person, String workWeeks, String workStart, String workEnd) {
        // The loading indicator shown here is dismissed by the error callbacks below or, on
        // success, by refreshUserInfo.
        if (isViewAttached()) {
            getView().showLoading();
        }
        String token = UserInfoCache.getInstance().getToken();
        // Only mode 1 sends the cached teacher's id; mode 0 sends null, and so does mode 1 when no
        // teacher is cached.
        String tId = null;
        if (type == 1) {
            //审核老师
            TeacherInfo teacher = UserInfoCache.getInstance().getTeacher();
            if (teacher != null) {
                tId = teacher.getTId();
            }
        }
        // Callers pass null for every field they are not changing; all but one of these fields are
        // Strings, so argument order alone decides which field a value lands in.
        TeacherApi.getInstance().editTeacher(token, tId, bishopCourse, about, skill, leaveWords, person, workWeeks, workStart, workEnd, new RequestCallback<String, String>() {
            @Override
            public void onSuccess(String s) {
                //刷新下用户
                refreshUserInfo(s);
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

    /**
     * 填充时间选项
     */
    public final void fillTimePickers() {
        // 小时（08-20）
        for (int i = 0; i < 13; i++) {
            // Thirteen hours, 8 through 20. Only the first two (8 and 9) are single digits, so
            // only they get a leading zero, giving 08 to 20. The label adds a suffix, while the
            // bare two-digit value is the param that onTimeSelected joins into the time.
            String hour = "" + (8 + i);
            if (i < 2) {
                hour = "0" + hour;
            }
            String text = hour + "点";
            hourOptions.add(new PickerDataBean(text, hour));
        }
        // 分钟
        for (int i = 0; i < 60; i++) {
            // Minutes 0 to 59, zero-padded below 10, so every param has two digits and hour, colon
            // and minute always make five characters.
            String minute = "" + i;
            if (i < 10) {
                minute = "0" + minute;
            }
            String text = minute + "分";
            minuteOptions.add(new PickerDataBean(text, minute));
        }
    }

    /**
     * 备选课程页面返回
     */
    public final void onSubjectResult(ActivityResult result) {
        // Cancelled results and results without data change nothing.
        if (result != null && result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                String content = data.getStringExtra("content");
                Logger2.log(TAG, "SUBJECT = " + content);
                //审核教师立即保存，普通用户只记录，最后点提交按钮的时候再上传
                if (type == 1) {
                    // Mode 1 saves the chosen subjects at once; mode 0 keeps them in bishopCourse,
                    // which submit requires and openSubjectChoice passes back as filterSubject.
                    saveTeacherInfo(content, null, null, null, null, null, null, null);
                } else if (type == 0) {
                    bishopCourse = content;
                    if (isViewAttached()) {
                        getView().showBishopCourse(bishopCourse);
                    }
                }
            }
        }
    }

    /**
     * 老师简介页面返回
     */
    public final void onIntroResult(ActivityResult result) {
        if (result != null && result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                String content = data.getStringExtra("content");
                Logger2.log(TAG, "Intro = " + content);
                //审核教师立即保存，普通用户只记录，最后点提交按钮的时候再上传
                if (type == 1) {
                    saveTeacherInfo(null, content, null, null, null, null, null, null);
                } else if (type == 0) {
                    // Stored for submit, which rejects an empty intro, and for openIntroEditor,
                    // which reopens the editor with it.
                    teacherIntro = content;
                    if (isViewAttached()) {
                        getView().showIntro(teacherIntro);
                    }
                }
            }
        }
    }

    /**
     * 老师专业技能页面返回
     */
    public final void onSkillResult(ActivityResult result) {
        if (result != null && result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                String content = data.getStringExtra("content");
                Logger2.log(TAG, "Skill = " + content);
                //审核教师立即保存，普通用户只记录，最后点提交按钮的时候再上传
                if (type == 1) {
                    saveTeacherInfo(null, null, content, null, null, null, null, null);
                } else if (type == 0) {
                    // Stored for submit, which rejects an empty skill, and reused as the editor's
                    // starting text.
                    teacherSkill = content;
                    if (isViewAttached()) {
                        getView().showSkill(teacherSkill);
                    }
                }
            }
        }
    }

    /**
     * 给家长的留言页面返回
     */
    public final void onLeaveWordsResult(ActivityResult result) {
        if (result != null && result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                String content = data.getStringExtra("content");
                Logger2.log(TAG, "LeaveWord = " + content);
                //审核教师立即保存，普通用户只记录，最后点提交按钮的时候再上传
                if (type == 1) {
                    saveTeacherInfo(null, null, null, content, null, null, null, null);
                } else if (type == 0) {
                    // Optional for submit: an empty or null value is sent as it is.
                    leaveWords = content;
                    if (isViewAttached()) {
                        getView().showLeaveWords(leaveWords);
                    }
                }
            }
        }
    }

    /**
     * 添加老师证书页面返回
     */
    public final void onCertificatesResult(ActivityResult result) {
        if (result != null && result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                // The extra is cast back to the ArrayList that openCertificateEditor sent; a
                // missing extra gives null.
                ArrayList<FileDetail> properties = (ArrayList<FileDetail>) data.getSerializableExtra("certificate_urls");
                Logger2.log(TAG, "CERT_URLS = " + properties);
                //审核教师上传至服务器，普通用户只记录
                if (type == 1) {
                    saveTeacherInfo(null, null, null, null, properties, null, null, null);
                } else if (type == 0) {
                    // Null and empty lists both show an empty count label; otherwise, for example
                    // with three files, the label reads 共3张.
                    this.certificateFiles = properties;
                    int imageCount = 0;
                    if (properties != null && !properties.isEmpty()) {
                        imageCount = certificateFiles.size();
                    }
                    if (isViewAttached()) {
                        if (imageCount > 0) {
                            getView().showCertificateCount("共" + imageCount + "张");
                        } else {
                            getView().showCertificateCount("");
                        }
                    }
                }
            }
        }
    }

    /**
     * 教师信息部分绑定(可授课星期，教师简介，专业技能，工作时间，备选课程，给家长的留言，荣誉证书)
     */
    public final void bindTeacherInfo() {
        TeacherInfo teacher = UserInfoCache.getInstance().getTeacher();
        // Nothing is bound when no teacher is cached or the view is gone.
        if (teacher == null) return;
        if (!isViewAttached()) return;
        String bishopCourse = teacher.getTBishopCourse();
        String about = teacher.getTAbout();
        String skill = teacher.getTSkill();
        String leaveWords = teacher.getTLeaveWords();
        List<FileDetail> files = teacher.getFiles();
        int fileCount = 0;
        if (files != null && !files.isEmpty()) {
            fileCount = files.size();
        }
        String workWeeks = teacher.getTWorkWeeks();
        String workStart = teacher.getTWorkStart();
        String workEnd = teacher.getTWorkEnd();
        if (isViewAttached()) {
            // The field is updated so that openSubjectChoice later passes the cached teacher's
            // subjects as filterSubject.
            this.bishopCourse = bishopCourse;
            getView().showBishopCourse(bishopCourse);
            getView().showIntro(about);
            getView().showSkill(skill);
            getView().showLeaveWords(leaveWords);
            if (fileCount > 0) {
                getView().showCertificateCount("共" + fileCount + "张");
            } else {
                getView().showCertificateCount("");
            }
            // Stored days are one-based and comma-separated, so "2,5" checks indexes 1 and 4. Days
            // are only ever checked here, never unchecked. A number that fails to parse ends the
            // loop early, but the work times below are still shown.
            try {
                if (!TextUtils.isEmpty(workWeeks)) {
                    String[] split = workWeeks.split(",");
                    for (int i = 0; i < split.length; i++) {
                        int weekday = Integer.parseInt(split[i]);
                        //保存的星期从 1 开始，转为下标需要减去 1
                        if (isViewAttached()) {
                            getView().setDayChecked(weekday - 1, true);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            getView().showWorkStart(workStart);
            getView().showWorkEnd(workEnd);
        }
    }

    /**
     * 添加老师的相关照片
     */
    public void openCertificateEditor() {
        if (isViewAttached()) {
            // Mode 1 starts from a copy of the cached teacher's files in a new ArrayList; mode 0
            // passes certificateFiles itself, which may be null. Any other mode sends null.
            ArrayList<FileDetail> content = null;
            if (type == 1) {
                TeacherInfo teacher = UserInfoCache.getInstance().getTeacher();
                if (teacher != null) {
                    List<FileDetail> files = teacher.getFiles();
                    if (files != null && !files.isEmpty()) {
                        content = new ArrayList<>();
                        int size = files.size();
                        for (int i = 0; i < size; i++) {
                            FileDetail fileDetail = files.get(i);
                            content.add(fileDetail);
                        }
                    }
                }
            } else if (type == 0) {
                content = certificateFiles;
            }
            Intent intent = new Intent();
            // The editor is always opened with type 1, whatever this presenter's mode is.
            intent.putExtra("type", 1);
            intent.putExtra("content", content);
            getView().startActivityWithLauncher(intent, CertificateEditActivity.class, certificateLauncher);
        }
    }

    /**
     * 给家长的留言
     */
    public void openLeaveWordsEditor() {
        if (isViewAttached()) {
            // Content starts empty, but mode 1 may replace it with the teacher's value, which can
            // be null, and mode 0 with the leaveWords field, which stays null until a result is
            // stored.
            String content = "";
            if (type == 1) {
                TeacherInfo teacher = UserInfoCache.getInstance().getTeacher();
                if (teacher != null) {
                    content = teacher.getTLeaveWords();
                }
            } else if (type == 0) {
                content = leaveWords;
            }
            Intent intent = new Intent();
            intent.putExtra("type", AlterSingleDataType.ML_TEACHER_LEAVE_WORDS);
            intent.putExtra("title", ResourceUtils.getString(R.string.a_message_for_parents));
            intent.putExtra("content", content);
            getView().startActivityWithLauncher(intent, AlterSingleDataMLActivity.class, leaveWordsLauncher);
        }
    }

    /**
     * 专业技能页
     */
    public void openSkillEditor() {
        if (isViewAttached()) {
            String content = "";
            // Same pattern as the leave-words editor: mode 1 reads the cached teacher's skill,
            // mode 0 the held teacherSkill field.
            if (type == 1) {
                TeacherInfo teacher = UserInfoCache.getInstance().getTeacher();
                if (teacher != null) {
                    content = teacher.getTSkill();
                }
            } else if (type == 0) {
                content = teacherSkill;
            }
            Intent intent = new Intent();
            intent.putExtra("type", AlterSingleDataType.ML_TEACHER_SKILL);
            intent.putExtra("title", ResourceUtils.getString(R.string.professional_skill));
            intent.putExtra("content", content);
            getView().startActivityWithLauncher(intent, AlterSingleDataMLActivity.class, skillLauncher);
        }
    }

    /**
     * 点击添加备选课程
     */
    public void openSubjectChoice() {
        if (isViewAttached()) {
            Intent intent = new Intent();
            // The mode is forwarded as 1 or 0; any other value adds no type extra.
            if (type == 1) {
                intent.putExtra("type", 1);
            } else if (type == 0) {
                intent.putExtra("type", 0);
            }
            intent.putExtra("filterSubject", bishopCourse);
            getView().startActivityWithLauncher(intent, SubjectChoiceActivity.class, subjectLauncher);
        }
    }

    /**
     * 跳转教师简介页面
     */
    public void openIntroEditor() {
        if (isViewAttached()) {
            String content = "";
            // Same pattern again: mode 1 reads the cached teacher's intro, mode 0 the held
            // teacherIntro field.
            if (type == 1) {
                TeacherInfo teacher = UserInfoCache.getInstance().getTeacher();
                if (teacher != null) {
                    content = teacher.getTAbout();
                }
            } else if (type == 0) {
                content = teacherIntro;
            }
            Intent intent = new Intent();
            intent.putExtra("type", AlterSingleDataType.ML_TEACHER_INTRO);
            intent.putExtra("title", ResourceUtils.getString(R.string.teacher_intro));
            intent.putExtra("content", content);
            getView().startActivityWithLauncher(intent, AlterSingleDataMLActivity.class, introLauncher);
        }
    }

    /**
     * 提交
     */
    public void submit() {
        // Only mode 0 submits; in mode 1 every field has already been saved on its own, so this
        // does nothing.
        if (type == 0) {
            //备选课程
            if (TextUtils.isEmpty(bishopCourse)) {
                if (isViewAttached()) {
                    getView().showToastResId(R.string.please_choose_bishop_course_tips);
                }
                return;
            }
            //教师简介
            if (TextUtils.isEmpty(teacherIntro)) {
                if (isViewAttached()) {
                    getView().showToastResId(R.string.please_input_teacher_about_tips);
                }
                return;
            }
            //专业技能
            if (TextUtils.isEmpty(teacherSkill)) {
                if (isViewAttached()) {
                    getView().showToastResId(R.string.please_input_skill_tips);
                }
                return;
            }
            //上传服务器
            saveTeacherInfo(bishopCourse, teacherIntro, teacherSkill, leaveWords, certificateFiles, workWeeks, workStart, workEnd);
        }
    }
}

/*
 * Drives a single-field edit screen whose behavior depends on the kind of value being edited.
 * initFromIntent must run first. It reads the type from the launching Intent and fills in the
 * view's title, content, hint and keyboard type. It also stores extra keys such as childId,
 * childCheck, classId and gradeContent in public fields. onInputSubmit later routes the typed text
 * by that same type: the text is either validated and handed straight back as an activity result,
 * or sent to UserApi or FamilyApi first. Each network request chain shows a loading state, and its
 * callbacks clear it through showErrorMessage, finishWithContent or their own dismissLoading
 * before reporting.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.UserInfo;
import com.privinix.xxkt.module.bean.enums.AlterSingleDataType;
import com.privinix.xxkt.module.event.UserInfoChangedEvent;
import com.privinix.xxkt.module.helper.UserInfoCache;

import app.event.EventBusHelper;
import app.common.ResourceUtils;
import app.common.PriceFormatter;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.view.ContentView;
import app.api.FamilyApi;
import app.api.UserApi;

/**
 * Network callbacks check isViewAttached before touching the view, so a reply that arrives after
 * the view detaches changes nothing on screen; cache writes in updateUserInfo still happen.
 */
public class AlterSinglePresenter2 extends BasePresenter<ContentView> {
    /**
     * Stays null until initFromIntent reads the "type" extra; while it is null, onInputSubmit
     * matches no branch and submitting does nothing.
     */
    public AlterSingleDataType dataType;
    // 孩子id，孩子姓名或者学号用到
    public String childId;
    // 是否审核通过孩子信息
    public int childCheck;
    // 班级id
    public String classId;

    // 编辑自定义班级的时候要带上年级内容
    public String gradeContent;

    public void initFromIntent(Intent data) {
        // A null Intent leaves every field at its default, including a null dataType.
        if (data != null) {
            dataType = (AlterSingleDataType) data.getSerializableExtra("type");
            String title = data.getStringExtra("title");
            String content = data.getStringExtra("content");

            // Title and content are pushed for every type first; some branches below push content
            // again, for example the price branch replaces it with the formatted price.
            if (isViewAttached()) {
                getView().setTitle(title);
                getView().setContent(content);
            }
            if (dataType == AlterSingleDataType.REAL_NAME) {
                if (isViewAttached()) {
                    getView().setInputHint(R.string.please_input_real_name_hint);
                }
            } else if (dataType == AlterSingleDataType.CHILD_REAL_NAME ||
                    dataType == AlterSingleDataType.CHILD_STUDENT_NUMBER) {
                // Only the two child types keep childId; submitStudentInfo sends it as the record
                // id for both name and number edits.
                childId = data.getStringExtra("childId");
                if (dataType == AlterSingleDataType.CHILD_STUDENT_NUMBER) {
                    // Defaults to 0 when the extra is absent; submitStudentInfo uses this value to
                    // decide which request parameter carries the new number.
                    childCheck = data.getIntExtra("check", 0);
                }
            } else if (dataType == AlterSingleDataType.CUSTOM_CLASS) {
                // Kept only so returnCustomClass can send it back unchanged alongside the new
                // class name.
                gradeContent = data.getStringExtra("grade_content");
                if (isViewAttached()) {
                    getView().setInputHint(R.string.please_fill_in_class_tips);
                    // A numeric keyboard is used because returnCustomClass appends the class
                    // suffix itself.
                    getView().setInputType(InputType.TYPE_CLASS_NUMBER);
                }
            } else if (dataType == AlterSingleDataType.FILL_IN_LESSON_NUM) {// 课程课时(填写)
                if (isViewAttached()) {
                    getView().setInputHint(R.string.please_fill_in_lesson_num_hint);
                    getView().setInputType(InputType.TYPE_CLASS_NUMBER);
                }
            } else if (dataType == AlterSingleDataType.FILL_IN_COURSE_UNIT_PRICE) {// 课程单价(填写)
                if (isViewAttached()) {
                    if (!TextUtils.isEmpty(content)) {
                        // Only non-empty content is reformatted; empty or missing content keeps
                        // what the earlier setContent call put in.
                        getView().setContent(PriceFormatter.formatPrice(content));
                    }
                    getView().setInputHint(R.string.please_fill_in_course_price_hint);
                    // The decimal flag allows input such as 12.5, which returnCourseUnitPrice
                    // parses with Double.parseDouble.
                    getView().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                }
            } else if (dataType == AlterSingleDataType.FILL_IN_JOIN_LIMIT_COUNT) {// 名额设置(填写)
                if (isViewAttached()) {
                    if (!TextUtils.isEmpty(content)) {
                        try {
                            getView().setContent(content);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    getView().setInputHint(R.string.please_fill_in_join_people_number_hint);
                    getView().setInputType(InputType.TYPE_CLASS_NUMBER);
                }
            } else if (dataType == AlterSingleDataType.FILL_IN_ATTEND_CLASS_SITE) {// 上课地点(填写)
                if (isViewAttached()) {
                    if (!TextUtils.isEmpty(content)) {
                        getView().setContent(content);
                    }
                    getView().setInputHint(R.string.please_fill_in_attend_class_site_hint);
                }
            } else if (dataType == AlterSingleDataType.FILL_IN_ACTIVITIES_ADDRESS) {// 场地地址(填写)
                if (isViewAttached()) {
                    if (!TextUtils.isEmpty(content)) {
                        getView().setContent(content);
                    }
                    getView().setInputHint(R.string.please_fill_in_activities_address_hint);
                }
            } else if (dataType == AlterSingleDataType.FILL_IN_ACTIVITIES_JOIN_LIMIT) { // 成人活动(名额设置)
                if (isViewAttached()) {
                    if (!TextUtils.isEmpty(content)) {
                        try {
                            getView().setContent(content);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    getView().setInputHint(R.string.please_fill_in_activities_join_limit_hint);
                    getView().setInputType(InputType.TYPE_CLASS_NUMBER);
                }
            } else if (dataType == AlterSingleDataType.FILL_IN_BUY_LESSON_NUM) {// 购买课时(填写)
                if (isViewAttached()) {
                    if (!TextUtils.isEmpty(content)) {
                        try {
                            getView().setContent(content);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    getView().setInputHint(R.string.please_fill_in_buy_lesson_num_hint);
                    getView().setInputType(InputType.TYPE_CLASS_NUMBER);
                }
            } else if (dataType == AlterSingleDataType.SCHOOL_CLASS_ADD_STUDENT || dataType == AlterSingleDataType.CLASS_MANAGE_ADD_STUDENT) {
                getView().setInputHint(R.string.please_fill_in_number_by_student_hint);

                if (dataType == AlterSingleDataType.CLASS_MANAGE_ADD_STUDENT) {
                    // SCHOOL_CLASS_ADD_STUDENT leaves classId untouched, so addStudentToClass uses
                    // the cached organization id for that type.
                    classId = data.getStringExtra("classId");
                }
            } else if (dataType == AlterSingleDataType.EDIT_ORG_NAME) {
                if (isViewAttached()) {
                    getView().setInputHint(R.string.please_fill_in);
                    // For any level other than 1, the field is read-only and the save action is
                    // hidden.
                    if (UserInfoCache.getInstance().getLevel() != 1) {
                        getView().setConfirmVisibility(View.GONE);
                        getView().disableContentKeyListener();
                    }
                }
            }
        }
    }

    /**
     * 提交输入的内容，按类型分别处理
     *
     * @param className
     */
    public void onInputSubmit(String className) {
        // Each type maps to exactly one handler; the parameter carries whatever text the view
        // submitted, not only class names.
        if (dataType == AlterSingleDataType.REAL_NAME) {// 请输入真实姓名
            submitRealName(className);
        } else if (dataType == AlterSingleDataType.CHILD_REAL_NAME) {// 请输入孩子姓名
            submitChildRealName(className);
        } else if (dataType == AlterSingleDataType.CHILD_STUDENT_NUMBER) {// 请输入学生学号
            submitStudentNumber(className);// 这里表示确认并保存
        } else if (dataType == AlterSingleDataType.CUSTOM_CLASS) {// 编辑自定义班级的班级名称
            returnCustomClass(className);
        } else if (dataType == AlterSingleDataType.FILL_IN_LESSON_NUM) {// 课程课时(填写)
            returnLessonNum(className);
        } else if (dataType == AlterSingleDataType.FILL_IN_COURSE_UNIT_PRICE) {// 课程单价(填写)
            returnCourseUnitPrice(className);
        } else if (dataType == AlterSingleDataType.FILL_IN_JOIN_LIMIT_COUNT) {// 名额设置(填写)
            returnJoinLimitCount(className);
        } else if (dataType == AlterSingleDataType.FILL_IN_ATTEND_CLASS_SITE) {// 上课地点(填写)
            returnAttendClassSite(className);
        } else if (dataType == AlterSingleDataType.FILL_IN_ACTIVITIES_ADDRESS) {// 场地地址(填写)
            returnActivitiesAddress(className);
        } else if (dataType == AlterSingleDataType.FILL_IN_ACTIVITIES_JOIN_LIMIT) { // 成人活动(名额设置)
            returnActivitiesJoinLimit(className);
        } else if (dataType == AlterSingleDataType.FILL_IN_BUY_LESSON_NUM) {// 购买课时(填写)
            returnBuyLessonNum(className);
        } else if (dataType == AlterSingleDataType.SCHOOL_CLASS_ADD_STUDENT || dataType == AlterSingleDataType.CLASS_MANAGE_ADD_STUDENT) {//添加学生
            submitAddStudent(className);
        } else if (dataType == AlterSingleDataType.EDIT_ORG_NAME) {// 编辑机构名称
            returnEditedContent(className);
        }
    }

    /**
     * 返回编辑后填写的内容，如编辑机构名称
     *
     * @param className
     */
    public final void returnEditedContent(String className) {
        // Blank input keeps the screen open with a prompt; otherwise the untrimmed text is
        // returned under the "content" key.
        if (isBlank(className)) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.please_fill_in);
            }
            return;
        }

        if (isViewAttached()) {
            Intent intent = new Intent();
            intent.putExtra("content", className);
            getView().setActivityResult(Activity.RESULT_OK, intent);
        }
    }

    public final boolean isBlank(String name) {
        // True for null, empty or whitespace-only text, e.g. "  " trims to empty and counts as
        // blank; the null check runs first so trim is never called on null.
        return TextUtils.isEmpty(name) || TextUtils.isEmpty(name.trim());
    }

    /* 提交真实姓名 */
    public final void submitRealName(String name) {
        if (isBlank(name)) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.please_input_your_real_name_hint);
            }
            return;
        }

        if (isViewAttached()) {
            // The loading shown here is cleared only at the end of the chain: by showErrorMessage
            // on failure, or inside updateUserInfo after the profile is fetched again.
            getView().showLoading();
        }

        String token = UserInfoCache.getInstance().getToken();
        String userId = UserInfoCache.getInstance().getId();
        // Only the name slot is filled; the other arguments are passed as null or -1.
        UserApi.getInstance().updateUserInfo(token, userId, null, name, -1, null, null, new RequestCallback<UserInfo, String>() {
            @Override
            public void onFailure(String message, Exception e) {
                showResultMessage(AlterSinglePresenter2.this, message);
            }

            @Override
            public void onError(String errorCode) {
                showResultMessage(AlterSinglePresenter2.this, errorCode);
            }

            // The tip from this response is carried into updateUserInfo, so the final toast can
            // show the server's message.
            @Override
            public void onSuccess(UserInfo userInfo) {
                // 重新更新一下本地存储的用户信息
                onRealNameUpdated(AlterSinglePresenter2.this, userInfo.getTips());
            }
        });
    }

    // 更新完用户信息后重新获取并保存到本地
    public final void updateUserInfo(String tips) {
        // The whole profile is fetched again rather than edited in the cache, so the saved copy
        // matches the server after the change.
        String token = UserInfoCache.getInstance().getToken();
        UserApi.getInstance().getUserInfo(token, new RequestCallback<UserInfo, String>() {
            @Override
            public void onFailure(String message, Exception e) {
                showResultMessage(AlterSinglePresenter2.this, message);
            }

            @Override
            public void onError(String errorCode) {
                showResultMessage(AlterSinglePresenter2.this, errorCode);
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                String successTips = tips;
                // Saving and the event post run even if the view has detached, so other listeners
                // still see the new profile; only the toast and the result depend on the view.
                UserApi.getInstance().saveUserInfo(userInfo);
                EventBusHelper.post(new UserInfoChangedEvent());

                // An empty or null server tip falls back to the generic operate_success string.
                if (TextUtils.isEmpty(successTips)) {
                    successTips = ResourceUtils.getString(R.string.operate_success);
                }
                if (isViewAttached()) {
                    showResultMessage(AlterSinglePresenter2.this, successTips);
                    // RESULT_OK is sent with no data; callers learn of the change through the
                    // result code and the refreshed cache, not through an extra.
                    getView().setActivityResult(Activity.RESULT_OK, null);
                }
            }
        });
    }

    /**
     * 提交学生孩子姓名
     *
     * @param name
     */
    public final void submitChildRealName(String name) {
        // An empty number goes along with the name; for this type submitStudentInfo leaves both
        // number parameters empty anyway.
        if (isBlank(name)) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.name_not_empty);
            }
            return;
        }

        submitStudentInfo(name, "");
    }

    /**
     * 提交学生学号
     *
     * @param number
     */
    public final void submitStudentNumber(String number) {
        if (isBlank(number)) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.student_number_not_empty_tips);
            }
            return;
        }

        // The name goes as an empty string; submitStudentInfo routes the number by childCheck.
        submitStudentInfo("", number);
    }

    /**
     * 编辑自定义班级的班级名称
     *
     * @param className
     */
    public final void returnCustomClass(String className) {
        // StringUtils.isTrimEmpty treats null and whitespace-only text as empty, the same outcome
        // as isBlank.
        if (StringUtils.isTrimEmpty(className)) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.please_fill_in_class_tips);
            }
            return;
        }

        if (isViewAttached()) {
            Intent msgData = new Intent();
            // 年级拼接起来
            msgData.putExtra("grade_content", this.gradeContent);
            // The class suffix character is appended, so input "3" returns class_content "3班".
            // gradeContent is echoed back as it was read from the launching Intent and may be
            // null.
            msgData.putExtra("class_content", className + "班");
            getView().setActivityResult(Activity.RESULT_OK, msgData);
        }
    }

    /**
     * 返回课程课时
     *
     * @param lessonNum
     */
    public final void returnLessonNum(String lessonNum) {
        if (StringUtils.isTrimEmpty(lessonNum)) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.please_fill_in_lesson_num_hint);
            }
            return;
        }

        try {
            // parseInt does not trim, so " 5" passes the blank check but throws here, and the
            // exception message is toasted. Values beyond int range, such as "3000000000", throw
            // the same way.
            int lessonNumTrans = Integer.parseInt(lessonNum);
            // Zero and negatives are rejected with their own tip, e.g. "0" or "-2".
            if (lessonNumTrans <= 0) {
                if (isViewAttached()) {
                    getView().showToastResId(R.string.course_lesson_num_for_zero_tips);
                }
                return;
            }

            if (isViewAttached()) {
                Intent msgData = new Intent();
                // Stored as an int under "lessonNum"; returnBuyLessonNum puts a String under the
                // same key, so the reader must match the screen type.
                msgData.putExtra("lessonNum", lessonNumTrans);
                getView().setActivityResult(Activity.RESULT_OK, msgData);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (isViewAttached()) {
                getView().showToast(e.getMessage());
            }
        }
    }

    /**
     * 返回名额限制
     *
     * @param joinLimitCount
     */
    public final void returnJoinLimitCount(String joinLimitCount) {
        if (StringUtils.isTrimEmpty(joinLimitCount)) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.please_fill_in_join_people_number_hint);
            }
            return;
        }

        try {
            int joinLimitCountTrans = Integer.parseInt(joinLimitCount);
            if (joinLimitCountTrans <= 0) {
                if (isViewAttached()) {
                    getView().showToastResId(R.string.join_limit_count_for_zero_tips);
                }
                return;
            }

            if (isViewAttached()) {
                Intent msgData = new Intent();
                // The original string, not the parsed int, is returned: "007" parses to 7 and
                // passes, but the caller receives "007".
                msgData.putExtra("joinLimitCount", joinLimitCount);
                getView().setActivityResult(Activity.RESULT_OK, msgData);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (isViewAttached()) {
                getView().showToast(e.getMessage());
            }
        }
    }

    /**
     * 返回课程单价
     *
     * @param courseUnitPrice
     */
    public final void returnCourseUnitPrice(String courseUnitPrice) {
        if (StringUtils.isTrimEmpty(courseUnitPrice)) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.please_fill_in_course_price_hint);
            }
            return;
        }

        try {
            // parseDouble accepts forms such as "12.50" or "1e2"; "0.00" parses to 0 and is
            // rejected below.
            double courseUnitPriceTrans = Double.parseDouble(courseUnitPrice);
            if (courseUnitPriceTrans <= 0) {
                if (isViewAttached()) {
                    getView().showToastResId(R.string.course_price_for_zero_tips);
                }
                return;
            }

            if (isViewAttached()) {
                Intent msgData = new Intent();
                // Returned as a double extra, so "12.50" arrives as 12.5.
                msgData.putExtra("courseUnitPrice", courseUnitPriceTrans);
                getView().setActivityResult(Activity.RESULT_OK, msgData);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (isViewAttached()) {
                getView().showToast(e.getMessage());
            }
        }
    }

    /**
     * 学校班级——添加学生，班级管理——添加学生
     */
    public final void submitAddStudent(String number) {
        if (isBlank(number)) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.please_fill_in_number_by_student_hint);
            }
            return;
        }


        // The number is sent as typed, without trimming.
        addStudentToClass(number);
    }

    // 真实姓名提交成功后刷新用户信息
    public static void onRealNameUpdated(AlterSinglePresenter2 presenter, String tips) {
        // These static helpers only forward to instance methods, with callbacks passing the outer
        // presenter explicitly.
        presenter.updateUserInfo(tips);
    }

    // 显示错误信息
    public static void showResultMessage(AlterSinglePresenter2 presenter, String tips) {
        presenter.showErrorMessage(tips);
    }

    // 提交成功后带着输入内容返回
    public static void returnContentResult(AlterSinglePresenter2 presenter, String tips) {
        presenter.finishWithContent(tips);
    }

    /**
     * 学校班级——添加学生
     */
    public final void addStudentToClass(String number) {
        String token = UserInfoCache.getInstance().getToken();
        String orgId = UserInfoCache.getInstance().getOrgId();
        // For CLASS_MANAGE_ADD_STUDENT the class id from the Intent takes the organization slot of
        // the request.
        if (dataType == AlterSingleDataType.CLASS_MANAGE_ADD_STUDENT) {
            orgId = classId;
        }

        if (isViewAttached()) {
            getView().showLoading();
        }

        FamilyApi.getInstance().addStudent(token, orgId, number, new RequestCallback<String, String>() {
            @Override
            public void onFailure(String message, Exception e) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(message);
                }
            }

            @Override
            public void onError(String errorCode) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(errorCode);
                }
            }

            @Override
            public void onSuccess(String data) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    // The success body is a message string shown as a toast, and an empty Intent
                    // is returned with RESULT_OK.
                    getView().showToast(data);
                    getView().setActivityResult(Activity.RESULT_OK, new Intent());
                }
            }
        });
    }

    /**
     * 编辑孩子信息，提交姓名或学号
     *
     * @param childName 学生姓名
     * @param number    学号
     */
    public final void submitStudentInfo(String childName, String number) {
        if (isViewAttached()) {
            getView().showLoading();
        }

        String token = UserInfoCache.getInstance().getToken();
        String id = childId;
        String applyChildNo = "";
        String childNo = "";
        if (dataType == AlterSingleDataType.CHILD_STUDENT_NUMBER) {
            // 审核状态不同，学号放在不同的参数里提交
            if (childCheck != 0 && childCheck != 2) {
                applyChildNo = number;
            } else {
                childNo = number;
            }
        }


        // Only childName, childNo and applyChildNo vary between calls; every other argument is a
        // fixed empty string or 0.
        FamilyApi.getInstance().editStudent(token, id, childName, childNo, "", 0, "", "", "", applyChildNo, "", "", 0, new RequestCallback<String, String>() {
            @Override
            public void onFailure(String message, Exception e) {
                showResultMessage(AlterSinglePresenter2.this, message);
            }

            @Override
            public void onError(String errorCode) {
                showResultMessage(AlterSinglePresenter2.this, errorCode);
            }

            @Override
            public void onSuccess(String tips) {
                // On success the screen closes with the text currently in the input, via
                // finishWithContent.
                returnContentResult(AlterSinglePresenter2.this, tips);
            }
        });
    }

    // 修改上课地点后返回
    public final void returnAttendClassSite(String attendClassSite) {
        // Blank text is refused with a prompt; otherwise the site is returned untrimmed, so
        // surrounding spaces are kept.
        if (StringUtils.isTrimEmpty(attendClassSite)) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.please_fill_in_attend_class_site_hint);
            }
            return;
        }

        if (isViewAttached()) {
            Intent msgData = new Intent();
            msgData.putExtra("attendClassSite", attendClassSite);
            getView().setActivityResult(Activity.RESULT_OK, msgData);
        }
    }

    // 修改购买课时后返回
    public final void returnBuyLessonNum(String buyLessonNum) {
        if (StringUtils.isTrimEmpty(buyLessonNum)) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.please_fill_in_buy_lesson_num_hint);
            }
            return;
        }

        try {
            // Parsed only to check that it is a positive int within range; the original string is
            // what goes back under "lessonNum".
            int lessonNum = Integer.parseInt(buyLessonNum);
            if (lessonNum <= 0) {
                if (isViewAttached()) {
                    getView().showToastResId(R.string.buy_lesson_num_for_zero_tips);
                }
                return;
            }

            if (isViewAttached()) {
                Intent msgData = new Intent();
                msgData.putExtra("lessonNum", buyLessonNum);
                getView().setActivityResult(Activity.RESULT_OK, msgData);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (isViewAttached()) {
                getView().showToast(e.getMessage());
            }
        }
    }

    // 显示错误信息并隐藏进度条
    public final void showErrorMessage(String tips) {
        // Dismisses the loading indicator before the toast. It serves as the common failure path
        // of the requests here and also shows the success tip in updateUserInfo.
        if (isViewAttached()) {
            getView().dismissLoading();
            getView().showToast(tips);
        }
    }

    // 修改活动地点后返回
    public final void returnActivitiesAddress(String activitiesAddress) {
        // Same pattern as returnAttendClassSite: blank text is refused, anything else is returned
        // as typed under "activitiesAddress".
        if (StringUtils.isTrimEmpty(activitiesAddress)) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.please_fill_in_activities_address_hint);
            }
            return;
        }

        if (isViewAttached()) {
            Intent msgData = new Intent();
            msgData.putExtra("activitiesAddress", activitiesAddress);
            getView().setActivityResult(Activity.RESULT_OK, msgData);
        }
    }

    // 修改活动名额后返回
    public final void returnActivitiesJoinLimit(String activitiesJoinLimit) {
        if (StringUtils.isTrimEmpty(activitiesJoinLimit)) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.please_fill_in_activities_join_limit_hint);
            }
            return;
        }

        try {
            // Same checks as returnJoinLimitCount but with its own zero tip; the raw string is
            // returned under "joinLimitCount".
            int joinLimitCount = Integer.parseInt(activitiesJoinLimit);
            if (joinLimitCount <= 0) {
                if (isViewAttached()) {
                    getView().showToastResId(R.string.activities_join_limit_count_for_zero_tips);
                }
                return;
            }

            if (isViewAttached()) {
                Intent msgData = new Intent();
                msgData.putExtra("joinLimitCount", activitiesJoinLimit);
                getView().setActivityResult(Activity.RESULT_OK, msgData);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (isViewAttached()) {
                getView().showToast(e.getMessage());
            }
        }
    }

    // 填写信息提交后关闭
    public final void finishWithContent(String tips) {
        if (isViewAttached()) {
            getView().dismissLoading();

            // Reads the text currently in the view rather than any server value, and returns it
            // under "content", the same key returnEditedContent uses.
            String joinPepleName = getView().getContent();
            Intent intent = new Intent();
            intent.putExtra("content", joinPepleName);
            getView().setActivityResult(Activity.RESULT_OK, intent);
        }
    }
}

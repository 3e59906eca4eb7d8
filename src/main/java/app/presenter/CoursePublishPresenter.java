/*
 * Runs a course create-and-edit form. It builds option rows for the current user type and level
 * and keeps each row in cacheItemMaps under its tag. A row click stores that tag in curType and
 * opens an editor through the one shared resultLauncher. Each result comes back through
 * dispatchResult, which updates the public form fields and the row text. The fields are filled
 * from a CourseDetail, checked by validateAndSubmit, and sent to editCourse as a JSON curriculum
 * object plus lesson and photo arrays. Callers must register the launcher and build the rows
 * before applyCourseTypeState runs, because it locks and labels rows it finds in the map.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.api.CourseApi;
import app.api.DictionaryApi;
import app.api.UserApi;
import app.common.MediaUtils2;
import image.ImageConfig;
import image.ImageUrlHelper;
import app.common.JsonUtil;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.event.EventBusHelper;
import app.common.ResourceUtils;
import app.logging.Logger2;
import app.common.PriceFormatter;
import app.view.CourseDetailView;

import com.blankj.utilcode.util.SizeUtils;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.DictionariesBean;
import com.privinix.xxkt.module.bean.FileDetail;
import com.privinix.xxkt.module.bean.TeacherInfo;
import com.privinix.xxkt.module.bean.UserInfoDTO;
import com.privinix.xxkt.module.bean.course.CourseDetail;
import com.privinix.xxkt.module.bean.course.LessonDirDetail;
import com.privinix.xxkt.module.bean.enums.AlterSingleDataType;
import com.privinix.xxkt.module.bean.option.ISingleOption;
import com.privinix.xxkt.module.bean.option.SingleCourseStatusOption;
import com.privinix.xxkt.module.bean.picker.GradeScopeBean;
import com.privinix.xxkt.module.event.PublishCourseChangedEvent;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.AlterSingleDataActivity;
import com.privinix.xxkt.module.mvp.ui.AlterSingleDataMLActivity;
import com.privinix.xxkt.module.mvp.ui.CertificateEditActivity;
import com.privinix.xxkt.module.mvp.ui.ChooseTeacherActivity;
import com.privinix.xxkt.module.mvp.ui.CreateLessonDirsActivity;
import com.privinix.xxkt.module.mvp.ui.SimpleChooseActivity;
import com.privinix.xxkt.module.mvp.ui.SubjectChoiceActivity;
import com.privinix.xxkt.module.network.bean.FilesWHParam;
import com.privinix.xxkt.module.network.bean.LessonListParam;
import com.privinix.xxkt.module.widget.view.OptionItemView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every call into the view is guarded by isViewAttached, so callbacks that arrive after the view
 * detaches skip their UI work but still update presenter state.
 */
public class CoursePublishPresenter extends BasePresenter<CourseDetailView> {

    /**
     * Log tag for the Logger2 calls in this class.
     */
    public static final String TAG = CoursePublishPresenter.class.getSimpleName();

    /**
     * One launcher is shared by every editor the form opens, so all results arrive at the same
     * callback. curType must still hold the tag of the row that opened the editor when the result
     * comes back.
     */
    public ActivityResultLauncher<Intent> resultLauncher;

    /**
     * Stays -1 when no "type" extra is given, and initFromIntent rejects that. Types 0 and 4 show
     * the publish button. Types 2 and 3 are treated as editing an existing course, which locks
     * fields for org admins and offers out of stock as a status. Type 1 forces the shelf status.
     */
    public int courseType = -1;

    /**
     * First-level subject value, sent as cType. It is also passed as the teacher filter, and
     * onSubjectResult clears the chosen teachers when it changes.
     */
    public String subjectOne;

    /**
     * Second-level subject value, sent as cType2. It is the text shown on the subject row.
     */
    public String subjectTwo;

    /**
     * Dictionary value picked in the simple chooser, or cLessonMin from a loaded course. It is
     * sent as cLessonMin and is required unless the course is saved as a draft.
     */
    public String courseDuration;

    /**
     * After the lesson editor returns, this equals the size of mLessonDirDetails. Loading a course
     * sets it from cLessonNum instead. Validation needs it above zero.
     */
    public int lessonCount;

    /**
     * Course being edited. It comes from the intent extra first and is replaced by the server copy
     * when loadCourseDetail succeeds.
     */
    public CourseDetail courseDetail;

    /**
     * Text of the form "start-end" built from two grade names in onScopeSelected, or cScope from a
     * loaded course.
     */
    public String teachScope;

    /**
     * Start grades for the scope picker, one per flattened dictionary child, kept in dictionary
     * order.
     */
    public final List<GradeScopeBean> mScopeGradeList = new ArrayList<>();

    /**
     * Runs parallel to mScopeGradeList: entry i holds grades i through the last. This makes the
     * second picker column relative to the chosen start grade.
     */
    public final List<List<GradeScopeBean>> mScopeGroupList = new ArrayList<>();

    /**
     * Flattened child grades. It stays null until a load yields at least one grade, and
     * onScopeClicked uses null to mean the grades are not loaded yet.
     */
    public List<DictionariesBean> mGradeList;

    /**
     * Teaching aim text. The aim editor maps a null result to empty, so this holds a string unless
     * a loaded course had no aim.
     */
    public String teachAim = "";

    /**
     * Empty for a new course. It is set from the loaded course and sent as cId.
     */
    public String courseId = "";

    /**
     * A value of zero or less means unset for all three prices. The row shows blank, the price
     * editor opens empty, and admin validation refuses to submit.
     */
    public double teacherPrice;

    /**
     * Organization price. fillEditForm resets it to 0 unless the type is 2, 3 or 4.
     */
    public double orgPrice;

    /**
     * Selling price. Only super and business admins send it, as cPrice.
     */
    public double coursePrice;

    /**
     * Free-text site requirement, sent as cSiteReq and turned into an empty string when null or
     * empty. Only org admins send it.
     */
    public String siteRequire;

    /**
     * Not final, because onLessonDirResult may replace it with the list the editor returns.
     */
    public ArrayList<LessonDirDetail> mLessonDirDetails = new ArrayList<>();

    /**
     * Not final, because onPhotosResult may replace it with the list the certificate editor
     * returns.
     */
    public ArrayList<FileDetail> mFileDetails = new ArrayList<>();

    /**
     * Ids of the chosen teachers, in the same order as their displayed names. They are joined with
     * commas for the payload. A teacher's own id replaces them when a teacher submits.
     */
    public ArrayList<String> uIds = new ArrayList<>();

    /**
     * -1 marks a draft: saveDraft sets it, validation then checks only the course name, and the
     * payload leaves out cStatus. 2 means on the shelf and 1 means out of stock.
     */
    public int courseStatus = -1;

    /**
     * Set when the scope row is tapped before the grades have loaded. It makes loadGradeList show
     * a loading state, and makes buildGradeScopes open the picker and then clear the flag.
     */
    public boolean isNeedShowGradePick;

    /**
     * Tag of the row clicked last. Result handling and the price editor both read it to decide
     * which field to change.
     */
    public String curType = "";

    /**
     * Maps each row's tag to the row. The tag set in createOptionItem equals the key, so clicks
     * and results find rows by the same string. Lookups for rows the current layout did not build
     * return null and are skipped.
     */
    public final HashMap<String, OptionItemView> cacheItemMaps = new HashMap<>();

    /**
     * Reads the "type" and "courseDetail" extras and sets the page title and action label. It
     * returns false when the type is missing so the caller can stop. For type 2, super and
     * business admins see a publish label and everyone else sees save.
     */
    public boolean initFromIntent(Intent intent) {
        courseType = intent.getIntExtra("type", courseType);
        // Cast from the serializable extra. It is null when the extra is absent, which later steps
        // test before using it.
        courseDetail = (CourseDetail) intent.getSerializableExtra("courseDetail");
        if (courseType == -1) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.unknown_type);
            }
            return false;
        }
        if (courseType == 2) {
            if (isViewAttached()) {
                getView().setPageTitle(R.string.edit_course);
                if (UserInfoCache.getInstance().isSuperAdmin() || UserInfoCache.getInstance().isBusinessAdmin()) {
                    getView().setActionText(R.string.publish);
                } else {
                    getView().setActionText(R.string.save);
                }
            }
        } else {
            if (isViewAttached()) {
                getView().setPageTitle(R.string.publish_course);
                getView().setActionText(R.string.publish);
            }
        }
        // Called even when the view is detached, because the method checks attachment itself.
        updateActionVisibility();
        return true;
    }

    /**
     * Must run after buildFormViews. For types 1 to 4 with a course present, it first fills the
     * form from the intent copy and then fetches the full course, which fills it again on success.
     * The grade list is loaded at the end every time, and the picker is not shown unless its flag
     * is set.
     */
    public void applyCourseTypeState() {
        if (courseType == 0) {
            // A new course starts on the shelf (2), and the intro counter starts at 0.
            courseStatus = 2;
            OptionItemView v = cacheItemMaps.get("courseStatus");
            if (v != null) {
                v.setNextContent(R.string.hit_the_shelf);
            }
            updateTextLimit(0);
        } else if (courseType == 1 || courseType == 2 || courseType == 3) {
            // Org admins can never change the subject. When editing (types 2 and 3) they also lose
            // the course name and both price rows.
            if (UserInfoCache.getInstance().isOrgAdmin()) {
                OptionItemView subject = cacheItemMaps.get("subject");
                if (subject != null) {
                    subject.setEnabled(false);
                    subject.setNextIconVisible(false);
                }
                if (courseType == 2 || courseType == 3) {
                    if (isViewAttached()) {
                        getView().setCourseNameEditable(false);
                    }
                    OptionItemView teacherPrice = cacheItemMaps.get("teacherPrice");
                    if (teacherPrice != null) {
                        teacherPrice.setEnabled(false);
                        teacherPrice.setNextIconVisible(false);
                    }
                    OptionItemView orgPrice = cacheItemMaps.get("orgPrice");
                    if (orgPrice != null) {
                        orgPrice.setEnabled(false);
                        orgPrice.setNextIconVisible(false);
                    }
                }
            } else if (UserInfoCache.getInstance().isSuperAdmin() || UserInfoCache.getInstance().isBusinessAdmin()) {
                OptionItemView courseStatus = cacheItemMaps.get("courseStatus");
                if (courseStatus != null) {
                    courseStatus.setEnabled(false);
                    courseStatus.setNextIconVisible(false);
                }
            }
            // Type 1 forces the shelf status and locks the row for every role.
            if (courseType == 1) {
                courseStatus = 2;
                OptionItemView courseStatus = cacheItemMaps.get("courseStatus");
                if (courseStatus != null) {
                    courseStatus.setNextContent(R.string.hit_the_shelf);
                    courseStatus.setEnabled(false);
                    courseStatus.setNextIconVisible(false);
                }
            }
            // refreshFormFields shows the intent copy at once, and loadCourseDetail then replaces
            // it with the server copy.
            if (courseDetail != null) {
                refreshFormFields();
                loadCourseDetail(courseDetail.getCId());
            }
        } else if (courseType == 4) {
            if (courseDetail != null) {
                refreshFormFields();
                loadCourseDetail(courseDetail.getCId());
            }
        }
        loadGradeList();
    }

    /**
     * Builds rows only for user type 2 or 5; other types get no rows and no listeners. Each row is
     * stored under its tag and added to the base or the "more" container. After that, one click
     * listener is attached to every stored row.
     */
    public void buildFormViews(AppCompatActivity context) {
        int userType = UserInfoCache.getInstance().getCurrentType();
        // For user type 2, level 2 swaps the six base labels for shorter strings and adds a status
        // row to the base container. Level 1 adds five extra rows under "more". Any other level
        // gets only the six base rows.
        int left = UserInfoCache.getInstance().getLevel();

        if (userType == 2) {
            int aimValue = R.string.teaching_aim;
            int subjectValue = R.string.subject_classification;
            int scopeValue = R.string.teach_scope;
            int hourValue = R.string.course_duration;
            int planValue = R.string.course_lesson_plan;
            int offerValue = R.string.teacher_offer;

            if (left == 2) {
                aimValue = R.string.aim;
                subjectValue = R.string.subject;
                scopeValue = R.string.scope;
                hourValue = R.string.class_hour;
                planValue = R.string.plan;
                offerValue = R.string.offer_price;
            }

            OptionItemView teachAim = createOptionItem(context, aimValue, "",
                    R.string.please_fill_in, true, true, View.VISIBLE, "teachAim");
            OptionItemView subject = createOptionItem(context, subjectValue, "",
                    R.string.please_select, true, true, View.VISIBLE, "subject");
            OptionItemView teachScope = createOptionItem(context, scopeValue, "",
                    R.string.please_select, true, true, View.VISIBLE, "teachScope");
            OptionItemView courseDuration = createOptionItem(context, hourValue, "",
                    R.string.please_select, true, true, View.VISIBLE, "courseDuration");
            OptionItemView courseDirs = createOptionItem(context, planValue, "",
                    R.string.please_fill_in, true, true, View.VISIBLE, "courseDirs");
            // The teacher price row is the last base row, so its divider line is hidden.
            OptionItemView teacherPrice = createOptionItem(context, offerValue, "",
                    R.string.please_fill_in, true, true, View.GONE, "teacherPrice");

            cacheItemMaps.put("teachAim", teachAim);
            cacheItemMaps.put("subject", subject);
            cacheItemMaps.put("teachScope", teachScope);
            cacheItemMaps.put("courseDuration", courseDuration);
            cacheItemMaps.put("courseDirs", courseDirs);
            cacheItemMaps.put("teacherPrice", teacherPrice);

            if (isViewAttached()) {
                getView().addViewToBase(teachAim);
                getView().addViewToBase(subject);
                getView().addViewToBase(teachScope);
                getView().addViewToBase(courseDuration);
                getView().addViewToBase(courseDirs);
                getView().addViewToBase(teacherPrice);
            }

            // Level 1 adds the rows used by org admins: photos, org price, teachers, site
            // requirement and status.
            if (left == 1) {
                OptionItemView coursePhotos = createOptionItem(context, R.string.detail_illustration, "",
                        R.string.to_upload, true, true, View.VISIBLE, "coursePhotos");
                OptionItemView orgPrice = createOptionItem(context, R.string.organization_offer, "",
                        R.string.please_fill_in, true, true, View.VISIBLE, "orgPrice");
                OptionItemView teachers = createOptionItem(context, R.string.teaching_teacher, "",
                        R.string.please_select, true, true, View.VISIBLE, "teachers");
                OptionItemView teachSite = createOptionItem(context, R.string.site_require, "",
                        R.string.optional, true, true, View.VISIBLE, "siteRequire");
                OptionItemView courseStatus = createOptionItem(context, R.string.exhibit_status, "",
                        R.string.please_select, true, true, View.GONE, "courseStatus");
                cacheItemMaps.put("coursePhotos", coursePhotos);
                cacheItemMaps.put("orgPrice", orgPrice);
                cacheItemMaps.put("teachers", teachers);
                cacheItemMaps.put("siteRequire", teachSite);
                cacheItemMaps.put("courseStatus", courseStatus);
                if (isViewAttached()) {
                    getView().setMoreVisibility(View.VISIBLE);
                    getView().addViewToMore(coursePhotos);
                    getView().addViewToMore(orgPrice);
                    getView().addViewToMore(teachers);
                    getView().addViewToMore(teachSite);
                    getView().addViewToMore(courseStatus);
                }
            } else if (left == 2) {
                OptionItemView courseStatus = createOptionItem(context, R.string.status, "",
                        R.string.please_select, true, true, View.GONE, "courseStatus");
                cacheItemMaps.put("courseStatus", courseStatus);
                if (isViewAttached()) {
                    getView().addViewToBase(courseStatus);
                }
            }
        } else if (userType == 5) {
            OptionItemView teacherPrice = createOptionItem(context, R.string.teacher_price, "",
                    R.string.please_fill_in, true, true, View.VISIBLE, "teacherPrice");
            OptionItemView orgPrice = createOptionItem(context, R.string.organization_price, "",
                    R.string.please_fill_in, true, true, View.VISIBLE, "orgPrice");
            OptionItemView coursePrice = createOptionItem(context, R.string.course_sell_price, "",
                    R.string.please_fill_in, true, true, View.VISIBLE, "coursePrice");
            OptionItemView courseStatus = createOptionItem(context, R.string.exhibit_status, "",
                    R.string.please_select, true, true, View.GONE, "courseStatus");

            cacheItemMaps.put("teacherPrice", teacherPrice);
            cacheItemMaps.put("orgPrice", orgPrice);
            cacheItemMaps.put("coursePrice", coursePrice);
            cacheItemMaps.put("courseStatus", courseStatus);
            if (isViewAttached()) {
                getView().setHeadDetailVisibility(View.VISIBLE);
                getView().setBaseContainerVisibility(View.GONE);
                getView().setMoreVisibility(View.VISIBLE);
                getView().addViewToMore(teacherPrice);
                getView().addViewToMore(orgPrice);
                getView().addViewToMore(coursePrice);
                getView().addViewToMore(courseStatus);
            }
        }

        // Runs after every row is in the map. Each row sends its clicks to onItemClicked, which
        // reads the row's tag.
        for (String key : cacheItemMaps.keySet()) {
            OptionItemView itemView = cacheItemMaps.get(key);
            if (itemView != null) {
                itemView.setOnClickListener(v -> onItemClicked(v));
            }
        }
    }

    /**
     * Must be called while the activity is being created, as androidx requires for
     * registerForActivityResult. It must also run before any row opens an editor, because those
     * editors are launched with this launcher.
     */
    public void registerResultLauncher(AppCompatActivity context) {
        resultLauncher = context.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> onActivityResult(result));
    }

    /**
     * The result is routed by curType, which still holds the tag of the row that launched the
     * editor.
     */
    private void onActivityResult(ActivityResult result) {
        dispatchResult(result, curType);
    }

    /**
     * Takes both the label and the numeric status from the picked option. A null option leaves the
     * status unchanged, but markInitialized is still called.
     */
    public void onStatusSelected(ISingleOption<Integer> option) {
        if (option != null) {
            String courseStatusText = option.getText();
            courseStatus = option.getValue();
            Logger2.log(TAG, "TEXT = " + courseStatusText + " | STATUS = " + courseStatus);
            OptionItemView courseStatusView = cacheItemMaps.get("courseStatus");
            if (courseStatusView != null) {
                courseStatusView.setNextContent(courseStatusText);
            }
        }
        markInitialized();
    }

    /**
     * Null or empty text counts as length 0 for the counter.
     */
    public void onRemarkChanged(CharSequence content) {
        int length = !TextUtils.isEmpty(content) ? content.length() : 0;
        updateTextLimit(length);
        markInitialized();
    }

    /**
     * classHourPosition indexes the sublist for the chosen start grade, so it is relative to
     * gradePosition. Example: grades A, B and C with positions 1 and 1 pick start B. The sublist
     * is [B, C], so the end is C and the scope becomes "B-C".
     */
    public void onScopeSelected(int gradePosition, int classHourPosition) {
        String gradeName = null;
        String classHourName = null;

        if (mScopeGradeList.size() > gradePosition) {
            GradeScopeBean bean = mScopeGradeList.get(gradePosition);
            gradeName = bean.getName();
            Logger2.log(TAG, "开始年级 = " + gradeName);
        }

        if (mScopeGroupList.size() > gradePosition) {
            List<GradeScopeBean> list = mScopeGroupList.get(gradePosition);
            if (list != null && list.size() > classHourPosition) {
                GradeScopeBean bean = list.get(classHourPosition);
                classHourName = bean.getName();
                Logger2.log(TAG, "结束年级 = " + classHourName);
            }
        }

        // Both names are needed. An out-of-range position leaves teachScope and the row unchanged.
        if (!TextUtils.isEmpty(gradeName) && !TextUtils.isEmpty(classHourName)) {
            teachScope = gradeName + "-" + classHourName;
            OptionItemView teachScopeView = cacheItemMaps.get("teachScope");
            if (teachScopeView != null) {
                teachScopeView.setNextContent(teachScope);
            }
        }
        markInitialized();
    }

    /**
     * After-school teachers and org admins get the editable fill. Super and business admins get
     * the read-only preview. Any other role changes nothing.
     */
    public final void refreshFormFields() {
        if (UserInfoCache.getInstance().isAfterSchoolTeacher() || UserInfoCache.getInstance().isOrgAdmin()) {
            fillEditForm();
        } else if (UserInfoCache.getInstance().isSuperAdmin() || UserInfoCache.getInstance().isBusinessAdmin()) {
            fillPreviewForm();
        }
    }

    /**
     * Copies the course fields into presenter state and then writes the display text of whichever
     * rows exist. It is called once for the intent copy and again for the fetched copy.
     */
    public final void fillEditForm() {
        if (courseDetail == null) {
            return;
        }

        // From here on, courseId is non-empty, so a later submit edits this course.
        courseId = courseDetail.getCId();
        String cName = courseDetail.getCName();
        String cSynopsis = courseDetail.getCSynopsis();

        int cSynopsisLength = 0;
        if (!TextUtils.isEmpty(cSynopsis)) {
            cSynopsisLength = cSynopsis.length();
        }

        teachAim = courseDetail.getCAim();
        subjectOne = courseDetail.getCType();
        subjectTwo = courseDetail.getCType2();
        teachScope = courseDetail.getCScope();
        courseDuration = courseDetail.getCLessonMin();

        lessonCount = courseDetail.getCLessonNum();

        // The lists are cleared before refilling, so the second call with the fetched copy does
        // not duplicate lessons, photos or teacher ids.
        mLessonDirDetails.clear();
        List<LessonDirDetail> lessonList = courseDetail.getLessonList();
        if (lessonList != null) {
            mLessonDirDetails.addAll(lessonList);
        }

        teacherPrice = courseDetail.getCTeacherPrice();

        int cPhotoCount = 0;
        mFileDetails.clear();

        // photos and organization price only apply when editing an existing course
        if (courseType == 2 || courseType == 3 || courseType == 4) {
            List<FileDetail> fileList = courseDetail.getDetails();
            if (fileList != null && !fileList.isEmpty()) {
                cPhotoCount = fileList.size();
                for (int i = 0; i < cPhotoCount; i++) {
                    FileDetail detail = fileList.get(i);
                    mFileDetails.add(detail);
                }
            }

            // For other types orgPrice is reset to 0, which leaves its row blank and sends 0 in
            // the payload.
            orgPrice = courseDetail.getCOrgPrice();
        } else {
            orgPrice = 0;
        }

        // A zero price shows as empty text. Any other price is formatted by PriceFormatter and
        // given the per-lesson unit suffix.
        String orgPriceText = "";
        if (orgPrice != 0) {
            orgPriceText = PriceFormatter.format(orgPrice) + "元/节";
        }

        // Names are joined with the ideographic comma for display. The ids go into uIds in the
        // same order. Example: two users give "name1、name2" and two ids.
        List<UserInfoDTO> userList = courseDetail.getUserList();
        String teachersName = "";
        uIds.clear();
        if (userList != null && !userList.isEmpty()) {
            int size = userList.size();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < size; i++) {
                UserInfoDTO user = userList.get(i);
                String uRealname = user.getURealname();
                String uId = user.getUId();
                if (builder.length() != 0) {
                    builder.append("、");
                }
                builder.append(uRealname);
                uIds.add(uId);
            }
            teachersName = builder.toString();
        }

        siteRequire = courseDetail.getCSiteReq();

        // The status is set to shelf here whatever the loaded course holds, and the status row
        // shows the shelf label to match.
        courseStatus = 2;
        courseDetail.getCStatus();
        if (isViewAttached()) {
            getView().setCourseName(cName);
            getView().setIntro(cSynopsis);
        }

        // Only rows present in the map are updated. The subject row shows the second-level
        // subject.
        for (String key : cacheItemMaps.keySet()) {
            OptionItemView itemView = cacheItemMaps.get(key);
            if (itemView == null) {
                continue;
            }
            switch (key) {
                case "subject": {
                    itemView.setNextContent(subjectTwo);
                    break;
                }
                case "teachScope": {
                    itemView.setNextContent(teachScope);
                    break;
                }
                case "courseDuration": {
                    itemView.setNextContent(courseDuration);
                    break;
                }
                case "coursePhotos": {
                    String content = "";
                    if (cPhotoCount == 0) {
                        itemView.setNextContent(content);
                    } else {
                        // Photo count followed by a count suffix, for example 3 photos give "3"
                        // plus the suffix. No photos leave the row blank.
                        content = cPhotoCount + "张";
                        itemView.setNextContent(content);
                    }
                    break;
                }
                case "orgPrice": {
                    itemView.setNextContent(orgPriceText);
                    break;
                }
                case "teacherPrice": {
                    String tipStr = "";
                    if (teacherPrice == 0) {
                        itemView.setNextContent(tipStr);
                    } else {
                        tipStr = PriceFormatter.format(teacherPrice) + "元/节";
                        itemView.setNextContent(tipStr);
                    }
                    break;
                }
                case "teachers": {
                    itemView.setNextContent(teachersName);
                    break;
                }
                case "siteRequire": {
                    itemView.setNextContent(siteRequire);
                    break;
                }
                case "teachAim": {
                    itemView.setNextContent(teachAim);
                    break;
                }
                case "courseDirs": {
                    // The lesson count shown comes from cLessonNum, not from the size of the
                    // copied lesson list.
                    itemView.setNextContent("共" + lessonCount + "课节");
                    break;
                }
                case "courseStatus": {
                    itemView.setNextContent(R.string.hit_the_shelf);
                    break;
                }
            }
        }

        // The intro counter reflects the loaded synopsis length, or 0 when the synopsis is empty.
        updateTextLimit(cSynopsisLength);
    }

    /**
     * Read-only fill for super and business admins. It fills the header with a thumbnail, name,
     * three labels and the organization name, and updates only the price and status rows. The
     * thumbnail URL is the image base URL plus cImg, scaled to the ImageConfig thumbnail size by
     * MediaUtils2.
     */
    public final void fillPreviewForm() {
        if (courseDetail == null) {
            return;
        }

        courseId = courseDetail.getCId();
        String cImg = courseDetail.getCImg();
        String beautifyImg = ImageUrlHelper.getBaseUrl() + cImg;
        String thumbImg = MediaUtils2.scaleImageUrl(beautifyImg, ImageConfig.thumbWidth, ImageConfig.thumbHeight);

        String cName = courseDetail.getCName();
        subjectOne = courseDetail.getCType();
        teachScope = courseDetail.getCScope();

        lessonCount = courseDetail.getCLessonNum();
        String oName = courseDetail.getOName();
        teacherPrice = courseDetail.getCTeacherPrice();
        orgPrice = courseDetail.getCOrgPrice();
        coursePrice = courseDetail.getCPrice();

        // As in the edit fill, the status is set to shelf no matter what the loaded course holds.
        courseStatus = 2;

        courseDetail.getCStatus();

        if (isViewAttached()) {
            getView().loadHeadPhoto(thumbImg);
            getView().setHeadName(cName);
            getView().setLabelOne(subjectOne);
            getView().setLabelTwo(teachScope);
            // The third label is the lesson count followed by a fixed suffix.
            getView().setLabelThree(lessonCount + "节课");
            getView().setHeadDesc("机构：" + oName);
        }

        // Rows not named in the switch keep their current text.
        for (String key : cacheItemMaps.keySet()) {
            OptionItemView optionItemView = cacheItemMaps.get(key);
            if (optionItemView == null) {
                continue;
            }
            switch (key) {
                case "teacherPrice": {
                    String textTemp = "";
                    if (teacherPrice == 0) {
                        optionItemView.setNextContent(textTemp);
                    } else {
                        textTemp = PriceFormatter.format(teacherPrice) + "元/节";
                        optionItemView.setNextContent(textTemp);
                    }
                    break;
                }
                case "orgPrice": {
                    String textTemp = "";
                    if (orgPrice == 0) {
                        optionItemView.setNextContent(textTemp);
                    } else {
                        textTemp = PriceFormatter.format(orgPrice) + "元/节";
                        optionItemView.setNextContent(textTemp);
                    }
                    break;
                }
                case "coursePrice": {
                    String textTemp = "";
                    if (coursePrice == 0) {
                        optionItemView.setNextContent(textTemp);
                    } else {
                        textTemp = PriceFormatter.format(coursePrice) + "元/节";
                        optionItemView.setNextContent(textTemp);
                    }
                    break;
                }
                case "courseStatus": {
                    optionItemView.setNextContent(R.string.hit_the_shelf);
                    break;
                }
            }
        }
    }

    /**
     * The 500-character limit resource is used as a MessageFormat pattern, and length fills its
     * first argument. Called with 0, it shows the counter for an empty intro.
     */
    public final void updateTextLimit(int length) {
        String limit = ResourceUtils.getString(R.string.input_max_length_500);
        String limitStr = MessageFormat.format(limit, length);
        if (isViewAttached()) {
            getView().setIntroLength(limitStr);
        }
    }

    /**
     * Passes the current photo list as "content". The editor returns its list under
     * "certificate_urls", which onPhotosResult reads.
     */
    public void openCertificateEditor() {
        if (isViewAttached()) {
            Intent intent = new Intent();
            intent.putExtra("type", 3);
            intent.putExtra("content", mFileDetails);
            getView().startActivityWithLauncher(intent, CertificateEditActivity.class, resultLauncher);
        }
    }

    /**
     * teachScope and courseStatus are missing from this switch because they use in-page pickers,
     * not launched editors. Each handler ignores results that are not OK. markInitialized runs
     * after any OK result, even when curType matches no case.
     */
    public final void dispatchResult(ActivityResult result, String curType) {
        switch (curType) {
            case "coursePhotos": {
                onPhotosResult(result);
                break;
            }
            case "orgPrice":
            case "teacherPrice":
            case "coursePrice": {
                onPriceResult(result);
                break;
            }
            case "siteRequire": {
                onSiteRequireResult(result);
                break;
            }
            case "teachers": {
                onTeacherResult(result);
                break;
            }
            case "subject": {
                onSubjectResult(result);
                break;
            }
            case "courseDirs": {
                onLessonDirResult(result);
                break;
            }
            case "teachAim": {
                onTeachAimResult(result);
                break;
            }
            case "courseDuration": {
                onDurationResult(result);
                break;
            }
        }
        if (result != null && result.getResultCode() == Activity.RESULT_OK) {
            markInitialized();
        }
    }

    /**
     * Teachers and org admins get the full course in the object. Super and business admins get
     * only the id, check 2, the three prices and the status. Any other role gets an empty object.
     * A JSONException is shown as a toast, and the partly filled object is still returned.
     */
    public final JSONObject buildCoursePayload(String courseNameText, String synopsisText) {
        JSONObject curriculum = new JSONObject();
        try {
            int lessonNum = lessonCount;

            String lessonMin = courseDuration;

            String scope = teachScope;

            String aim = teachAim;

            String type = subjectOne;
            String type2 = subjectTwo;

            String oId = UserInfoCache.getInstance().getOrgId();

            // Joins the teacher ids with commas, with no trailing comma. Example: [a, b] gives
            // "a,b", and an empty list gives "".
            String uIds = "";
            if (this.uIds != null) {
                int uIdsCount = this.uIds.size();
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < uIdsCount; i++) {
                    String curUid = this.uIds.get(i);
                    if (builder.length() != 0) {
                        builder.append(",");
                    }
                    builder.append(curUid);
                }
                uIds = builder.toString();
            }

            String cId = courseId;
            double cPrice = coursePrice;
            double cOrgPrice = orgPrice;
            double cTeacherPrice = teacherPrice;
            String cSiteReq = "";
            if (!TextUtils.isEmpty(siteRequire)) {
                cSiteReq = siteRequire;
            }

            int cStatus = courseStatus;
            if (UserInfoCache.getInstance().isAfterSchoolTeacher() || UserInfoCache.getInstance().isOrgAdmin()) {
                curriculum.put("cName", courseNameText);
                curriculum.put("cSynopsis", synopsisText);
                curriculum.put("cAim", aim);
                curriculum.put("cType", type);
                curriculum.put("cType2", type2);
                curriculum.put("cScope", scope);
                curriculum.put("cLessonNum", lessonNum);
                curriculum.put("cLessonMin", lessonMin);
                curriculum.put("oId", oId);

                curriculum.put("cTeacherPrice", cTeacherPrice);

                // cCheck and cReleaseStatus depend on role and type. A teacher gets check -1 and
                // release -1 for a draft, or 1 otherwise. An org admin editing (types 2 and 3)
                // gets 2 and 2. An org admin in any other case gets check -1 for a draft or 1,
                // with release 2.
                int cCheck;
                int cReleaseStatus;
                if (UserInfoCache.getInstance().isAfterSchoolTeacher()) {
                    cCheck = -1;
                    cReleaseStatus = cStatus == -1 ? -1 : 1;

                    // a teacher always publishes under their own id
                    uIds = UserInfoCache.getInstance().getId();
                } else {

                    if (courseType == 2 || courseType == 3) {
                        cCheck = 2;
                        cReleaseStatus = 2;
                    } else {
                        cCheck = cStatus == -1 ? -1 : 1;
                        cReleaseStatus = 2;
                    }
                }
                curriculum.put("cCheck", cCheck);

                // cStatus is left out for drafts.
                if (cStatus != -1) {
                    curriculum.put("cStatus", cStatus);
                }

                curriculum.put("cReleaseStatus", cReleaseStatus);

                // For teachers this holds the teacher's own id from the branch above, not the
                // joined list.
                curriculum.put("uIds", uIds);
                curriculum.put("cId", cId);

                // Teachers never send the organization price or the site requirement.
                if (!UserInfoCache.getInstance().isAfterSchoolTeacher()) {
                    curriculum.put("cOrgPrice", cOrgPrice);
                    curriculum.put("cSiteReq", cSiteReq);
                }

            } else if (UserInfoCache.getInstance().isSuperAdmin() || UserInfoCache.getInstance().isBusinessAdmin()) {
                // Only pricing, status and review fields are sent for admins. The course content
                // stays as it is on the server.
                curriculum.put("cId", cId);
                curriculum.put("cCheck", 2);
                curriculum.put("cTeacherPrice", cTeacherPrice);
                curriculum.put("cOrgPrice", cOrgPrice);
                curriculum.put("cPrice", cPrice);
                curriculum.put("cStatus", cStatus);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (isViewAttached()) {
                getView().showToast(e.getMessage());
            }
        }
        return curriculum;
    }

    /**
     * Returns null for teachers, for an empty photo list, or when conversion throws. Null names,
     * widths and heights become empty strings, while the URL is passed as it is. The list goes
     * through JsonUtil to a string and is then parsed into a JSONArray.
     */
    public final JSONArray buildPhotosJson() {
        JSONArray courseFileList = null;
        try {
            if (!UserInfoCache.getInstance().isAfterSchoolTeacher()) {
                int imgCount = mFileDetails.size();
                if (imgCount > 0) {
                    List<FilesWHParam> fileList = new ArrayList<>();
                    for (int i = 0; i < imgCount; i++) {
                        FileDetail detail = mFileDetails.get(i);
                        String fName = detail.getFName();
                        String fUrl = detail.getFUrl();

                        String fWidth = detail.getFWidth();
                        String fHigh = detail.getFHigh();

                        FilesWHParam param = new FilesWHParam();
                        param.setfName(fName == null ? "" : fName);
                        param.setfUrl(fUrl);

                        param.setfWidth(fWidth == null ? "" : fWidth);
                        param.setfHigh(fHigh == null ? "" : fHigh);

                        fileList.add(param);
                    }

                    String jsonStr = JsonUtil.toJson(fileList);
                    courseFileList = new JSONArray(jsonStr);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return courseFileList;
    }

    /**
     * Returns an empty array, not null, when there are no lessons or when conversion throws. A
     * thrown error is also shown as a toast. The local lessonCount shadows the field and counts
     * the list.
     */
    public final JSONArray buildLessonsJson() {
        JSONArray chapterDirectory = new JSONArray();
        try {
            int lessonCount = mLessonDirDetails.size();
            if (lessonCount > 0) {
                List<LessonListParam> lessonDirList = new ArrayList<>();

                for (int i = 0; i < lessonCount; i++) {
                    LessonDirDetail detail = mLessonDirDetails.get(i);
                    String lTitle = detail.getLTitle();

                    String lSyllabus = detail.getLSyllabus();

                    String lAim = detail.getLAim();

                    LessonListParam lessonDirParam = new LessonListParam();
                    // Null lesson fields become empty strings so every entry has all three keys.
                    lessonDirParam.setlTitle(lTitle == null ? "" : lTitle);
                    lessonDirParam.setlSyllabus(lSyllabus == null ? "" : lSyllabus);
                    lessonDirParam.setlAim(lAim == null ? "" : lAim);

                    lessonDirList.add(lessonDirParam);
                }

                String jsonStr = JsonUtil.toJson(lessonDirList);
                chapterDirectory = new JSONArray(jsonStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (isViewAttached()) {
                getView().showToast(e.getMessage());
            }
        }
        return chapterDirectory;
    }

    /**
     * The first tap before the grades load sets the flag and starts a load, and buildGradeScopes
     * opens the picker once the data arrives. Later taps open the picker at once.
     */
    public void onScopeClicked() {
        if (mGradeList == null) {
            isNeedShowGradePick = true;
            loadGradeList();
        } else {
            showGradePicker();
        }
    }

    /**
     * Only types 0 and 4 show the publish button. Every other type hides it.
     */
    public final void updateActionVisibility() {
        if (courseType == 0 || courseType == 4) {
            if (isViewAttached()) {
                getView().setPublishVisibility(View.VISIBLE);
            }
        } else {
            if (isViewAttached()) {
                getView().setPublishVisibility(View.GONE);
            }
        }
    }

    /**
     * successTips is the string the server returns. A teacher saving a draft gets a toast and the
     * page closes, while any other teacher submit gets a reminder dialog. An org admin publishing
     * a new course on the shelf gets a dialog, and every other org admin case gets a toast and
     * closes. Super and business admins get a dialog on the shelf status and a toast with close
     * otherwise.
     */
    public final void showPublishResult(String successTips) {
        if (UserInfoCache.getInstance().isAfterSchoolTeacher()) {
            if (courseStatus == -1) {
                if (isViewAttached()) {
                    getView().showToast(successTips);
                    getView().finishPage();
                }
            } else {
                if (isViewAttached()) {
                    getView().showRemindDialog(R.string.remind, R.string.teacher_publish_course_success_tips, R.string.confirm);
                }
            }
        } else if (UserInfoCache.getInstance().isOrgAdmin()) {
            if (courseStatus == 2) {
                if (courseType == 2 || courseType == 3) {
                    if (isViewAttached()) {
                        getView().showToast(successTips);
                        getView().finishPage();
                    }
                } else {
                    if (isViewAttached()) {
                        getView().showRemindDialog(R.string.remind, R.string.org_manager_publish_course_success_tips, R.string.confirm);
                    }
                }
            } else {
                if (isViewAttached()) {
                    getView().showToast(successTips);
                    getView().finishPage();
                }
            }
        } else if (UserInfoCache.getInstance().isSuperAdmin() || UserInfoCache.getInstance().isBusinessAdmin()) {
            if (courseStatus == 2) {
                if (isViewAttached()) {
                    getView().showRemindDialog(R.string.remind, R.string.course_published, R.string.confirm);
                }
            } else {
                if (isViewAttached()) {
                    getView().showToast(successTips);
                    getView().finishPage();
                }
            }
        }
    }

    /**
     * A null "content" extra is stored as an empty string, so the aim row and the payload never
     * receive null from here.
     */
    public final void onTeachAimResult(ActivityResult result) {
        if (result != null && result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                teachAim = intent.getStringExtra("content");
                if (teachAim == null) {
                    teachAim = "";
                }

                OptionItemView v = cacheItemMaps.get("teachAim");
                if (v != null) {
                    v.setNextContent(teachAim);
                }
            }
        }
    }

    /**
     * Type 3 opens the chooser for course duration. It returns a DictionariesBean under "content",
     * which onDurationResult reads.
     */
    public void openSimpleChooser() {
        if (isViewAttached()) {
            Intent intent = new Intent();
            intent.putExtra("type", 3);
            getView().startActivityWithLauncher(intent, SimpleChooseActivity.class, resultLauncher);
        }
    }

    /**
     * Keeps the previous duration when no bean comes back.
     */
    public final void onDurationResult(ActivityResult result) {
        if (result != null && result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                DictionariesBean choiceBean = (DictionariesBean) intent.getSerializableExtra("content");
                if (choiceBean != null) {
                    courseDuration = choiceBean.getDValue();
                    OptionItemView durationView = cacheItemMaps.get("courseDuration");
                    if (durationView != null) {
                        durationView.setNextContent(courseDuration);
                    }
                }
            }
        }
    }

    /**
     * Shelf (2) is always the first option. The second is out of stock (1) when editing types 2
     * and 3, and draft (-1) otherwise. The choice comes back through onStatusSelected.
     */
    public void showStatusOptions() {
        List<SingleCourseStatusOption> statusOptions = new ArrayList<>();
        statusOptions.add(new SingleCourseStatusOption(ResourceUtils.getString(R.string.hit_the_shelf), 2));
        if (courseType == 2 || courseType == 3) {
            statusOptions.add(new SingleCourseStatusOption(ResourceUtils.getString(R.string.out_of_stock), 1));
        } else {
            statusOptions.add(new SingleCourseStatusOption(ResourceUtils.getString(R.string.draft), -1));
        }
        if (isViewAttached()) {
            getView().showStatusPicker(R.string.course_status, statusOptions, R.string.cancel);
        }
    }

    /**
     * Stores the extra as it is returned, including null. The payload turns a null or empty value
     * into an empty string.
     */
    public final void onSiteRequireResult(ActivityResult result) {
        if (result != null && result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                siteRequire = intent.getStringExtra("content");
                OptionItemView v = cacheItemMaps.get("siteRequire");
                if (v != null) {
                    v.setNextContent(siteRequire);
                }
            }
        }
    }

    /**
     * A missing bean keeps the old value for that level. The row always shows the second-level
     * subject.
     */
    public final void onSubjectResult(ActivityResult result) {
        if (result != null && result.getResultCode() == Activity.RESULT_OK) {
            // Kept so the check below can tell whether the first-level subject changed. A null old
            // value compares as an empty string.
            String oldSubjectOne = subjectOne;
            Intent intent = result.getData();
            if (intent != null) {
                DictionariesBean subjectOneBean = (DictionariesBean) intent.getSerializableExtra("subjectDetailOne");
                DictionariesBean subjectTwoBean = (DictionariesBean) intent.getSerializableExtra("subjectDetailTwo");
                if (subjectOneBean != null) {
                    subjectOne = subjectOneBean.getDValue();
                }
                if (subjectTwoBean != null) {
                    subjectTwo = subjectTwoBean.getDValue();
                }
                Logger2.log(TAG, "一级学科 = " + subjectOne + " | 二级学科 = " + subjectTwo);
                OptionItemView subjectView = cacheItemMaps.get("subject");
                if (subjectView != null) {
                    subjectView.setNextContent(subjectTwo);
                }
            }
            // chosen teachers depend on the main subject, so they are reset when it changes
            if (uIds.size() > 0 && !(oldSubjectOne == null ? "" : oldSubjectOne).equals(subjectOne)) {

                uIds.clear();
                OptionItemView teacherView = cacheItemMaps.get("teachers");
                if (teacherView != null) {
                    teacherView.setNextContent("");
                }
            }
        }
    }

    /**
     * Type 2 opens the two-level subject chooser. For a new course (type 0 or 4), a teacher is
     * limited to the subject from their teacher profile.
     */
    public final void openSubjectChooser() {
        if (isViewAttached()) {
            Intent intent = new Intent();
            intent.putExtra("type", 2);
            if (courseType == 0 || courseType == 4) {
                if (UserInfoCache.getInstance().isAfterSchoolTeacher()) {
                    TeacherInfo teacherInfo = UserInfoCache.getInstance().getTeacher();
                    if (teacherInfo != null) {
                        intent.putExtra("filterSubject", teacherInfo.getTBishopCourse());
                    }
                }
            }
            getView().startActivityWithLauncher(intent, SubjectChoiceActivity.class, resultLauncher);
        }
    }

    /**
     * Sends the current first-level subject as the filter and the current ids under "teacherIds".
     */
    public void openTeacherChooser() {
        if (isViewAttached()) {
            Intent intent = new Intent();
            intent.putExtra("filterSubject", subjectOne);
            intent.putExtra("teacherIds", uIds);
            getView().startActivityWithLauncher(intent, ChooseTeacherActivity.class, resultLauncher);
        }
    }

    /**
     * Replaces all teacher ids with the returned selection. A null list leaves no ids and a blank
     * row. Names are joined with the ideographic comma, in the same order as the ids.
     */
    public final void onTeacherResult(ActivityResult result) {
        if (result != null && result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                List<TeacherInfo> teacherInfoList = (List<TeacherInfo>) intent.getSerializableExtra("teacherInfo");
                uIds.clear();
                String teacherType = "";
                if (teacherInfoList != null) {
                    int size = teacherInfoList.size();
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < size; i++) {
                        TeacherInfo info = teacherInfoList.get(i);
                        String uId = info.getUId();
                        String uRealname = info.getURealname();

                        if (builder.length() != 0) {
                            builder.append("、");
                        }
                        builder.append(uRealname);
                        uIds.add(uId);
                    }
                    teacherType = builder.toString();
                }
                OptionItemView teacherView = cacheItemMaps.get("teachers");
                if (teacherView != null) {
                    teacherView.setNextContent(teacherType);
                }
            }
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows a toast and stops. For teachers and
     * org admins, a draft needs only a name. A full submit needs intro, both subjects, scope,
     * duration and lessons, plus teachers unless a teacher submits a new course. Super and
     * business admins need only three positive prices.
     */
    public void validateAndSubmit(String courseNameText, String synopsisText) {
        if (UserInfoCache.getInstance().isAfterSchoolTeacher() || UserInfoCache.getInstance().isOrgAdmin()) {
            if (TextUtils.isEmpty(courseNameText)) {
                if (isViewAttached()) {
                    getView().showToastResId(R.string.please_fill_in_course_name_tips);
                }
                return;
            }
            if (courseStatus == -1) {
                submitCourse(courseNameText, synopsisText);
                return;
            }
            if (TextUtils.isEmpty(synopsisText)) {
                if (isViewAttached()) {
                    getView().showToastResId(R.string.please_fill_in_course_intro_tips);
                }
                return;
            }
            if (TextUtils.isEmpty(subjectOne) || TextUtils.isEmpty(subjectTwo)) {
                if (isViewAttached()) {
                    getView().showToastResId(R.string.please_choose_subject_type_tips);
                }
                return;
            }
            if (TextUtils.isEmpty(teachScope)) {
                if (isViewAttached()) {
                    getView().showToastResId(R.string.please_choose_recruit_student_scope_tips);
                }
                return;
            }
            if (TextUtils.isEmpty(courseDuration)) {
                if (isViewAttached()) {
                    getView().showToastResId(R.string.please_choose_course_hour_tips);
                }
                return;
            }
            // Both the count and the list are checked, because a loaded course sets the count from
            // cLessonNum.
            if (lessonCount <= 0 || mLessonDirDetails.size() == 0) {
                if (isViewAttached()) {
                    getView().showToastResId(R.string.please_fill_in_course_lesson_dirs_tips);
                }
                return;
            }

            if ((courseType == 0 || courseType == 4) && UserInfoCache.getInstance().isAfterSchoolTeacher()) {
                submitCourse(courseNameText, synopsisText);
            } else {

                if (uIds.size() == 0) {
                    if (isViewAttached()) {
                        getView().showToastResId(R.string.please_choose_bishop_teacher_tips);
                    }
                    return;
                }
                submitCourse(courseNameText, synopsisText);
            }
        } else if (UserInfoCache.getInstance().isSuperAdmin() || UserInfoCache.getInstance().isBusinessAdmin()) {
            if (teacherPrice <= 0) {
                if (isViewAttached()) {
                    getView().showToastResId(R.string.please_fill_in_teacher_price_tips);
                }
                return;
            }

            if (orgPrice <= 0) {
                if (isViewAttached()) {
                    getView().showToastResId(R.string.please_fill_in_org_price_tips);
                }
                return;
            }

            if (coursePrice <= 0) {
                if (isViewAttached()) {
                    getView().showToastResId(R.string.please_fill_in_course_price_tips);
                }
                return;
            }
            submitCourse(courseNameText, synopsisText);
        }
    }

    /**
     * Setting the draft status first means validation checks only the name. The status then stays
     * -1 until a status is picked again.
     */
    public void saveDraft(String courseNameText, String synopsisText) {
        courseStatus = -1;
        validateAndSubmit(courseNameText, synopsisText);
    }

    /**
     * curType is stored before any editor opens, so the shared launcher's result goes to the
     * matching handler. The scope and status rows open in-page pickers instead.
     */
    public final void onItemClicked(View v) {
        curType = (String) v.getTag();
        switch (curType) {
            case "coursePhotos": {
                openCertificateEditor();
                break;
            }
            case "orgPrice":
            case "teacherPrice":
            case "coursePrice": {
                openPriceEditor();
                break;
            }
            case "siteRequire": {
                openSiteRequireEditor();
                break;
            }
            case "teachers": {
                openTeacherChooser();
                break;
            }
            case "subject": {
                openSubjectChooser();
                break;
            }
            case "courseDirs": {
                openLessonDirEditor();
                break;
            }
            case "teachScope": {
                onScopeClicked();
                break;
            }
            case "teachAim": {
                openTeachAimEditor();
                break;
            }
            case "courseDuration": {
                openSimpleChooser();
                break;
            }
            case "courseStatus": {
                showStatusOptions();
                break;
            }
        }
    }

    /**
     * Opens the multi-line editor with the site requirement type and title and the current text.
     * onSiteRequireResult reads the result.
     */
    public final void openSiteRequireEditor() {
        if (isViewAttached()) {
            Intent intent = new Intent();
            intent.putExtra("type", AlterSingleDataType.ML_FILL_IN_SITE_REQUIRE);
            intent.putExtra("title", ResourceUtils.getString(R.string.site_require));
            intent.putExtra("content", siteRequire);
            getView().startActivityWithLauncher(intent, AlterSingleDataMLActivity.class, resultLauncher);
        }
    }

    /**
     * Same multi-line editor, opened for the teaching aim with its current text.
     */
    public final void openTeachAimEditor() {
        if (isViewAttached()) {
            Intent intent = new Intent();
            intent.putExtra("type", AlterSingleDataType.ML_FILL_IN_TEACHING_AIM);
            intent.putExtra("title", ResourceUtils.getString(R.string.teaching_aim));
            intent.putExtra("content", teachAim);
            getView().startActivityWithLauncher(intent, AlterSingleDataMLActivity.class, resultLauncher);
        }
    }

    /**
     * A failure or error only shows the message as a toast. On success, the presenter's
     * courseDetail is replaced and the form is filled again for the current role.
     */
    public final void loadCourseDetail(String courseId) {
        String uToken = UserInfoCache.getInstance().getToken();
        CourseApi.getInstance().fetchCourseDetail(uToken, courseId,
                new RequestCallback<CourseDetail, String>() {
                    @Override
                    public void onFailure(String msg, Exception e) {
                        if (isViewAttached()) {
                            getView().showToast(msg);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (isViewAttached()) {
                            getView().showToast(msg);
                        }
                    }

                    @Override
                    public void onSuccess(CourseDetail courseDetail) {
                        CoursePublishPresenter.this.courseDetail = courseDetail;
                        refreshFormFields();
                    }
                }
        );
    }

    /**
     * Asks for the "grade_list" dictionary at level 2 with an empty parent key. The loading state
     * is shown and dismissed only when the picker is waiting, so the silent load at start shows
     * nothing.
     */
    public final void loadGradeList() {
        String uToken = UserInfoCache.getInstance().getToken();
        int level = 2;
        String pKey = "";
        if (isNeedShowGradePick) {
            if (isViewAttached()) {
                getView().showLoading();
            }
        }
        DictionaryApi.getInstance().fetchDictionaryItems(uToken, "grade_list", level, pKey,
                new RequestCallback<List<DictionariesBean>, String>() {
                    @Override
                    public void onFailure(String msg, Exception e) {
                        if (isNeedShowGradePick && isViewAttached()) {
                            getView().dismissLoading();
                            getView().showToast(msg);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (isNeedShowGradePick && isViewAttached()) {
                            getView().dismissLoading();
                            getView().showToast(msg);
                        }
                    }

                    @Override
                    public void onSuccess(List<DictionariesBean> result) {
                        if (isNeedShowGradePick && isViewAttached()) {
                            getView().dismissLoading();
                        }
                        buildGradeScopes(result);
                    }
                }
        );
    }

    /**
     * A null result keeps the previous data. Otherwise all three lists are rebuilt from the
     * children of every top-level entry, and entries without children are skipped. If no children
     * are found, mGradeList stays null, so the next scope tap loads again.
     */
    public final void buildGradeScopes(List<DictionariesBean> result) {
        if (result == null) {
            return;
        }

        mGradeList = null;
        mScopeGradeList.clear();
        mScopeGroupList.clear();

        int size = result.size();
        for (int i = 0; i < size; i++) {
            DictionariesBean bean = result.get(i);
            List<DictionariesBean> gradeList = bean.getChildList();
            if (gradeList == null || gradeList.isEmpty()) {
                continue;
            }

            int count = gradeList.size();
            for (int j = 0; j < count; j++) {
                DictionariesBean child = gradeList.get(j);
                if (mGradeList == null) {
                    mGradeList = new ArrayList<>();
                }
                mGradeList.add(child);
            }
        }

        if (mGradeList != null) {
            int mGradeListSize = mGradeList.size();
            Logger2.log(TAG, "年级列表数据数量 = " + mGradeListSize);

            for (int i = 0; i < mGradeListSize; i++) {
                DictionariesBean bean = mGradeList.get(i);
                GradeScopeBean scopeBean = new GradeScopeBean(bean);
                mScopeGradeList.add(scopeBean);
            }

            // each start grade may end at itself or any later grade
            int size1 = mScopeGradeList.size();
            for (int i = 0; i < size1; i++) {
                List<GradeScopeBean> list = new ArrayList<>();
                for (int k = i; k < size1; k++) {
                    list.add(mScopeGradeList.get(k));
                }
                mScopeGroupList.add(list);
            }
        }

        // The flag is cleared before the picker opens, so later loads stay silent.
        if (isNeedShowGradePick) {
            isNeedShowGradePick = false;
            showGradePicker();
        }
    }

    /**
     * The lesson and photo arrays are built only for org admins and teachers. Other roles send
     * null for both. On success, the user count refresh and the change event run even if the view
     * has detached. Only the dismiss and the result message need the view.
     */
    public final void submitCourse(String courseNameText, String synopsisText) {

        JSONObject curriculum = buildCoursePayload(courseNameText, synopsisText);
        Logger2.log(TAG, "CURRICULUM = " + curriculum.toString());

        JSONArray chapterDirectory = null;
        JSONArray courseFileList = null;
        if (UserInfoCache.getInstance().isOrgAdmin() || UserInfoCache.getInstance().isAfterSchoolTeacher()) {

            chapterDirectory = buildLessonsJson();
            courseFileList = buildPhotosJson();
        }

        String uToken = UserInfoCache.getInstance().getToken();
        if (isViewAttached()) {
            getView().showLoading();
        }
        CourseApi.getInstance().editCourse(uToken, curriculum, chapterDirectory, courseFileList,
                new RequestCallback<String, String>() {
                    @Override
                    public void onFailure(String msg, Exception e) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            getView().showToast(msg);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            getView().showToast(msg);
                        }
                    }

                    @Override
                    public void onSuccess(String result) {

                        UserApi.getInstance().refreshUserCount();

                        // The event carries courseType so listeners can tell which kind of course
                        // changed.
                        EventBusHelper.post(new PublishCourseChangedEvent(courseType));
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            showPublishResult(result);
                        }
                    }
                }
        );
    }

    public void finishEditing() {
        if (isViewAttached()) {
            getView().finishPage();
        }
    }

    /**
     * Passes the start grades and the parallel end-grade groups built by buildGradeScopes.
     */
    public final void showGradePicker() {
        if (isViewAttached()) {
            getView().showGradeScopePicker(R.string.choose_grade, mScopeGradeList, mScopeGroupList);
        }
    }

    /**
     * Passes the current lessons. onLessonDirResult reads the edited list back under the same key.
     */
    public final void openLessonDirEditor() {
        if (isViewAttached()) {
            Intent intent = new Intent();
            intent.putExtra("lessonDirDetails", mLessonDirDetails);
            getView().startActivityWithLauncher(intent, CreateLessonDirsActivity.class, resultLauncher);
        }
    }

    /**
     * The title comes from the clicked row, except that teachers always see the course offer
     * title. The content is the current price for curType as a string, for example 120.0 becomes
     * "120.0". A price of zero or less opens blank.
     */
    public final void openPriceEditor() {
        if (isViewAttached()) {
            Intent intent = new Intent();
            intent.putExtra("type", AlterSingleDataType.FILL_IN_COURSE_UNIT_PRICE);

            OptionItemView curItemView = cacheItemMaps.get(curType);
            String uTitle = "";
            if (curItemView != null) {
                uTitle = curItemView.getTitle();
            }

            if (UserInfoCache.getInstance().isAfterSchoolTeacher()) {
                uTitle = ResourceUtils.getString(R.string.course_offer_price);
            }
            intent.putExtra("title", uTitle);

            String uContent = "";
            switch (curType) {
                case "teacherPrice": {
                    if (teacherPrice > 0) {
                        uContent = teacherPrice + "";
                    }
                    break;
                }
                case "orgPrice": {
                    if (orgPrice > 0) {
                        uContent = orgPrice + "";
                    }
                    break;
                }
                case "coursePrice": {
                    if (coursePrice > 0) {
                        uContent = coursePrice + "";
                    }
                    break;
                }
            }
            intent.putExtra("content", uContent);
            getView().startActivityWithLauncher(intent, AlterSingleDataActivity.class, resultLauncher);
        }
    }

    /**
     * A missing "courseUnitPrice" extra reads as 0, which sets the field to 0. Row text changes
     * only for a positive price, so a zero result leaves the previous text showing.
     */
    public final void onPriceResult(ActivityResult result) {
        if (result != null && result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                double price = intent.getDoubleExtra("courseUnitPrice", 0);

                switch (curType) {
                    case "teacherPrice": {
                        teacherPrice = price;
                        break;
                    }
                    case "orgPrice": {
                        orgPrice = price;
                        break;
                    }
                    case "coursePrice": {
                        coursePrice = price;
                        break;
                    }
                }

                OptionItemView curItemView = cacheItemMaps.get(curType);
                if (curItemView != null) {
                    if (price > 0) {
                        curItemView.setNextContent(PriceFormatter.format(price) + "元/节");
                    }
                }
            }
        }
    }

    /**
     * A null or empty result clears the list and sets the count to 0. Otherwise the returned list
     * replaces the field, and the count becomes its size.
     */
    public final void onLessonDirResult(ActivityResult result) {
        if (result != null && result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                ArrayList<LessonDirDetail> lessonDirDetails = (ArrayList<LessonDirDetail>) intent.getSerializableExtra("lessonDirDetails");
                if (lessonDirDetails == null || lessonDirDetails.isEmpty()) {
                    mLessonDirDetails.clear();
                    lessonCount = 0;
                } else {
                    mLessonDirDetails = lessonDirDetails;
                    lessonCount = lessonDirDetails.size();
                }
                Logger2.log(TAG, "mLessonDirDetails = " + mLessonDirDetails);

                OptionItemView courseDirsView = cacheItemMaps.get("courseDirs");
                if (courseDirsView != null) {
                    if (lessonCount > 0) {
                        // The lesson count with a prefix and suffix, for example 5 lessons show as
                        // "5" inside the fixed wording. Zero shows blank.
                        courseDirsView.setNextContent("共" + lessonCount + "课节");
                    } else {
                        courseDirsView.setNextContent("");
                    }
                }
            }
        }
    }

    /**
     * Builds one full-width row 45dp high with an 18dp start padding and the shared white item
     * background. The tag becomes the key used in cacheItemMaps and in onItemClicked.
     */
    public final OptionItemView createOptionItem(Context context, @StringRes int title, String nextContent, @StringRes int nextContentHint, boolean showNextIcon,
                                            boolean clickable, int lineVisibility, String tag) {
        OptionItemView itemView = new OptionItemView(context);

        LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                SizeUtils.dp2px(45f));

        itemView.setLayoutParams(params);
        itemView.setPaddingRelative(SizeUtils.dp2px(18f), 0, 0, 0);
        itemView.setBackgroundResource(R.drawable.selector_common_white_item_bg);
        itemView.setNextIconVisible(showNextIcon);
        itemView.setTitle(title);
        itemView.setLineVisibility(lineVisibility);
        itemView.setNextContent(nextContent);
        itemView.setNextContentHint(nextContentHint);
        itemView.setNextContentVisible(true);
        itemView.setClickable(clickable);
        itemView.setTag(tag);
        return itemView;
    }

    /**
     * A null or empty result clears the list. Otherwise the returned list replaces the field. The
     * row shows the photo count with its suffix, or blank when there are none.
     */
    public final void onPhotosResult(ActivityResult result) {
        if (result != null && result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                ArrayList<FileDetail> result1 = (ArrayList<FileDetail>) intent.getSerializableExtra("certificate_urls");
                if (result1 == null || result1.isEmpty()) {
                    mFileDetails.clear();
                } else {
                    mFileDetails = result1;
                }

                OptionItemView coursePhotos = cacheItemMaps.get("coursePhotos");
                if (coursePhotos != null) {
                    String photoTips = "";
                    if (mFileDetails.size() > 0) {
                        photoTips = mFileDetails.size() + "张";
                        coursePhotos.setNextContent(photoTips);
                    } else {
                        coursePhotos.setNextContent(photoTips);
                    }
                }
            }
        }
    }
}

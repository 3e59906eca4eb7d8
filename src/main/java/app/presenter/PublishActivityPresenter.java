/*
 * Backs a form screen for publishing an activity: it holds each form field, fills them from date
 * pickers, sub-screens, a grade picker and an image upload, and shows each value on the attached
 * CalendarPickerView. The pick and edit methods first set dateTarget or pendingRequest, and the
 * shared callbacks onDateSelected and onActivityResult read that marker to decide which field the
 * returned value belongs to. The illustration is uploaded either through a token request and
 * QiNiuUploader or through an UploadThread, as ImageUrlHelper.isQiNiuEnabled decides, and only the
 * stored relative result path is kept. validateAndSubmit checks the fields in a fixed order and
 * then sends them all to ActivitiesRepository.editActivity. registerResultLauncher and setup must
 * run before the edit and photo methods, because those use the launcher, permission helper and
 * media processor that the two methods create.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.luck.picture.lib.entity.LocalMedia;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.DictionariesBean;
import com.privinix.xxkt.module.bean.QiNiuTokenDetail;
import com.privinix.xxkt.module.bean.activities.ActivitiesDetail;
import com.privinix.xxkt.module.bean.activities.ChargeStaffInfo;
import com.privinix.xxkt.module.bean.enums.AlterSingleDataType;
import com.privinix.xxkt.module.bean.enums.UploadType;
import com.privinix.xxkt.module.bean.option.ISingleOption;
import com.privinix.xxkt.module.bean.option.SinglePhotoActionOption;
import com.privinix.xxkt.module.bean.org.OrganizationStaffDetail;
import com.privinix.xxkt.module.bean.picker.GradeScopeBean;
import com.privinix.xxkt.module.event.ActivitiesChangedEvent;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.media.MediaConstants;
import com.privinix.xxkt.module.media.MediaGetProcessor;
import com.privinix.xxkt.module.media.MediaPermissionHelper;
import com.privinix.xxkt.module.mvp.ui.AlterSingleDataActivity;
import com.privinix.xxkt.module.mvp.ui.AlterSingleDataMLActivity;
import com.privinix.xxkt.module.mvp.ui.ChooseStaffActivity;

import app.api.ActivitiesRepository;
import app.api.DictionaryApi;
import app.api.QiNiuTokenApi;
import app.common.MediaUtils2;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.upload2.QiNiuUploader;
import upload.FileParameter;
import upload.UploadThread;
import app.view.CalendarPickerView;

import app.logging.Logger2;
import image.ImageConfig;
import image.ImageUrlHelper;
import app.event.EventBusHelper;
import app.common.ResourceUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Every field and helper method is public, so the screen can read state and call steps directly;
 * each view call is guarded by isViewAttached, so callbacks that arrive after the view detaches
 * only update state.
 */
public class PublishActivityPresenter extends BasePresenter<CalendarPickerView> {
    public static final String TAG = PublishActivityPresenter.class.getSimpleName();


    /**
     * Created in setup; requestPermissionThenPick does nothing while it is null.
     */
    public MediaPermissionHelper permissionHelper;
    /**
     * Created in setup; the camera, gallery and preview methods do nothing while it is null.
     */
    public MediaGetProcessor processor;
    /**
     * Set only on the non-QiNiu upload path, so cancelUpload can release an upload that is still
     * running.
     */
    public UploadThread uploader;
    /**
     * Flattened child entries from the grade dictionary; it stays null until a fetch yields at
     * least one child, and while it is null chooseJoinScope fetches again instead of opening the
     * picker.
     */
    public List<DictionariesBean> gradeDictionaries;


    /**
     * Tells onDateSelected which field the picked date fills: 0 start time, 1 end time, 2 join
     * deadline; -1 (nothing picked yet) and any other value store nothing.
     */
    public int dateTarget = -1;

    //活动标题
    public String title;
    //活动插图
    public String illustrationPath;
    //开始时间
    public String startTime;
    //结束时间
    public String endTime;
    //活动地点
    public String address;
    //活动内容
    public String content;
    //负责人
    public final ArrayList<ChargeStaffInfo> chargeStaffs = new ArrayList<>();
    //参与人群
    public String joinScope;
    //限制人数
    public int joinLimitCount;
    //参与时限
    public String joinAbortTime;

    /**
     * Tells onActivityResult how to read the shared launcher's result: 0 address, 1 content, 2
     * charge staff, 3 join limit. It is never reset, so a later result is read as the last request
     * started.
     */
    public int pendingRequest = -1;

    /**
     * One launcher serves all four sub-screens, which is why pendingRequest is needed to tell
     * their results apart.
     */
    public ActivityResultLauncher<Intent> activityLauncher;

    /**
     * Start grades for the two-level scope picker, one per entry of gradeDictionaries and in the
     * same order.
     */
    public final List<GradeScopeBean> gradeScopes = new ArrayList<>();
    /**
     * Entry i holds the end grades allowed for start grade i, that is, grade i and every grade
     * after it.
     */
    public final List<List<GradeScopeBean>> gradeScopeGroups = new ArrayList<>();

    /**
     * True only while a fetch was started by the user opening the scope picker: it turns the
     * loading dialog and error toasts on, and makes buildGradeScopes open the picker when the data
     * arrives.
     */
    public boolean gradeLoadPending = false;

    /**
     * Sets the title first, then builds the media helpers from the activity. It makes the
     * logged-in user the default charge staff and starts a silent grade fetch, with
     * gradeLoadPending still false, so that the picker data is usually ready before the user asks
     * for it.
     */
    public void setup(AppCompatActivity activity) {
        if (isViewAttached()) {
            getView().setTitleRes(R.string.publish_activities);
        }
        permissionHelper = new MediaPermissionHelper(activity);
        processor = new MediaGetProcessor(activity);
        loadCurrentUserAsChargeStaff();
        //从服务器获取年级数据列表
        fetchGradeList();

    }

    /**
     * 注册结果监听回调对象
     */
    public void registerResultLauncher(AppCompatActivity activity) {
        // AndroidX only allows registerForActivityResult before the activity reaches the started
        // state, so this must run early, for example during onCreate; each result is sent to
        // onActivityResult.
        activityLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> onActivityResult(result));
    }

    /**
     * Null or empty text becomes "", so title is never null after a call; validateAndSubmit treats
     * "" as missing.
     */
    public void setTitle(CharSequence titleText) {
        if (TextUtils.isEmpty(titleText)) {
            this.title = "";
        } else {
            this.title = titleText.toString();
        }
    }

    /**
     * 选中时间回调
     */
    public void onDateSelected(Date date) {
        // A null date stores nothing, but markInitialized still runs below.
        if (date != null) {
            String dateTime = com.blankj.utilcode.util.TimeUtils.date2String(date);
            Logger2.log(TAG, "选中的时间 = " + dateTime);
            //精确到分钟，秒默认给 00
            String formatText = dateTime.substring(0, dateTime.length() - 2) + "00";
            if (dateTarget == 0) {
                this.startTime = formatText;
                if (isViewAttached()) {
                    // The displayed text drops the last three characters, the 00 and the character
                    // before it, so the screen shows minutes while the stored value keeps its zero
                    // seconds.
                    getView().setStartTimeText(startTime.substring(0, startTime.length() - 3));
                }
            } else if (dateTarget == 1) {
                this.endTime = formatText;
                if (isViewAttached()) {
                    getView().setEndTimeText(endTime.substring(0, endTime.length() - 3));
                }
            } else if (dateTarget == 2) {
                this.joinAbortTime = formatText;
                if (isViewAttached()) {
                    getView().setJoinAbortTimeText(joinAbortTime.substring(0, joinAbortTime.length() - 3));
                }
            }
        }
        markInitialized();
    }

    public void release() {
        cancelUpload();
        if (ImageUrlHelper.isQiNiuEnabled()) {
            QiNiuUploader.getInstance().reset();
        }
    }

    /**
     * 点击菜单栏各选项的回调方法
     */
    public void onPhotoActionSelected(ISingleOption option) {
        if (option != null) {
            String label = option.getText();
            // The cast assumes the option value is an Integer; the values 1, 2 and 3 match those
            // that showPhotoActionMenu gives its options.
            int actionKey = (Integer) option.getValue();
            Logger2.log(TAG, "TEXT = " + label + " | VALUE = " + actionKey);
            if (actionKey == 1) {
                //拍照
                takePicture();
            } else if (actionKey == 2) {
                //从相册选择
                chooseFromAlbum();
            } else if (actionKey == 3) {
                //查看大图
                previewIllustration();
            }
        }
    }

    /**
     * 选中年级时的回调方法
     *
     * @param firstPosition  第一个下标
     * @param secondPosition 第二个下标
     */
    public void onGradeSelected(int firstPosition, int secondPosition) {
        //开始年级名称
        String startName = null;
        // Each size check skips an index that is out of range instead of throwing; if either name
        // stays null or empty, joinScope and the view are left unchanged.
        if (gradeScopes.size() > firstPosition) {
            startName = gradeScopes.get(firstPosition).getName();
            Logger2.log(TAG, "开始年级 = " + startName);
        }
        //结束年级名称
        String endName = null;
        // With grades G1, G2, G3 the groups are [G1,G2,G3], [G2,G3] and [G3]; firstPosition 1 and
        // secondPosition 1 give start G2 and end G3, so joinScope becomes "G2-G3".
        if (gradeScopeGroups.size() > firstPosition) {
            List<GradeScopeBean> gradeGroups = gradeScopeGroups.get(firstPosition);
            if (gradeGroups != null) {
                if (gradeGroups.size() > secondPosition) {
                    endName = gradeGroups.get(secondPosition).getName();
                    Logger2.log(TAG, "结束年级 = " + endName);
                }
            }
        }
        if (!TextUtils.isEmpty(startName) && !TextUtils.isEmpty(endName)) {
            this.joinScope = startName + "-" + endName;
            if (isViewAttached()) {
                getView().setJoinScopeText(joinScope);
            }
        }
        markInitialized();
    }

    /**
     * Checks fields in form order and stops at the first one missing, so the user sees one toast
     * at a time; publishActivities runs only when all ten pass.
     */
    public void validateAndSubmit() {
        if (TextUtils.isEmpty(title)) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.please_fill_in_activities_theme_tips);
            }
            return;
        }
        if (TextUtils.isEmpty(illustrationPath)) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.please_upload_illustration);
            }
            return;
        }
        if (TextUtils.isEmpty(startTime)) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.please_choose_start_time_tips);
            }
            return;
        }
        if (TextUtils.isEmpty(endTime)) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.please_choose_end_time_tips);
            }
            return;
        }
        if (TextUtils.isEmpty(address)) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.please_fill_in_activities_address_hint);
            }
            return;
        }
        if (TextUtils.isEmpty(content)) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.please_fill_in_activities_content_hint);
            }
            return;
        }
        if (chargeStaffs.isEmpty()) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.please_choose_charge_person_tips);
            }
            return;
        }
        if (TextUtils.isEmpty(joinScope)) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.please_choose_join_scope_tips);
            }
            return;
        }
        // Zero means no limit was entered, because onActivityResult stores 0 for an empty entry,
        // so a positive count is required.
        if (joinLimitCount <= 0) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.please_fill_in_activities_join_limit_tips);
            }
            return;
        }
        if (TextUtils.isEmpty(joinAbortTime)) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.please_choose_join_abort_time_tips);
            }
            return;
        }
        publishActivities();
    }

    /**
     * 当用户点击“添加插图”时，展示底部菜单
     * 内含：拍照、从手机相册选择、查看（仅当活动图片不为空时展示）
     */
    public final void showPhotoActionMenu() {
        // The option values 1 (camera), 2 (album) and 3 (preview) are the keys that
        // onPhotoActionSelected switches on.
        List<SinglePhotoActionOption> options = new ArrayList<>();
        options.add(new SinglePhotoActionOption(ResourceUtils.getString(R.string.take_picture), 1));
        options.add(new SinglePhotoActionOption(ResourceUtils.getString(R.string.from_album_select), 2));
        // The preview option appears only after an upload has stored a path, because
        // previewIllustration needs one.
        if (!TextUtils.isEmpty(illustrationPath)) {
            options.add(new SinglePhotoActionOption(ResourceUtils.getString(R.string.look_over), 3));
        }
        if (isViewAttached()) {
            getView().showPhotoActions(R.string.choose_operation, options);
        }
    }

    public final void onActivityResult(ActivityResult result) {
        // Results other than RESULT_OK, and OK results without data, leave all fields unchanged
        // and skip markInitialized.
        if (null == result) {
            return;
        }

        //说明返回的时候有一个正确的返回过程。
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            if (null != intent) {
                if (pendingRequest == 0) { //编辑活动地点
                    this.address = intent.getStringExtra("activitiesAddress");
                    // A missing or empty extra is stored as "" rather than null, so the view gets
                    // a non-null string; validateAndSubmit still treats it as missing.
                    if (TextUtils.isEmpty(address)) {
                        address = "";
                    }
                    if (isViewAttached()) {
                        getView().setAddressText(address);
                    }
                } else if (pendingRequest == 1) { //编辑活动内容
                    this.content = intent.getStringExtra("content");
                    if (TextUtils.isEmpty(content)) {
                        content = "";
                    }
                    if (isViewAttached()) {
                        getView().setContentText(content);
                    }
                } else if (pendingRequest == 2) { //选择负责人
                    // The list is cleared even when the extra is absent, so a result without staff
                    // details leaves no charge staff and shows empty text.
                    ArrayList<OrganizationStaffDetail> staffDetails = (ArrayList<OrganizationStaffDetail>) intent.getSerializableExtra("staffDetails");
                    chargeStaffs.clear();
                    String chargePeopleText = "";
                    if (null != staffDetails) {
                        int size = staffDetails.size();
                        //将所有负责人连接在一起的字符串
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < size; i++) {
                            OrganizationStaffDetail staffDetail = staffDetails.get(i);
                            String text = staffDetail.getURealname();
                            String value = staffDetail.getRRelationUserid();
                            int type = staffDetail.getRRelationType();
                            int level = staffDetail.getRRegulateType();
                            // The separator goes only between names, so staff A and B display as
                            // "A、B" with no trailing separator.
                            if (stringBuilder.length() != 0) {
                                stringBuilder.append("、");
                            }
                            stringBuilder.append(text);
                            //负责人的相关数据集合
                            chargeStaffs.add(new ChargeStaffInfo(text, value, type, level));
                        }
                        chargePeopleText = stringBuilder.toString();
                    }
                    if (isViewAttached()) {
                        getView().showChargePeople(chargePeopleText);
                    }
                } else if (pendingRequest == 3) { //活动参与的限制人数
                    // An empty value stores 0. If parsing fails, the exception is caught and
                    // joinLimitCount keeps its previous value, with the view not updated.
                    try {
                        String limitText = intent.getStringExtra("joinLimitCount");
                        if (TextUtils.isEmpty(limitText)) {
                            joinLimitCount = 0;
                        } else {
                            joinLimitCount = Integer.parseInt(limitText);
                        }
                        if (isViewAttached()) {
                            // Zero or negative counts show as empty text instead of a number.
                            if (joinLimitCount > 0) {
                                getView().showJoinLimit("" + joinLimitCount);
                            } else {
                                getView().showJoinLimit("");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Logger2.log(TAG, "LIMIT_COUNT = " + joinLimitCount);
                }

            }
            markInitialized();
        }
    }

    /**
     * 加载当前登录用户数据展示为默认负责人
     */
    public final void loadCurrentUserAsChargeStaff() {
        // Replaces any earlier selection with one entry built from the cached logged-in user, so
        // the form always opens with that user as charge staff.
        chargeStaffs.clear();
        //真实姓名
        String realName = UserInfoCache.getInstance().getRealName();
        //负责人标识
        String userId = UserInfoCache.getInstance().getId();
        int userType = UserInfoCache.getInstance().getCurrentType();
        int userLevel = UserInfoCache.getInstance().getLevel();
        chargeStaffs.add(new ChargeStaffInfo(realName, userId, userType, userLevel));
        if (isViewAttached()) {
            getView().showChargePeople(realName);
        }
    }

    /**
     * 编辑地点
     */
    public void editAddress() {
        // The marker is set before the view check, so it changes even when no sub-screen is
        // opened.
        pendingRequest = 0;
        if (isViewAttached()) {
            Intent intent = new Intent();
            intent.putExtra("type", AlterSingleDataType.FILL_IN_ACTIVITIES_ADDRESS);
            intent.putExtra("title", ResourceUtils.getString(R.string.activities_address));
            // The current address is passed under "content" so the editor opens with it; the
            // result comes back under "activitiesAddress".
            intent.putExtra("content", address);
            getView().startActivityWithLauncher(intent, AlterSingleDataActivity.class, activityLauncher);
        }
    }

    /**
     * 编辑活动内容
     */
    public void editContent() {
        // Content uses the multi-line editor screen, and its result is read back under the same
        // "content" key.
        pendingRequest = 1;
        if (isViewAttached()) {
            Intent intent = new Intent();
            intent.putExtra("type", AlterSingleDataType.ML_FILL_IN_ACTIVITIES_CONTENT);
            intent.putExtra("title", ResourceUtils.getString(R.string.activities_content));
            intent.putExtra("content", content);
            getView().startActivityWithLauncher(intent, AlterSingleDataMLActivity.class, activityLauncher);
        }
    }

    /**
     * 选择负责人
     */
    public void selectChargeStaff() {
        // Passes the current chargeStaffs list under "chargePeople"; onActivityResult then
        // replaces that list with whatever selection returns.
        pendingRequest = 2;
        if (isViewAttached()) {
            Intent intent = new Intent();
            intent.putExtra("type", 0);
            intent.putExtra("chargePeople", chargeStaffs);
            getView().startActivityWithLauncher(intent, ChooseStaffActivity.class, activityLauncher);
        }
    }

    /**
     * 编辑参与人数的上限
     */
    public void editJoinLimit() {
        // The current count is sent as an int under "content", but the result is read back as a
        // string under "joinLimitCount" and parsed.
        pendingRequest = 3;
        if (isViewAttached()) {
            Intent intent = new Intent();
            intent.putExtra("type", AlterSingleDataType.FILL_IN_ACTIVITIES_JOIN_LIMIT);
            intent.putExtra("title", ResourceUtils.getString(R.string.join_max_players));
            intent.putExtra("content", joinLimitCount);
            getView().startActivityWithLauncher(intent, AlterSingleDataActivity.class, activityLauncher);
        }
    }

    /**
     * The marker must be set before the picker opens, because onDateSelected uses it to route the
     * picked date.
     */
    public void pickStartTime() {
        dateTarget = 0;
        showDatePicker(R.string.choose_start_time);
    }

    public void pickEndTime() {
        dateTarget = 1;
        showDatePicker(R.string.choose_end_time);
    }

    public void pickJoinAbortTime() {
        dateTarget = 2;
        showDatePicker(R.string.choose_join_abort_time);
    }

    /**
     * If no grade data is loaded yet, this marks the fetch as user-driven so a loading dialog
     * shows and the picker opens once the data arrives.
     */
    public void chooseJoinScope() {
        if (null == gradeDictionaries) {
            gradeLoadPending = true;
            fetchGradeList();
        } else {
            showGradeScopePicker();
        }
    }

    public void requestPermissionThenPick() {
        if (null != permissionHelper) {
            // Request code 1 is passed to the helper; on grant the photo menu opens, and on denial
            // nothing happens.
            permissionHelper.requestWithCallback(1, new MediaPermissionHelper.PermissionCallback() {
                @Override
                public void onGranted(String... permissions) {
                    showPhotoActionMenu();
                }

                @Override
                public void onDenied(String... permissions) {

                }
            });
        }
    }

    /**
     * 从相册获取图片数据
     */
    public final void chooseFromAlbum() {
        if (null != processor) {
            MediaGetProcessor.PictureOptions pictureOptions = new MediaGetProcessor.PictureOptions();
            // Limits passed to the picker library with crop and compress on; only one image can be
            // picked, which matches the upload handlers using only the first result.
            pictureOptions.setMaxByteSize(1000L);
            pictureOptions.setMaxCount(1);
            processor.openGallery(new MediaGetProcessor.SelectOptions()
                    .setMimeType(MediaConstants.MIME_TYPE.IMAGE)
                    .setCropEnabled(true)
                    .setCompressEnabled(true)
                    .setPictureOptions(pictureOptions)
                    .setResultCallback(new MediaGetProcessor.ResultCallback() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            handleSelectedMedia(result);
                        }

                        @Override
                        public void onError(String errorMsg) {

                        }
                    }));
        }
    }

    /**
     * 预览图片
     */
    public final void previewIllustration() {
        if (TextUtils.isEmpty(illustrationPath)) {
            return;
        }
        List<LocalMedia> selectedList = new ArrayList<>();
        // The stored path is relative, so the base URL is put in front of it to form the address
        // the preview loads.
        String illustrationUrl = ImageUrlHelper.getBaseUrl();
        illustrationUrl = illustrationUrl + illustrationPath;
        LocalMedia media = MediaUtils2.toLocalMediaFromPath(illustrationUrl);
        selectedList.add(media);
        if (null != processor) {
            MediaGetProcessor.PreviewOptions previewOptions = new MediaGetProcessor.PreviewOptions();
            // Preview is view-only: delete and download are off, and it opens on the single image
            // at position 0.
            previewOptions.setDelete(false).setDownload(false).setLongPressDownload(false)
                    .setPosition(0);
            processor.openPreview(new MediaGetProcessor.SelectOptions()
                    .addSelected(selectedList)
                    .setPreviewOptions(previewOptions));
        }
    }

    /**
     * 调用手机拍照功能
     */
    public final void takePicture() {
        if (null != processor) {
            MediaGetProcessor.PictureOptions pictureOptions = new MediaGetProcessor.PictureOptions();
            // Same limits as the album pick; no max count is set, since the camera returns one
            // capture.
            pictureOptions.setMaxByteSize(1000L);
            processor.openCamera(new MediaGetProcessor.SelectOptions()
                    .setMimeType(MediaConstants.MIME_TYPE.IMAGE)
                    .setCropEnabled(true)
                    .setCompressEnabled(true)
                    .setPictureOptions(pictureOptions)
                    .setResultCallback(new MediaGetProcessor.ResultCallback() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            handleSelectedMedia(result);
                        }

                        @Override
                        public void onError(String errorMsg) {

                        }
                    }));
        }
    }

    /**
     * The same call serves the silent prefetch from setup and the user-driven fetch from
     * chooseJoinScope; gradeLoadPending decides whether loading and error UI appear. On error it
     * is not reset, so a later successful response still opens the picker.
     */
    public final void fetchGradeList() {
        String token = UserInfoCache.getInstance().getToken();
        if (gradeLoadPending) {
            if (isViewAttached()) {
                getView().showLoading();
            }
        }
        DictionaryApi.getInstance().fetchDictionaryItems(token, "grade_list", 2, "", new RequestCallback<List<DictionariesBean>, String>() {
            @Override
            public void onSuccess(List<DictionariesBean> response) {
                if (gradeLoadPending) {
                    if (isViewAttached()) {
                        getView().dismissLoading();
                    }
                }
                // Rebuilds the picker lists even for a silent prefetch, so a later chooseJoinScope
                // can open the picker at once.
                buildGradeScopes(response);
            }

            @Override
            public void onError(String error) {
                if (gradeLoadPending) {
                    if (isViewAttached()) {
                        getView().dismissLoading();
                        getView().showToast(error);
                    }
                }
            }

            @Override
            public void onFailure(String e, Exception tr) {
                if (gradeLoadPending) {
                    if (isViewAttached()) {
                        getView().dismissLoading();
                        getView().showToast(e);
                    }
                }
            }
        });
    }

    public final void showDatePicker(@StringRes int titleResId) {
        if (isViewAttached()) {
            // Six type flags for the view's time picker, with only the last turned off; the
            // allowed range is ten years either side of the current time.
            boolean[] selectTypes = new boolean[]{true, true, true, true, true, false};
            Calendar startDate = Calendar.getInstance();
            startDate.add(Calendar.YEAR, -10);
            Calendar endDate = Calendar.getInstance();
            endDate.add(Calendar.YEAR, 10);
            getView().showTimePickerDialog(titleResId, selectTypes, startDate, endDate);
        }
    }

    /**
     * A null response changes nothing. Otherwise the old data is discarded, the child lists of
     * every top-level entry are flattened in order, and top-level entries without children add
     * nothing.
     */
    public final void buildGradeScopes(List<DictionariesBean> response) {
        if (null != response) {
            gradeDictionaries = null;
            gradeScopes.clear();
            gradeScopeGroups.clear();
            int size = response.size();
            for (int i = 0; i < size; i++) {
                DictionariesBean dictionariesBean = response.get(i);
                List<DictionariesBean> childList = dictionariesBean.getChildList();
                if (null == childList || childList.isEmpty()) {
                    continue;
                }
                int count = childList.size();
                for (int j = 0; j < count; j++) {
                    DictionariesBean childInfo = childList.get(j);
                    // The list is created lazily, so a response with no children at all leaves
                    // gradeDictionaries null and the next chooseJoinScope fetches again.
                    if (null == gradeDictionaries) {
                        gradeDictionaries = new ArrayList<>();
                    }
                    gradeDictionaries.add(childInfo);
                }
            }
            if (null != gradeDictionaries) {
                Logger2.log(TAG, "年级列表数据数量 = " + gradeDictionaries.size());
                int len = gradeDictionaries.size();
                for (int j = 0; j < len; j++) {
                    DictionariesBean childInfo = gradeDictionaries.get(j);
                    GradeScopeBean bean = new GradeScopeBean(childInfo);
                    gradeScopes.add(bean);
                }
                //每个开始年级对应其后（含自身）的所有年级
                int gradeSize = gradeScopes.size();
                // Builds the suffix groups; with n grades it makes n groups of sizes n, n-1, down
                // to 1, so an end grade can never come before the start grade.
                for (int j = 0; j < gradeSize; j++) {
                    List<GradeScopeBean> gradeList = new ArrayList<>();
                    for (int f = j; f < gradeSize; f++) {
                        gradeList.add(gradeScopes.get(f));
                    }
                    gradeScopeGroups.add(gradeList);
                }
            }
            // Opens the picker only for a user-driven fetch, and clears the flag first so later
            // silent fetches do not reopen it.
            if (gradeLoadPending) {
                gradeLoadPending = false;
                showGradeScopePicker();
            }
        }
    }

    public final void showGradeScopePicker() {
        if (isViewAttached()) {
            getView().showGradeScopePicker(R.string.choose_join_score, gradeScopes, gradeScopeGroups);
        }
    }

    /**
     * 上传选中的图片数据
     */
    public final void handleSelectedMedia(List<LocalMedia> selectList) {
        // A null or empty selection does nothing. The QiNiu path needs no attached view to start,
        // while the UploadThread path is skipped when the view is detached, since it needs the
        // view's context.
        if (null != selectList && selectList.size() > 0) {
            if (ImageUrlHelper.isQiNiuEnabled()) {
                uploadSelectedImages(selectList);
            } else {
                if (isViewAttached()) {
                    int size = selectList.size();
                    List<FileParameter> fileParameters = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        LocalMedia localMedia = selectList.get(i);
                        FileParameter fileParameter = FileParameter.fromMedia(localMedia);
                        fileParameters.add(fileParameter);
                    }
                    // A new UploadThread replaces the previous field value without releasing it;
                    // it shows its own dialog, and onFinish sends its result to
                    // onUploadResultReceived.
                    uploader = new UploadThread(getView().getViewContext());
                    uploader.setShowDialog(true);
                    uploader.setListener(new UploadThread.UploadCallback() {
                        @Override
                        public void onStart() {
                            Logger2.log(TAG, "开始上传");
                        }

                        @Override
                        public void onProgress(int num, int total) {
                            Logger2.log(TAG, "上传进度 num = " + num + " total = " + total);
                        }

                        @Override
                        public void onFinish(List<FileParameter> fileParameters, boolean isInterrupted) {
                            Logger2.log(TAG, "上传完成 fileParameters = " + fileParameters + " | isInterrupted = " + isInterrupted);
                            onUploadResultReceived(fileParameters, isInterrupted);
                        }
                    });
                    uploader.setFiles(fileParameters);
                    uploader.start();
                }
            }
        }
    }

    /**
     * Only the first file counts, matching the single-image pick. Status 1 with a non-empty result
     * path is the only case stored; an interrupted upload returns before markInitialized.
     */
    public final void onUploadResultReceived(List<FileParameter> fileParameters, boolean isInterrupted) {
        if (isInterrupted) {
            return;
        }
        if (null != fileParameters && fileParameters.size() > 0) {
            FileParameter fileParameter = fileParameters.get(0);
            int status = fileParameter.getStatus();
            if (status == 1) {
                String result = fileParameter.getResult();
                if (!TextUtils.isEmpty(result)) {
                    this.illustrationPath = result;
                    if (isViewAttached()) {
                        // The thumbnail URL is the base URL plus the stored path, scaled to a
                        // THUMB_SIZE square; the field keeps only the relative path.
                        String imageUrl = ImageUrlHelper.getBaseUrl() + illustrationPath;
                        imageUrl = MediaUtils2.scaleImageUrl(imageUrl, ImageConfig.THUMB_SIZE, ImageConfig.THUMB_SIZE);
                        getView().showIllustration(imageUrl);
                    }
                }
            }
            markInitialized();
        }
    }

    public final void uploadSelectedImages(@NotNull List<LocalMedia> selectList) {
        if (isViewAttached()) {
            getView().showLoading();
        }
        String token = UserInfoCache.getInstance().getToken();
        // Asks for tokens for as many files as were selected, with the loading dialog shown only
        // while this request runs; the upload itself uses the uploader's own progress display.
        QiNiuTokenApi.getInstance().getQiNiuToken(token, selectList.size(), new RequestCallback<QiNiuTokenDetail, String>() {
            @Override
            public void onSuccess(QiNiuTokenDetail response) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                }
                uploadImages(selectList, response);
            }

            @Override
            public void onError(String error) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(error);
                }
            }

            @Override
            public void onFailure(String e, Exception tr) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(e);
                }
            }
        });
    }

    public final void uploadImages(List<LocalMedia> selectList, QiNiuTokenDetail response) {
        if (null == selectList || null == response) {
            return;
        }
        // Builds upload parameters tagged IMAGE_ACTIVITY from the token response; an empty result,
        // or a detached view, means no upload starts.
        List<app.upload2.FileParameter> fileParameters = QiNiuUploader.buildMediaParameters(UploadType.IMAGE_ACTIVITY, response, selectList);
        if (!fileParameters.isEmpty()) {
            if (isViewAttached()) {
                QiNiuUploader.getInstance().bind(getView().getViewContext())
                        .setShowProgress(true)
                        .upload(fileParameters, response.getQiNiuUploadToken(), new QiNiuUploader.UploadCallback() {
                            @Override
                            public void onSuccess(List<app.upload2.FileParameter> result, boolean isInterrupted) {
                                // An interrupted upload is ignored, so illustrationPath keeps its
                                // previous value.
                                if (isInterrupted) {
                                    return;
                                }
                                handleUploadResult(result);
                            }

                            @Override
                            public void onProgress(int num, int total) {
                                Logger2.log(TAG, "onUploadProgress num = " + num + " | total = " + total);
                            }

                            @Override
                            public void onError(String error) {
                                if (isViewAttached()) {
                                    getView().showToast(error);
                                }
                            }
                        });
            }
        }
    }

    /**
     * Clearing the field makes repeated calls, such as a second release, do nothing.
     */
    public final void cancelUpload() {
        if (null != uploader) {
            uploader.release();
            uploader = null;
        }
    }


    /**
     * Reads every form field into a local at call time, so later edits do not change this request;
     * it is meant to run only after validateAndSubmit has passed.
     */
    public final void publishActivities() {
        String token = UserInfoCache.getInstance().getToken();
        String title = this.title;
        String illustrationPath = this.illustrationPath;
        String startTime = this.startTime;
        String endTime = this.endTime;
        String address = this.address;
        String content = this.content;
        StringBuilder stringBuilder = new StringBuilder();
        int size = chargeStaffs.size();
        for (int i = 0; i < size; i++) {
            ChargeStaffInfo info = chargeStaffs.get(i);
            String userId = info.getUserId();
            // Charge staff ids are joined with commas and no trailing comma, so staff u1 and u2
            // give "u1,u2".
            if (stringBuilder.length() != 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append(userId);
        }
        //负责人的字符串数据，有分隔符
        String chargePeopleIds = stringBuilder.toString();


        //机构标识
        String organizationNo = UserInfoCache.getInstance().getOrgId();
        int joinLimit = this.joinLimitCount;
        String joinScope = this.joinScope;
        String joinTime = this.joinAbortTime;
        if (isViewAttached()) {
            getView().showLoading();
        }
        ActivitiesRepository.getInstance().editActivity(token, title, illustrationPath, startTime, endTime, address, content, chargePeopleIds, organizationNo, joinLimit, joinScope, joinTime, new RequestCallback<ActivitiesDetail, String>() {
            @Override
            public void onSuccess(ActivitiesDetail response) {
                // The change event is posted before the view check, so listeners learn of the new
                // activity even if this screen has already detached; the screen closes only when
                // it is still attached.
                EventBusHelper.post(new ActivitiesChangedEvent(1));
                if (isViewAttached()) {
                    getView().showToastResId(R.string.operate_success);
                    getView().dismissLoading();
                    getView().finishPage();
                }
            }

            @Override
            public void onError(String error) {
                if (isViewAttached()) {
                    getView().showToast(error);
                    getView().dismissLoading();
                }
            }

            @Override
            public void onFailure(String e, Exception tr) {
                if (isViewAttached()) {
                    getView().showToast(e);
                    getView().dismissLoading();
                }
            }
        });

    }

    /**
     * Does the same as onUploadResultReceived for the QiNiu upload's parameter type: only the
     * first file is used, and status 1 with a non-empty path is stored and shown. The try block
     * catches any exception from reading the result and prints it.
     */
    public final void handleUploadResult(List<app.upload2.FileParameter> result) {
        try {
            if (null != result && result.size() > 0) {
                app.upload2.FileParameter fileParameter = result.get(0);
                int status = fileParameter.getStatus();
                if (status == 1) {
                    String resultPath = fileParameter.getResult();
                    if (!TextUtils.isEmpty(resultPath)) {
                        this.illustrationPath = resultPath;
                        if (isViewAttached()) {
                            String imageUrl = ImageUrlHelper.getBaseUrl() + illustrationPath;
                            imageUrl = MediaUtils2.scaleImageUrl(imageUrl, ImageConfig.THUMB_SIZE, ImageConfig.THUMB_SIZE);
                            getView().showIllustration(imageUrl);
                        }
                    }
                }
                markInitialized();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

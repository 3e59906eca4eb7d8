/*
 * Drives a per-student list for one course schedule: it loads the rows from StudentShuttleApi,
 * lets an editable user change each row's status, person, remark and photos, and saves each change
 * to the server one row at a time. The activity calls parseCourseIntent, registerResultLauncher,
 * setupAdapter and initHelpers, and the list loads as soon as initHelpers runs. Row callbacks from
 * the view holders set editingPosition, and saveShuttleEdit reads that field later. Photo paths go
 * through permission checks, media picking, upload (QiNiu or UploadThread) and then a save. Each
 * successful save or bulk action reloads the whole list. The submitting flag blocks repeat saves
 * until that reload ends or a request fails.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.StudentShuttleListAdapter;
import com.privinix.xxkt.module.adapter.bean.StudentShuttleItem;
import com.privinix.xxkt.module.adapter.holder.StudentShuttleListItemVH;
import com.privinix.xxkt.module.bean.DictionariesBean;
import com.privinix.xxkt.module.bean.FileDetail;
import com.privinix.xxkt.module.bean.QiNiuTokenDetail;
import com.privinix.xxkt.module.bean.StudentShuttleDetail;
import com.privinix.xxkt.module.bean.StudentShuttleListBean;
import com.privinix.xxkt.module.bean.course.CourseScheduleDetail;
import com.privinix.xxkt.module.bean.enums.UploadType;
import com.privinix.xxkt.module.bean.option.ISingleOption;
import com.privinix.xxkt.module.bean.option.SinglePhotoActionOption;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.media.MediaConstants.MIME_TYPE;
import com.privinix.xxkt.module.media.MediaGetProcessor;
import com.privinix.xxkt.module.media.MediaPermissionHelper;
import com.privinix.xxkt.module.mvp.ui.SimpleChooseActivity;
import com.privinix.xxkt.module.network.bean.FilesWHParam;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import app.api.QiNiuTokenApi;
import app.api.StudentShuttleApi;
import app.common.MediaUtils2;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.upload2.FileParameter;
import app.upload2.QiNiuUploader;
import app.view.PhotoActionView;
import upload.UploadThread;

import app.logging.Logger2;
import image.ImageUrlHelper;
import com.privinix.xxkt.module.media.MediaPermissions;
import app.common.ResourceUtils;
import app.common.JsonUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;

public class StudentShuttlePresenter extends BasePresenter<PhotoActionView> implements
        StudentShuttleListItemVH.OnShuttleCheckedListener,
        StudentShuttleListItemVH.OnPersonClickListener,
        StudentShuttleListItemVH.OnRemarkFocusListener,
        StudentShuttleListItemVH.OnPhotoClickListener {

    /**
     * Log tag for this presenter; the anonymous callbacks read it through getTag().
     */
    public static final String TAG = StudentShuttlePresenter.class.getSimpleName();

    /**
     * Set only by parseCourseIntent; while it is null, loadShuttleList, sendShuttleNotice and
     * saveShuttleEdit send no request.
     */
    public CourseScheduleDetail courseSchedule;
    /**
     * Row models that the adapter shows. applyShuttleList clears and refills this one instance on
     * every load, so positions from row callbacks index into it.
     */
    public final List<StudentShuttleItem> shuttleItems = new ArrayList<>();
    public StudentShuttleListAdapter adapter;
    public MediaGetProcessor mediaProcessor;
    public UploadThread mediaUploader;
    public ActivityResultLauncher<Intent> chooseLauncher;
    public MediaPermissionHelper permissionHelper;
    /**
     * Row that the next saveShuttleEdit, upload result or person pick applies to; -1 means none.
     * Row callbacks set it and nothing resets it, so it keeps the last row picked.
     */
    public int editingPosition = -1;
    /**
     * Row whose remark field has focus, or -1. onSoftInputChanged reads it to save a remark when
     * the keyboard closes.
     */
    public int remarkFocusPosition = -1;
    /**
     * Becomes true once the keyboard height passes 100 and is cleared when it reaches 0, so the
     * save on close runs once per keyboard session.
     */
    public boolean softInputShown;
    /**
     * Set true before each edit or bulk request. It is cleared only by a failed request or by the
     * end of the reload that follows a success, so it spans the whole save-then-reload cycle.
     */
    public boolean submitting;

    /**
     * Reuses an existing adapter on a second call, gives it the shared row list and passes this
     * presenter to each of its listener setters before attaching it to the RecyclerView.
     */
    public void setupAdapter(Context context, RecyclerView rvShuttle) {
        if (adapter == null) {
            adapter = new StudentShuttleListAdapter(context);
        }
        adapter.setItems(shuttleItems);
        adapter.setActionListener(this);
        adapter.setClickListener(this);
        adapter.setTimeListener(this);
        adapter.setCheckListener(this);
        rvShuttle.setAdapter(adapter);
    }

    /**
     * parseCourseIntent must have set courseSchedule before this runs, because the list request
     * starts at the end and does nothing without a schedule.
     */
    public void initHelpers(AppCompatActivity activity) {
        permissionHelper = new MediaPermissionHelper(activity);
        mediaProcessor = new MediaGetProcessor(activity);

        if (isViewAttached()) {
            getView().setTitleText(R.string.student_shuttle);
        }

        loadShuttleList();
    }

    /**
     * Reads the schedule passed as a Serializable extra. On false a toast is shown and
     * courseSchedule stays null, which disables every network action here.
     */
    public boolean parseCourseIntent(Intent intent) {
        courseSchedule = (CourseScheduleDetail) intent.getSerializableExtra("courseScheduleDetail");
        if (courseSchedule == null) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.missing_required_parameters);
            }
            return false;
        }
        return true;
    }

    /**
     * The Activity Result API needs this registration before the activity reaches STARTED.
     * onPersonClick launches the picker with chooseLauncher, and onActivityResult gets its reply.
     */
    public void registerResultLauncher(AppCompatActivity activity) {
        chooseLauncher = activity.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> this.onActivityResult(result));
    }

    /**
     * Stops both upload routes: the local UploadThread, and the QiNiu uploader singleton when
     * QiNiu uploads are on.
     */
    public void release() {
        cancelUpload();

        if (ImageUrlHelper.isQiNiuEnabled()) {
            QiNiuUploader.getInstance().cancel();
        }
    }

    /**
     * Handles the choice made in the photo action dialog. The option values come from
     * showPhotoActionDialog: 1 takes a picture, 2 opens the album, 3 previews the saved files. Any
     * other value does nothing.
     */
    public void onOptionSelected(ISingleOption option) {
        if (option != null) {
            String text = option.getText();
            // The cast assumes the option stores an Integer value, as every
            // SinglePhotoActionOption built in showPhotoActionDialog does.
            int action = (int) option.getValue();

            Logger2.log(TAG, "TEXT = " + text + " | VALUE = " + action);

            if (action == 1) {
                takePicture();
            } else if (action == 2) {
                pickFromAlbum();
            } else if (action == 3) {
                viewSavedFiles();
            }
        }
    }

    /**
     * Uses keyboard height as a focus-loss signal, so a remark is saved even when the field keeps
     * focus.
     */
    public void onSoftInputChanged(int softHeight) {
        Logger2.log(TAG, "onSoftInputChanged height = " + softHeight);
        // Heights from 1 to 100 change nothing. For example, 50 neither marks the keyboard shown
        // nor counts as closed.
        if (softHeight > 100) {
            softInputShown = true;
        } else if (softHeight <= 0) {
            if (softInputShown) {
                //如果已经在提交了，就不要再提交了
                if (submitting) {
                    // Returning here leaves softInputShown true, so the next 0 height tries the
                    // remark save again.
                    return;
                }

                // The size check guards against a stale focus index after a reload shrinks the
                // list.
                if (remarkFocusPosition != -1 && shuttleItems.size() > remarkFocusPosition) {
                    StudentShuttleItem shuttleItem = shuttleItems.get(remarkFocusPosition);
                    // An unchanged remark needs no save. If the blur handler already started a
                    // save, submitting blocks this second one.
                    if (shuttleItem.isRemarkChanged()) {
                        editingPosition = remarkFocusPosition;
                        saveShuttleEdit();
                    }
                }
            }

            softInputShown = false;
        }
    }

    /**
     * These static forwarders let the anonymous callbacks below reach presenter methods by passing
     * the presenter in explicitly.
     */
    public static void onListLoaded(StudentShuttlePresenter presenter, StudentShuttleListBean shuttleList) {
        presenter.applyShuttleList(shuttleList);
    }

    /**
     * Returns the value it assigned, so the request callbacks can call it as a statement.
     */
    public static boolean setSubmitting(StudentShuttlePresenter presenter, boolean submitting) {
        return presenter.submitting = submitting;
    }

    public static void showLoadError(StudentShuttlePresenter presenter, String error) {
        presenter.showError(error);
    }

    public static MediaGetProcessor getMediaProcessor(StudentShuttlePresenter presenter) {
        return presenter.mediaProcessor;
    }

    public static String getTag() {
        return TAG;
    }

    public static void onMediaSelected(StudentShuttlePresenter presenter, List<LocalMedia> selectList) {
        presenter.uploadLocalMedia(selectList);
    }

    public static void onUploadFinished(StudentShuttlePresenter presenter, List<upload.FileParameter> uploadFiles, boolean interrupted) {
        presenter.handleUploadResult(uploadFiles, interrupted);
    }

    public static void uploadWithToken(StudentShuttlePresenter presenter, List<LocalMedia> selectList, QiNiuTokenDetail tokenDetail) {
        presenter.uploadFilesWithToken(selectList, tokenDetail);
    }

    public static void onUploadedFilesReturned(StudentShuttlePresenter presenter, List<FileParameter> fileParameters) {
        presenter.applyUploadedFiles(fileParameters);
    }

    /**
     * A successful edit or bulk action is followed by a full reload. That reload's callbacks
     * dismiss the loading dialog and clear submitting.
     */
    public static void onSubmitSuccess(StudentShuttlePresenter presenter) {
        presenter.loadShuttleList();
    }

    /**
     * A null bean leaves the current rows and status as they are. A bean with a null student list
     * clears the rows and shows the empty status. One editable flag applies to every row: the user
     * must be an after-school teacher and TimeUtils.isToday must accept the course start time.
     */
    public final void applyShuttleList(StudentShuttleListBean shuttleList) {
        if (shuttleList == null) {
            return;
        }

        // Clearing comes before the student-list null check, which is why a bean with a null list
        // ends up with no rows.
        shuttleItems.clear();

        List<StudentShuttleDetail> studentList = shuttleList.getStudentList();
        if (studentList != null) {
            int count = studentList.size();
            UserInfoCache infoCache = UserInfoCache.getInstance();
            boolean afterSchoolTeacher = infoCache.isAfterSchoolTeacher();
            boolean editable = false;
            if (courseSchedule != null) {
                // isToday tests the start time against the current day, so a schedule loaded on a
                // later day is read-only even for an after-school teacher.
                editable = TimeUtils.isToday(courseSchedule.getTsStartTime());
            }
            editable = afterSchoolTeacher && editable;

            for (int i = 0; i < count; i++) {
                StudentShuttleDetail shuttleDetail = studentList.get(i);
                StudentShuttleItem shuttleItem = new StudentShuttleItem();
                shuttleItem.setEditable(editable);
                shuttleItem.setShuttleDetail(shuttleDetail);
                shuttleItems.add(shuttleItem);
            }
        }

        // Without an adapter, setupAdapter not having run yet, the rows are still rebuilt but
        // nothing is redrawn.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // Only the empty case sets a status here. loadShuttleList sets SUCCESS before this call,
        // so EMPTY replaces it when no rows arrive.
        if (shuttleItems.size() == 0) {
            if (isViewAttached()) {
                getView().setLoadingStatus(LoadingPagerLayout.Status.EMPTY);
            }
        }

        // The header numbers come from the bean's own totals, not from the number of rows built
        // above.
        updateCountText(shuttleList);
    }

    /**
     * Repeats the editable test from applyShuttleList to pick one of two header layouts.
     * MessageFormat fills {0} and {1} and formats the integers with the default locale, so 1200
     * can appear as 1,200.
     */
    public final void updateCountText(StudentShuttleListBean shuttleList) {
        if (shuttleList == null) {
            return;
        }

        int count = shuttleList.getCount();
        int noShuttle = shuttleList.getNoShuttle();
        int shuttle = shuttleList.getShuttle();

        try {
            String countText;
            String statusText;
            UserInfoCache infoCache = UserInfoCache.getInstance();
            boolean afterSchoolTeacher = infoCache.isAfterSchoolTeacher();
            boolean editable = false;
            if (courseSchedule != null) {
                editable = TimeUtils.isToday(courseSchedule.getTsStartTime());
            }

            //如果允许编辑
            if (afterSchoolTeacher && editable) {
                String countFormat = "共<font color='#03C7DE'>{0}</font>人，未接送<font color='#FF5B00'>{1}</font>人";
                countText = MessageFormat.format(countFormat, count, noShuttle);
                statusText = "";

                if (isViewAttached()) {
                    getView().setCountText(countText);
                    getView().setEditTipVisibility(View.VISIBLE);
                    getView().setStatusVisibility(View.GONE);
                }
            } else {
                String countFormat = "共<font color='#03C7DE'>{0}</font>人";
                countText = MessageFormat.format(countFormat, count);

                String statusFormat = "已接送<font color='#03C7DE'>{0}</font>人，未接送<font color='#FF5B00'>{1}</font>人";
                statusText = MessageFormat.format(statusFormat, shuttle, noShuttle);

                if (isViewAttached()) {
                    getView().setCountText(countText);
                    getView().setDetailText(statusText);
                    getView().setEditTipVisibility(View.GONE);
                    getView().setStatusVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nulling the field after release lets release() and later uploads tell that no upload thread
     * is active.
     */
    public final void cancelUpload() {
        if (mediaUploader != null) {
            mediaUploader.release();
            mediaUploader = null;
        }
    }

    //开始上传文件，这里可能是本地文件，也可能是七牛文件
    public final void uploadLocalMedia(List<LocalMedia> selectList) {
        if (selectList == null || selectList.size() <= 0) {
            return;
        }

        boolean qiniuEnabled = ImageUrlHelper.isQiNiuEnabled();
        if (qiniuEnabled) {
            uploadImages(selectList);
        } else {
            // This route needs the attached view's activity for the thread and its dialog, so a
            // detached view skips the upload without any message.
            if (isViewAttached()) {
                int size = selectList.size();
                List<upload.FileParameter> uploadFiles = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    upload.FileParameter uploadFile = upload.FileParameter.fromMedia(selectList.get(i));
                    uploadFiles.add(uploadFile);
                }

                mediaUploader = new UploadThread(getView().getActivity());
                mediaUploader.setShowDialog(true);
                mediaUploader.setListener(new UploadThread.UploadCallback() {
                    @Override
                    public void onStart() {
                        Logger2.log(getTag(), "开始上传");
                    }

                    @Override
                    public void onProgress(int num, int total) {
                        Logger2.log(getTag(), "上传进度 num = " + num + " total = " + total);
                    }

                    @Override
                    public void onFinish(List<upload.FileParameter> fileParameters, boolean interrupted) {
                        Logger2.log(getTag(), "上传完成 fileParameters = " + fileParameters + " | isInterrupted = " + interrupted);
                        // Both finished and interrupted results go to handleUploadResult, which
                        // drops interrupted ones.
                        StudentShuttlePresenter.onUploadFinished(StudentShuttlePresenter.this, fileParameters, interrupted);
                    }
                });
                mediaUploader.setFiles(uploadFiles);
                mediaUploader.start();
            }
        }
    }

    /**
     * Second half of the QiNiu route, called once uploadImages has a token. A null selection or
     * token, or no buildable parameters, ends it without any message.
     */
    public final void uploadFilesWithToken(List<LocalMedia> selectList, QiNiuTokenDetail tokenDetail) {
        if (selectList == null || tokenDetail == null) {
            return;
        }

        List<FileParameter> fileParameters = QiNiuUploader.buildMediaParameters(UploadType.IMAGE_CURRICULUM, tokenDetail, selectList);
        if (fileParameters.isEmpty()) {
            return;
        }

        if (isViewAttached()) {
            QiNiuUploader.getInstance()
                    .bind(getView().getActivity())
                    .setShowProgress(true)
                    .upload(fileParameters, tokenDetail.getQiNiuUploadToken(), new QiNiuUploader.UploadCallback() {
                        @Override
                        public void onSuccess(List<FileParameter> fileParameters, boolean isInterrupted) {
                            // An interrupted upload adds nothing to the row, even if some files
                            // already finished.
                            if (isInterrupted) {
                                return;
                            }

                            StudentShuttlePresenter.onUploadedFilesReturned(StudentShuttlePresenter.this, fileParameters);
                        }

                        @Override
                        public void onError(String error) {
                            if (isViewAttached()) {
                                getView().showToast(error);
                            }
                        }

                        @Override
                        public void onProgress(int num, int total) {
                            Logger2.log(getTag(), "onUploadProgress num = " + num + " | total = " + total);
                        }
                    });
        }
    }

    /**
     * Turns QiNiu upload results into FileDetail entries on the editing row, then saves that row.
     * Only entries with status 1 and a non-empty result are kept, and the result is used as the
     * file URL. For three results with statuses 1, 1, 0 and results "a", "", "b", only "a" is
     * kept.
     */
    public final void applyUploadedFiles(List<FileParameter> fileParameters) {
        try {
            if (fileParameters == null || fileParameters.size() <= 0) {
                return;
            }

            int count = fileParameters.size();
            List<FileDetail> fileDetails = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                FileParameter fileParameter = fileParameters.get(i);
                int status = fileParameter.getStatus();
                if (status == 1) {
                    String result = fileParameter.getResult();
                    if (!TextUtils.isEmpty(result)) {
                        FileDetail fileDetail = new FileDetail();
                        fileDetail.setFUrl(result);
                        fileDetails.add(fileDetail);
                    }
                }
            }

            if (fileDetails.size() > 0) {
                // When editingPosition is -1 or out of range, the uploaded URLs are dropped and
                // nothing is saved.
                if (shuttleItems.size() > editingPosition && editingPosition != -1) {
                    StudentShuttleItem shuttleItem = shuttleItems.get(editingPosition);
                    StudentShuttleDetail shuttleDetail = shuttleItem.getShuttleDetail();

                    List<FileDetail> currentFiles = shuttleDetail.getFiles();
                    // New files are appended to the row's existing list in place. A row with no
                    // list gets the new list itself.
                    if (currentFiles != null) {
                        currentFiles.addAll(fileDetails);
                    } else {
                        shuttleDetail.setFiles(fileDetails);
                    }

                    //直接保存编辑
                    saveShuttleEdit();
                }
            }
        } catch (Exception e) {
            // Any exception here, including one from saveShuttleEdit, is only printed, and no
            // message is shown.
            e.printStackTrace();
        }
    }

    //最终文件上传后还得通过接口把附件图片信息传过去
    public final void handleUploadResult(List<upload.FileParameter> uploadFiles, boolean interrupted) {
        // An interrupted UploadThread result is dropped whole.
        if (interrupted) {
            return;
        }

        if (uploadFiles == null || uploadFiles.size() <= 0) {
            return;
        }

        int count = uploadFiles.size();
        List<FileDetail> fileDetails = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            upload.FileParameter uploadFile = uploadFiles.get(i);
            int status = uploadFile.getStatus();
            if (status == 1) {
                String result = uploadFile.getResult();
                if (!TextUtils.isEmpty(result)) {
                    FileDetail fileDetail = new FileDetail();
                    fileDetail.setFUrl(result);
                    fileDetails.add(fileDetail);
                }
            }
        }

        if (fileDetails.size() > 0) {
            if (shuttleItems.size() > editingPosition && editingPosition != -1) {
                StudentShuttleItem shuttleItem = shuttleItems.get(editingPosition);
                StudentShuttleDetail shuttleDetail = shuttleItem.getShuttleDetail();

                List<FileDetail> currentFiles = shuttleDetail.getFiles();
                if (currentFiles != null) {
                    currentFiles.addAll(fileDetails);
                } else {
                    shuttleDetail.setFiles(fileDetails);
                }

                //直接保存编辑
                saveShuttleEdit();
            }
        }
    }

    /**
     * Requests storage permissions with request code 1, using the second permission set from SDK
     * 28 on. Before initHelpers creates the helper, nothing is requested and the callback never
     * runs.
     */
    public final void requestMediaPermission(MediaPermissionHelper.PermissionCallback callback) {
        String[] permissions = MediaPermissions.STORAGE_PERMISSIONS;
        if(Build.VERSION.SDK_INT >= 28){
            permissions = MediaPermissions.STORAGE_PERMISSIONS_Q;
        }

        if (permissionHelper != null) {
            permissionHelper.configure(1, permissions)
                    .setCallback(callback)
                    .requestPermissions();
        }
    }

    /**
     * The argument acts as an option count, not a row. Passing 3 adds the preview option with
     * value 3, and any other value offers only camera (1) and album (2). onOptionSelected receives
     * the choice.
     */
    public final void showPhotoActionDialog(int position) {
        List<SinglePhotoActionOption> actionList = new ArrayList<>();
        actionList.add(new SinglePhotoActionOption(ResourceUtils.getString(R.string.take_picture), 1));
        actionList.add(new SinglePhotoActionOption(ResourceUtils.getString(R.string.from_album_select), 2));
        if (position == 3) {
            actionList.add(new SinglePhotoActionOption(ResourceUtils.getString(R.string.look_over), 3));
        }

        if (isViewAttached()) {
            getView().showPhotoOptions(R.string.choose_operation, actionList);
        }
    }

    /**
     * Bulk action for the whole schedule. It is ignored while an edit or an earlier bulk request
     * is still in flight.
     */
    public void onOneKeyShuttle() {
        Logger2.log(TAG, "一键接送");
        //如果已经在提交了，就不要再提交了
        if (submitting) {
            return;
        }

        sendShuttleNotice();
    }

    /**
     * After permission, opens the gallery for up to 9 images with cropping off and compression on.
     * Selected media go to uploadLocalMedia. Denial and picker errors do nothing beyond logging.
     */
    public final void pickFromAlbum() {
        requestMediaPermission(new MediaPermissionHelper.PermissionCallback() {
            @Override
            public void onGranted(String... permissions) {
                if (getMediaProcessor(StudentShuttlePresenter.this) != null) {
                    MediaGetProcessor.PictureOptions pictureOptions = new MediaGetProcessor.PictureOptions();
                    pictureOptions.setMaxByteSize(1000L);
                    pictureOptions.setMaxCount(9);

                    getMediaProcessor(StudentShuttlePresenter.this)
                            .openGallery(new MediaGetProcessor.SelectOptions()
                                    .setMimeType(MIME_TYPE.IMAGE)
                                    .setCropEnabled(false)
                                    .setCompressEnabled(true)
                                    .setPictureOptions(pictureOptions)
                                    .setResultCallback(new MediaGetProcessor.ResultCallback() {
                                        @Override
                                        public void onResult(List<LocalMedia> result) {
                                            Logger2.log(getTag(), "测试新框架 onSuccess = " + result);
                                            onMediaSelected(StudentShuttlePresenter.this, result);
                                        }

                                        @Override
                                        public void onError(String error) {
                                            Logger2.log(getTag(), "测试新框架 onFailed = " + error);
                                        }
                                    })
                            );
                }
            }

            @Override
            public void onDenied(String... permissions) {

            }
        });
    }

    /**
     * Camera version of pickFromAlbum: same permission step, image options and upload path, but no
     * count limit. Denial and errors are ignored.
     */
    public final void takePicture() {
        requestMediaPermission(new MediaPermissionHelper.PermissionCallback() {
            @Override
            public void onGranted(String... permissions) {
                if (getMediaProcessor(StudentShuttlePresenter.this) != null) {
                    Logger2.log(getTag(), "测试新框架");
                    MediaGetProcessor.PictureOptions pictureOptions = new MediaGetProcessor.PictureOptions();
                    pictureOptions.setMaxByteSize(1000L);

                    getMediaProcessor(StudentShuttlePresenter.this)
                            .openCamera(new MediaGetProcessor.SelectOptions()
                                    .setMimeType(MIME_TYPE.IMAGE)
                                    .setCropEnabled(false)
                                    .setCompressEnabled(true)
                                    .setPictureOptions(pictureOptions)
                                    .setResultCallback(new MediaGetProcessor.ResultCallback() {
                                        @Override
                                        public void onResult(List<LocalMedia> result) {
                                            onMediaSelected(StudentShuttlePresenter.this, result);
                                        }

                                        @Override
                                        public void onError(String error) {

                                        }
                                    })
                            );
                }
            }

            @Override
            public void onDenied(String... permissions) {

            }
        });
    }

    /**
     * retryLoad and refreshList both show the loading state and then reload. The load callbacks
     * replace that state with SUCCESS, EMPTY or ERROR.
     */
    public void retryLoad() {
        if (isViewAttached()) {
            getView().setLoadingStatus(LoadingPagerLayout.Status.LOADING);
        }
        loadShuttleList();
    }

    public void refreshList() {
        if (isViewAttached()) {
            getView().setLoadingStatus(LoadingPagerLayout.Status.LOADING);
        }
        loadShuttleList();
    }

    //先获取七牛上传凭证，再上传图片
    public final void uploadImages(@NotNull List<LocalMedia> selectList) {
        if (isViewAttached()) {
            getView().showLoading();
        }

        UserInfoCache userCache = UserInfoCache.getInstance();
        String token = userCache.getToken();

        // The file count goes with the token request, so each selected file presumably gets a
        // matching upload slot in the token detail.
        QiNiuTokenApi.getInstance()
                .getQiNiuToken(token, selectList.size(), new RequestCallback<QiNiuTokenDetail, String>() {
                    @Override
                    public void onFailure(String message, Exception e) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            getView().showToast(message);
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
                    public void onSuccess(QiNiuTokenDetail tokenDetail) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                        }

                        StudentShuttlePresenter.uploadWithToken(StudentShuttlePresenter.this, selectList, tokenDetail);
                    }
                });
    }

    /**
     * The keyboard is hidden before the checks, so it closes even when the save is skipped. The
     * save sends whatever status the row's detail holds at that moment.
     */
    @Override
    public void onShuttleChanged(View view, int position) {
        Logger2.log(TAG, "onShuttleStatusChanged position = " + position);

        KeyboardUtils.hideSoftInput(view);

        if (shuttleItems.size() > position && position != -1) {
            //如果已经在提交了，就不要再提交了
            if (submitting) {
                return;
            }

            editingPosition = position;
            saveShuttleEdit();
        }
    }

    /**
     * Fetches the rows for the schedule's tsId. Every outcome clears submitting, which ends the
     * save-then-reload cycle begun by saveShuttleEdit or sendShuttleNotice.
     */
    public final void loadShuttleList() {
        if (courseSchedule != null) {
            String tsId = courseSchedule.getTsId();
            UserInfoCache userCache = UserInfoCache.getInstance();
            String token = userCache.getToken();

            StudentShuttleApi.getInstance()
                    .getStudentShuttleList(token, tsId, new RequestCallback<StudentShuttleListBean, String>() {
                        @Override
                        public void onFailure(String message, Exception e) {
                            StudentShuttlePresenter.showLoadError(StudentShuttlePresenter.this, message);
                            StudentShuttlePresenter.setSubmitting(StudentShuttlePresenter.this, false);
                        }

                        @Override
                        public void onError(String error) {
                            StudentShuttlePresenter.showLoadError(StudentShuttlePresenter.this, error);
                            StudentShuttlePresenter.setSubmitting(StudentShuttlePresenter.this, false);
                        }

                        @Override
                        public void onSuccess(StudentShuttleListBean shuttleList) {
                            if (isViewAttached()) {
                                // SUCCESS is set before the rows are applied, so applyShuttleList
                                // can still switch the page to EMPTY.
                                getView().setLoadingStatus(LoadingPagerLayout.Status.SUCCESS);
                            }

                            StudentShuttlePresenter.onListLoaded(StudentShuttlePresenter.this, shuttleList);

                            if (isViewAttached()) {
                                getView().dismissLoading();
                            }

                            StudentShuttlePresenter.setSubmitting(StudentShuttlePresenter.this, false);
                        }
                    });
        }
    }

    /**
     * Sends the bulk request for the schedule and raises submitting. On success the loading dialog
     * stays up until the reload's success callback dismisses it.
     */
    public final void sendShuttleNotice() {
        if (courseSchedule != null) {
            String tsId = courseSchedule.getTsId();
            UserInfoCache userCache = UserInfoCache.getInstance();
            String token = userCache.getToken();

            if (isViewAttached()) {
                getView().showLoading();
            }
            submitting = true;

            StudentShuttleApi.getInstance()
                    .getAllShuttles(token, tsId, new RequestCallback<String, String>() {
                        @Override
                        public void onFailure(String message, Exception e) {
                            if (isViewAttached()) {
                                getView().dismissLoading();
                                getView().showToast(message);
                            }

                            StudentShuttlePresenter.setSubmitting(StudentShuttlePresenter.this, false);
                        }

                        @Override
                        public void onError(String error) {
                            if (isViewAttached()) {
                                getView().dismissLoading();
                                getView().showToast(error);
                            }

                            StudentShuttlePresenter.setSubmitting(StudentShuttlePresenter.this, false);
                        }

                        @Override
                        public void onSuccess(String responseData) {
                            StudentShuttlePresenter.onSubmitSuccess(StudentShuttlePresenter.this);
                        }
                    });
        }
    }

    /**
     * Sends the editing row's current status, remark, person, student id and files in one request.
     * Every caller sets editingPosition first. The row's detail must be non-null, and a null
     * detail sends nothing and leaves submitting unchanged.
     */
    public final void saveShuttleEdit() {
        Logger2.log(TAG, "doStudentShuttleEdit = " + shuttleItems.get(editingPosition));
        if (courseSchedule != null) {
            String tsId = courseSchedule.getTsId();

            if (shuttleItems.size() <= editingPosition || editingPosition == -1) {
                return;
            }

            UserInfoCache userCache = UserInfoCache.getInstance();
            String token = userCache.getToken();

            StudentShuttleItem shuttleItem = shuttleItems.get(editingPosition);
            StudentShuttleDetail shuttleDetail = shuttleItem.getShuttleDetail();
            if (shuttleDetail != null) {
                int status = shuttleDetail.getSsStatus();
                String remark = shuttleDetail.getSsRemark();
                String person = shuttleDetail.getSsPerson();
                String studentId = shuttleDetail.getSId();
                List<FileDetail> fileDetails = shuttleDetail.getFiles();

                // No files, or files that cannot be serialized, give a null array to the request.
                JSONArray userFiles = buildFilesJson(fileDetails);

                if (isViewAttached()) {
                    getView().showLoading();
                }
                // Raised only once a request is about to go out. The callbacks or the following
                // reload lower it again.
                submitting = true;

                StudentShuttleApi.getInstance()
                        .editStudentShuttle(token, tsId, studentId, status, remark, person, userFiles, new RequestCallback<String, String>() {
                            @Override
                            public void onFailure(String message, Exception e) {
                                if (isViewAttached()) {
                                    getView().dismissLoading();
                                    getView().showToast(message);
                                }

                                StudentShuttlePresenter.setSubmitting(StudentShuttlePresenter.this, false);
                            }

                            @Override
                            public void onError(String error) {
                                if (isViewAttached()) {
                                    getView().dismissLoading();
                                    getView().showToast(error);
                                }

                                StudentShuttlePresenter.setSubmitting(StudentShuttlePresenter.this, false);
                            }

                            @Override
                            public void onSuccess(String responseData) {
                                StudentShuttlePresenter.onSubmitSuccess(StudentShuttlePresenter.this);
                            }
                        });
            }
        }
    }

    /**
     * Maps each FileDetail to a FilesWHParam with null name, width or height replaced by an empty
     * string. The URL is kept as it is, including null. The list is serialized through JsonUtil
     * and parsed back as a JSONArray, so two details give an array of two objects. A null or empty
     * list, or any exception, returns null.
     */
    public final JSONArray buildFilesJson(List<FileDetail> fileDetails) {
        try {
            if (fileDetails != null) {
                int size = fileDetails.size();
                if (size > 0) {
                    List<FilesWHParam> filesWHParams = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        FileDetail fileDetail = fileDetails.get(i);
                        String fName = fileDetail.getFName();
                        String fUrl = fileDetail.getFUrl();
                        String fWidth = fileDetail.getFWidth();
                        String fHigh = fileDetail.getFHigh();

                        FilesWHParam whParam = new FilesWHParam();
                        whParam.setfName(fName == null ? "" : fName);
                        whParam.setfUrl(fUrl);
                        whParam.setfWidth(fWidth == null ? "" : fWidth);
                        whParam.setfHigh(fHigh == null ? "" : fHigh);

                        filesWHParams.add(whParam);
                    }

                    return new JSONArray(JsonUtil.toJson(filesWHParams));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only editable rows with status 2 open the person picker (type 4). The pick comes back
     * through chooseLauncher to onActivityResult, which reads editingPosition. Status 1 and any
     * other status show different tips instead.
     */
    @Override
    public void onPersonClick(View view, int position) {
        Logger2.log(TAG, "onChooseShuttlePerson = position = " + position);
        if (shuttleItems.size() > position && position != -1) {
            StudentShuttleItem shuttleItem = shuttleItems.get(position);
            boolean editable = shuttleItem.isEditable();
            if (!editable) {
                return;
            }

            StudentShuttleDetail shuttleDetail = shuttleItem.getShuttleDetail();
            if (shuttleDetail != null) {
                int status = shuttleDetail.getSsStatus();
                if (status == 2) {
                    editingPosition = position;
                    if (isViewAttached()) {
                        Intent intent = new Intent();
                        intent.putExtra("type", 4);
                        getView().startActivityWithLauncher(intent, SimpleChooseActivity.class, chooseLauncher);
                    }
                } else if (status == 1) {
                    if (isViewAttached()) {
                        getView().showToastResId(R.string.not_yet_shuttle_status_tips);
                    }
                } else {
                    if (isViewAttached()) {
                        getView().showToastResId(R.string.please_choose_shuttle_status);
                    }
                }
            }
        }
    }

    /**
     * On focus, the remark is only accepted once a status of 1 or 2 has been chosen. On blur, a
     * changed remark on an editable row is saved. onSoftInputChanged covers the case where the
     * keyboard closes without a blur.
     */
    @Override
    public void onRemarkFocusChanged(View view, boolean hasFocus, int position) {
        Logger2.log(TAG, "onShuttleRemarkFocusChanged = position = " + position + " | hasFocus = " + hasFocus);
        if (shuttleItems.size() > position && position != -1) {
            StudentShuttleItem shuttleItem = shuttleItems.get(position);
            StudentShuttleDetail shuttleDetail = shuttleItem.getShuttleDetail();
            if (shuttleDetail != null) {
                int status = shuttleDetail.getSsStatus();
                if (hasFocus) {
                    // Statuses other than 1 or 2 reject the focus and return before
                    // remarkFocusPosition is set, so no later save is tied to this row.
                    if (status != 1 && status != 2) {
                        if (isViewAttached()) {
                            getView().showToastResId(R.string.please_choose_shuttle_status);
                        }

                        // The cast is guarded because the callback's view type is not checked. A
                        // view that is not an AppCompatEditText only has its focus cleared.
                        try {
                            view.clearFocus();
                            AppCompatEditText ediRemark = (AppCompatEditText) view;
                            ediRemark.setCursorVisible(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }

                    remarkFocusPosition = position;

                    try {
                        AppCompatEditText ediRemark = (AppCompatEditText) view;
                        ediRemark.setCursorVisible(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (remarkFocusPosition != -1) {
                        boolean editable = shuttleItem.isEditable();
                        if (editable) {
                            //如果已经在提交了，就不要再提交了
                            if (submitting) {
                                // Returning here skips the reset below, so remarkFocusPosition
                                // keeps this row while a submission runs.
                                return;
                            }

                            // The save uses the blurred row's position, which is not always the
                            // recorded focus index.
                            if (shuttleItem.isRemarkChanged()) {
                                editingPosition = position;
                                saveShuttleEdit();
                            }
                        }
                    }

                    // Resetting here makes a later keyboard close skip the remark save for this
                    // row.
                    remarkFocusPosition = -1;
                }
            }
        }
    }

    /**
     * Decides between the action dialog and a plain preview. An editable row must have status 1 or
     * 2 first. Rows with files offer a preview (directly when read-only, as a third dialog option
     * when editable). Editable rows without files offer camera or album. Read-only rows without
     * files do nothing.
     */
    @Override
    public void onPhotoClick(View view, int position) {
        Logger2.log(TAG, "onClickShuttlePhotos = position = " + position);
        if (shuttleItems.size() > position && position != -1) {
            StudentShuttleItem shuttleItem = shuttleItems.get(position);
            boolean editable = shuttleItem.isEditable();
            StudentShuttleDetail shuttleDetail = shuttleItem.getShuttleDetail();
            if (shuttleDetail != null) {
                int status = shuttleDetail.getSsStatus();
                if (editable && status != 1 && status != 2) {
                    if (isViewAttached()) {
                        getView().showToastResId(R.string.please_choose_shuttle_status);
                    }
                    return;
                }

                List<FileDetail> fileDetails = shuttleDetail.getFiles();
                if (fileDetails != null && fileDetails.size() > 0) {
                    editingPosition = position;
                    if (editable) {
                        showPhotoActionDialog(3);
                    } else {
                        viewSavedFiles();
                    }
                } else if (editable) {
                    editingPosition = position;
                    showPhotoActionDialog(2);
                }
            }
        }
    }

    /**
     * Previews the editing row's saved files by turning each FileDetail into a LocalMedia. A row
     * with a null file list opens nothing.
     */
    public final void viewSavedFiles() {
        if (shuttleItems.size() > editingPosition && editingPosition != -1) {
            // No null check is made on the row's detail at this point, so callers reach this only
            // after checking the detail.
            List<FileDetail> fileDetails = shuttleItems.get(editingPosition).getShuttleDetail().getFiles();
            if (fileDetails != null) {
                int size = fileDetails.size();
                List<LocalMedia> localMedias = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    localMedias.add(MediaUtils2.toLocalMediaFromDetail(fileDetails.get(i)));
                }
                processMediaList(localMedias);
            }
        }
    }

    /**
     * Opens a preview at the first item with delete off, download on and long-press download off.
     * Without a media processor (initHelpers not run), nothing opens.
     */
    public final void processMediaList(List<LocalMedia> selectList) {
        if (getMediaProcessor(StudentShuttlePresenter.this) != null) {
            MediaGetProcessor.PreviewOptions previewOptions = new MediaGetProcessor.PreviewOptions();
            previewOptions.setDelete(false)
                    .setDownload(true)
                    .setLongPressDownload(false)
                    .setPosition(0);

            getMediaProcessor(StudentShuttlePresenter.this)
                    .openPreview(new MediaGetProcessor.SelectOptions()
                            .addSelected(selectList)
                            .setPreviewOptions(previewOptions));
        }
    }

    /**
     * Handles the reply from the person picker. Only RESULT_OK with a DictionariesBean under
     * "content" changes anything. Its DValue becomes the editing row's person, and the row is
     * saved at once.
     */
    public final void onActivityResult(ActivityResult result) {
        if (result == null || result.getResultCode() != Activity.RESULT_OK) {
            return;
        }

        Intent intent = result.getData();
        if (intent != null) {
            DictionariesBean dictionariesBean = (DictionariesBean) intent.getSerializableExtra("content");
            if (dictionariesBean != null) {
                if (shuttleItems.size() > editingPosition && editingPosition != -1) {
                    StudentShuttleItem shuttleItem = shuttleItems.get(editingPosition);
                    StudentShuttleDetail shuttleDetail = shuttleItem.getShuttleDetail();
                    if (shuttleDetail != null) {
                        // A null detail skips the assignment, and saveShuttleEdit then sends
                        // nothing for that row.
                        shuttleDetail.setSsPerson(dictionariesBean.getDValue());
                    }

                    //直接保存编辑
                    saveShuttleEdit();
                }
            }
        }
    }

    /**
     * Moves the page to the ERROR state and shows the message both as a toast and as the error
     * text. Nothing happens while the view is detached.
     */
    public final void showError(String error) {
        if (isViewAttached()) {
            getView().dismissLoading();
            getView().setLoadingStatus(LoadingPagerLayout.Status.ERROR);
            getView().showToast(error);
            getView().setErrorText(error);
        }
    }
}

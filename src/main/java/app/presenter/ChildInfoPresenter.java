/*
 * Drives the child-detail screen. It reads the child id from the intent, shows the cached copy of
 * that child first, then fetches fresh details from the server and binds them to the view. Name,
 * sex, portrait and family-member edits go through activities started with pickerLauncher or
 * through FamilyApi.editStudent. Each successful edit sets dataChanged, so when the next loadChild
 * finishes it reloads the whole children list and posts ChildrenInfoChangedEvent. Portrait changes
 * go from the picker, through a QiNiu token and upload or a file-server upload, to updatePortrait,
 * updateChild and finally loadChild. parseIntent and registerResultLauncher must run before
 * attachActivity, and release should run when the page closes.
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
import androidx.appcompat.widget.LinearLayoutCompat;

import app.api.FamilyApi;
import app.api.FileUploadApi;
import app.api.QiNiuTokenApi;
import app.common.MediaUtils2;
import image.ImageConfig;
import image.ImageUrlHelper;
import com.privinix.xxkt.module.media.MediaPermissions;
import app.event.EventBusHelper;
import app.common.ResourceUtils;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.upload2.FileParameter;
import app.upload2.QiNiuUploader;
import app.logging.Logger2;
import app.view.MemberView;

import com.luck.picture.lib.entity.LocalMedia;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.MyChildren;
import com.privinix.xxkt.module.bean.QiNiuTokenDetail;
import com.privinix.xxkt.module.bean.enums.AlterSingleDataType;
import com.privinix.xxkt.module.bean.enums.UploadType;
import com.privinix.xxkt.module.bean.option.ISingleOption;
import com.privinix.xxkt.module.bean.option.SingleSexOption;
import com.privinix.xxkt.module.event.ChildrenInfoChangedEvent;
import com.privinix.xxkt.module.helper.MyChildrenCache;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.media.MediaConstants.MIME_TYPE;
import com.privinix.xxkt.module.media.MediaGetProcessor;
import com.privinix.xxkt.module.media.MediaPermissionHelper;
import com.privinix.xxkt.module.mvp.ui.AlterSingleDataActivity;
import com.privinix.xxkt.module.mvp.ui.ChildSchoolInfoEditActivity;
import com.privinix.xxkt.module.mvp.ui.FamilyMemberEditActivity;
import com.privinix.xxkt.module.widget.view.OptionItemView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChildInfoPresenter extends BasePresenter<MemberView> {
    private static final String TAG = ChildInfoPresenter.class.getSimpleName();
    /** 调整详细信息类型 */
    private int alterType = -1;
    /** 孩子ID */
    private String childId;
    /**
     * The child being shown. findChild fills it from MyChildrenCache and each successful
     * getChildDetail replaces it; while it is null, none of the open* edit pages can be launched.
     */
    private MyChildren child;
    /** 活动结果启动器 */
    private ActivityResultLauncher<Intent> pickerLauncher;
    /** 图片选择 */
    private MediaPermissionHelper permissionHelper;
    /**
     * Gallery and camera picking both go through this processor, which attachActivity creates, so
     * the pick methods do nothing before that call.
     */
    private MediaGetProcessor mediaProcessor;
    /** 自己发出孩子信息改变事件时，跳过对该事件的处理 */
    private boolean skipRefresh = false;
    /** 孩子信息是否已修改，需要重新刷新孩子列表 */
    private boolean dataChanged = false;

    /**
     * Registers for events, creates the picker helpers, binds whatever the cache holds, then
     * fetches the child from the server with the loading indicator shown. dataChanged is cleared
     * before the fetch so that opening the page does not trigger a list reload.
     * EventBusHelper.register is paired with the unregister in release.
     */
    public void attachActivity(AppCompatActivity activity) {
        if (isViewAttached()) {
            getView().setPageTitle(R.string.child_info);
        }

        EventBusHelper.register(this);

        permissionHelper = new MediaPermissionHelper(activity);
        mediaProcessor = new MediaGetProcessor(activity);

        // 先从本地缓存中查找一次
        initChild();
        // 再调用接口获取一次
        dataChanged = false;
        loadChild(true);
    }

    /**
     * Returns false and shows a toast when the childId extra is missing or empty. The caller
     * should stop in that case, because findChild calls childId.equals and getChildDetail sends
     * childId.
     */
    public boolean parseIntent(Intent intent) {
        childId = intent.getStringExtra("childId");
        if (TextUtils.isEmpty(childId)) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.obtain_child_id_failed);
            }
            return false;
        }
        return true;
    }

    public void registerResultLauncher(AppCompatActivity activity) {
        // Android requires registerForActivityResult to be called before the activity is started,
        // so this belongs in activity creation. Every launcher-based edit page reports back
        // through onActivityResult.
        pickerLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onActivityResult);
    }

    /**
     * Undoes attachActivity's event registration. When QiNiu uploads are enabled, it also resets
     * the shared QiNiuUploader singleton that uploadMedia binds to this view's context.
     */
    public void release() {
        EventBusHelper.unregister(this);

        if (ImageUrlHelper.isQiNiuEnabled()) {
            QiNiuUploader.getInstance().reset();
        }
    }

    /**
     * 性别选择
     */
    public void onSexOptionSelected(ISingleOption option) {
        if (option != null) {
            String text = option.getText();
            // The value is one of those built in showSexPicker (1 for man, 2 for woman). It is
            // cast to int and sent as the sex field.
            int value = (int) option.getValue();
            Logger2.debug(TAG, "TEXT = " + text + " | VALUE = " + value);

            // 提交到接口
            updateSex(value);
        }
    }

    private void onActivityResult(ActivityResult activityResult) {
        if (activityResult != null) {
            // A cancelled or failed result is dropped without touching alterType, child or the
            // view.
            if (activityResult.getResultCode() != Activity.RESULT_OK) {
                return;
            }

            // openSchoolEdit does not change alterType. When it is -1 or any value other than 0 or
            // 1, an OK result is ignored.
            int type = alterType;
            if (type == 0) {
                // 修改姓名
                onNameResult(activityResult.getData());

            } else if (type == 1) {
                // 添加孩子相关成员
                onRelationResult(activityResult.getData());

            }
        }
    }

    /**
     * Applies the edited name locally right away (the child object, the cached copy and the view),
     * then refetches so the server copy replaces it. A missing or empty content extra leaves
     * everything as it was.
     */
    private void onNameResult(Intent intent) {
        if (intent != null) {
            String content = intent.getStringExtra("content");
            if (!TextUtils.isEmpty(content)) {
                if (child != null) {
                    child.setSName(content);

                    // 更新缓存
                    String userId = UserInfoCache.getInstance().getId();
                    // The cache entry is keyed by the logged-in user's id, the same key that
                    // findChild and reloadChildList use.
                    FamilyApi.getInstance().updateCachedChild(userId, child);
                }
                if (isViewAttached()) {
                    // 更新当前页面上的信息
                    getView().showChildName(content);
                }
                // Set before loadChild so that its completion, whether success or failure, also
                // reloads the full children list.
                dataChanged = true;
                // 需要重新刷新一下我的孩子列表
                loadChild(true);
            }
        }
    }

    /**
     * Appends the returned member to the in-memory list only when both the extra and the child's
     * list exist. Any non-null intent still marks the data as changed and refetches, so the
     * server's list replaces the local one either way.
     */
    private void onRelationResult(Intent intent) {
        if (intent != null) {
            MyChildren.RelListDTO relationDetail = (MyChildren.RelListDTO) intent.getSerializableExtra("relation_detail");
            if (relationDetail != null) {
                if (child != null) {
                    List<MyChildren.RelListDTO> relationList = child.getRelList();
                    if (relationList != null) {
                        relationList.add(relationDetail);
                    }
                }
            }
            dataChanged = true;
            // 需要重新刷新一下我的孩子列表
            loadChild(true);
        }
    }

    /**
     * 修改头像
     */
    private void updatePortrait(String info) {
        // Sends only the new photo value, with sex -1 and silence false. No loading indicator is
        // shown here because onMediaSelected and onPickedImages have already shown it.
        updateChild(info, -1, false);
    }

    /**
     * 修改性别
     */
    private void updateSex(int value) {
        // Sends only the sex value, with a null photo. silence true makes updateChild show the
        // loading indicator itself.
        updateChild(null, value, true);
    }

    /**
     * 修改家庭成员
     */
    public void openFamilyEdit() {
        // The child's server id is passed as childId, so nothing can open until a child is loaded.
        if (child == null) {
            return;
        }

        if (isViewAttached()) {
            // 启动"添加成员页面"
            Intent intent = new Intent();
            intent.putExtra("type", 0);
            intent.putExtra("childId", child.getSId());
            // Set just before launch so that onActivityResult routes the member editor's result to
            // onRelationResult.
            alterType = 1;
            getView().startActivityWithLauncher(intent, FamilyMemberEditActivity.class, pickerLauncher);
        }
    }

    /**
     * 修改姓名
     */
    public void openAlterName() {
        if (child == null) {
            return;
        }

        // The current name prefills the editor. alterType 0 sends the returned content to
        // onNameResult.
        String name = child.getSName();
        if (isViewAttached()) {
            // 启动"修改信息页面"
            Intent intent = new Intent();
            intent.putExtra("type", AlterSingleDataType.CHILD_REAL_NAME);
            intent.putExtra("title", ResourceUtils.getString(R.string.alter_name));
            intent.putExtra("content", name);
            intent.putExtra("childId", childId);
            alterType = 0;
            getView().startActivityWithLauncher(intent, AlterSingleDataActivity.class, pickerLauncher);
        }
    }

    /**
     * 学校信息
     */
    public void openSchoolEdit() {
        // Opens the school editor through the same launcher but leaves alterType unchanged.
        if (child == null) {
            return;
        }

        if (isViewAttached()) {
            Intent intent = new Intent();
            intent.putExtra("childId", child.getSId());
            getView().startActivityWithLauncher(intent, ChildSchoolInfoEditActivity.class, pickerLauncher);
        }
    }

    /**
     * 修改性别
     */
    public void showSexPicker() {
        List<ISingleOption> options = new ArrayList<>();
        // Values 1 and 2 match bindChildInfo, which shows "woman" only for sex 2 and "man" for
        // every other value.
        options.add(new SingleSexOption(ResourceUtils.getString(R.string.man), 1));
        options.add(new SingleSexOption(ResourceUtils.getString(R.string.woman), 2));

        if (isViewAttached()) {
            getView().showSingleOptionDialog(R.string.select_sex, options);
        }
    }

    /**
     * 更换头像
     */
    public void changePortrait(Context context) {
        String[] permissions = MediaPermissions.IMAGE_PERMISSIONS;
        // Android 9 (API 28) and above request a separate permission set. Request code 1 is passed
        // to the helper together with it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            permissions = MediaPermissions.IMAGE_PERMISSIONS_API28;
        }
        if (permissionHelper != null) {
            permissionHelper.configure(1, permissions)
                    .setCallback(new MediaPermissionHelper.PermissionCallback() {
                        @Override
                        public void onGranted(String... perms) {
                            if (isViewAttached()) {
                                // Once permission is granted, the view's showSexDialog is called
                                // with the alter-portrait title. A denial does nothing.
                                getView().showSexDialog(R.string.alter_portrait);
                            }
                        }

                        @Override
                        public void onDenied(String... perms) {

                        }
                    })
                    .requestPermissions();
        }
    }

    /**
     * Runs on the main thread for each ChildrenInfoChangedEvent. It rereads this child from
     * MyChildrenCache and rebinds, unless skipRefresh shows the event came from this presenter's
     * own reloadChildList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChildSchoolInfoChangedEvent(ChildrenInfoChangedEvent event) {
        Logger2.debug(TAG, "接收到孩子信息改变事件");
        if (!skipRefresh) {
            child = findChild(childId);
            bindChildInfo();
        }
    }

    /**
     * Pushes all of child's fields to the view and rebuilds the member rows. A null child leaves
     * the view untouched.
     */
    private void bindChildInfo() {
        if (child != null) {
            String realName = child.getSName();
            String stuNum = child.getSNumber();
            String stuCard = child.getOName();
            String grade = child.getCGrade();
            String className = child.getCClass();
            int check = child.getSCheck();

            String photo = child.getSPhoto();
            // The stored photo is a relative path. The base URL is prefixed, then MediaUtils2
            // turns it into a URL scaled to a PORTRAIT_SIZE square.
            photo = ImageUrlHelper.getBaseUrl() + photo;
            int size = ImageConfig.PORTRAIT_SIZE;
            photo = MediaUtils2.scaleImageUrl(photo, size, size);

            String sex = ResourceUtils.getString(R.string.man);
            if (child.getSSex() == 2) {
                sex = ResourceUtils.getString(R.string.woman);
            }

            if (isViewAttached()) {
                getView().loadPortrait(photo);
                getView().showChildName(realName);
                getView().setSexContent(sex);
                getView().setStudentNumberContent(stuNum);
                getView().setSchoolContent(stuCard);
                // Grade and class are joined with no separator, so grade "3" and class "2" give
                // "32". A null part is appended as the text "null" by string concatenation.
                getView().setGradeContent(grade + className);

                // Audit label: 0 or 2 shows "to alter", 1 shows "in audit", 3 shows "failed". Any
                // other value sets no label.
                if (check == 2 || check == 0) {
                    // 待修改
                    getView().showAuditState(R.string.to_alter);
                } else if (check == 1) {
                    // 审核中
                    getView().showAuditState(R.string.in_the_audit);
                } else if (check == 3) {
                    // 审核失败
                    getView().showAuditState(R.string.audit_failed);
                }

                // Rows are cleared before re-adding because binds repeat (cache, then server, then
                // events); without this, rows would pile up as duplicates.
                getView().clearMembers();
            }

            List<MyChildren.RelListDTO> list = child.getRelList();
            if (list != null && !list.isEmpty()) {
                int size1 = list.size();
                for (int i = 0; i < size1; i++) {
                    MyChildren.RelListDTO relDetail = list.get(i);
                    String title = relDetail.getRelName();
                    String name = relDetail.getURealname();
                    if (isViewAttached()) {
                        // One row per relation, titled with the relation name and showing the
                        // member's real name. Rows are only built while the view is attached.
                        OptionItemView itemView = createRelationItem(getView().getViewContext(), title, name);
                        getView().addMemberItem(itemView);
                    }
                }
            }
        }
    }

    /**
     * Builds a full-width, 45dp-high row with 18dp start padding, a bottom line, no arrow and no
     * click handling. The title is on the left and the content is shown on the right.
     */
    private OptionItemView createRelationItem(Context context, String title, String content) {
        OptionItemView view = new OptionItemView(context);
        // 宽高
        LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, com.blankj.utilcode.util.SizeUtils.dp2px(45.0F));
        view.setLayoutParams(params);
        // 内间距
        view.setPaddingRelative(com.blankj.utilcode.util.SizeUtils.dp2px(18.0F), 0, 0, 0);
        // 背景
        view.setBackgroundResource(R.drawable.selector_common_white_item_bg);

        /**
         * 样式
         */
        // 右边箭头
        view.setNextIconVisible(false);
        // 标题
        view.setTitle(title);
        // 下边的横线
        view.setLineVisibility(View.VISIBLE);
        // 右边的内容
        view.setNextContent(content);
        // 显示右边的内容
        view.setNextContentVisible(true);
        // 点击事件
        view.setClickable(false);

        return view;
    }

    /**
     * 单选
     */
    public void pickImageSingle() {
        // Opens the gallery for one image, cropped to a 1:1 square and compressed. The result list
        // goes to onMediaSelected and errors are only logged.
        if (mediaProcessor != null) {
            Logger2.debug(TAG, "测试新框架");

            MediaGetProcessor.PictureOptions options = new MediaGetProcessor.PictureOptions();
            options.setAspectX(1);
            options.setAspectY(1);
            options.setMaxByteSize(1000L);
            options.setMaxCount(1);

            MediaGetProcessor.SelectOptions selectOptions = new MediaGetProcessor.SelectOptions();
            selectOptions.setMimeType(MIME_TYPE.IMAGE)
                    .setCropEnabled(true)
                    .setCompressEnabled(true)
                    .setPictureOptions(options)
                    .setResultCallback(new MediaGetProcessor.ResultCallback() {
                        @Override
                        public void onResult(List<LocalMedia> medias) {
                            Logger2.debug(TAG, "测试新框架 onSuccess = " + medias);
                            onMediaSelected(medias);
                        }

                        @Override
                        public void onError(String reason) {
                            Logger2.debug(TAG, "测试新框架 onFailed = " + reason);
                        }
                    });
            mediaProcessor.openGallery(selectOptions);
        }
    }

    /**
     * Uses the same crop and compression settings but opens the camera instead of the gallery and
     * sets no max count. Results go through the same onMediaSelected path.
     */
    public void pickImageMultiple() {
        if (mediaProcessor != null) {
            MediaGetProcessor.PictureOptions pictureOptions = new MediaGetProcessor.PictureOptions();
            pictureOptions.setAspectX(1);
            pictureOptions.setAspectY(1);
            pictureOptions.setMaxByteSize(1000L);

            MediaGetProcessor.SelectOptions options = new MediaGetProcessor.SelectOptions();
            options.setMimeType(MIME_TYPE.IMAGE)
                    .setCropEnabled(true)
                    .setCompressEnabled(true)
                    .setPictureOptions(pictureOptions)
                    .setResultCallback(new MediaGetProcessor.ResultCallback() {
                        @Override
                        public void onResult(List<LocalMedia> medias) {
                            Logger2.debug(TAG, "测试新框架 onSuccess = " + medias);
                            onMediaSelected(medias);
                        }

                        @Override
                        public void onError(String reason) {
                            Logger2.debug(TAG, "测试新框架 onFailed = " + reason);
                        }
                    });
            mediaProcessor.openCamera(options);
        }
    }

    /**
     * Only the first item is used, and an empty list does nothing. An empty available path shows
     * the capture-failed toast. With QiNiu enabled the media goes through a token request and a
     * direct upload; otherwise the local path is uploaded to the file server, with loading shown
     * here.
     */
    private void onMediaSelected(List<LocalMedia> list) {
        if (list != null && list.size() > 0) {
            LocalMedia media = list.get(0);
            String path = media.getAvailablePath();
            if (TextUtils.isEmpty(path)) {
                if (isViewAttached()) {
                    getView().showToastResId(R.string.capture_pic_failed);
                }
                return;
            }

            // 上传七牛云处理
            if (ImageUrlHelper.isQiNiuEnabled()) {
                requestUploadToken(media);
            } else {
                if (isViewAttached()) {
                    getView().showLoading();
                }
                // 上传到文件服务端处理
                uploadPicture(path);
            }
        }
    }

    /**
     * 上传头像
     */
    private void uploadPicture(String path) {
        // Uploads the file under its own name in form field "file". The success string becomes the
        // new portrait value through updatePortrait. Failures dismiss loading here; on success,
        // loading is dismissed later by updateChild's error path or by loadChild.
        File file = new File(path);
        String token = UserInfoCache.getInstance().getToken();
        String fileName = file.getName();
        FileUploadApi.getInstance().uploadFile(token, file, fileName, "file", null, new RequestCallback<String, String>() {
            @Override
            public void onFailure(String message, Exception exception) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(message);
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
            public void onSuccess(String result) {
                Logger2.debug(TAG, "UPLOAD_PIC_RESULT = " + result);

                updatePortrait(result);
            }
        });
    }

    /**
     * 查询单个孩子信息
     */
    public void loadChild(boolean loadCache) {
        // loadCache only decides whether the loading indicator is shown; the request always goes
        // to the server. Every outcome dismisses loading and, if dataChanged was set, clears it
        // and reloads the children list once.
        if (loadCache) {
            if (isViewAttached()) {
                getView().showLoading();
            }
        }
        String token = UserInfoCache.getInstance().getToken();
        FamilyApi.getInstance().getChildDetail(token, childId, new RequestCallback<MyChildren, String>() {
            @Override
            public void onFailure(String message, Exception exception) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(message);
                }
                // Even when the detail fetch fails, a pending change still triggers the list
                // reload and event.
                if (dataChanged) {
                    dataChanged = false;
                    // 需要重新刷新一下我的孩子列表
                    reloadChildList();
                }
            }

            @Override
            public void onError(String code) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(code);
                }
                if (dataChanged) {
                    dataChanged = false;
                    // 需要重新刷新一下我的孩子列表
                    reloadChildList();
                }
            }

            @Override
            public void onSuccess(MyChildren result) {
                if (result != null) {
                    // A null result keeps the previous child and view. A non-null result replaces
                    // child, is written to the cache under the current user id, and is rebound.
                    child = result;
                    // 存到缓存中
                    String userId = UserInfoCache.getInstance().getId();
                    FamilyApi.getInstance().updateCachedChild(userId, child);

                    bindChildInfo();
                }
                if (isViewAttached()) {
                    getView().dismissLoading();
                }

                if (dataChanged) {
                    dataChanged = false;
                    // 需要重新刷新一下我的孩子列表
                    reloadChildList();
                }
            }
        });
    }

    /**
     * Searches the current user's cached children in order by server id. Returns null when the
     * cache is empty or has no match; childId must be non-null because equals is called on it.
     */
    private MyChildren findChild(String childId) {
        UserInfoCache cache = UserInfoCache.getInstance();
        String userId = cache.getId();

        MyChildrenCache cache1 = MyChildrenCache.getInstance();
        List<MyChildren> list = cache1.getChildren(userId);
        if (list != null && !list.isEmpty()) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                MyChildren children = list.get(i);
                if (childId.equals(children.getSId())) {
                    return children;
                }
            }
        }
        return null;
    }

    /**
     * Binds the cached copy so the page has content before the network fetch started in
     * attachActivity returns. A null child binds nothing.
     */
    private void initChild() {
        // 先从缓存中读取
        child = findChild(childId);
        bindChildInfo();
    }

    /**
     * 重新刷新已登陆用户下的孩子列表
     */
    private void reloadChildList() {
        // Fetches the full list, saves it under the current user id, then posts
        // ChildrenInfoChangedEvent. Failure and error callbacks do nothing, so the cache keeps its
        // old list.
        String token = UserInfoCache.getInstance().getToken();
        FamilyApi.getInstance().listChildren(token, new RequestCallback<List<MyChildren>, String>() {
            @Override
            public void onSuccess(List<MyChildren> list) {
                // 保存缓存数据
                String userId = UserInfoCache.getInstance().getId();
                MyChildrenCache cache = MyChildrenCache.getInstance();
                cache.saveChildren(userId, list);

                // 最后通知刷新
                skipRefresh = true;
                ChildrenInfoChangedEvent event = new ChildrenInfoChangedEvent();
                EventBusHelper.post(event);
                skipRefresh = false;
            }

            @Override
            public void onFailure(String message, Exception exception) {

            }

            @Override
            public void onError(String code) {

            }
        });
    }

    /**
     * Shows loading, fetches an upload token, dismisses loading on success and hands the media and
     * token to uploadMedia. Failure and error show a toast and stop there.
     */
    private void requestUploadToken(LocalMedia media) {
        if (isViewAttached()) {
            getView().showLoading();
        }
        String token = UserInfoCache.getInstance().getToken();
        QiNiuTokenApi.getInstance().getQiNiuToken(token, 1, new RequestCallback<QiNiuTokenDetail, String>() {
            @Override
            public void onFailure(String message, Exception exception) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(message);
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
            public void onSuccess(QiNiuTokenDetail result) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                }

                uploadMedia(media, result);
            }
        });
    }

    /**
     * Builds upload parameters for one image of type IMAGE_ICON and uploads them through the
     * shared QiNiuUploader bound to the view's context, with its progress display off. Nothing is
     * uploaded if the parameter list is empty or the view is detached. A cancelled upload is
     * dropped, and errors only show a toast.
     */
    private void uploadMedia(LocalMedia media, QiNiuTokenDetail token) {
        if (media == null || token == null) {
            return;
        }

        UploadType type = UploadType.IMAGE_ICON;
        List<FileParameter> parameters = QiNiuUploader.buildSingleMediaParameters(type, token, media);
        if (!parameters.isEmpty() && isViewAttached()) {
            QiNiuUploader.getInstance().bind(getView().getViewContext())
                    .setShowProgress(false)
                    .upload(parameters, token.getQiNiuUploadToken(), new QiNiuUploader.UploadCallback() {
                        @Override
                        public void onSuccess(List<FileParameter> parameters, boolean cancel) {
                            if (cancel) {
                                return;
                            }
                            onPickedImages(parameters);
                        }

                        @Override
                        public void onProgress(int num, int total) {
                            Logger2.debug(TAG, "onUploadProgress num = " + num + " | total = " + total);
                        }

                        @Override
                        public void onError(String errorMessage) {
                            if (isViewAttached()) {
                                getView().showToast(errorMessage);
                            }
                        }
                    });
        }
    }

    private void onPickedImages(List<FileParameter> data) {
        try {
            if (data != null && !data.isEmpty()) {
                FileParameter result = data.get(0);
                // Only the first parameter is examined. When its status is 1, its result is sent
                // as the new portrait; loading is shown here because updatePortrait does not show
                // it. Any exception is caught and printed so the upload callback does not throw.
                if (result.getStatus() == 1) {
                    String key = result.getResult();
                    // get image key
                    if (isViewAttached()) {
                        getView().showLoading();
                    }
                    updatePortrait(key);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one changed field through editStudent, with all other fields blank or 0. Success
     * marks data as changed and refetches without showing loading again.
     */
    private void updateChild(String photo, int sex, boolean silence) {
        // silence true (the sex path) shows loading here; the portrait paths have already shown it
        // before calling.
        if (silence) {
            if (isViewAttached()) {
                getView().showLoading();
            }
        }

        String token = UserInfoCache.getInstance().getToken();
        // Argument order is token, childId, two empty strings, photo, sex, six empty strings, then
        // 0. The portrait path sends sex -1 and the sex path sends a null photo.
        FamilyApi.getInstance().editStudent(token, childId, "", "",
                photo,
                sex,
                "", "", "", "", "", "", 0,
                new RequestCallback<String, String>() {
                    @Override
                    public void onFailure(String message, Exception exception) {
                        // Both error paths go to showError, which dismisses the loading shown
                        // earlier and shows a toast with the message or code.
                        showError(message);
                    }

                    @Override
                    public void onError(String code) {
                        showError(code);
                    }

                    @Override
                    public void onSuccess(String result) {
                        dataChanged = true;
                        // loadChild(false) refetches the child; because dataChanged was just set,
                        // the children list is reloaded after it finishes.
                        loadChild(false);
                    }
                });
    }

    private void showError(String message) {
        if (isViewAttached()) {
            getView().dismissLoading();
            getView().showToast(message);
        }
    }

}

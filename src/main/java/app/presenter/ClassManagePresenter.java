/*
 * Drives a screen that shows one school class and lets the user manage it: it loads the class
 * detail, turns the head teacher and the student list into view fields and list items, and runs
 * the actions offered in a picker menu (add student, change head teacher, batch transfer, rename,
 * remove). Call readIntentArgs first, because the detail request uses the classId it stores. Call
 * registerResultLauncher before the activity starts, which AndroidX requires, and before any
 * screen is opened through the launcher. pendingAction says which launched screen a result belongs
 * to. pendingOperation decides whether a ClassChangedEvent triggers a reload. studentItems is the
 * list that the adapter renders and that selection and transfer read.
 */
package app.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.api.FamilyApi;
import app.api.SchoolClassApi;
import app.common.MediaUtils2;
import image.ImageConfig;
import image.ImageUrlHelper;
import app.logging.Logger2;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.event.EventBusHelper;
import app.common.ResourceUtils;
import app.view.MultiFieldView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.ClassStudentItemAdapter;
import com.privinix.xxkt.module.adapter.bean.ClassStudentItem;
import com.privinix.xxkt.module.adapter.holder.ClassStudentItemVH;
import com.privinix.xxkt.module.bean.MyChildren;
import com.privinix.xxkt.module.bean.SchoolClassDetail;
import com.privinix.xxkt.module.bean.enums.AlterSingleDataType;
import com.privinix.xxkt.module.bean.enums.RolesManagerType;
import com.privinix.xxkt.module.bean.picker.PickerDataBean;
import com.privinix.xxkt.module.event.ClassChangedEvent;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.AlterSingleDataActivity;
import com.privinix.xxkt.module.mvp.ui.RoleDetailActivity;
import com.privinix.xxkt.module.mvp.ui.RolesManagerActivity;
import com.privinix.xxkt.module.mvp.ui.SimpleChooseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lint is suppressed because every bulk change (reload, select all, entering or leaving edit mode)
 * redraws the whole list with notifyDataSetChanged.
 */
@SuppressLint("NotifyDataSetChanged")
public class ClassManagePresenter extends BasePresenter<MultiFieldView> implements ClassStudentItemVH.OnStudentActionListener {

    /**
     * Used as the log tag for every Logger2 call here.
     */
    public static final String TAG = ClassManagePresenter.class.getSimpleName();

    /**
     * Optional intent extra; when it is empty, setupPage falls back to the class_manage string
     * resource.
     */
    public String title;

    /**
     * Read from the intent and used only by requestClassDetail; the other requests take the id
     * from classDetail.getCId() instead.
     */
    public String classId;

    /**
     * Kept final and rebuilt in place, so the instance handed to the adapter in bindAdapter stays
     * the one that selection, counting and id collection read.
     */
    public final List<ClassStudentItem> studentItems = new ArrayList<>();

    /**
     * Stays null until the first successful load; most actions check it and silently do nothing
     * while it is null.
     */
    public SchoolClassDetail classDetail;

    /**
     * Created only once; a second bindAdapter call reuses it and reattaches it to the given
     * RecyclerView.
     */
    public ClassStudentItemAdapter adapter;

    /**
     * True only while updateSelectionState pushes the select-all state to the view, so a checkbox
     * listener that calls selectAll back returns at once instead of overwriting every item.
     */
    public boolean selectionUpdating;

    // 记录通过 launcher 打开的页面，用于处理返回结果（0：学生详情，1：新增学生，2：选择目标班级）。
    public int pendingAction = -1;

    // 暂存一次操作标识（例如改班主任、重命名班级）。
    public String pendingOperation;

    // 更多菜单的行为清单，打开菜单时下发给页面渲染。
    public final ArrayList<PickerDataBean> menuItems = new ArrayList<>();

    /**
     * Stays null until registerResultLauncher runs; item clicks, batch transfer and add student
     * all launch through it.
     */
    public ActivityResultLauncher<Intent> activityLauncher;

    /**
     * Shows the title and a loading state, starts the asynchronous detail request, then builds the
     * menu, so the menu exists before any data arrives.
     */
    public void setupPage() {
        if (TextUtils.isEmpty(title)){
            if (isViewAttached()) {
                getView().showTitle(R.string.class_manage);
            }
        }else{
            if (isViewAttached()) {
                getView().showTitleText(title);
            }
        }
        if (isViewAttached()) {
            getView().showLoading();
        }
        loadClassDetail();
        buildMenuItems();
    }

    /**
     * The param strings must match the cases in onMenuItemClick, and the order here sets the
     * picker positions, 0 to 4.
     */
    public final void buildMenuItems() {
        menuItems.clear();
        menuItems.add(new PickerDataBean(ResourceUtils.getString(R.string.add_student), "addStudent"));
        menuItems.add(new PickerDataBean(ResourceUtils.getString(R.string.change_class_teacher), "changeClassTeacher"));
        menuItems.add(new PickerDataBean(ResourceUtils.getString(R.string.batch_change_of_class), "batchChangeOfClass"));
        menuItems.add(new PickerDataBean(ResourceUtils.getString(R.string.alter_class_name), "alterClassName"));
        menuItems.add(new PickerDataBean(ResourceUtils.getString(R.string.remove_class), "removeClass"));
    }

    /**
     * Returns false without subscribing when classId is missing. The event bus is registered only
     * on success, which is what unregisterEventBus later undoes.
     */
    public boolean readIntentArgs(Intent intent) {
        classId = intent.getStringExtra("classId");
        title = intent.getStringExtra("title");

        if (TextUtils.isEmpty(classId)){
            if (isViewAttached()) {
                getView().showToastResId(R.string.missing_required_parameters);
            }
            return false;
        }
        EventBusHelper.register(this);
        return true;
    }

    public void onDetach() {

    }

    /**
     * Every result from an activity started through this launcher is routed to
     * handleActivityResult, which reads pendingAction to decide what the result means.
     */
    public void registerResultLauncher(AppCompatActivity activity) {
        activityLauncher = activity.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> handleActivityResult(result));
    }

    /**
     * Reuses the existing adapter when there is one and always re-points it at studentItems and
     * this listener.
     */
    public void bindAdapter(Context context, RecyclerView recyclerView) {
        if (adapter == null) {
            adapter = new ClassStudentItemAdapter(context);
        }
        adapter.setItems(studentItems);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    public void unregisterEventBus() {
        EventBusHelper.unregister(this);
    }

    /**
     * Positions past the end of the list are ignored, but the selected count is still recomputed
     * and pushed to the view.
     */
    @Override
    public void onCheckChanged(View v, int position, boolean checked) {
        if (studentItems.size() > position){
            studentItems.get(position).setSelected(checked);
        }
        updateSelectionState();
    }

    /**
     * Opens the role detail screen with type 11 and the student id; pendingAction 0 makes an OK
     * result reload the class.
     */
    @Override
    public void onItemClick(View v, int position) {
        if (studentItems.size() > position){
            ClassStudentItem classStudentItem = studentItems.get(position);
            String studentId = classStudentItem.getId();

            Intent intent = new Intent();
            intent.putExtra("type", 11);
            intent.putExtra("roleId", studentId);
            pendingAction = 0;
            getView().startActivityWithLauncher(intent, RoleDetailActivity.class, activityLauncher);
        }
    }

    public void cancelSelection() {
        exitEditMode();
    }

    /**
     * Ignored while updateSelectionState is writing to the view; otherwise it marks every item,
     * redraws, and recounts. For example, 3 items with isChecked true show "3人" and a checked
     * select-all.
     */
    public void selectAll(boolean isChecked) {
        if (selectionUpdating) {
            return;
        }
        for (int i = 0, size = studentItems.size(); i < size; i++) {
            studentItems.get(i).setSelected(isChecked);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateSelectionState();
    }

    /**
     * Recounts from the items every time instead of tracking a counter. total != 0 keeps
     * select-all unchecked on an empty list: 0 of 0 selected gives false, while 5 of 5 gives true
     * and "5人".
     */
    public final void updateSelectionState() {
        int total = studentItems.size();
        int selectedCount = 0;

        for (int i = 0; i < total; i++) {
            if (studentItems.get(i).isSelected()) {
                selectedCount++;
            }
        }

        boolean allSelected = selectedCount == total && total != 0;

        // The flag wraps only the view calls, so any selectAll that setSelectAll triggers in the
        // view is ignored.
        selectionUpdating = true;
        if (isViewAttached()) {
            getView().showCount(selectedCount + "人");
            getView().setSelectAll(allSelected);
        }
        selectionUpdating = false;
    }


    /**
     * Does nothing until a detail has loaded. Rebuilding the items with editable and selected set
     * to false also ends any batch selection in progress.
     */
    public final void bindClassDetail() {
        if (classDetail != null) {
            String classGrade = classDetail.getCGrade();
            String className = classDetail.getCClass();

            String classTeacher = classDetail.getUId();
            String teacherLabel = ResourceUtils.getString(R.string.class_teacher);

            String teacherName;
            String teacherAvatar;
            String teacherNumber;

            // An empty uId or "0" means the class has no head teacher; the name slot then shows
            // the add-teacher prompt, and the avatar and phone stay blank.
            if (TextUtils.isEmpty(classTeacher) || "0".equals(classTeacher)) {
                teacherName = ResourceUtils.getString(R.string.add_class_teacher);
                teacherAvatar = "";
                teacherNumber = "";
            }else{
                teacherName = classDetail.getURealname();
                // The avatar URL is the image base URL plus the relative path from the detail,
                // scaled to a square thumbSize thumbnail.
                String imgUrl = ImageUrlHelper.getBaseUrl() + classDetail.getUImg();
                teacherAvatar = MediaUtils2.scaleImageUrl(imgUrl , ImageConfig.thumbSize ,ImageConfig.thumbSize);
                teacherNumber = classDetail.getUPhone();
            }


            // Cleared even when the new student list is null, so such a response shows zero
            // students.
            studentItems.clear();
            List<MyChildren> studentList = classDetail.getStudentList();
            if (studentList != null) {
                for (int i = 0, size = studentList.size(); i < size; i++) {
                    MyChildren myChildren = studentList.get(i);
                    String childId = myChildren.getSId();
                    String childAvatar = myChildren.getSPhoto();
                    String childName = myChildren.getSName();
                    ClassStudentItem classStudentItem = new ClassStudentItem();
                    classStudentItem.setInfo(myChildren);
                    classStudentItem.setId(childId);
                    classStudentItem.setName(childName);
                    classStudentItem.setPortrait(childAvatar);
                    classStudentItem.setEditable(false);
                    classStudentItem.setSelected(false);
                    studentItems.add(classStudentItem);
                }
            }

            int studentCount = studentItems.size();
            String studentLabel = ResourceUtils.getString(R.string.student);

            if (isViewAttached()) {
                getView().showTitleText(classGrade + className);
                getView().loadPortrait(teacherAvatar);
                getView().showName(teacherName);
                getView().showPhone(teacherNumber);
                getView().showDesc(teacherLabel);
                // The student count comes from the rebuilt items, not from any count field on the
                // detail.
                getView().showExtDesc(studentCount + "");
                getView().showExtDescLabel(studentLabel);
                // Hidden because every item was just reset to non-editable, which matches the
                // state setEditMode(false) leaves.
                getView().setBottomVisibility(View.GONE);
            }

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public final void loadClassDetail() {
        requestClassDetail();
    }
    /**
     * The request reads the current token and the classId field. On success the detail is stored
     * and bound before loading is dismissed. Both failure paths go through showLoadError.
     */
    public final void requestClassDetail() {
        String token = UserInfoCache.getInstance().getToken();
        SchoolClassApi.getInstance().getSchoolClassDetail(token, classId, new RequestCallback<SchoolClassDetail, String>() {
            @Override
            public void onSuccess(SchoolClassDetail data) {
                classDetail = data;
                bindClassDetail();

                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().requestRefresh(true);
                }
            }

            @Override
            public void onFailure(String code, Exception e) {
                showLoadError(code);
            }

            @Override
            public void onError(String error) {
                showLoadError(error);
            }
        });
    }

    public void refresh() {
        loadClassDetail();
    }

    /**
     * Shows nothing while the menu list is empty.
     */
    public void showMenu() {
        if (menuItems.size() > 0){
            if (isViewAttached()) {
                getView().showPicker(R.string.class_manage ,menuItems);
            }
        }
    }

    /**
     * Position -1, positions past the end and params with no matching case do nothing.
     */
    public void onMenuItemClick(int position) {
        if (menuItems.size() > position){
            if (position != -1){
                String param = menuItems.get(position).getParam();
                switch (param){
                    case "addStudent":
                        openAddStudent();
                        break;
                    case "changeClassTeacher":
                        openChangeTeacher();
                        break;
                    case "batchChangeOfClass":
                        startBatchSelection();
                        break;
                    case "alterClassName":
                        showRenameDialog();
                        break;
                    case "removeClass":
                        showRemoveClassConfirm();
                        break;
                }
            }
        }
    }

    public void onChangeTeacherClick() {
        openChangeTeacher();
    }

    /**
     * Counts the selection directly; with none selected it shows a prompt and stops. Otherwise it
     * opens the class chooser (type 0, this class's school id) with pendingAction 2, so the class
     * picked there becomes the transfer target.
     */
    public void onBatchChangeClick() {
        int count = 0;
        for (int i = 0, size = studentItems.size(); i < size; i++) {
            if (studentItems.get(i).isSelected()) {
                count++;
            }
        }
        if (count == 0) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.please_select);
            }
            return;
        }
        if (classDetail != null) {
            String schoolId = classDetail.getSchoolId();
            Intent intent = new Intent();
            intent.putExtra("type", 0);
            intent.putExtra("school_id", schoolId);
            pendingAction = 2;
            getView().startActivityWithLauncher(intent, SimpleChooseActivity.class, activityLauncher);
        }
    }

    /**
     * pendingOperation is set to removeClass before the request, so the type 0 event that follows
     * does not match the reload check in onClassChangedEvent.
     */
    public void onRemoveClassClick() {
        pendingOperation = "removeClass";
        requestRemoveClass();
    }

    /**
     * Needs a loaded detail; the class id and school id come from it, and only the name changes.
     */
    public void renameClass(String newClassName) {
        if (classDetail != null) {
            String gradeId = classDetail.getCId();
            String schoolId = classDetail.getSchoolId();

            pendingOperation = "alterClassName";
            requestRenameClass(schoolId ,gradeId, newClassName);
        }
    }

    /**
     * The local classId comes from the loaded detail and shadows the field. A success broadcasts
     * type 0, which this presenter's own handler ignores, then shows the server message and closes
     * the page.
     */
    public final void requestRemoveClass() {
        if (classDetail != null) {
            String token = UserInfoCache.getInstance().getToken();
            String classId = classDetail.getCId();
            if (isViewAttached()) {
                getView().showLoading();
            }
            SchoolClassApi.getInstance().deleteSchoolClass(token , classId ,true ,new RequestCallback<String, String>() {
                @Override
                public void onSuccess(String data) {

                    EventBusHelper.post(new ClassChangedEvent(0));

                    if (isViewAttached()) {
                        getView().dismissLoading();
                        getView().showToast(data);
                        // 删除成功后返回上一页。
                        getView().finishPage();
                    }
                }

                @Override
                public void onFailure(String errorCode, Exception e) {
                    if (isViewAttached()) {
                        getView().dismissLoading();
                        getView().showToast(errorCode);
                    }
                }

                @Override
                public void onError(String error) {
                    if (isViewAttached()) {
                        getView().dismissLoading();
                        getView().showToast(error);
                    }
                }
            });
        }
    }

    /**
     * The empty strings are passed as they stand to saveSchoolClass. Success broadcasts type 1,
     * but pendingOperation is alterClassName, so no reload happens. The new name is written into
     * classDetail and the title is rebuilt locally.
     */
    public final void requestRenameClass(String schoolId ,String classId, String className) {
        String token = UserInfoCache.getInstance().getToken();
        if (isViewAttached()) {
            getView().showLoading();
        }
        SchoolClassApi.getInstance().saveSchoolClass(token ,classId ,schoolId,
                "",className ,"",new RequestCallback<String, String>() {
            @Override
            public void onSuccess(String data) {
                EventBusHelper.post(new ClassChangedEvent(1));

                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(data);
                    if (classDetail != null){
                        String classGrade = classDetail.getCGrade();
                        classDetail.setCClass(className);
                        getView().showTitleText(classGrade + className);
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, Exception e) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(errorCode);
                }
            }

            @Override
            public void onError(String error) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(error);
                }
            }
        });
    }

    /**
     * This presenter also receives its own posts. Only a type 1 event reloads it, and only while
     * pendingOperation is changeClassTeacher, since that screen is opened without the launcher and
     * sends no result back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClassChangedEvent(ClassChangedEvent event) {
        Logger2.log(TAG, "onClassChangedEvent = " + event);
        if (event == null) {
            return;
        }
        int type = event.getType();
        if (type == 1 && "changeClassTeacher".equals(pendingOperation)){
            // 切换班主任成功后，重新加载信息。
            loadClassDetail();
        }
    }



    /**
     * On success this does not dismiss loading itself; the reload it starts does that in its
     * success or error callback. pendingOperation is batchChangeOfClass at this point, so the type
     * 1 broadcast does not cause a second reload here.
     */
    public final void requestTransferStudents(String selectedStudentIds, String targetClassId) {
        String token = UserInfoCache.getInstance().getToken();
        if (isViewAttached()) {
            getView().showLoading();
        }
        FamilyApi.getInstance().transferStudents(token ,selectedStudentIds ,targetClassId ,new RequestCallback<String, String>() {
            @Override
            public void onSuccess(String data) {
                EventBusHelper.post(new ClassChangedEvent(1));
                // 批量转班后刷新数据。
                loadClassDetail();

                if (isViewAttached()) {
                    getView().showToast(data);
                }
            }

            @Override
            public void onFailure(String s, Exception e) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(s);
                }
            }

            @Override
            public void onError(String s) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(s);
                }
            }
        });
    }


    /**
     * Joins the ids of selected items with commas in list order, for example selected "a" and "c"
     * give "a,c"; it returns an empty string when nothing is selected.
     */
    public final String collectSelectedIds() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0, size = studentItems.size(); i < size; i++) {
            ClassStudentItem item = studentItems.get(i);
            if (item.isSelected()) {
                String id = item.getId();
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(id);
            }
        }
        return sb.toString();
    }

    /**
     * Results other than RESULT_OK, and unknown actions, only reset pendingAction. For
     * pendingAction 0, pendingOperation is changed before the type 1 post so that this presenter's
     * own subscriber does not reload a second time.
     */
    public final void handleActivityResult(ActivityResult result) {
        Logger2.log(TAG, "handleActivityResult = " + result);
        if (result != null && result.getResultCode() == Activity.RESULT_OK) {
            if (pendingAction == 1 || pendingAction == 0) {
                // 新增学生或学生详情页返回后重新拉取详情，以刷新界面展示。
                loadClassDetail();
                if (pendingAction == 0){
                    pendingOperation = "batchChangeOfClass";
                    EventBusHelper.post(new ClassChangedEvent(1));
                }
            } else if (pendingAction == 2) {
                Intent intent = result.getData();
                if (intent != null) {
                    // 班级选择器返回要迁移到的目标班级信息。
                    SchoolClassDetail resultDetail = (SchoolClassDetail) intent.getSerializableExtra("grade_detail");
                    if (resultDetail != null) {
                        String targetClassId = resultDetail.getCId();
                        // 迁移请求需要的学生id列表由当前页面选中的班级成员生成。
                        String selectedIds = collectSelectedIds();
                        Logger2.log(TAG , "选中的学生id = " + selectedIds);

                        pendingOperation = "batchChangeOfClass";
                        requestTransferStudents(selectedIds, targetClassId);
                    }
                }
            }
        }
        // Reset on every result, so a later result cannot be matched to a screen launched earlier.
        pendingAction = -1;
    }


    /**
     * Passes the add-student type, a title and the class id from the detail; pendingAction 1 makes
     * an OK result reload the list.
     */
    public final void openAddStudent() {
        if (classDetail != null) {
            String classId = classDetail.getCId();
            Intent intent = new Intent();
            intent.putExtra("type", AlterSingleDataType.CLASS_MANAGE_ADD_STUDENT);
            intent.putExtra("title", ResourceUtils.getString(R.string.add_student));
            intent.putExtra("classId", classId);
            pendingAction = 1;
            pendingOperation = "addStudent";
            getView().startActivityWithLauncher(intent, AlterSingleDataActivity.class, activityLauncher);
        }
    }

    /**
     * Asks the view for an input dialog with cancel and confirm buttons; this method does not
     * start the rename itself.
     */
    public final void showRenameDialog() {
        if (isViewAttached()) {
            getView().showMenuDialog(R.string.remind
                    , R.string.alter_class_name_message_tips
                    , R.string.input_new_class_name
                    , R.string.cancel, R.string.confirm);
        }
    }

    /**
     * Shows only the confirmation dialog; removal itself runs in onRemoveClassClick.
     */
    public final void showRemoveClassConfirm() {
        if (isViewAttached()) {
            getView().showConfirmDialog(R.string.remind
                    , R.string.remove_class_message_tips
                    , R.string.cancel, R.string.confirm);
        }
    }

    public final void startBatchSelection() {
        setEditMode(true);
    }

    public final void exitEditMode() {
        setEditMode(false);
    }

    /**
     * Clears every selection whether entering or leaving. The count is refreshed only when
     * entering, so the view starts at "0人"; leaving just hides the bottom bar.
     */
    public final void setEditMode(boolean editable) {
        for (int i = 0, size = studentItems.size(); i < size; i++) {
            ClassStudentItem item = studentItems.get(i);
            item.setEditable(editable);
            item.setSelected(false);
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        if (isViewAttached()) {
            // 批量操作域只在编辑态展示。
            getView().setBottomVisibility(editable ? View.VISIBLE : View.GONE);
        }

        if (editable) {
            updateSelectionState();
        }
    }

    /**
     * Users in none of the four roles get no response. The checks run in a fixed order, so a user
     * with several roles gets the type of the first match, with school leader first.
     */
    public final void openChangeTeacher() {
        if (UserInfoCache.getInstance().isSchoolLeader()
                || UserInfoCache.getInstance().isPatrolTeacher()
                || UserInfoCache.getInstance().isSuperAdmin()
                || UserInfoCache.getInstance().isBusinessAdmin()) {
            Intent intent = new Intent();
            if (UserInfoCache.getInstance().isSchoolLeader()) {
                intent.putExtra("type", RolesManagerType.SCHOOL_1_CHANGE_CLASS_TEACHER);
            } else if (UserInfoCache.getInstance().isPatrolTeacher()) {
                intent.putExtra("type", RolesManagerType.SCHOOL_3_CHANGE_CLASS_TEACHER);
            } else if (UserInfoCache.getInstance().isSuperAdmin()) {
                intent.putExtra("type", RolesManagerType.SUPPLIER_1_CHANGE_CLASS_TEACHER);
            } else {
                intent.putExtra("type", RolesManagerType.SUPPLIER_2_CHANGE_CLASS_TEACHER);
            }
            // The whole loaded detail is passed along; it is still null if no load has succeeded
            // yet.
            intent.putExtra("schoolClassDetail", classDetail);
            if (isViewAttached()) {
                // Set only when the view is attached and the screen actually opens, so a later
                // type 1 event reloads the class only in that case.
                pendingOperation = "changeClassTeacher";
                getView().startActivityTo(intent, RolesManagerActivity.class);
            }
        }
    }



    /**
     * Passing false to requestRefresh tells the view the load failed, in contrast to the true sent
     * on success.
     */
    public void showLoadError(String message) {
        if (isViewAttached()) {
            getView().dismissLoading();
            getView().requestRefresh(false);
            getView().showToast(message);
        }
    }


}

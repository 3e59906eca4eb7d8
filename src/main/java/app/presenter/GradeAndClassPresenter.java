/*
 * Runs a grade and class list in four modes chosen by type. readIntentArgs checks the extras each
 * mode needs, and onViewCreated registers for class-change events, sets the title and add button,
 * then calls loadData. Types 0 and 2 fetch the whole class list in one response; types 1 and 3
 * fetch pages filtered by gradeContent. Both results are turned into GradeAndClassItem rows in
 * items, which the adapter shows. Taps open grade, class or student screens depending on type, and
 * readIntentArgs must succeed first because titles, filters and navigation all read the fields it
 * sets.
 */
package app.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.api.SchoolClassApi;
import app.event.EventBusHelper;
import app.logging.Logger2;
import app.common.ResourceUtils;
import app.view.StatusView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.GradeAndClassListAdapter;
import com.privinix.xxkt.module.adapter.bean.GradeAndClassItem;
import com.privinix.xxkt.module.adapter.holder.GradeAndClassItemVH;
import com.privinix.xxkt.module.bean.SchoolClassDetail;
import com.privinix.xxkt.module.bean.SchoolClassListBean;
import com.privinix.xxkt.module.bean.course.CourseOrderDetail;
import com.privinix.xxkt.module.event.ClassChangedEvent;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.ClassInfoManageActivity;
import com.privinix.xxkt.module.mvp.ui.GradeManageActivity;
import com.privinix.xxkt.module.mvp.ui.StudentManageActivity;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NotifyDataSetChanged")
public class GradeAndClassPresenter extends BasePresenter<StatusView> implements GradeAndClassItemVH.OnGradeItemClickListener {
    public static final String TAG = GradeAndClassPresenter.class.getSimpleName();

    /**
     * 类型(type)
     * 0：创建课程时班级选择
     * 1：编辑课程时班级选择
     * 2：年级管理
     * 3：班级授课管理
     */
    public int type = -1;
    /** 页码模式(pageMode)：0:重新请求第一页，1:加载更多 */
    public int pageMode = 0;
    /**
     * Page number sent by the paged request for types 1 and 3; the whole-list request for types 0
     * and 2 takes no page.
     */
    public int page = 1;//（传给后台，起始值从一开始）
    public int pageSize = 20;//每页显示多少条
    /**
     * Required for every type. It is sent with each request and passed on to the grade screen.
     */
    public String schoolId;
    /**
     * Grade filter for the paged request and title for types 1 and 3; removeClass also sends it.
     */
    public String gradeContent;
    /**
     * Present for types 0 and 1. It supplies the grade scope check and the order id passed to
     * student management.
     */
    public CourseOrderDetail courseOrder;//课程详情
    /**
     * Rows shared with the adapter; the loaders change the list in place and then call
     * notifyDataSetChanged.
     */
    public final List<GradeAndClassItem> items = new ArrayList<>();
    public GradeAndClassListAdapter adapter;

    /**
     * The adapter is created once; later calls rebind the same items and listener to the given
     * RecyclerView.
     */
    public void setupAdapter(Context context, RecyclerView recyclerView) {
        if (adapter == null) {
            adapter = new GradeAndClassListAdapter(context);
        }
        adapter.setItems(items);
        adapter.setItemListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        // 检查点击事件
        Logger2.log(TAG, "onClickGradeAndClassItem = " + position);
        // A position at or past the end, such as 5 in a five-item list, is ignored.
        if (items.size() <= position) {
            return;// 防止异常数据导致越界
        }
        // 获取当前点击的item数据
        GradeAndClassItem item = items.get(position);
        SchoolClassDetail schoolClassDetail = item.getSchoolClassDetail();
        // Types 0 and 2 open a grade, and openGradeManage also applies the scope check for type 0.
        if ((type == 2) || (type == 0)) {// 年级管理
            openGradeManage(schoolClassDetail);
        } else if (type == 3) {// 班级授课管理
            // 班级id
            String classId = schoolClassDetail.getCId();
            String grade = schoolClassDetail.getCGrade();
            String clazzName = schoolClassDetail.getCClass();
            // 跳转下一页面
            Intent intent = new Intent();
            intent.putExtra("type", 8);
            // The title joins grade and class name with no separator; for example, "G3" and "C2"
            // give "G3C2".
            intent.putExtra("title", grade + clazzName);
            intent.putExtra("classId", classId);
            if (isViewAttached()) {
                getView().startActivityTo(intent, ClassInfoManageActivity.class);
            }
        } else if (type == 1) {
            // Without a course order nothing happens, since the student screen is given its id.
            if (courseOrder != null) {
                // 课程编号
                String orderId = courseOrder.getCoId();
                // 班级id
                String classId = schoolClassDetail.getCId();
                String grade = schoolClassDetail.getCGrade();
                String clazzName = schoolClassDetail.getCClass();
                // 跳转下一页面
                Intent intent = new Intent();
                intent.putExtra("type", 8);
                intent.putExtra("courseOrderId", orderId);
                intent.putExtra("title", grade + clazzName);
                intent.putExtra("classId", classId);
                if (isViewAttached()) {
                    getView().startActivityTo(intent, StudentManageActivity.class);
                }
            }
        }
    }

    public void onRemoveClick() {
        // Only type 3 acts on this tap; other types ignore it.
        if (type == 3) {
            removeClass();
        }
    }

    public final void loadData() {
        // Any type outside 0 to 3 loads nothing, and the list keeps its current rows.
        if (type == 0 || type == 2) {// 年级管理
            fetchAllClasses();
        } else if (type == 3 || type == 1) {// 班级授课管理|编辑课程时班级选择
            fetchPagedClasses();
        }
    }

    /**
     * 打开年级管理页面
     *
     * @param schoolClassDetail 班级详情
     */
    public final void openGradeManage(SchoolClassDetail schoolClassDetail) {
        if (schoolClassDetail == null) {
            return;
        }
        // 类型为创建课程时判断年级是否合法
        if (type == 0) {// 创建课程时
            // With no course order the scope check is skipped and navigation goes ahead.
            if (courseOrder != null) {
                int scopeStart = courseOrder.getOScopeStart();
                int scopeEnd = courseOrder.getOScopeEnd();
                int currentGrade = schoolClassDetail.getCGradeNum();
                // The scope is inclusive. With a scope of 3 to 6, grades 3 and 6 pass, while grade
                // 7 shows the template filled with the scope text and stops here.
                if (currentGrade < scopeStart || currentGrade > scopeEnd) {
                    String scopeText = courseOrder.getOScope();
                    String template = ResourceUtils.getString(R.string.join_scope_inconformity_template);
                    String message = MessageFormat.format(template, scopeText);
                    if (isViewAttached()) {
                        getView().showToast(message);
                    }
                    return;
                }
            }
        }
        // 年级
        String gradeContent = schoolClassDetail.getCGrade();
        // 跳转下一页面
        Intent intent = new Intent();
        intent.putExtra("school_id", schoolId);
        intent.putExtra("grade_content", gradeContent);
        // The next screen gets type 3 when coming from grade management, and type 1 plus the
        // course order when coming from course creation.
        if (type == 2) {// 年级管理：跳转年级班级授课管理页面
            intent.putExtra("type", 3);
        } else if (type == 0) {// 创建课程-班级管理，跳转课程-年级班级授课管理页面
            intent.putExtra("type", 1);
            intent.putExtra("courseOrderDetail", courseOrder);
        }
        if (isViewAttached()) {
            getView().startActivityTo(intent, GradeManageActivity.class);
        }
    }

    /**
     * web资源请求结束后设置弹性布局中刷新与加载完成隐藏
     *
     * @param isSuccess 资源请求（是否成功）
     */
    public final void finishRefreshOrLoadMore(boolean isSuccess) {
        if (pageMode == 0) {
            if (isViewAttached()) {
                getView().finishRefresh(isSuccess);
            }
        } else if (pageMode == 1) {
            if (isViewAttached()) {
                getView().finishLoadMore(isSuccess);
            }
        }
    }

    public void onRefresh() {
        reloadFirstPage();
    }

    public void onRetry() {
        reloadFirstPage();
    }

    /**
     * Web请求-分页的年级班级列表
     */
    public final void fetchPagedClasses() {
        String token = UserInfoCache.getInstance().getToken();
        // The fixed 2 is sent unchanged on every paged call; page and pageSize come from the
        // paging fields set by reloadFirstPage or onLoadMore.
        SchoolClassApi.getInstance().getSchoolClassPage(token, schoolId, gradeContent, 2, page, pageSize, new RequestCallback<SchoolClassListBean, String>() {
            @Override
            public void onSuccess(SchoolClassListBean bean) {
                GradeAndClassPresenter.this.onPagedClassesLoaded(bean);
            }

            @Override
            public void onFailure(String errorMessage, Exception e) {
                GradeAndClassPresenter.this.showError(errorMessage);
            }

            @Override
            public void onError(String errorMessage) {
                GradeAndClassPresenter.this.showError(errorMessage);
            }
        });
    }

    /**
     * Web请求年级班级列表
     */
    public final void fetchAllClasses() {
        String token = UserInfoCache.getInstance().getToken();
        String schoolId = this.schoolId;
        // Loads the whole list for the school in one response; page and pageMode are not sent with
        // this request.
        SchoolClassApi.getInstance().getSchoolClassList(token, schoolId, new RequestCallback<List<SchoolClassDetail>, String>() {
            @Override
            public void onSuccess(List<SchoolClassDetail> data) {
                GradeAndClassPresenter.this.onClassesLoaded(data);
            }

            @Override
            public void onFailure(String errorMessage, Exception e) {
                GradeAndClassPresenter.this.showError(errorMessage);
            }

            @Override
            public void onError(String errorMessage) {
                GradeAndClassPresenter.this.showError(errorMessage);
            }

        });
    }

    public void onLoadMore() {
        pageMode = 1;
        // page is advanced before loadData, so the paged request asks for the next page and
        // onPagedClassesLoaded compares it with the total.
        page += 1;
        loadData();
    }

    public void reloadFirstPage() {
        pageMode = 0;
        page = 1;
        loadData();
    }

    /**
     * 请求保存班级，成功后发出班级改变事件
     */
    public final void removeClass() {
        // On success, ClassChangedEvent(0) is posted, which this presenter also receives and
        // answers with autoRefresh. The loading dialog is dismissed on every outcome.
        String token = UserInfoCache.getInstance().getToken();
        // Sends schoolId and gradeContent, with empty strings for the other three text arguments.
        String schoolID = this.schoolId;
        String gradeNum = this.gradeContent;
        if (isViewAttached()) {
            // The loading dialog opened here is dismissed in each of the three callbacks.
            getView().showLoading();
        }
        SchoolClassApi.getInstance().saveSchoolClass(token, "", schoolID, gradeNum, "", "", new RequestCallback<String, String>() {
            @Override
            public void onSuccess(String data) {
                // 发出关于数据（班级）改变事件
                EventBusHelper.post(new ClassChangedEvent(0));
                if (isViewAttached()) {
                    getView().dismissLoading();
                    // The toast shows the string the request returned on success.
                    getView().showToast(data);
                }
            }

            @Override
            public void onFailure(String errorMessage, Exception e) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(errorMessage);
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(errorMessage);
                }
            }
        });
    }

    /**
     * 显示接口数据错误
     *
     * @param message 错误消息
     */
    public final void showError(String message) {
        if (isViewAttached()) {
            finishRefreshOrLoadMore(false);
            getView().showStatus(LoadingPagerLayout.Status.ERROR);
            getView().showToast(message);
            getView().showMessage(message);
            // A failure turns off load more; a later successful load sets it again from the page
            // count.
            getView().setNoMoreData(true);
            getView().setLoadMoreEnabled(false);
        }
    }

    /**
     * 初始化年级班级列表
     *
     * @param schoolClassDetail 年级班级列表
     */
    public final void onClassesLoaded(List<SchoolClassDetail> schoolClassDetail) {
        // 如果主动刷新，先清空列表中所有数据
        if (pageMode == 0) {
            // Rows are cleared only in mode 0, so a load-more pass would append to them.
            items.clear();
        }
        // 服务器列表是否为空
        if (schoolClassDetail != null && !schoolClassDetail.isEmpty()) {
            // 转换数据类型
            List<GradeAndClassItem> gradeInfo = toGradeAndClassItems(schoolClassDetail);
            // 添加到指定结尾
            items.addAll(gradeInfo);
        }
        // Closes the indicator that pageMode selects before the paging controls change.
        finishRefreshOrLoadMore(true);
        if (isViewAttached()) {
            // The whole list arrives in one response, so load more is switched off after each
            // load.
            getView().setNoMoreData(true);
            getView().setLoadMoreEnabled(false);
        }
        // The status follows the final list, so an empty response after a refresh shows EMPTY.
        if (!items.isEmpty()) {
            if (isViewAttached()) {
                getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
            }
        } else {
            if (isViewAttached()) {
                getView().showStatus(LoadingPagerLayout.Status.EMPTY);
            }
        }
        // 刷新页面
        RecyclerView.Adapter<? extends RecyclerView.ViewHolder> listAdapter = adapter;
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示分页的班级年级
     *
     * @param bean 年级与班级实体类
     */
    public final void onPagedClassesLoaded(SchoolClassListBean bean) {
        // 实体类是否为空
        if (bean != null) {
            // A zero total clears the list even while loading more.
            if (bean.getTotalRecord() <= 0) {
                items.clear();// 清空列表数据为了同步更新列表的显示
            } else {
                // 如果主动刷新，先清空列表中所有数据
                if (pageMode == 0) {
                    items.clear();
                }
                List<SchoolClassDetail> results = bean.getResults();
                // Null results leave items as they were, apart from the mode-0 clear just above.
                if (results != null) {
                    // 转换数据类型
                    List<GradeAndClassItem> classAndGrades = toGradeAndClassItems(results);
                    // 添加到指定结尾
                    items.addAll(classAndGrades);
                }
            }
            // 结束刷新或者刷新的状态
            finishRefreshOrLoadMore(true);
            // 判断是否有更多数据
            int totalPage = bean.getTotalPage();
            // Example: page 1 with totalPage 1 ends paging at once, while page 1 of 3 keeps load
            // more available.
            boolean noMoreData = page >= totalPage;
            if (isViewAttached()) {
                getView().setNoMoreData(noMoreData);
                getView().setLoadMoreEnabled(!noMoreData);
            }
        }
        // Type 3 shows SUCCESS even with no rows, while other types show EMPTY. A null bean skips
        // the paging block but still reaches this status and the adapter refresh.
        if (items.isEmpty() && type != 3) {
            if (isViewAttached()) {
                getView().showStatus(LoadingPagerLayout.Status.EMPTY);
            }
        } else {
            if (isViewAttached()) {
                getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
            }
        }
        // 刷新页面
        RecyclerView.Adapter<? extends RecyclerView.ViewHolder> listAdapter = adapter;
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 接收关于数据（班级）改变事件
     *
     * @param event 班级信息改变事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClassChangedEvent(ClassChangedEvent event) {
        // Delivered on the main thread. Event type 0 always refreshes the list, type 1 only on type
        // 3 screens, and other event types are ignored.
        if (event != null) {
            int eventType = event.getType();
            if (eventType == 0) {
                if (isViewAttached()) {
                    getView().autoRefresh();
                }
            } else if (eventType == 1) {
                if (type == 3) {
                    if (isViewAttached()) {
                        getView().autoRefresh();
                    }
                }
            }
        }
    }

    /**
     * 读取来自 Intent 的参数。
     *
     * @param intent Intent 来自前一个页面
     * @return 如果所有参数都存在且有效，则返回 true；如果任何参数缺失或无效，则返回 false
     */
    public boolean readIntentArgs(Intent intent) {
        // 读取页面类型
        this.type = intent.getIntExtra("type", -1);
        // The checks run in order and stop at the first failure with a toast; for example, with
        // type 1 a missing course order is reported before a missing grade.
        if (type == -1) {//未知类型
            if (isViewAttached()) {
                getView().showToastResId(R.string.unknown_type);
            }
            return false;
        }
        // 读取学校id
        this.schoolId = intent.getStringExtra("school_id");
        // school_id is required for every type.
        if (TextUtils.isEmpty(schoolId)) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.missing_required_parameters);
            }
            return false;
        }
        // 类型 0 | 1 需要课程详情
        if (type == 0 || type == 1) {
            // The course order is read only for types 0 and 1; other types leave it null.
            this.courseOrder = (CourseOrderDetail) intent.getSerializableExtra("courseOrderDetail");
            if (courseOrder == null) {
                if (isViewAttached()) {
                    getView().showToastResId(R.string.missing_required_parameters);
                }
                return false;
            }
        }
        // 类型 1 | 3 需要年级
        if (type == 1 || type == 3) {
            // Types 0 and 2 don't read grade_content, so gradeContent stays null for them.
            this.gradeContent = intent.getStringExtra("grade_content");
            if (TextUtils.isEmpty(gradeContent)) {
                if (isViewAttached()) {
                    getView().showToastResId(R.string.missing_required_parameters);
                }
                return false;
            }
        }
        return true;
    }

    /**
     * 获取数据（班级和年级）转换指定格式
     *
     * @param schoolClassDetail 班级和年级与班级实体类
     * @return 指定格式的数据(gradeAndClass)
     */
    public final List<GradeAndClassItem> toGradeAndClassItems(List<SchoolClassDetail> schoolClassDetail) {
        List<GradeAndClassItem> gradeAndClassItems = new ArrayList<>();
        int size = schoolClassDetail.size();
        for (int i = 0; i < size; i++) {
            // 班级和年级详情
            SchoolClassDetail clazz = schoolClassDetail.get(i);
            // 年级-【年级】
            String grade = clazz.getCGrade();
            // 班级-数量
            int classCount = clazz.getClassCount();
            // 班级-【班级】
            String clazzName = clazz.getCClass();
            // 学生-数量
            int studentCount = clazz.getStudentCount();
            String rightContent = "";
            // Types 0 and 2 label a grade row with its class count, so 4 gives "4个班". Types 1 and
            // 3 label a class row with grade plus class name and its student count, so 30 gives
            // "30名学生".
            if ((type == 0) || (type == 2)) {
                rightContent = classCount + "个班";
            } else if ((type == 1) || (type == 3)) {
                grade = grade + clazzName;
                rightContent = studentCount + "名学生";
            } else {// 未识别类型
                // Unknown types give rows with empty text on both sides, but the row still keeps
                // its detail object.
                grade = "";
            }
            // 指定格式的数据
            GradeAndClassItem info = new GradeAndClassItem();
            info.setContent(grade);
            info.setNextContent(rightContent);
            // The source detail stays on the row so that a tap can read ids and grade names back
            // from it.
            info.setSchoolClassDetail(clazz);
            // 添加到列表中
            gradeAndClassItems.add(info);
        }
        return gradeAndClassItems;
    }

    /**
     * Must follow a successful readIntentArgs, because the title, the add button and loadData all
     * branch on type.
     */
    public void onViewCreated() {
        // 注册EventBus
        EventBusHelper.register(this);
        // 设置标题
        if ((type == 0) || (type == 2)) {
            if (isViewAttached()) {
                getView().setTitleRes(R.string.grade);
            }
        } else if ((type == 1) || (type == 3)) {
            if (isViewAttached()) {
                getView().setTitleText(gradeContent);
            }
        }
        // Only type 3 shows the add action, with the add-class label.
        if (type == 3) {// 班级授课管理：显示添加按钮
            if (isViewAttached()) {
                getView().setAddVisibility(View.VISIBLE);
                getView().showActionDesc(R.string.add_class);
            }
        } else {// 其他情况默认隐藏
            if (isViewAttached()) {
                getView().setAddVisibility(View.GONE);
            }
        }
        // 加载数据
        loadData();
    }
}

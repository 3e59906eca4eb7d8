/*
 * Shows a course's teachers in a list on a SimpleTextView and opens a teacher's home page when a
 * row is clicked. readArguments picks a mode from the "type" extra. In mode 0 a CourseDetail is
 * read and the members are fetched from the server, falling back to the detail's own user list if
 * the request fails. In mode 1 a CourseOrderDetail's user list is copied in directly. setupList
 * binds the one teachers list to the adapter, so later clear and addAll calls plus
 * notifyAdapterChanged redraw the rows in place. readArguments must succeed before
 * showTitleAndLoad, because loading branches on type and the detail fields.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.api.CourseApi;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.view.SimpleTextView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.CourseTeachersListAdapter;
import com.privinix.xxkt.module.adapter.holder.CourseTeachersItemVH;
import com.privinix.xxkt.module.bean.UserInfoDTO;
import com.privinix.xxkt.module.bean.course.CourseDetail;
import com.privinix.xxkt.module.bean.course.CourseOrderDetail;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.TeacherHomeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程老师
 */
public class CourseTeachersPresenter2 extends BasePresenter<SimpleTextView> implements CourseTeachersItemVH.OnTeacherClickListener {

    /*自定义：中间列表View的适配器 课程老师列表*/
    public CourseTeachersListAdapter adapter;
    /*列表集合，在 中间内容中展示*/
    public final List<UserInfoDTO> teachers = new ArrayList<>();

    /**
     * Set only when type is 0; loadByType and fetchTeachers read it.
     */
    public CourseDetail courseDetail;
    /**
     * Set only when type is 1; fillTeachers copies its user list.
     */
    public CourseOrderDetail courseOrderDetail;
    /**
     * -1 means no mode was read; readArguments rejects it, and loadByType does nothing for it.
     */
    public int type = -1;

    /**
     * Returns false after a toast when the required object for the mode is missing or when no type
     * was passed. Any other type value returns true without reading either object.
     */
    public boolean readArguments(Intent intent) {
        type = intent.getIntExtra("type", -1);

        //课程详情
        if (type == 0) {
            courseDetail = (CourseDetail) intent.getSerializableExtra("courseDetail");
            if (courseDetail == null) {
                if (isViewAttached()) {
                    getView().showToastResId(R.string.missing_required_parameters);
                }
                return false;
            }
        } else if (type == 1) {
            courseOrderDetail = (CourseOrderDetail) intent.getSerializableExtra("courseOrderDetail");
            if (courseOrderDetail == null) {
                if (isViewAttached()) {
                    getView().showToastResId(R.string.missing_required_parameters);
                }
                return false;
            }
        }

        // Checked after the branches, so a missing "type" extra (default -1) ends here with the
        // unknown-type toast.
        if (type == -1) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.unknown_type);
            }
            return false;
        }

        return true;
    }


    /**
     * Creates the adapter only once and hands it the same teachers instance. Because that list is
     * only ever cleared and refilled, notifyDataSetChanged later shows new content without another
     * setItems call.
     */
    public void setupList(Context context, RecyclerView list) {
        if (adapter == null) {
            adapter = new CourseTeachersListAdapter(context);
        }
        adapter.setItems(teachers);
        adapter.setClickListener(this);
        list.setAdapter(adapter);
    }

    /**
     * 展示标题并加载数据
     */
    public void showTitleAndLoad() {
        if (isViewAttached()) {
            getView().showTitle(R.string.after_class_teacher);
        }

        loadByType();
    }

    /**
     * Mode 0 loads asynchronously over the network. Mode 1 fills the list synchronously from the
     * order detail.
     */
    public final void loadByType() {
        if (type == 0) {
            fetchTeachers();
        } else if (type == 1) {
            fillTeachers();
        }
    }

    /**
     * 从服务端加载课程的老师列表
     */
    public final void fetchTeachers() {
        // Without a courseDetail nothing happens and no loading indicator is shown.
        if (courseDetail != null) {
            if (isViewAttached()) {
                getView().showLoading(); //显示加载动画
            }
            String courseId = courseDetail.getCId();
            String token = UserInfoCache.getInstance().getToken();
            if (isViewAttached()) {
                getView().showLoading(); //显示加载动画
            }
            // On success, a non-null list replaces the teachers, while a null list keeps the old
            // rows but still refreshes. Error and failure both fall back to fillTeachers. Every
            // path dismisses the loading indicator.
            CourseApi.getInstance().fetchCourseMembers(token, courseId, new RequestCallback<List<UserInfoDTO>, String>() {
                @Override
                public void onSuccess(List<UserInfoDTO> infoDTOS) {
                    if (infoDTOS != null) {
                        // Clearing and refilling the same list instance keeps the adapter's
                        // reference valid.
                        getTeachers(CourseTeachersPresenter2.this).clear();
                        getTeachers(CourseTeachersPresenter2.this).addAll(infoDTOS);
                    }
                    onTeachersLoaded(CourseTeachersPresenter2.this);
                    //关闭加载
                    if (isViewAttached()) {
                        getView().dismissLoading();
                    }
                }

                @Override
                public void onError(String s) {
                    // fillTeachers in mode 0 reuses the user list already inside courseDetail, so
                    // a failed request still shows those teachers.
                    refreshTeachersList(CourseTeachersPresenter2.this);
                    //关闭加载
                    if (isViewAttached()) {
                        getView().dismissLoading();
                    }
                }

                @Override
                public void onFailure(String message, Exception e) {
                    refreshTeachersList(CourseTeachersPresenter2.this);
                    //关闭加载
                    if (isViewAttached()) {
                        getView().dismissLoading();
                    }
                }
            });
        }
    }

    /**
     * 填充老师 {@link #teachers}，展示到列表
     */
    public final void fillTeachers() {
        // Clearing first means a null or empty user list leaves an empty table, and the adapter is
        // still notified.
        teachers.clear();
        if (type == 0) { //课程详情
            if (courseDetail != null) {
                List<UserInfoDTO> userList = courseDetail.getUserList();
                if (userList != null && userList.size() > 0) {
                    teachers.addAll(userList);
                }
            }
        } else if (type == 1) { //——排课详情
            if (courseOrderDetail != null) {
                List<UserInfoDTO> userList = courseOrderDetail.getUserList();
                if (userList != null && userList.size() > 0) {
                    teachers.addAll(userList);
                }
            }
        }
        //刷新列表
        notifyAdapterChanged();
    }

    /**
     * 刷新列表
     */
    public final void notifyAdapterChanged() {
        // The adapter is null until setupList runs. The data stays in teachers and appears once
        // setupList binds it.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public static List getTeachers(CourseTeachersPresenter2 presenter2) {
        return presenter2.teachers;
    }

    public static void onTeachersLoaded(CourseTeachersPresenter2 presenter2) {
        //更新列表
        presenter2.notifyAdapterChanged();
    }

    /**
     * 刷新老师列表
     *
     * @param presenter2 本类的实例
     */
    public static void refreshTeachersList(CourseTeachersPresenter2 presenter2) {
        presenter2.fillTeachers();
    }

    /**
     * 老师列表项 条目 点击事件
     *
     * @param itemView 条目视图
     * @param position 所在下标位置
     */
    @Override
    public void onTeacherClick(View itemView, int position) {
        // Rejects RecyclerView's NO_POSITION (-1) and stale positions; for example, position 3 on
        // a three-item list is ignored.
        if (teachers.size() > position && position != -1) {
            String userId = teachers.get(position).getUId();
            Intent data = new Intent();
            //老师主页
            data.putExtra("type", 1);
            data.putExtra("userId", userId);
            //启动 老师主页页面
            if (isViewAttached()) {
                getView().startActivityTo(data, TeacherHomeActivity.class);
            }
        }
    }
}

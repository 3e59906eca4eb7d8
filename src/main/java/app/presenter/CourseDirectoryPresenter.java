/*
 * Presenter that builds a course's lesson directory from one of two sources, chosen by a type read
 * from fragment arguments. Type 0 reads the lesson list of a CourseDetail, type 1 reads the
 * schedule list of a CourseOrderDetail, and both are mapped into the same CourseDirItem fields.
 * readArguments must run first; it stops with a toast when no type is given and otherwise calls
 * buildDirectory, which fills items, sets a summary line on the view and notifies the adapter if
 * one exists.
 */
package app.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import app.mvp.BasePresenter;
import app.view.InputView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.CourseDirectoriesAdapter;
import com.privinix.xxkt.module.adapter.bean.CourseDirItem;
import com.privinix.xxkt.module.bean.course.CourseDetail;
import com.privinix.xxkt.module.bean.course.CourseOrderDetail;
import com.privinix.xxkt.module.bean.course.CourseScheduleDetail;
import com.privinix.xxkt.module.bean.course.LessonDirDetail;

import java.util.ArrayList;
import java.util.List;

public class CourseDirectoryPresenter extends BasePresenter<InputView> {

    // 同一页面同时兼容普通课程目录和约课后的课表目录，因此先保留目录类型。
    public int type = -1;
    // 普通详情和约课详情使用不同的课时数据源，但最终都要转换成统一的显示 item。
    public CourseDetail courseDetail;
    public CourseOrderDetail courseOrder;
    public final List<CourseDirItem> items = new ArrayList<>();
    public CourseDirectoriesAdapter adapter;

    public void readArguments(Bundle bundle) {
        if (bundle != null) {
            // When the bundle is null, type keeps its current value, so a first call with no
            // bundle ends at the unknown-type toast.
            type = bundle.getInt("type", -1);
            courseDetail = (CourseDetail) bundle.getSerializable("courseDetail");
            courseOrder = (CourseOrderDetail) bundle.getSerializable("courseOrderDetail");
        }
        // 未知目录类型在页面参数阶段就直接拦截，避免构建出错误的课表列表。
        if (type == -1) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.unknown_type);
            }
            return;
        }
        buildDirectory();
    }

    public void setupAdapter(Context context, RecyclerView recyclerView) {
        if (adapter == null) {
            adapter = new CourseDirectoriesAdapter(context);
        }
        // The adapter keeps the shared items list, so later rebuilds show up once
        // notifyDataSetChanged is called.
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void buildDirectory() {
        // Cleared on every build so repeated calls do not duplicate entries.
        items.clear();
        String classTime = "";
        int totalCourses = 0;
        if (type == 0) {
            if (courseDetail != null) {
                totalCourses = courseDetail.getCLessonNum();
                classTime = courseDetail.getCLessonMin();
                List<LessonDirDetail> lessonList = courseDetail.getLessonList();
                // 把课程自带的课时目录转换成目录列表项
                if (lessonList != null) {
                    int size = lessonList.size();
                    for (int i = 0; i < size; i++) {
                        LessonDirDetail dir = lessonList.get(i);
                        String aim = dir.getLAim();
                        int node = dir.getLRank();
                        String title = dir.getLTitle();
                        String firstNo = dir.getLSyllabus();
                        CourseDirItem item = new CourseDirItem();
                        item.setAim(aim);
                        item.setTitle(title);
                        item.setNode(node);
                        item.setSyllabus(firstNo);
                        items.add(item);
                    }
                }
            }
        } else if (type == 1) {
            if (courseOrder != null) {
                // For an order the total is the confirmed count from the order, and the lesson
                // length comes from its nested curriculum when present, else stays empty.
                totalCourses = courseOrder.getOAffirmNum();
                CourseDetail curriculum = courseOrder.getCurriculum();
                if (null != curriculum) {
                    classTime = curriculum.getCLessonMin();
                }
                // 把已排课的课时目录转换成目录列表项
                List<CourseScheduleDetail> scheduleList = courseOrder.getScheduleList();
                if (scheduleList != null) {
                    int size = scheduleList.size();
                    for (int i = 0; i < size; i++) {
                        CourseScheduleDetail dir = scheduleList.get(i);
                        String title = dir.getTsTitle();
                        String firstNo = dir.getTsSyllabus();
                        String aim = dir.getTsAim();
                        int node = dir.getTsNode();
                        CourseDirItem item = new CourseDirItem();
                        item.setAim(aim);
                        item.setTitle(title);
                        item.setNode(node);
                        item.setSyllabus(firstNo);
                        items.add(item);
                    }
                }
            }
        }
        if (isViewAttached()) {
            // Example: 12 lessons of 45分钟 gives 共12节课，45分钟/课时; when no source is available the
            // text shows 0 and an empty length.
            getView().setDesc("共" + totalCourses + "节课，" + classTime + "/课时");
        }
        if (adapter != null) {
            // Notified only if setupAdapter ran before; otherwise the adapter picks up the filled
            // items when it is created.
            adapter.notifyDataSetChanged();
        }
    }
}

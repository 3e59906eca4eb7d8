/*
 * Fills a course-detail view from a CourseDetail in an argument bundle: title, subject, a price
 * that depends on the user's role, lesson info, scope, site, intro and aim. It also adds a row of
 * teacher avatars sized to fit the screen width. Each avatar opens that teacher's home page using
 * the user id stored in its tag, and openCourseTeachers opens the full teacher list with the same
 * course.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.common.MediaUtils2;
import image.ImageConfig;
import image.ImageUrlHelper;
import app.common.ResourceUtils;
import image.ImageLoader;
import app.mvp.BasePresenter;
import app.logging.Logger2;
import app.common.PriceFormatter;
import app.view.ContextView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.UserInfoDTO;
import com.privinix.xxkt.module.bean.course.CourseDetail;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.CourseTeachersActivity;
import com.privinix.xxkt.module.mvp.ui.TeacherHomeActivity;

import java.util.List;

public class CourseTeachersPresenter extends BasePresenter<ContextView> {
    private static final String TAG = CourseTeachersPresenter.class.getSimpleName();
    // 类型
    private int type = -1;
    // 数据
    private CourseDetail course;

    /**
     * type must be present in the bundle; if it or the bundle is missing, a toast is shown and
     * nothing else is displayed. The course may be null, in which case only the not-open tip is
     * shown.
     */
    public void loadArguments(Bundle arguments) {
        if (arguments != null) {
            type = arguments.getInt("type", -1);
            course = (CourseDetail) arguments.getSerializable("courseDetail");
        }

        if (type == -1) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.unknown_type);
            }
            return;
        }

        // 显示页面
        showCourseDetail();
    }

    private void showCourseDetail() {
        // 底部按钮样式
        if (isViewAttached()) {
            getView().showNotOpen(ResourceUtils.getString(R.string.course_order_not_open_tips));
        }

        // Inside this block, the local String type (the course type) hides the int field of the
        // same name.
        if (course != null) {
            // 课程名称
            String title = course.getCName();
            // 老师
            List<UserInfoDTO> users = course.getUserList();
            // 课程类型
            String type = course.getCType();
            // 价格
            String price;
            // The price shown depends on the logged-in role, checked in order: an org admin sees
            // the org price, an after-school teacher sees the teacher price, and everyone else
            // sees the normal price. Each is formatted and given the per-lesson suffix.
            if (UserInfoCache.getInstance().isOrgAdmin()) {
                price = PriceFormatter.format(course.getCOrgPrice()) + "元/课时";
            } else if (UserInfoCache.getInstance().isAfterSchoolTeacher()) {
                price = PriceFormatter.format(course.getCTeacherPrice()) + "元/课时";
            } else {
                price = PriceFormatter.format(course.getCPrice()) + "元/课时";
            }

            // 一节课时间
            String hour = course.getCLessonMin();
            // 课时信息
            String lesson = "共" + course.getCLessonNum() + "节课，每节课" + hour;
            // 课程范围
            String scope = course.getCScope();
            // 上课地点
            String place = course.getCSiteReq();
            // 课程简介
            String intro = course.getCSynopsis();
            // 课程目标
            String target = course.getCAim();

            if (isViewAttached()) {
                getView().showTitle(title);
                getView().showSubject(type);
                getView().showUnitPrice(price, View.VISIBLE);
                getView().showClassHour(lesson);
                getView().showStage(scope);
                getView().showSite(place);
                getView().showIntro(intro);
                getView().showAim(target);
                // The aim section is hidden when the aim text is null or empty.
                getView().setAimVisibility(TextUtils.isEmpty(target) ? View.GONE : View.VISIBLE);
            }

            // 老师列表
            if (users != null && !users.isEmpty()) {
                int size = users.size();
                // 只显示几个
                int max = calcMaxTeachers();
                // When there are more teachers than fit, one slot goes to the "more" arrow. For
                // example, max 4 with 6 teachers shows 3 avatars plus the arrow. If max is 1 or
                // less, size becomes 0 or negative and no avatars are added.
                if (size > max) {
                    size = max - 1; // 移出一个，再显示一个"右箭头"
                    // 显示右箭头
                    if (isViewAttached()) {
                        getView().setMoreTeacherVisibility(View.VISIBLE);
                    }
                }

                for (int i = 0; i < size; i++) {
                    UserInfoDTO u = users.get(i);
                    View child = createTeacherView(u.getURealname(), u.getUImg(), u.getUId(), i);
                    if (isViewAttached()) {
                        getView().addTeacherView(child);
                    }
                }
            }
        }
    }

    /**
     * Counts the 60dp avatar slots that fit in the screen width minus 95dp. On a 1080px screen at
     * 3x density this gives (1080 − 285) / 180 = 4 after integer division.
     */
    private int calcMaxTeachers() {
        int width = com.blankj.utilcode.util.ScreenUtils.getScreenWidth();
        int margin = com.blankj.utilcode.util.SizeUtils.dp2px(95.0F);
        int teacher = com.blankj.utilcode.util.SizeUtils.dp2px(60.0F);
        return (width - margin) / teacher;
    }

    /**
     * Inflates one avatar item and loads the scaled portrait, using the default portrait for both
     * placeholder and error. The user id is stored as the view tag. Each item after the first gets
     * a 15dp left margin to space the row; null is returned when the view is detached.
     */
    private View createTeacherView(String name, String photo, String id, int position) {
        if (isViewAttached()) {
            Context context = getView().getContext2();
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.include_teacher_item_layout, null);
            // 老师姓名和头像
            AppCompatTextView textView = view.findViewById(R.id.tv_name);
            AppCompatImageView imageView = view.findViewById(R.id.iv_portrait);

            textView.setText(name);
            photo = ImageUrlHelper.getBaseUrl() + photo;
            int size = ImageConfig.PORTRAIT_SIZE;
            photo = MediaUtils2.scaleImageUrl(photo, size, size);
            ImageLoader.getInstance().loadImage(context, imageView, photo, R.drawable.ic_normal_portrait_58, R.drawable.ic_normal_portrait_58);

            Logger2.debug(TAG, "INDEX = " + position);
            if (position != 0) {
                LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
                params.leftMargin = com.blankj.utilcode.util.SizeUtils.dp2px(15.0F);
                view.setLayoutParams(params);
            }
            // 设置 userId 上去
            view.setTag(id);
            // 点击事件
            view.setOnClickListener(this::onTeacherClicked);

            return view;
        }
        return null;
    }

    /**
     * 老师主页
     *
     * @param view {@link View}
     */
    private void onTeacherClicked(View view) {
        // Reads back the id stored by createTeacherView and opens the teacher home page with type
        // 1.
        String userId = (String) view.getTag();
        Intent intent = new Intent();
        intent.putExtra("type", 1);
        intent.putExtra("userId", userId);
        if (isViewAttached()) {
            getView().startActivityTo(intent, TeacherHomeActivity.class);
        }
    }

    /**
     * 查看老师列表
     */
    public void openCourseTeachers() {
        if (course == null) {
            return;
        }

        // Passes type 0 and the whole course under the same keys that loadArguments reads.
        Intent intent = new Intent();
        intent.putExtra("type", 0);
        intent.putExtra("courseDetail", course);
        if (isViewAttached()) {
            getView().startActivityTo(intent, CourseTeachersActivity.class);
        }
    }
}

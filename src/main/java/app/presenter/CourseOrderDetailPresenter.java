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

import app.mvp.BasePresenter;
import app.view.ShareView;
import app.common.ResourceUtils;
import app.common.TimeFormatter;
import image.ImageLoader;
import image.ImageConfig;
import image.ImageUrlHelper;
import app.logging.Logger2;
import app.common.MediaUtils2;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.UserInfoDTO;
import com.privinix.xxkt.module.bean.course.CourseDetail;
import com.privinix.xxkt.module.bean.course.CourseOrderDetail;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.CourseTeachersActivity;
import com.privinix.xxkt.module.mvp.ui.RoleDetailActivity;
import com.privinix.xxkt.module.mvp.ui.TeacherHomeActivity;

import java.util.List;

public class CourseOrderDetailPresenter extends BasePresenter<ShareView> {
    public static final String TAG = CourseOrderDetailPresenter.class.getSimpleName();
    public int type = -1;
    public CourseOrderDetail orderDetail;

    public void loadArguments(Bundle bundle) {
        if (bundle != null) {
            // Without a bundle, or without a type entry, type stays -1, so the toast is shown and
            // nothing is bound.
            type = bundle.getInt("type", -1);
            orderDetail = (CourseOrderDetail) bundle.getSerializable("courseOrderDetail");
        }

        if (type == -1) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.unknown_type);
            }
            return;
        }

        bindOrderDetail();
    }

    public final void bindOrderDetail() {
        // A null order returns early and leaves the view as it was.
        if (orderDetail == null) {
            return;
        }

        String name = orderDetail.getOName();
        int status = orderDetail.getOStatus();

        // 学校领导者查看状态为 1 的订单时，只显示课程简介和未开课提示
        if (UserInfoCache.getInstance().isSchoolLeader() && status == 1) {
            CourseDetail curriculum = orderDetail.getCurriculum();
            String synopsis = "";
            String aim = "";
            if (curriculum != null) {
                synopsis = curriculum.getCSynopsis();
                aim = curriculum.getCAim();
            }

            if (isViewAttached()) {
                getView().setCourseName(name);
                getView().setSynopsis(synopsis);
                getView().setAim(aim);
                getView().setAimVisibility(TextUtils.isEmpty(aim) ? View.GONE : View.VISIBLE);
                getView().setContentVisibility(View.GONE);
                getView().setContactVisibility(View.VISIBLE);
                getView().setNotOpenVisibility(View.VISIBLE);
                getView().setContactText(R.string.contact_supplier);
                getView().setNotOpenText(ResourceUtils.getString(R.string.course_order_not_open_tips));
            }

            return;
        }

        // The avatar row is built only in the full layout; the school-leader branch above returns
        // before reaching it.
        List<UserInfoDTO> teachers = orderDetail.getUserList();

        if (teachers != null && !teachers.isEmpty()) {
            int teacherSize = teachers.size();
            int maxCount = getMaxTeacherCount();

            // When the list overflows, one slot fewer than fits is used and the more-teacher view
            // is shown: 8 teachers with a maxCount of 5 add four avatars. A maxCount of 0 makes
            // teacherSize -1, so no avatar is added.
            if (teacherSize > maxCount) {
                teacherSize = maxCount - 1;
                if(isViewAttached()){
                    getView().setMoreTeacherVisibility(View.VISIBLE);
                }
            }

            UserInfoDTO teacher;
            for (int i = 0; i < teacherSize; i++) {
                teacher = teachers.get(i);
                View teacherView = createTeacherView(teacher.getURealname(),
                        teacher.getUImg(),
                        teacher.getUId(),
                        i);

                if (isViewAttached()) {
                    getView().addTeacherView(teacherView);
                }
            }
        }

        String date = "";
        String startTime = orderDetail.getOStartTime();
        // The date is the text before the first space with dashes turned into dots, so a start
        // time such as "A-B-C T" shows as "A.B.C".
        String[] split = startTime.split(" ");
        if (split.length > 0) {
            date = split[0];
        }
        date = date.replaceAll("-", ".");

        String time = TimeFormatter.formatPeriod(orderDetail.getOPeriod(), orderDetail.getOWeeks(), startTime);

        String objects = orderDetail.getOScope();

        String synopsis = "";
        String aim = "";
        String siteRequirement = "";
        String lessonMinute = "";
        CourseDetail curriculum = orderDetail.getCurriculum();
        if (curriculum != null) {
            // Without a curriculum the minutes prefix stays empty: 40 minutes and 12 confirmed
            // lessons give "40/课时，共12节课", while no curriculum gives "共12节课".
            lessonMinute = curriculum.getCLessonMin() + "/课时，";
            synopsis = curriculum.getCSynopsis();
            aim = curriculum.getCAim();
            siteRequirement = curriculum.getCSiteReq();
        }

        String lessonStr = lessonMinute + "共" + orderDetail.getOAffirmNum() + "节课";
        String address = orderDetail.getOAddress();
        String joinStart = orderDetail.getOJoinStart();
        String joinEnd = orderDetail.getOJoinTime();
        // Each join time loses its last three characters and has dashes turned into dots. A null
        // or too-short value throws inside the try; the exception is printed and that value, plus
        // any not yet processed, is shown as received.
        try {
            joinStart = joinStart.substring(0, joinStart.length() - 3);
            joinStart = joinStart.replaceAll("-", ".");

            joinEnd = joinEnd.substring(0, joinEnd.length() - 3);
            joinEnd = joinEnd.replaceAll("-", ".");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String registerLimit = orderDetail.getORegisterLimit() + "人";

        if (isViewAttached()) {
            getView().setCourseName(name);
            getView().setDate(date);
            getView().setPlan(time);
            getView().setLesson(lessonStr);
            getView().setAddress(address);
            getView().setJoinStart(joinStart);
            getView().setJoinTime(joinEnd);
            getView().setJoinScope(objects);
            getView().setJoinMax(registerLimit);
            getView().setSiteRequire(siteRequirement);
            getView().setSynopsis(synopsis);
            getView().setAim(aim);
            getView().setAimVisibility(TextUtils.isEmpty(aim) ? View.GONE : View.VISIBLE);
        }
    }

    // 一行能显示的老师头像数量
    public final int getMaxTeacherCount(){
        // The screen width in pixels is split into 60dp avatar slots.
        int screenWidth = ScreenUtils.getScreenWidth();
        int avatarSize = SizeUtils.dp2px(60.0F);

        // SizeUtils.dp2px(120.0F) is held back from screenWidth before dividing. Integer division rounds
        // down, so a controlledWidth of 960 and an avatarSize of 180 give 5.
        int controlledWidth = screenWidth - SizeUtils.dp2px(120.0F);

        return controlledWidth / avatarSize;
    }

    public final View createTeacherView(String name, String portrait, String userId, int index) {
        // Returns null when no view is attached, because the inflater needs the view's context.
        if (!isViewAttached()) {
            return null;
        }

        Context context = getView().getViewContext();
        View root = LayoutInflater.from(context).inflate(R.layout.include_teacher_item_layout, null);
        LinearLayoutCompat ivRoot = root.findViewById(R.id.ll_root);
        AppCompatTextView tvName = root.findViewById(R.id.tv_name);
        AppCompatImageView ivPortrait = root.findViewById(R.id.iv_portrait);

        tvName.setText(name);

        // The portrait path is appended to the image base URL and requested as a square thumbnail
        // of ImageConfig.thumbSize; the same default portrait serves as both placeholder and error
        // image.
        String url = ImageUrlHelper.getBaseUrl() + portrait;
        int thumbSize = ImageConfig.thumbSize;
        String thumbUrl = MediaUtils2.scaleImageUrl(url, thumbSize, thumbSize);
        ImageLoader.getInstance()
                .loadImage(context,
                        ivPortrait, thumbUrl, R.drawable.ic_normal_portrait_58, R.drawable.ic_normal_portrait_58);
        Logger2.info(TAG, "INDEX = " + index);
        // The first avatar keeps its inflated layout parameters; every later one gets wrap-content
        // parameters with a 15dp left margin to space the row.
        if (index != 0) {
            LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = SizeUtils.dp2px(15.0F);
            root.setLayoutParams(layoutParams);
        }
        // The user id stored here is what onTeacherClick reads to open that teacher's home page.
        root.setTag(userId);
        root.setOnClickListener(this::onTeacherClick);

        return root;
    }

    public final void onTeacherClick(View v) {
        // The tag was set to the teacher's user id in createTeacherView; it is sent with type 1 to
        // TeacherHomeActivity.
        String userId = (String) v.getTag();

        Intent intent = new Intent();
        intent.putExtra("type", 1);
        intent.putExtra("userId", userId);
        if (isViewAttached()) {
            getView().startActivityTo(intent, TeacherHomeActivity.class);
        }
    }

    //打开课程老师列表
    public void openCourseTeachers() {
        if(orderDetail==null){
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("type", 1);
        // The whole order is forwarded as a serializable extra along with type 1.
        intent.putExtra("courseOrderDetail", orderDetail);
        if (isViewAttached()) {
            getView().startActivityTo(intent, CourseTeachersActivity.class);
        }
    }

    public void openSupplierDetail() {
        if (orderDetail == null) {
            return;
        }

        // Only school leaders open the supplier page; for anyone else the tap does nothing.
        if (!UserInfoCache.getInstance().isSchoolLeader()) {
            return;
        }
        String supplierId = orderDetail.getSupplierId();

        if (isViewAttached()) {
            Intent intent = new Intent();
            // The supplier id is sent as roleId together with type 9 and a fixed authority code.
            intent.putExtra("type", 9);
            intent.putExtra("roleId", supplierId);
            intent.putExtra("authorityCode", "curriculum_kqkc");
            getView().startActivityTo(intent, RoleDetailActivity.class);
        }
    }
}

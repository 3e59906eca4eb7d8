/*
 * Drives a course rating screen in which the user picks one course option and one teacher option
 * and then submits a rating. loadCourseFromIntent reads the order, fills the two fixed option
 * lists and shows the course header. setupOptionLists binds those same lists to two RecyclerViews
 * and sends taps to the select methods, which keep one checked item per list. submitEstimate reads
 * the checked items and the view's score, and requestEstimate posts them. On success
 * showEstimateResult stores the returned EstimateDetail and shows a dialog. openSuggestionEdit
 * then opens the suggestion screen through resultLauncher, which only registerResultLauncher
 * assigns.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.SizeUtils;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.EstimateOptionListAdapter;
import com.privinix.xxkt.module.adapter.bean.EstimateOptionItem;
import com.privinix.xxkt.module.adapter.holder.EstimateOptionListItemVH;
import com.privinix.xxkt.module.bean.course.CourseOrderDetail;
import com.privinix.xxkt.module.bean.estimate.EstimateDetail;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.SuggestionEditActivity;
import com.privinix.xxkt.module.utils.recyclerview.NoneItemAnimator;

import java.util.ArrayList;
import java.util.List;

import app.api.EstimateApi;
import app.common.MediaUtils2;
import image.ImageConfig;
import image.ImageUrlHelper;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.common.RecyclerViewHelper;
import app.view.MetricView;

public class CourseEstimatePresenter2 extends BasePresenter<MetricView> {

    /**
     * These lists are given to the adapters in setupOptionLists and changed in place by the select
     * methods, which leave at most one item checked in each list.
     */
    public final List<EstimateOptionItem> courseOptions = new ArrayList<>();
    public final List<EstimateOptionItem> teacherOptions = new ArrayList<>();
    /**
     * Both adapters are created lazily in setupOptionLists and stay null until then, so the select
     * methods check for null before refreshing.
     */
    public EstimateOptionListAdapter courseOptionAdapter;
    public EstimateOptionListAdapter teacherOptionAdapter;
    //所属的课程订单详情信息
    public CourseOrderDetail courseOrderDetail;
    //提交评价后返回的评价信息
    public EstimateDetail estimateDetail;
    //活动结果启动器
    public ActivityResultLauncher<Intent> resultLauncher;

    /**
     * Builds the rating text from the two selections and checks them in order: the course choice
     * first, then the teacher choice. When both are missing, only the course tip is shown.
     */
    public void submitEstimate() {
        //获取课程评价
        String courseEstimate = "";
        // The first checked item is used. Because the select methods keep one checked item, this
        // is the user's only choice. An empty list or no checked item leaves the string empty,
        // which triggers the tip below.
        for (int i = 0, size = courseOptions.size(); i < size; i++) {
            EstimateOptionItem item = courseOptions.get(i);
            if(item.isChecked()) {
                courseEstimate = item.getContent();
                break;
            }
        }

        if(TextUtils.isEmpty(courseEstimate)) {
            if(isViewAttached()) {
                getView().showToastResId(R.string.please_choose_course_estimate_tips);
            }
            return;
        }

        //获取老师评价
        String teacherEstimate = "";
        for (int i = 0, size = teacherOptions.size(); i < size; i++) {
            EstimateOptionItem item = teacherOptions.get(i);
            if(item.isChecked()) {
                teacherEstimate = item.getContent();
                break;
            }
        }
        if(TextUtils.isEmpty(teacherEstimate)) {
            if(isViewAttached()) {
                getView().showToastResId(R.string.please_choose_teacher_estimate_tips);
            }
            return;
        }

        // The text joins both selections with fixed labels, giving "课程" + course text + "，老师" +
        // teacher text.
        String content = "课程" + courseEstimate + "，老师" + teacherEstimate;
        if(isViewAttached()) {
            // If getScore returns a fractional value, the int cast truncates it, so 4.5 becomes 4.
            // When the view is detached, no request is sent.
            requestEstimate(content, (int) getView().getScore());
        }
    }

    /**
     * 设置成功结果
     */
    public void finishWithResult() {
        if(isViewAttached()) {
            getView().setActivityResult(Activity.RESULT_OK, new Intent());
        }
    }

    /**
     * 发送课程评价
     *
     * @param content 课程评价
     * @param star 星级评价
     */
    public final void requestEstimate(String content, int star) {
        // Without an order detail, which happens when the intent lacked one, nothing is sent and
        // no loading indicator appears, so submitting does nothing.
        if(courseOrderDetail != null) {
            String orderId = courseOrderDetail.getCoId();
            String token = UserInfoCache.getInstance().getToken();
            if(isViewAttached()) {
                getView().showLoading();
            }

            // Every callback path dismisses the loading indicator: success through
            // showEstimateResult, and failure or error directly in this callback.
            EstimateApi.getInstance().createEstimate(token,
                    1,
                    content,
                    star,
                    orderId,
                    "",
                    "",
                    new RequestCallback<EstimateDetail, String>() {

                @Override
                public void onSuccess(EstimateDetail estimateDetail) {
                    showEstimateResult(estimateDetail);
                }

                @Override
                public void onFailure(String msg, Exception e) {
                    if(isViewAttached()) {
                        getView().dismissLoading();
                        getView().showToast(msg);
                    }
                }

                @Override
                public void onError(String msg) {
                    if(isViewAttached()) {
                        getView().dismissLoading();
                        getView().showToast(msg);
                    }
                }
            });
        }
    }

    /**
     * 如果用户选择投诉建议，需要打开投诉建议界面
     */
    public void openSuggestionEdit() {
        // estimateDetail is set only after a successful submission, so calling this earlier does
        // nothing.
        if(estimateDetail != null) {
            Intent intent = new Intent();
            // The suggestion screen receives type 1 and the rating result returned by the server.
            intent.putExtra("type", 1);
            intent.putExtra("estimateDetail", estimateDetail);
            if(isViewAttached()) {
                getView().startActivityWithLauncher(intent, SuggestionEditActivity.class, resultLauncher);
            }
        }
    }

    /**
     * 老师评价选项点击事件
     * @param index 选项索引
     */
    private void onTeacherOptionClick(View itemView, int index) {
        // itemView is not used. The method exists so the teacher list can register it as a method
        // reference, and it behaves like the course list's listener.
        selectTeacherOption(index);
    }

    /**
     * 选择课程评价
     *
     * @param index 选项索引
     */
    public final void selectCourseOption(int index) {
        int size = courseOptions.size();
        // An index at or beyond the list size is ignored.
        if(size > index) {
            EstimateOptionItem item = courseOptions.get(index);
            // Tapping the option that is already checked does nothing, so a selection cannot be
            // cleared by tapping it. It only moves, like a radio group.
            if(!item.isChecked()) {
                //对之前已经选中的进行状态取消
                for (int i = 0; i < size; i++) {
                    EstimateOptionItem each = courseOptions.get(i);
                    if(each.isChecked()) {
                        each.setChecked(false);
                    }
                }

                //选中当前对象
                item.setChecked(true);

                //刷新列表
                if(courseOptionAdapter != null) {
                    // A full refresh is used because both the old and the new position change.
                    courseOptionAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 投诉建议界面返回后的处理
     */
    public final void onActivityResult(ActivityResult result) {
        //界面返回后设置结果并关闭当前界面
        if(result != null && isViewAttached()) {
            // The result code of the returned screen is not checked. Any non-null result marks
            // this screen RESULT_OK.
            getView().setActivityResult(Activity.RESULT_OK, new Intent());
        }
    }

    /**
     * 展示本次点评结果
     */
    public final void showEstimateResult(EstimateDetail estimateDetail) {
        if(isViewAttached()) {
            getView().dismissLoading();
        }

        // With a null result the loading indicator is still dismissed, but nothing is stored and
        // no dialog appears.
        if(estimateDetail != null) {
            this.estimateDetail = estimateDetail;

            //评论成功后弹框提示用户
            if(isViewAttached()) {
                getView().showAlertDialog(R.string.remind,
                        R.string.estimate_by_course_suggestion_message,
                        R.string.complaint_suggestion,
                        R.string.need_not);
            }
        }
    }

    /**
     * 选择老师评价
     *
     * @param index 选项索引
     */
    public final void selectTeacherOption(int index) {
        int size = teacherOptions.size();
        // Works like selectCourseOption, applied to the teacher list and adapter.
        if(size > index) {
            EstimateOptionItem item = teacherOptions.get(index);
            if(!item.isChecked()) {
                //对之前已经选中的进行状态取消
                for (int i = 0; i < size; i++) {
                    EstimateOptionItem each = teacherOptions.get(i);
                    if(each.isChecked()) {
                        each.setChecked(false);
                    }
                }

                //选中当前对象
                item.setChecked(true);

                //刷新列表
                if(teacherOptionAdapter != null) {
                    teacherOptionAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 加载课程评价选项
     */
    public final void loadOptions() {
        //加载课程评价选项
        courseOptions.add(new EstimateOptionItem(1, "内容新颖、独立、个性化，教学效果显著学有所成", false));
        // Items are appended without clearing the list, so a second call would duplicate every
        // option. Course items pass 1 as the first argument, teacher items pass 2, and all start
        // unchecked.
        courseOptions.add(new EstimateOptionItem(1, "内容充实，简单明了，使学生能够轻轻松松掌握知识", false));
        courseOptions.add(new EstimateOptionItem(1, "教学内容突出，知识深度合适，教学目的明确", false));
        courseOptions.add(new EstimateOptionItem(1, "授课速度有点快，学生来不及吸收，教学成果不明显", false));
        courseOptions.add(new EstimateOptionItem(1, "教学设置不合理，教学方式古板，整体有待改进", false));

        //加载教师评价选项
        teacherOptions.add(new EstimateOptionItem(2, "认真负责、教学条理清晰", false));
        teacherOptions.add(new EstimateOptionItem(2, "幽默风趣、上课气氛活跃", false));
        teacherOptions.add(new EstimateOptionItem(2, "对学生有耐心、循循善诱", false));
        teacherOptions.add(new EstimateOptionItem(2, "和蔼可亲、很受学生喜爱", false));
        teacherOptions.add(new EstimateOptionItem(2, "教学经验丰富、非常专业", false));
        teacherOptions.add(new EstimateOptionItem(2, "严肃刻板，教学效果一般", false));
        teacherOptions.add(new EstimateOptionItem(2, "中规中矩，教学水平一般", false));
    }

    /**
     * 显示课程信息
     */
    public final void showCourseInfo() {
        if(courseOrderDetail != null) {
            //课程封面
            String image = courseOrderDetail.getOImg();
            // The order stores a relative image path. It gets the base URL prefix and is then
            // rewritten for the ImageConfig width and height.
            image = ImageUrlHelper.getBaseUrl() + image;
            image = MediaUtils2.scaleImageUrl(image,
                    ImageConfig.width,
                    ImageConfig.height);
            String courseName = courseOrderDetail.getOName();
            String teachers = courseOrderDetail.getTNames();
            if(isViewAttached()) {
                getView().loadPhoto(image);
                getView().showCourseName(courseName);
                getView().showTeachers("老师：" + teachers);
            }
        }
    }

    /**
     * 加载从请求界面传递过来的参数值
     *
     * @param intent 启动当前界面的意图
     */
    public void loadCourseFromIntent(Intent intent) {
        // The title is shown even when the intent lacks the order.
        if(isViewAttached()) {
            getView().showTitle(R.string.estimate_by_course);
        }

        // If the extra is missing, a toast is shown and the method returns before loadOptions.
        // Both lists stay empty, and a later submit stops at the course tip.
        courseOrderDetail = (CourseOrderDetail) intent.getSerializableExtra("courseOrderDetail");

        if(courseOrderDetail == null) {
            if(isViewAttached()) {
                getView().showToastResId(R.string.missing_required_parameters);
            }
            return;
        }

        //加载选项
        loadOptions();

        //显示点评的课程信息
        showCourseInfo();
    }

    /**
     * 设置评价选项的列表
     *
     * @param courseOptions 课程评价列表
     * @param teacherOptions 老师评价列表
     */
    public void setupOptionLists(Context context, RecyclerView courseOptions,
                                 RecyclerView teacherOptions) {
        //课程评价
        if(courseOptionAdapter == null) {
            courseOptionAdapter = new EstimateOptionListAdapter(context);
        }
        // This passes the field this.courseOptions, not the RecyclerView parameter with the same
        // name. The same applies to teacherOptions below.
        courseOptionAdapter.setItems(this.courseOptions);
        // Course taps go through an anonymous listener and teacher taps through a method
        // reference. Both end in the matching select method.
        courseOptionAdapter.setItemListener(new EstimateOptionListItemVH.OnOptionClickListener() {
            @Override
            public void onClick(View itemView, int index) {
                selectCourseOption(index);
            }
        });
        courseOptions.setAdapter(courseOptionAdapter);
        courseOptions.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Each item gets 4dp on every side, so two neighbouring items are 8dp apart.
                int offset = SizeUtils.dp2px(4.0F);
                outRect.set(offset, offset, offset, offset);
            }
        });
        // The course list's layout comes from RecyclerViewHelper. The teacher list gets an
        // explicit two-column grid below.
        RecyclerViewHelper.setupLayoutManager(context, courseOptions);

        //老师评价
        if(teacherOptionAdapter == null) {
            teacherOptionAdapter = new EstimateOptionListAdapter(context);
        }
        teacherOptionAdapter.setItems(this.teacherOptions);
        teacherOptionAdapter.setItemListener(this::onTeacherOptionClick);
        teacherOptions.setAdapter(teacherOptionAdapter);
        teacherOptions.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int offset = SizeUtils.dp2px(4.0F);
                outRect.set(offset, offset, offset, offset);
            }
        });
        //每行两列
        teacherOptions.setLayoutManager(new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false));
        //设置item添加和移除的动画
        teacherOptions.setItemAnimator(new NoneItemAnimator());
        //获取当前的animator，关闭change动画
        SimpleItemAnimator animator =
                (SimpleItemAnimator) teacherOptions.getItemAnimator();
        // Turning off change animations stops notifyDataSetChanged from animating items each time
        // the selection moves.
        if(animator != null) {
            animator.setSupportsChangeAnimations(false);
            animator.setChangeDuration(0);
        }
    }

    /**
     * 注册界面结果启动器
     */
    public void registerResultLauncher(AppCompatActivity activity) {
        // AndroidX requires this registration before the activity reaches STARTED. Returned
        // results go to onActivityResult.
        resultLauncher = activity.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onActivityResult
        );
    }
}

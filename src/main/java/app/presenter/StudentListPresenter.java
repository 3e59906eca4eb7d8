/*
 * Shows a list of students, course sign-ups or the user's own children, and picks the data source,
 * header text and click handling from an integer type read from the launch arguments.
 * parseArguments must run first: it sets the type and ids, creates one of the two backing lists
 * and registers on the event bus. setUpAdapter then binds the shared items list, and reload or
 * onStateChanged fetches data through CourseApi or FamilyApi. Each success handler rebuilds items
 * in step with either courseStudents or children, so one adapter position indexes both lists.
 * Clicks that need confirmation store clickedPosition and pendingAction until confirmPendingAction
 * runs, while bus events and activity results reload the list or close the view.
 */
package app.presenter;

import app.api.CourseApi;
import app.api.FamilyApi;
import app.mvp.ListPresenter;
import app.mvp.RequestCallback;
import app.view.DialogView2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.StudentListAdapter;
import com.privinix.xxkt.module.adapter.bean.StudentItem;
import com.privinix.xxkt.module.adapter.holder.StudentItemVH;
import com.privinix.xxkt.module.bean.CourseStudentPagerResult;
import com.privinix.xxkt.module.bean.MyChildren;
import com.privinix.xxkt.module.bean.StudentPagerResult;
import com.privinix.xxkt.module.bean.course.CourseOrderDetail;
import com.privinix.xxkt.module.bean.course.CourseStudentDetail;
import com.privinix.xxkt.module.event.AdjustCourseStudentEvent;
import com.privinix.xxkt.module.event.ChildrenInfoChangedEvent;
import com.privinix.xxkt.module.event.CourseJoinStatusChangedEvent;
import com.privinix.xxkt.module.event.StaffAuthResultEvent;
import com.privinix.xxkt.module.helper.MyChildrenCache;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.ChildInfoActivity;
import com.privinix.xxkt.module.mvp.ui.RoleDetailActivity;
import com.privinix.xxkt.module.mvp.ui.StudentAttendanceActivity;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import app.logging.Logger2;

import app.event.EventBusHelper;
import app.common.ResourceUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 学生列表
 */
@SuppressLint("NotifyDataSetChanged")
public class StudentListPresenter extends ListPresenter<DialogView2> implements StudentItemVH.OnItemActionListener {

    private static final String TAG = StudentListPresenter.class.getSimpleName();

    /**
     * 类型 不传默认为未知
     * <br/>
     * 0 课程详情报名记录
     * <br/>
     * 1 课程详情签到记录
     * <br/>
     * 2 班级学生列表
     * <br/>
     * 3 群发通知学生 默认为自己孩子的班级
     * <br/>
     * 4 群发通知选择家长 默认为自己孩子的班级
     * <br/>
     * 5 群发通知选择编辑通知的老师
     * <br/>
     * 6 家校本转发学生
     * <br/>
     * 7 编辑课程报名记录
     * <br/>
     * 8 调整课程学生
     * <br/>
     * 9 我的孩子
     */
    private int type = -1;
    /** 课程报名记录或课程签到记录 */
    private List<CourseStudentDetail> courseStudents;
    /** 课程详情 */
    private CourseOrderDetail courseOrder;
    /** 所有孩子 */
    private List<MyChildren> children;
    /** 适配器 */
    private StudentListAdapter adapter;
    /** 数据集 */
    private List<StudentItem> items = new ArrayList<>();
    /** 总条数 */
    private int totalRecord;
    /** 当前点击的位置 */
    private int clickedPosition = -1;
    /** 待执行的动作 0取消报名动作 1调整课程学生动作 */
    private int pendingAction = -1;

    /** 班级id */
    private String classId;
    /** 课程订单id */
    private String courseOrderId;
    /** 结果处理启动器 */
    private ActivityResultLauncher<Intent> resultLauncher;

    /**
     * 适配器数据更换
     *
     * @param context
     * @param rv
     */
    public void setUpAdapter(Context context, RecyclerView rv) {
        // The adapter is built only once, with the first context passed in; later calls reuse it
        // and only rebind it to the given RecyclerView.
        if (null == adapter) {
            adapter = new StudentListAdapter(context);
        }
        // The adapter gets the same list instance that the handlers clear and refill, so their
        // changes reach the screen through notifyDataSetChanged without a rebind.
        adapter.setItems(items);
        adapter.setItemListener(this);
        rv.setAdapter(adapter);
    }

    /**
     * 重新加载
     */
    public void reload() {
        //更新标题
        updateTitle();
        //状态变化
        onStateChanged();
    }

    /**
     * 解析参数
     *
     * @param args
     * @return
     */
    public boolean parseArguments(Bundle args) {
        // Without a bundle nothing is parsed and the presenter is not registered on the event bus.
        if (null == args) {
            return false;
        }
        // The current value is passed as the default, so an earlier type survives when the key is
        // absent; on first use that value is -1, which is rejected just below.
        type = args.getInt("type", type);
        if (type == -1) {
            if (isViewAttached()) {
                // An unknown type is reported to the user, and the false result skips event bus
                // registration.
                getView().showToastResId(R.string.unknown_type);
            }
            return false;
        }
        // Types 0, 1 and 7 work on course sign-up rows and use courseStudents; only 0 and 7 read a
        // course order, so type 1 leaves courseOrder null and its header uses totalRecord instead.
        if (type == 0 || type == 1 || type == 7) {
            //课程详情报名记录或课程详情签到记录
            if (type == 0 || type == 7) {
                courseOrder = (CourseOrderDetail) args.getSerializable("courseOrderDetail");
            }
            courseStudents = new ArrayList<>();
        } else if (type == 2 || type == 3 || type == 4 || type == 5 || type == 6 || type == 8 || type == 9) {
            //班级学生列表或群发通知接收人或家校本转发接收人或调整课程学生或我的孩子
            if (type == 2 || type == 5 || type == 6 || type == 8) {
                // Types 3, 4 and 9 read no classId here: 3 and 4 take the class from the cached
                // user in loadStudents, and 9 lists children without any class filter.
                classId = args.getString("classId");
                if (type == 8) {
                    courseOrderId = args.getString("courseOrderId");
                }
            }
            // A type outside 0 to 9 still returns true but creates neither list, and
            // onStateChanged then loads nothing for it.
            children = new ArrayList<>();
        }
        //在这里注册事件总线
        EventBusHelper.register(this);
        //解析成功
        return true;
    }

    /**
     * 注册结果处理启动器
     *
     * @param fragment
     */
    public void registerResultLauncher(Fragment fragment) {
        // AndroidX requires this registration before the fragment is started, so it belongs in
        // fragment setup; the lambda forwards every result to onActivityResult, which reloads only
        // on RESULT_OK.
        resultLauncher = fragment.registerForActivityResult(new ActivityResultContracts
                .StartActivityForResult(), result -> onActivityResult(result));
    }

    /**
     * 更新标题
     */
    private void updateTitle() {
        // Types 1, 2, 5, 6 and 8 show the count from the last loaded result; MessageFormat groups
        // digits, so a totalRecord of 1234 renders as 1,234 inside the coloured span in an English
        // locale, and types 3, 4 and 9 never touch the header.
        if (type == 1 || type == 2 || type == 5 || type == 6 || type == 8) {
            //签到记录或班级学生列表或群发通知选择编辑通知的老师或家校本转发接收人或调整课程学生
            String title = MessageFormat.format("共<font color='#03C7DE'>{0}</font>名学生", totalRecord);
            if (isViewAttached()) {
                getView().setHeaderVisibility(View.VISIBLE);
                getView().setHeaderTitle(title);
                // The subtitle is cleared because only the sign-up header below fills it.
                getView().setHeaderSubtitle("");
            }
        } else if (type == 0 || type == 7) {
            //判断身份
            if (UserInfoCache.getInstance().isParent()) {
                // Parents viewing sign-ups get no header change at all, not even a hidden header.
                return;
            }
            //报名记录
            if (null != courseOrder) {
                //更新title
                int oJoinCount = courseOrder.getOJoinCount();
                // Both numbers come from the held course order; for type 7,
                // handleCourseStudentPage overwrites the join count with the loaded totalRecord
                // before calling here, so the title follows the list.
                int oRegisterLimit = courseOrder.getORegisterLimit();
                String title = MessageFormat.format("已报名<font color='#03C7DE'>{0}</font>人", oJoinCount);
                String subtitle = MessageFormat.format("限报{0}人", oRegisterLimit);
                if (isViewAttached()) {
                    getView().setHeaderVisibility(View.VISIBLE);
                    getView().setHeaderTitle(title);
                    getView().setHeaderSubtitle(subtitle);
                }
            }
        }
    }

    /**
     * 取消点击
     *
     * @param view
     * @param position
     */
    @Override
    public void onCancelClick(View view, int position) {
        Logger2.log(TAG, "onClickCancel = " + position);
        // Only parents on a type 0 sign-up list may cancel; every other type ignores the cancel
        // button.
        if (type == 0 && UserInfoCache.getInstance().isParent()) {
            //报名记录和家长端
            if (null == courseStudents || !(courseStudents.size() > position)) {
                // The position must index courseStudents, which runs in step with the adapter
                // items; a position beyond the current list is dropped here.
                return;
            }
            //更新状态
            clickedPosition = position;
            //执行取消报名
            if (!isViewAttached()) {
                return;
            }
            // The request is deferred: confirmPendingAction reads pendingAction 0 and
            // clickedPosition after the dialog is confirmed.
            pendingAction = 0;
            getView().showConfirmDialog(R.string.remind, R.string.cancel_join_tips, R.string.cancel, R.string.confirm);
        }
    }

    /**
     * 状态变化
     */
    @Override
    public void onStateChanged() {
        // Types 0, 1 and 7 read course rows, 9 reads the unpaged children list, and 2 to 6 and 8
        // read class students; the paged requests use the inherited page and pageSize.
        if (type == 0 || type == 1 || type == 7) {
            //课程详情报名记录或课程详情签到记录
            loadCourseStudents();
        } else if (type == 2 || type == 3 || type == 4 || type == 5 || type == 6 || type == 8) {
            //班级学生列表或群发通知接收人或家校本转发接收人或调整课程学生
            loadStudents();
        } else if (type == 9) {
            //我的孩子列表
            loadMyChildren();
        }
    }

    /**
     * 编辑点击
     *
     * @param view
     * @param position
     */
    @Override
    public void onActionClick(View view, int position) {
        // Only the type 4 parent picker reacts to the action button; it opens role detail with
        // type 12 for the child at that position, without the result launcher, so coming back does
        // not reload.
        if (type == 4) {
            //群发通知选择家长 默认为自己孩子的班级
            if (null == children || !(children.size() > position)) {
                return;
            }
            //角色详情
            String childId = children.get(position).getSId();
            if (!isViewAttached()) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("type", 12);
            intent.putExtra("roleId", childId);
            getView().startActivityTo(intent, RoleDetailActivity.class);
        }
    }

    /**
     * 注销事件总线
     */
    @Override
    public void onAttach() {
        //注销事件总线
        EventBusHelper.unregister(this);
    }

    /**
     * 调整课程学生事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdjustCourseStudentEvent(AdjustCourseStudentEvent event) {
        if (null == event) {
            return;
        }
        // Only a type 7 list that holds a course order reloads; the event id must equal the
        // order's coId, so another course's adjustment, or an order with an empty coId, is
        // ignored.
        if (type != 7 || null == courseOrder) {
            return;
        }
        String coId = event.getCoId();
        String oCoId = courseOrder.getCoId();
        if (TextUtils.isEmpty(oCoId) || !oCoId.equals(coId)) {
            return;
        }
        Logger2.log(TAG, "StudentListPresenter 接收到调整课程学生改变事件，重新获取学生列表");
        // The reload uses the page the base class currently holds; handleCourseStudentPage then
        // resets the join count and the header.
        onStateChanged();
    }

    /**
     * 子女信息改变事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChildrenInfoChangedEvent(ChildrenInfoChangedEvent event) {
        // Any children-info change, whatever it carries, refetches the whole list, but only on a
        // type 9 screen.
        if (type != 9) {
            return;
        }
        //事件类型为我的孩子 状态变化
        onStateChanged();
    }

    /**
     * 点击
     *
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(View view, int position) {
        // Types 0, 1 and 7 open the attendance screen for the tapped row and pass the whole
        // CourseStudentDetail as the extra.
        if (type == 0 || type == 1 || type == 7) {
            //课程详情报名记录或课程详情签到记录
            if (null == courseStudents || !(courseStudents.size() > position)) {
                return;
            }
            //选择签到的学生
            CourseStudentDetail detail = courseStudents.get(position);
            Intent intent = new Intent();
            intent.putExtra("courseStudentDetail", detail);
            if (!isViewAttached()) {
                return;
            }
            getView().startActivityTo(intent, StudentAttendanceActivity.class);
        } else if (type == 8) {
            //调整课程学生
            if (isViewAttached()) {
                // Type 8 adds the tapped student only after confirmation; the position is checked
                // against children later, in confirmPendingAction.
                clickedPosition = position;
                pendingAction = 1;
                getView().showConfirmDialog(R.string.remind, R.string.add_student_message_tips, R.string.cancel, R.string.add);
            }
        } else if (type == 2 || type == 3 || type == 5 || type == 6 || type == 9) {
            //班级学生列表或群发通知接收人或家校本转发接收人或我的孩子
            if (null == children || !(children.size() > position)) {
                // Type 4 is not in this branch, so tapping a row in the parent picker does
                // nothing; its only tap target is the action button.
                return;
            }
            //选择的孩子
            MyChildren children = this.children.get(position);
            String sId = children.getSId();
            Intent intent = new Intent();
            // Type 9 opens the child screen without the launcher; type 5 (role type 13) and types
            // 2, 3 and 6 (role type 11) go through resultLauncher, so an OK result reloads this
            // list.
            if (type == 9) {
                //我的孩子列表模式
                if (isViewAttached()) {
                    intent.putExtra("childId", sId);
                    getView().startActivityTo(intent, ChildInfoActivity.class);
                }
            } else if (type == 5) {
                //群发通知选择编辑通知的老师
                if (isViewAttached()) {
                    intent.putExtra("type", 13);
                    intent.putExtra("roleId", sId);
                    getView().startActivityWithLauncher(intent, RoleDetailActivity.class, resultLauncher);
                }
            } else {
                //班级学生列表或群发通知选择学生 或家校本转发学生
                if (isViewAttached()) {
                    intent.putExtra("type", 11);
                    intent.putExtra("roleId", sId);
                    getView().startActivityWithLauncher(intent, RoleDetailActivity.class, resultLauncher);
                }
            }
        }
    }

    /**
     * 角色审核结果变化事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStaffAuthResultEvent(StaffAuthResultEvent event) {
        if (null == event) {
            return;
        }
        // With a check other than 2 only the type 4 screen closes; with check 2 both types 3 and 4
        // close. So type 4 closes on every non-null event, type 3 only when check is 2, and other
        // types never close.
        if (event.getCheck() != 2) {
            if (type == 4) {
                //群发通知选择家长
                if (isViewAttached()) {
                    //关闭当前界面
                    getView().dismiss();
                }
            }
            return;
        }
        if (type == 3 || type == 4) {
            //群发通知选择学生或家长
            if (isViewAttached()) {
                //关闭当前界面
                getView().dismiss();
            }
        }
    }

    /**
     * 取消报名
     *
     * @param detail
     */
    private void joinCourse(CourseStudentDetail detail) {
        if (null == detail) {
            return;
        }
        // Sends the course id and student id of the confirmed row to cancelCourseStudents,
        // together with the cached token.
        final String coId = detail.getCoId();
        final String sId = detail.getSId();
        final String token = UserInfoCache.getInstance().getToken();
        //加载中
        if (isViewAttached()) {
            // The loading indicator shown here is hidden again in each of the three callbacks.
            getView().showLoading();
        }
        CourseApi.getInstance().cancelCourseStudents(token, coId, sId, new RequestCallback<String, String>() {
            @Override
            public void onFailure(String msg, Exception e) {
                //未知异常处理 TOAST提示
                if (isViewAttached()) {
                    // The failure and error paths only toast and hide loading, and the screen
                    // stays open.
                    getView().showToast(msg);
                    getView().dismissLoading();
                }
            }

            @Override
            public void onError(String err) {
                //请求异常流 TOAST提示
                if (isViewAttached()) {
                    getView().showToast(err);
                    getView().dismissLoading();
                }
            }

            @Override
            public void onSuccess(String success) {
                //推送报名状态改变事件
                EventBusHelper.post(new CourseJoinStatusChangedEvent());
                if (isViewAttached()) {
                    getView().dismiss();
                    getView().showToast(success);
                    getView().dismissLoading();
                }
            }
        });
    }

    /**
     * 调整课程学生
     *
     * @param sId 学生id
     */
    private void adjustCourseStudent(String sId) {
        // Type 8 needs courseOrderId from the arguments; without it the confirmed add is dropped
        // without any message.
        if (TextUtils.isEmpty(courseOrderId)) {
            return;
        }
        final String token = UserInfoCache.getInstance().getToken();
        CourseApi.getInstance().addCourseStudents(token, courseOrderId, sId, new RequestCallback<String, String>() {
            @Override
            public void onFailure(String msg, Exception e) {
                //未知异常流程 TOAST提示
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(msg);
                }
            }

            @Override
            public void onError(String err) {
                //请求异常流 TOAST提示
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(err);
                }
            }

            @Override
            public void onSuccess(String success) {
                //推送调整课程学生事件
                EventBusHelper.post(new AdjustCourseStudentEvent(getCourseOrderId(StudentListPresenter.this)));
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(success);
                }
            }
        });
    }

    /**
     * 加载课程学生列表
     * <br/>
     * 0 课程详情/课程编辑-报名记录
     * <br/>
     * 1 课程详情签到记录
     */
    private void loadCourseStudents() {
        //参数
        final String token = UserInfoCache.getInstance().getToken();
        // Filters that no branch fills stay empty strings, and sUserId is never set, so the API
        // always receives it empty.
        String coId = "";
        String pId = "";
        String cId = "";
        String sUserId = "";
        // Status 2 is sent for every type; type 1 also sets sAttendance to 2 and filters by the
        // current user's id as cId, while types 0 and 7 filter by course and, for parents, by the
        // parent id.
        int status = 2;
        int sAttendance = 0;
        if (type == 0 || type == 7) {
            //课程详情/课程编辑-报名记录
            if (null != courseOrder) {
                coId = courseOrder.getCoId();
            }
            if (UserInfoCache.getInstance().isParent()) {
                pId = UserInfoCache.getInstance().getId();
            }
        } else if (type == 1) {
            //课程详情签到记录
            cId = UserInfoCache.getInstance().getId();
            sAttendance = 2;
        }
        //请求参数完毕 开始请求
        CourseApi.getInstance().fetchCourseStudentPage(token, coId, pId, cId, sUserId, status, sAttendance,
                page, pageSize, new RequestCallback<CourseStudentPagerResult, String>() {
                    @Override
                    public void onFailure(String msg, Exception e) {
                        //未知异常处理
                        reportCourseLoadFailure(StudentListPresenter.this, msg);
                    }

                    @Override
                    public void onError(String err) {
                        //请求异常流
                        reportCourseLoadError(StudentListPresenter.this, err);
                    }

                    @Override
                    public void onSuccess(CourseStudentPagerResult result) {
                        //请求成功
                        if (isViewAttached()) {
                            // SUCCESS is shown before the result is handled;
                            // handleCourseStudentPage may switch it to EMPTY when totalRecord is
                            // zero.
                            getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
                        }
                        //处理结果
                        applyCourseStudentResult(StudentListPresenter.this, result);
                    }
                });


    }

    /**
     * 我的孩子
     */
    private void loadMyChildren() {
        //参数
        final String token = UserInfoCache.getInstance().getToken();
        //发起请求
        FamilyApi.getInstance().listChildren(token, new RequestCallback<List<MyChildren>, String>() {
            @Override
            public void onFailure(String msg, Exception e) {
                //未知异常处理
                reportChildrenLoadFailure(StudentListPresenter.this, msg);
            }

            @Override
            public void onError(String err) {
                //请求异常流
                reportChildrenLoadError(StudentListPresenter.this, err);
            }

            @Override
            public void onSuccess(List<MyChildren> result) {
                //请求成功
                String userId = UserInfoCache.getInstance().getId();
                // The fresh list is stored in MyChildrenCache under the current user id before it
                // is shown.
                MyChildrenCache.getInstance().saveChildren(userId, result);
                applyChildrenResult(StudentListPresenter.this, result);
            }
        });
    }

    /**
     * 加载学生列表
     * <br/>
     * 班级学生列表或群发通知接收人或家校本转发接收人或调整课程学生
     */
    private void loadStudents() {
        //参数
        final String token = UserInfoCache.getInstance().getToken();
        String pId = "";
        // This local shadows the field; it stays empty unless a branch fills it, and pId stays
        // empty outside types 3 and 4.
        String classId = "";
        int status = 2;
        // Types 3 and 4 use the logged-in user's id and cached class, and type 4 asks for status 1
        // instead of 2; types 2, 5, 6 and 8 use the classId from the arguments.
        if (type == 3 || type == 4) {
            //群发通知选择学生或家长
            pId = UserInfoCache.getInstance().getId();
            classId = UserInfoCache.getInstance().getClassId();
            if (type == 4) {
                status = 1;
            }
        } else if (type == 2 || type == 5 || type == 6 || type == 8) {
            //班级学生列表或群发通知选择编辑通知的老师或家校本转发学生或调整课程学生
            classId = this.classId;
        }
        //请求参数完毕 开始请求
        FamilyApi.getInstance().getStudentPage(token, "", "", "", pId, classId, status, page, pageSize,
                new RequestCallback<StudentPagerResult, String>() {
                    @Override
                    public void onFailure(String msg, Exception e) {
                        reportStudentLoadFailure(StudentListPresenter.this, msg);
                    }

                    @Override
                    public void onError(String err) {
                        reportStudentLoadError(StudentListPresenter.this, err);
                    }

                    @Override
                    public void onSuccess(StudentPagerResult result) {
                        // As with course rows, SUCCESS is shown first, and handleStudentPage may
                        // replace it with EMPTY.
                        if (isViewAttached()) {
                            getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
                        }
                        //处理结果
                        applyStudentResult(StudentListPresenter.this, result);
                    }
                });
    }

    /**
     * 执行待执行的动作
     */
    public void confirmPendingAction() {
        // Each branch rechecks the type and bounds, so a list that shrank after the click is
        // caught here. For example, pendingAction 1 with clickedPosition 3 and five children adds
        // the fourth child, while with only two children nothing happens.
        if (pendingAction == 0) {
            //执行取消报名
            if (type == 0 && UserInfoCache.getInstance().isParent()) {
                //报名记录和家长端
                if (null != courseStudents && courseStudents.size() > clickedPosition && clickedPosition != -1) {
                    joinCourse(courseStudents.get(clickedPosition));
                }
            }
            return;
        }
        if (pendingAction == 1) {
            //执行调整课程学生
            if (type == 8) {
                //调整课程学生
                if (null != children && children.size() > clickedPosition && clickedPosition != -1) {
                    adjustCourseStudent(children.get(clickedPosition).getSId());
                }
            }
        }
    }

    /**
     * 空实现
     */
    public void cancelPendingAction() {
    }

    /**
     * 处理StartActivityForResult逻辑
     */
    private void onActivityResult(ActivityResult result) {
        // Only RESULT_OK reloads; a null or cancelled result leaves the list as it is.
        if (null == result || result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        //只有班级学生列表=2，群发通知选择接收人=3/编辑通知的老师=5，家校本转发接收人=6
        if (type == 2 || type == 3 || type == 5 || type == 6) {
            // Types 2, 3, 5 and 6 are the ones that launch through resultLauncher in onItemClick.
            onStateChanged();
        }
    }

    /**
     * 处理课程报名或签到结果
     *
     * @param result 结果
     */
    private void handleCourseStudentPage(CourseStudentPagerResult result) {
        // A null result changes nothing, not even the paging flags or the header.
        if (null == result) {
            return;
        }
        totalRecord = result.getTotalRecord();
        // A total of zero or less empties both lists in any mode and shows EMPTY over the SUCCESS
        // the caller set.
        if (!(totalRecord > 0)) {
            items.clear();
            courseStudents.clear();
            if (isViewAttached()) {
                getView().showStatus(LoadingPagerLayout.Status.EMPTY);
            }
        } else {
            List<CourseStudentDetail> results = result.getResults();
            // In mode 0 the page replaces the lists; in any other mode its rows are appended, and
            // both lists grow together so index i in items matches index i in courseStudents.
            if (mode == 0) {
                items.clear();
                courseStudents.clear();
            }
            if (null != results) {
                boolean isExpried = false;
                // Only a parent's type 0 list marks rows editable; the flag is true when the span
                // getTimeSpanByNow reports for the course start time, in seconds, is positive, and
                // every row on the page gets that same value.
                if (type == 0 && UserInfoCache.getInstance().isParent() && null != courseOrder) {
                    //仅仅限是家长端模式
                    isExpried = TimeUtils.getTimeSpanByNow(courseOrder.getOStartTime(),
                            TimeConstants.SEC) > 0L;
                }
                int size = results.size();
                // Each server row becomes one StudentItem, and the detail is kept at the same
                // index in courseStudents, which onItemClick and confirmPendingAction index by
                // adapter position.
                for (int i = 0; i < size; i++) {
                    CourseStudentDetail detail = results.get(i);
                    String photo = detail.getSPhoto();
                    String name = detail.getSName();
                    String cGrade = detail.getCGrade();
                    String cClass = detail.getCClass();
                    String schoolName = detail.getSchoolName();
                    StudentItem item = new StudentItem();
                    item.setPhoto(photo);
                    item.setName(name);
                    // The description joins school, grade and class, e.g. school A, grade 3 and
                    // class 2 give "A/32".
                    item.setDesc(schoolName + "/" + cGrade + cClass);
                    item.setEdit(isExpried);
                    item.setHasAuth(false);
                    items.add(item);
                    //同时往另一个集合添加条目
                    courseStudents.add(detail);
                }
            }
        }
        //请求数据成功
        showResult(true);
        boolean isOver = false;
        int totalPage = result.getTotalPage();
        // Paging ends once the current page reaches totalPage: page 3 of 3 disables load-more, and
        // with a totalPage of 0 any page counts as the last.
        if (page >= totalPage) {
            isOver = true;
        }
        if (isViewAttached()) {
            getView().setNoMoreData(isOver);
            getView().setLoadMoreEnabled(!isOver);
        }
        //通知数据改变
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
        //由于课程报名数据发生变化
        if (type == 7) {
            if (null != courseOrder) {
                // Type 7 copies totalRecord into the held order so updateTitle shows the loaded
                // sign-up count instead of the count passed in the arguments.
                courseOrder.setOJoinCount(totalRecord);
            }
        }
        //更新标题
        updateTitle();
    }

    /**
     * 处理孩子列表结果
     *
     * @param list 新的子女列表
     */
    private void handleChildrenList(List<MyChildren> list) {
        //先清理数组
        items.clear();
        // Children are not paged, so the whole list is replaced on each load.
        children.clear();
        //开始处理数据
        if (null != list) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                MyChildren myChildren = list.get(i);
                String photo = myChildren.getSPhoto();
                String name = myChildren.getSName();
                String schoolName = myChildren.getOName();
                String grade = myChildren.getCGrade();
                String clzName = myChildren.getCClass();
                int check = myChildren.getSCheck();
                StudentItem item = new StudentItem();
                item.setPhoto(photo);
                item.setName(name);
                // Only check values 0 and 2 show school, grade and class; any other value, such as
                // 1, shows the in-audit text instead.
                if (check != 0 && check != 2) {
                    item.setDesc(ResourceUtils.getString(R.string.school_info_in_the_audit));
                } else {
                    item.setDesc(schoolName + "/" + grade + clzName);
                }
                item.setEdit(false);
                item.setHasAuth(false);
                items.add(item);
                //同时往另一个集合添加条目
                this.children.add(myChildren);
            }
        }
        //请求数据成功
        showResult(true);
        //我的孩子列表不分页
        if (isViewAttached()) {
            // Load-more is switched off because the full list arrives in one response.
            getView().setNoMoreData(true);
            getView().setLoadMoreEnabled(false);
        }
        //通知数据改变
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
        //判断状态布局情况
        if (items.size() > 0) {
            if (isViewAttached()) {
                //成功状态
                getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
            }
        } else {
            if (isViewAttached()) {
                //空布局
                getView().showStatus(LoadingPagerLayout.Status.EMPTY);
            }
        }
    }

    /**
     * 学生分页结果处理
     *
     * @param result 结果
     */
    private void handleStudentPage(StudentPagerResult result) {
        if (null == result) {
            return;
        }
        totalRecord = result.getTotalRecord();
        // Same rule as for course rows: a total of zero or less clears both lists in any mode and
        // shows EMPTY.
        if (!(totalRecord > 0)) {
            items.clear();
            children.clear();
            if (isViewAttached()) {
                getView().showStatus(LoadingPagerLayout.Status.EMPTY);
            }
        } else {
            List<MyChildren> results = result.getResults();
            if (mode == 0) {
                items.clear();
                children.clear();
            }
            if (null != results) {
                int size = results.size();
                // Only the type 4 parent picker sets the auth flag; no row is editable here, and
                // the description is left unset.
                boolean canAuth = false;
                if (type == 4) {
                    //群发通知选择接收人
                    canAuth = true;
                }
                for (int i = 0; i < size; i++) {
                    MyChildren myChildren = results.get(i);
                    String photo = myChildren.getSPhoto();
                    String name = myChildren.getSName();
                    StudentItem item = new StudentItem();
                    item.setPhoto(photo);
                    item.setName(name);
                    item.setEdit(false);
                    item.setHasAuth(canAuth);
                    items.add(item);
                    //同时往另一个集合添加条目
                    children.add(myChildren);
                }
            }
        }
        showResult(true);
        boolean isOver = false;
        int totalPage = result.getTotalPage();
        if (page >= totalPage) {
            isOver = true;
        }
        if (isViewAttached()) {
            getView().setNoMoreData(isOver);
            getView().setLoadMoreEnabled(!isOver);
        }
        //通知数据改变
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
        //更新标题
        updateTitle();
    }

    /***************************************** 以下是回调处理 *****************************************/

    private static void reportCourseLoadFailure(StudentListPresenter $this, String msg) {
        // These static helpers take the presenter explicitly and forward to showError or the
        // matching handler, so every callback path ends in the instance methods above.
        $this.showError(msg);
    }

    private static void reportCourseLoadError(StudentListPresenter $this, String err) {
        $this.showError(err);
    }

    private static void applyCourseStudentResult(StudentListPresenter $this, CourseStudentPagerResult result) {
        $this.handleCourseStudentPage(result);
    }

    private static void reportStudentLoadFailure(StudentListPresenter $this, String msg) {
        $this.showError(msg);
    }

    private static void reportStudentLoadError(StudentListPresenter $this, String err) {
        $this.showError(err);
    }

    private static void applyStudentResult(StudentListPresenter $this, StudentPagerResult result) {
        $this.handleStudentPage(result);
    }

    private static void reportChildrenLoadFailure(StudentListPresenter $this, String msg) {
        $this.showError(msg);
    }

    private static void reportChildrenLoadError(StudentListPresenter $this, String err) {
        $this.showError(err);
    }

    private static void applyChildrenResult(StudentListPresenter $this, List<MyChildren> list) {
        $this.handleChildrenList(list);
    }

    /**
     * The field is read at call time, so the event carries the id held when the response arrives.
     */
    private static String getCourseOrderId(StudentListPresenter $this) {
        return $this.courseOrderId;
    }
}

/*
 * Drives a student-management screen whose layout depends on an integer page type read from the
 * Intent. parseIntent checks the type and its required extras and then registers for EventBus.
 * buildFragments fills the shared fragment list, bindPager gives it to a ViewPager2 adapter, and
 * setupTabs gets the titles from the tab provider. The action button opens grade management for
 * type 7, or an add-student form for type 3 whose result returns through the launcher from
 * registerResultLauncher. For type 3, a dot on the second tab follows the cached count of students
 * awaiting review, and StaffAuthResultEvent lowers that count.
 */
package app.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import app.view.ScopeDataSource;
import app.view.StudentManageView;

import com.flyco.tablayout.CommonTabLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.CommonFragmentAdapter;
import com.privinix.xxkt.module.base.BaseFragment;
import com.privinix.xxkt.module.bean.UserGetCount;
import com.privinix.xxkt.module.bean.course.CourseOrderDetail;
import com.privinix.xxkt.module.bean.enums.AlterSingleDataType;
import com.privinix.xxkt.module.event.StaffAuthResultEvent;
import com.privinix.xxkt.module.helper.StatisticsCache;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.AlterSingleDataActivity;
import com.privinix.xxkt.module.mvp.ui.GradeManageActivity;
import com.privinix.xxkt.module.mvp.ui.StudentManageContentFragment;

import app.impl.StudentTabProvider;
import app.mvp.BasePresenter;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.EventBusHelper;
import app.common.ResourceUtils;

public class StudentManagePresenter extends BasePresenter<StudentManageView> {

    public final ScopeDataSource tabProvider;

    public final List<BaseFragment> fragments;

    public CommonFragmentAdapter adapter;

    /**
     * Selected tab index; together with type it decides whether the add button is shown.
     */
    public int currentTab = 0;

    /**
     * -1 when the Intent lacks the extra. Page types handled here are 0 to 3 and 5 to 9; 4 is used
     * only for the candidate fragment.
     */
    public int type = -1;

    public CourseOrderDetail courseOrderDetail;

    public String classId;

    public String courseOrderId;

    // 为0时表示已发起添加学生
    public int addStudentRequested = -1;

    /**
     * Read from the Intent only for type 8; when it is empty, loadTitle falls back to the
     * provider's string resource for the type.
     */
    public String title;

    /**
     * Registered only for type 3, so it stays null for every other type; onActionClick uses it
     * only in the type-3 branch.
     */
    public ActivityResultLauncher<Intent> activityResultLauncher;

    public StudentManagePresenter() {
        tabProvider = new StudentTabProvider();
        fragments = new ArrayList<>();
    }

    /**
     * type must already be parsed, otherwise it is -1 and nothing is registered. AndroidX requires
     * registerForActivityResult to be called before the activity reaches STARTED.
     */
    public void registerResultLauncher(AppCompatActivity activity) {
        if (type == 3) {
            activityResultLauncher =
                    activity.registerForActivityResult(
                            new ActivityResultContracts.StartActivityForResult(),
                            result -> {
                                onAddStudentResult(result);
                            });
        }
    }

    public void setupTabs(CommonTabLayout tabLayout) {
        ArrayList<CustomTabEntity> tabTitles = tabProvider.getTabTitles(type);
        if (isViewAttached()) {
            // With fewer than 2 titles the bar is hidden. With 2 or 3 it is shown with equal
            // spacing, and with 4 or more it is shown without equal spacing. Tab data is set even
            // when the bar is hidden.
            if (tabTitles.size() < 2) {
                getView().setTabVisibility(View.GONE);
            } else {
                getView().setTabVisibility(View.VISIBLE);
                if (tabTitles.size() > 3) {
                    getView().setTabsSpaceEqual(false);
                } else {
                    getView().setTabsSpaceEqual(true);
                }
            }
        }
        tabLayout.setTabData(tabTitles);
        tabLayout.setCurrentTab(currentTab);
    }

    /**
     * Stores the index and immediately recomputes the add-button visibility for it.
     */
    public void setCurrentTab(int index) {
        currentTab = index;
        updateTabPosition();
    }

    public void bindPager(FragmentActivity activity, ViewPager2 viewPager) {
        if (adapter == null) {
            adapter = new CommonFragmentAdapter(activity);
        }
        adapter.setFragments(fragments);
        viewPager.setAdapter(adapter);
    }

    public void refreshAll() {
        /** 更新title **/
        loadTitle();
        /** 更新tab显示位置 **/
        updateTabPosition();
    }

    /**
     * 按当前tab更新操作按钮的显示状态
     */
    public final void updateTabPosition() {
        // The provider returns a View visibility constant for this type and tab pair.
        int visibility = tabProvider.getVisibility(type, currentTab);
        if (isViewAttached()) {
            getView().setAddVisibility(visibility);
        }
    }

    /**
     * 显示/隐藏学生审核红点
     */
    public void updateTabLayout(CommonTabLayout tabLayout) {
        // Applies only to type 3, where index 1 is the candidate page added second in
        // buildFragments. Any exception from the tab layout is printed and ignored.
        if (type == 3) {
            int userType = UserInfoCache.getInstance().getCurrentType();
            int userLevel = UserInfoCache.getInstance().getLevel();
            String userId = UserInfoCache.getInstance().getId();
            UserGetCount item;
            item = StatisticsCache.getInstance().getCount(userId, userType, userLevel);
            int studentCheckCount = item.getStudentCheckCount(); // 学生待审核数
            try {
                if (studentCheckCount > 0) {
                    tabLayout.showDot(1);
                } else {
                    tabLayout.hideMsg(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void loadTitle() {
        if (TextUtils.isEmpty(title)) {
            int resId = tabProvider.getTitleResId(type);
            if (isViewAttached()) {
                getView().showTitleRes(resId);
            }
        } else {
            if (isViewAttached()) {
                getView().showTitle(title);
            }
        }
    }

    /**
     * 员工认证结果返回后，学生待审核数减一
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStaffAuthResultEvent(StaffAuthResultEvent event) {
        // The cached count drops by one but never below zero: 3 becomes 2, and 0 stays 0. It is
        // saved back either way, and the view is asked to set its tabs up again.
        if (event != null && type == 3) {
            int userType = UserInfoCache.getInstance().getCurrentType();
            int userLevel = UserInfoCache.getInstance().getLevel();
            String userId = UserInfoCache.getInstance().getId();
            UserGetCount item;
            item = StatisticsCache.getInstance().getCount(userId, userType, userLevel);
            int studentCheckCount = item.getStudentCheckCount(); // 学生待审核数
            if (studentCheckCount > 0) {
                studentCheckCount = studentCheckCount - 1;
                item.setStudentCheckCount(studentCheckCount);
            }
            StatisticsCache.getInstance().saveCount(userId, userType, userLevel, item);

            if (isViewAttached()) {
                getView().initTabs();
            }
        }
    }

    public void onActionClick() {
        // Type 7 needs courseOrderDetail and opens grade management with type 0 and the school id.
        // Type 3 opens the add-student form. Every other type does nothing.
        if (type == 7) {
            if (courseOrderDetail != null) {
                Intent intent = new Intent();
                intent.putExtra("type", 0);
                intent.putExtra("school_id", courseOrderDetail.getSId());
                intent.putExtra("courseOrderDetail", courseOrderDetail);
                if (isViewAttached()) {
                    getView().startActivityTo(intent, GradeManageActivity.class);
                }
            }
        } else {
            if (type == 3) {
                if (isViewAttached()) {
                    Intent intent = new Intent();
                    intent.putExtra("type", AlterSingleDataType.SCHOOL_CLASS_ADD_STUDENT);
                    intent.putExtra("title", ResourceUtils.getString(R.string.add_student));

                    // Marks the request so onAddStudentResult acts on this launch's result.
                    addStudentRequested = 0;
                    getView().startActivityWithLauncher(intent, AlterSingleDataActivity.class, activityResultLauncher);
                }
            }
        }
    }

    /**
     * Types 0 and 7 need courseOrderDetail, and types 2, 5, 6 and 8 need a non-empty classId. Type
     * 8 also needs courseOrderId and takes an optional title. Other types need no extras, and
     * registration happens only when every check passes.
     */
    public boolean parseIntent(Intent intent) {
        // 1、验证页面类型
        // 2、从Intent中取出学生所在班级id
        type = intent.getIntExtra("type", -1);
        if (type == -1) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.unknown_type);
            }
            return false;
        }
        if (type == 0 || type == 7) {
            courseOrderDetail = (CourseOrderDetail) intent.getSerializableExtra("courseOrderDetail");
            if (courseOrderDetail == null) {
                if (isViewAttached()) {
                    getView().showToastResId(R.string.missing_required_parameters);
                }
                return false;
            }
        } else if (type == 2 || type == 5 || type == 6 || type == 8) {
            classId = intent.getStringExtra("classId");
            if (TextUtils.isEmpty(classId)) {
                if (isViewAttached()) {
                    getView().showToastResId(R.string.missing_required_parameters);
                }
                return false;
            }
            if (type == 8) {
                courseOrderId = intent.getStringExtra("courseOrderId");
                title = intent.getStringExtra("title");
                if (TextUtils.isEmpty(courseOrderId)) {
                    if (isViewAttached()) {
                        getView().showToastResId(R.string.missing_required_parameters);
                    }
                    return false;
                }
            }
        }
        // 3、订阅EventBus事件
        EventBusHelper.register(this);
        return true;
    }

    /**
     * 组装fragment
     */
    @SuppressLint("NotifyDataSetChanged")
    public void buildFragments() {
        // Types outside this list add no page. Pages are appended without clearing the list first.
        if (type == 0 || type == 1 || type == 2 || type == 5 || type == 6 || type == 7 || type == 8 || type == 9 || type == 3) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            // The first page gets the type plus the same extras parseIntent required for it.
            if (type == 0 || type == 7) {
                bundle.putSerializable("courseOrderDetail", courseOrderDetail);
            } else {
                if (type == 2 || type == 5 || type == 6 || type == 8) {
                    bundle.putString("classId", classId);
                }
                if (type == 8) {
                    bundle.putString("courseOrderId", courseOrderId);
                }
            }
            fragments.add(StudentManageContentFragment.newInstance(bundle));
            if (type == 3) {
                Bundle candidateBundle = new Bundle();
                // The candidate page gets type 4 and no other arguments.
                candidateBundle.putInt("type", 4);
                fragments.add(StudentManageContentFragment.newInstance(candidateBundle));
            }
        }
        // Null before bindPager, in which case bindPager later hands the filled list to the new
        // adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Acts only on RESULT_OK, with an add request pending and type 3. It dismisses the page at
     * index 0, and a failed cast or lookup is printed and ignored.
     */
    public final void onAddStudentResult(ActivityResult result) {
        if (result != null && result.getResultCode() == Activity.RESULT_OK) {
            if (addStudentRequested == 0 && type == 3) {
                try {
                    StudentManageContentFragment fragment;
                    fragment = (StudentManageContentFragment) fragments.get(0);
                    fragment.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

/*
 * Drives a course detail screen in one of three modes, chosen by the "type" intent extra. Types 0
 * and 10 work on a CourseDetail, and type 1 works on a CourseOrderDetail. handleIntent has to run
 * first, because it sets type and the entity; it renders the data passed in at once and then
 * refetches it from the server. initFragments, initPager and setupTabs then build five tab pages
 * from that same state. The action button acts by role: school leaders return the course to the
 * caller (type 10) or add it to the trolley (type 0), while parents fetch and filter their
 * children, pick some in a dialog, and onChildrenSelected joins them to the order.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import app.api.CourseApi;
import app.api.FamilyApi;
import app.api.PurchaseApi;
import app.api.UserApi;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.view.ChildrenView;

import com.blankj.utilcode.util.TimeUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.CommonFragmentAdapter;
import com.privinix.xxkt.module.base.BaseFragment;
import com.privinix.xxkt.module.bean.MyChildren;
import com.privinix.xxkt.module.bean.course.CourseDetail;
import com.privinix.xxkt.module.bean.course.CourseOrderDetail;
import com.privinix.xxkt.module.event.CourseJoinStatusChangedEvent;
import com.privinix.xxkt.module.event.ShoppingTrolleyChangedEvent;
import com.privinix.xxkt.module.helper.MyChildrenCache;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.CourseDirectoryFragment;
import com.privinix.xxkt.module.mvp.ui.CourseEstimateContentFragment;
import com.privinix.xxkt.module.mvp.ui.CourseIntroFragment;
import com.privinix.xxkt.module.mvp.ui.CourseOrderIntroFragment;
import com.privinix.xxkt.module.mvp.ui.CoursePhotoDetailFragment;
import com.privinix.xxkt.module.mvp.ui.DynamicFragment;

import app.logging.Logger2;
import app.common.PriceFormatter;
import image.ImageUrlHelper;
import com.flyco.tablayout.listener.CustomTabEntity;
import app.event.EventBusHelper;
import app.common.TabEntityFactory;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class CoursePurchasePresenter extends BasePresenter<ChildrenView> {



    /**
     * Used as the log tag in onChildrenSelected.
     */
    public static final String TAG = CoursePurchasePresenter.class.getSimpleName();

    /**
     * Created lazily by initPager and reused after that; initFragments only notifies it once it
     * exists.
     */
    public CommonFragmentAdapter adapter;
    /**
     * Handed to the adapter by initPager; initFragments only appends to it and never clears it, so
     * each call adds five more pages.
     */
    public List<BaseFragment> fragments = new ArrayList<>();

    /**
     * -1 means no type was given; handleIntent keeps the current value when the extra is missing
     * and then reports the unknown type.
     */
    public int type = -1;

    /**
     * 课程实体（类型0/10），保存到课程详情页面来的课程
     */
    public CourseDetail courseDetail;

    /**
     * 课程实体（类型1），保存到课程详情页面来的课程
     */
    public CourseOrderDetail courseOrderDetail;



    /**
     * Cleans nothing up; API callbacks that arrive later are kept off the view only by their own
     * isViewAttached checks.
     */
    public void onDestroyView() {

    }

    /**
     * 操作按钮点击：学校管理者处理课程，家长加载孩子列表后选择报名
     */
    public void onActionClicked() {

        // The leader check comes first, so a user who is both a leader and a parent never reaches
        // the children flow.
        if(UserInfoCache.getInstance().isSchoolLeader()){
            finishWithResult();
            return;
        }

        // Parents first fetch their children; the dialog and the join request follow from
        // loadChildren's success path.
        if (UserInfoCache.getInstance().isParent()) {
            loadChildren();
        }

    }

    /**
     * 类型10返回所选课程，类型0提交报名
     */
    private void finishWithResult() {
        // Type 10 returns the course to the calling screen and type 0 submits it; for any other
        // type, such as 1, a leader's click does nothing.
        if (type == 10) {
            // With no course or no view there is nothing to return, so no result is set.
            if (courseDetail == null || !isViewAttached()) {
                return;
            }

            Intent data = new Intent();
            // The caller reads the course back under the same "courseDetail" key.
            data.putExtra("courseDetail", courseDetail);
            getView().setActivityResult(Activity.RESULT_OK, data);
        } else if (type == 0) {
            // 报名
            submitEnrollment(1);
        }


    }

    /**
     * 提交课程报名，成功后通知购物车刷新
     */
    private void submitEnrollment(int result) {


        // A missing course means there is no id to submit, so no request is sent and no loading
        // indicator appears.
        if (courseDetail == null) {
            return;
        }

        String accessToken = UserInfoCache.getInstance().getToken();
        String courseId = courseDetail.getCId();
        if (isViewAttached()) {
            getView().showLoading();
        }
        // The literal 1 and result are passed through unchanged; the only caller here passes
        // result 1.
        PurchaseApi.getInstance().addToTrolley(accessToken, courseId, 1, result,
                new RequestCallback<String, String>() {


                    @Override
                    public void onSuccess(String message) {
                        // The user counts are refreshed and the trolley event is posted before the
                        // view check, so other listeners update even if this screen is gone.
                        UserApi.getInstance().refreshUserCount();
                        EventBusHelper.post(new ShoppingTrolleyChangedEvent(1));
                        if (isViewAttached()) {
                            getView().showToast(message);
                            getView().dismissLoading();
                            // The page closes only on success; on failure or error it stays open
                            // after the toast.
                            getView().finishPage();
                        }
                    }

                    @Override
                    public void onFailure(String message, Exception e) {
                        if (isViewAttached()) {
                            getView().showToast(message);
                            getView().dismissLoading();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if (isViewAttached()) {
                            getView().showToast(message);
                            getView().dismissLoading();
                        }
                    }
                });

    }

    /**
     * 提交参与的课程
     *
     * @param children 子女列表
     */
    private void joinCourseWithChildren(List<MyChildren> children) {
        // Joining needs both the order id and a selection, so nothing is sent without them.
        if (courseOrderDetail == null || children == null) {
            return;
        }

        String orderId = courseOrderDetail.getCoId();
        String accessToken = UserInfoCache.getInstance().getToken();
        StringBuilder userBuilder = new StringBuilder();
        int userSize = children.size();
        // Builds a comma-separated id list: children with ids "a", "b" and "c" give "a,b,c". An
        // empty selection gives "" and the request is still sent.
        for (int i = 0; i < userSize; i++) {
            MyChildren child = children.get(i);
            if (userBuilder.length() > 0) {
                userBuilder.append(",");
            }
            userBuilder.append(child.getSId());
        }
        String userIds = userBuilder.toString();

        if (isViewAttached()) {
            getView().showLoading();
        }

        // The ids go to the server as one string together with the order id.
        CourseApi.getInstance().joinCourseStudents(accessToken, orderId, userIds, new RequestCallback<String, String>() {
            @Override
            public void onSuccess(String message) {
                // 通知参与状态已改变

                EventBusHelper.post(new CourseJoinStatusChangedEvent());

                // The join event is posted before this check, so listeners learn of the change
                // even after the view detaches.
                if (isViewAttached()) {
                    getView().showToast(message);
                    getView().dismissLoading();
                    getView().finishPage();
                }
            }

            @Override
            public void onFailure(String message, Exception e) {
                if (isViewAttached()) {
                    getView().showToast(message);
                    getView().dismissLoading();
                }
            }

            @Override
            public void onError(String message) {
                if (isViewAttached()) {
                    getView().showToast(message);
                    getView().dismissLoading();
                }
            }
        });
    }

    /**
     * 加载课程详情
     */
    private void loadCourseDetail() {
        // Needs the id from the entity passed in, so without it nothing is fetched.
        if (courseDetail == null) {
            return;
        }

        if (isViewAttached()) {
            getView().showLoading();
        }
        String courseId = courseDetail.getCId();
        String accessToken = UserInfoCache.getInstance().getToken();
        CourseApi.getInstance().fetchCourseDetail(accessToken, courseId, new RequestCallback<CourseDetail, String>() {
            @Override
            public void onSuccess(CourseDetail result) {
                // The server copy replaces the entity from the intent, and the header is redrawn
                // from it.
                courseDetail = result;
                showCourseDetail();

                if (isViewAttached()) {
                    // stopRefreshing runs only on success; on failure or error only the loading
                    // indicator is dismissed.
                    getView().stopRefreshing();
                    getView().dismissLoading();
                }
            }

            @Override
            public void onFailure(String message, Exception e) {
                if (isViewAttached()) {
                    getView().showToast(message);
                    getView().dismissLoading();
                }
            }

            @Override
            public void onError(String message) {
                if (isViewAttached()) {
                    getView().showToast(message);
                    getView().dismissLoading();
                }
            }
        });
    }

    /**
     * 加载课程订单详情
     */
    private void loadCourseOrderDetail() {
        // Same pattern as loadCourseDetail, but for the order, keyed by its order id.
        if (courseOrderDetail == null) {
            return;
        }

        if (isViewAttached()) {
            getView().showLoading();
        }
        String courseOrderId = courseOrderDetail.getCoId();
        String accessToken = UserInfoCache.getInstance().getToken();
        CourseApi.getInstance().fetchCourseOrderDetail(accessToken, courseOrderId, new RequestCallback<CourseOrderDetail, String>() {
            @Override
            public void onSuccess(CourseOrderDetail result) {
                // Replaces the intent's order, so later filtering in loadEligibleChildren uses the
                // server's school id and curriculum.
                courseOrderDetail = result;
                showCourseOrderDetail();

                if (isViewAttached()) {
                    getView().stopRefreshing();
                    getView().dismissLoading();
                }
            }

            @Override
            public void onFailure(String message, Exception e) {
                if (isViewAttached()) {
                    getView().showToast(message);
                    getView().dismissLoading();
                }
            }

            @Override
            public void onError(String message) {
                if (isViewAttached()) {
                    getView().showToast(message);
                    getView().dismissLoading();
                }
            }
        });
    }

    /**
     * 加载孩子列表
     */
    private void loadChildren() {
        // Fetches the children afresh on each parent click; the cache is only a hand-off to
        // loadEligibleChildren.
        String accessToken = UserInfoCache.getInstance().getToken();

        if (isViewAttached()) {
            getView().showLoading();
        }
        FamilyApi.getInstance().listChildren(accessToken, new RequestCallback<List<MyChildren>, String>() {

            @Override
            public void onSuccess(List<MyChildren> resultList) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                }

                // The list is cached under the current user's id; loadEligibleChildren reads it
                // back from there instead of taking resultList directly.
                String userId = UserInfoCache.getInstance().getId();
                MyChildrenCache.getInstance().saveChildren(userId, resultList);

                loadEligibleChildren();
            }

            @Override
            public void onFailure(String message, Exception e) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(message);
                }
            }

            @Override
            public void onError(String message) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(message);
                }
            }
        });
    }

    /**
     * Builds the dialog list from the cached children. If courseOrderDetail, its curriculum or its
     * school id is null, as happens on a type 0 or 10 screen, the resulting exception is caught
     * below and its message is shown as a toast.
     */
    private void loadEligibleChildren() {
        try {
            String schoolId = courseOrderDetail.getSId();
            CourseDetail courseDetail = courseOrderDetail.getCurriculum();
            int startGrade = courseDetail.getCScopeStart();
            int endGrade = courseDetail.getCScopeEnd();
            String userId = UserInfoCache.getInstance().getId();
            List<MyChildren> children = MyChildrenCache.getInstance().getChildren(userId);

            List<MyChildren> eligibleChildren = new ArrayList<>();
            if (children != null) {
                int size = children.size();
                for (int i = 0; i < size; i++) {
                    MyChildren child = children.get(i);
                    String childSchoolId = child.getSchoolId();
                    int grade = child.getCGradeNum();
                    // The school ids must match exactly and the grade range is inclusive at both
                    // ends: with a scope of 3 to 5, grades 3, 4 and 5 qualify and grade 6 does
                    // not.
                    if (schoolId.equals(childSchoolId) && (grade >= startGrade && grade <= endGrade)) {
                        eligibleChildren.add(child);
                    }
                }
            }

            if (isViewAttached()) {
                // The dialog opens even when no child qualifies, showing an empty list.
                getView().showChildrenDialog(R.string.choose_child, eligibleChildren);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (isViewAttached()) {
                getView().showToast(e.getMessage());
            }
        }
    }

    /**
     * 为 ViewPager2 设置页面适配器
     */
    public void initPager(FragmentActivity activity, ViewPager2 viewPager){
        // Reusing the adapter keeps the same instance across calls; its fragment list is reset
        // each time.
        if (adapter == null) {
            adapter = new CommonFragmentAdapter(activity);
        }
        adapter.setFragments(fragments);
        viewPager.setAdapter(adapter);
    }

    /**
     * Redraws the header from courseDetail; it runs once with the intent data and again after the
     * server reply.
     */
    private void showCourseDetail() {
        if (this.courseDetail == null) {
            return;
        }
        CourseDetail course = courseDetail;

        String cImg = course.getCImg();
        // The image path is appended straight onto the base URL with no separator handling.
        String photo = ImageUrlHelper.getImageBaseUrl() + cImg;
        if (isViewAttached()) {
            getView().showCoverImage(photo);
        }

        // 目前有且只有学校管理者才有显示这两项
        if (UserInfoCache.getInstance().isSchoolLeader() && isViewAttached()) {

            // These views are shown only on this branch; for other users their state is left
            // unchanged.
            getView().setInfoVisibility(View.VISIBLE);

            // 计算课程价格
            String price = PriceFormatter.format(
                    PriceFormatter.calculatePrice(courseDetail.getCPrice(), courseDetail.getCLessonNum()).doubleValue());
            // MessageFormat treats single quotes as quote marks, so the output reads color=#FF5B00
            // without them, and {0} takes the formatted price.
            String content = MessageFormat.format("<font color='#FF5B00'>￥<b><big><big>{0}</big></big></b>", price);
            getView().setInfoText(content);

            // For leaders the action label becomes the buyer text, which leads to
            // onActionClicked's leader path.
            getView().setActionText(R.string.buyer);
        }
    }

    /**
     * Redraws the order header; every user sees the cover, but only parents get the counts and the
     * enabled state of the sign-up button.
     */
    private void showCourseOrderDetail() {
        if (this.courseOrderDetail == null) {
            return;
        }
        CourseOrderDetail course = courseOrderDetail;

        String oImg = course.getOImg();
        String photo = ImageUrlHelper.getImageBaseUrl() + oImg;
        if (isViewAttached()) {
            getView().showCoverImage(photo);
        }

        if (!UserInfoCache.getInstance().isParent()) {
            return;
        }


        String joinStartTimeStr = courseOrderDetail.getOJoinTime();
        // Blankj's TimeUtils gives the join time minus now, in seconds, so the value stays
        // positive while the join time is still ahead: a join time 90 seconds away gives 90.
        long diff = TimeUtils.getTimeSpanByNow(joinStartTimeStr, 1000);
        boolean waitingStarted = diff <= 0;

        // Once the join time has been reached, the counts are cleared and hidden, and the action
        // button is left as it was.
        if(waitingStarted){
            if(isViewAttached()) {
                getView().setInfoVisibility(View.GONE);
                getView().setInfoText("");
            }
            return;
        }

        // 已报名人数
        int oAllCount = courseOrderDetail.getOJoinCount();

        // 限额人数
        int oNum = courseOrderDetail.getORegisterLimit();

        if (isViewAttached()) {
            getView().setInfoVisibility(View.VISIBLE);
        }

        // The counts are passed as integers, so MessageFormat groups them by locale: 1234 may
        // print as "1,234".
        String content = MessageFormat.format("<font color='#FF5B00'><b>{0}</b></font>人已报名<font color='#919191'>/限额{1}人</font>", oAllCount, oNum);
        if (isViewAttached()) {
            getView().setInfoText(content);

            getView().setActionText(R.string.i_want_to_sign_up);
        }

        // 根据报名人数限制是否允许报名参加
        if (isViewAttached()) {
            // The order is full when the count reaches the limit: 30 of 30 disables the button and
            // 29 of 30 enables it, and a limit of 0 always disables it.
            if (oAllCount >= oNum) {
                getView().setActionEnabled(false);
            } else {
                getView().setActionEnabled(true);
            }
        }
    }

    /**
     * 处理传入的 Intent 数据
     */
    public void handleIntent(Intent intent){
        // The current type is used as the default, so a missing extra leaves -1 on a fresh
        // presenter.
        type = intent.getIntExtra("type", type);

        if (type == -1) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.unknown_type);
            }
            return;
        }

        // The cached data is drawn first for an immediate header, then refreshed from the server,
        // which redraws it again on success.
        if(type == 0 || type == 10){
            courseDetail = (CourseDetail) intent.getSerializableExtra("courseDetail");
            showCourseDetail();
            loadCourseDetail();
        }else if(type == 1){
            courseOrderDetail = (CourseOrderDetail) intent.getSerializableExtra("courseOrderDetail");
            showCourseOrderDetail();
            loadCourseOrderDetail();
        }
    }

    /**
     * 初始化tablayout的fragment内容
     */
    public void initFragments() {
        // Five pages in tab order: intro, directory, photo detail, dynamic and evaluation. The
        // type values put into the bundles are passed through exactly as written.
        if(type == 1){

            Bundle book1=new Bundle();
            book1.putInt("type",this.type);
            book1.putSerializable("courseOrderDetail",courseOrderDetail);
            fragments.add(CourseOrderIntroFragment.newInstance(book1));

            Bundle book2=new Bundle();
            book2.putInt("type",this.type);
            book2.putSerializable("courseOrderDetail",courseOrderDetail);
            fragments.add(CourseDirectoryFragment.newInstance(book2));

            // The photo page for an order is built from the order's curriculum rather than from
            // the order itself.
            CourseDetail curriculum = courseOrderDetail.getCurriculum();
            Bundle book3=new Bundle();
            book3.putSerializable("courseDetail",curriculum);
            fragments.add(CoursePhotoDetailFragment.newInstance(book3));

            Bundle book4=new Bundle();
            book4.putInt("type",2);
            book4.putString("id",courseOrderDetail.getCId());
            book4.putSerializable("courseOrderDetail",courseOrderDetail);
            fragments.add(DynamicFragment.newInstance(book4));

            Bundle book5=new Bundle();
            book5.putInt("type",2);
            book5.putString("courseOrderId", courseOrderDetail.getCoId());
            book5.putString("courseId", courseOrderDetail.getCId());
            fragments.add(CourseEstimateContentFragment.newInstance(book5));

        }else if(type == 0  || type == 10){
            Bundle book1=new Bundle();
            book1.putInt("type",this.type);
            book1.putSerializable("courseDetail",courseDetail);
            fragments.add(CourseIntroFragment.newInstance(book1));

            Bundle book2=new Bundle();
            book2.putInt("type",this.type);
            book2.putSerializable("courseDetail",courseDetail);
            fragments.add(CourseDirectoryFragment.newInstance(book2));

            Bundle book3=new Bundle();
            book3.putSerializable("courseDetail",courseDetail);
            fragments.add(CoursePhotoDetailFragment.newInstance(book3));

            Bundle book4=new Bundle();
            book4.putInt("type",2);
            // Reads courseDetail's id directly, so this branch needs the intent to have supplied
            // the course.
            book4.putString("id",courseDetail.getCId());
            book4.putSerializable("courseDetail",courseDetail);
            fragments.add(DynamicFragment.newInstance(book4));

            Bundle book5=new Bundle();
            book5.putInt("type",1);
            book5.putString("courseId", courseDetail.getCId());
            fragments.add(CourseEstimateContentFragment.newInstance(book5));

        }

        // Notifies only when initPager has already run; otherwise the adapter picks up the list
        // when it is created.
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }


    }

    /**
     * 初始化tabs
     */
    public void setupTabs(CommonTabLayout tabLayout) {

        // The five tab labels follow the same order as the pages added in initFragments.
        ArrayList<CustomTabEntity> list=new ArrayList<>();
        list.add(TabEntityFactory.create(R.string.brief_introduction));
        list.add(TabEntityFactory.create(R.string.plan));
        list.add(TabEntityFactory.create(R.string.details));
        list.add(TabEntityFactory.create(R.string.dynamic));
        list.add(TabEntityFactory.create(R.string.evaluate));
        tabLayout.setTabData(list);

        // Starts on the first tab, the intro page.
        tabLayout.setCurrentTab(0);

    }

    /**
     * Receives the selection from the dialog opened in loadEligibleChildren and passes it on to
     * the join request.
     */
    public void onChildrenSelected(List<MyChildren> selectedChildrenList) {

        Logger2.d(TAG, "选中孩子 = " + selectedChildrenList);

        joinCourseWithChildren(selectedChildrenList);

    }
}

/*
 * Fills a screen's header and four count slots according to the signed-in user's role, and turns
 * taps on those slots into screen launches. setUserCounts stores the latest counts, then asks
 * UserInfoCache to dispatch the role, which selects one of five show methods. Each show method
 * reads name, phone, avatar path and level from the cache, builds a scaled avatar URL, and pushes
 * header fields plus slots 0 to 3 to the view. onItemClick later builds an Intent from a tapped
 * slot's target class and numeric tag; the course screen opens either directly or after an
 * authority lookup. Every view call is guarded by isViewAttached.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.UserGetCount;
import com.privinix.xxkt.module.bean.authority.AuthorityDetail;
import com.privinix.xxkt.module.bean.enums.RolesManagerType;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.CourseManagerActivity;
import com.privinix.xxkt.module.mvp.ui.DynamicContainerActivity;
import com.privinix.xxkt.module.mvp.ui.GradeManageActivity;
import com.privinix.xxkt.module.mvp.ui.OMCourseStatisticsActivity;
import com.privinix.xxkt.module.mvp.ui.PurchaseOrderActivity;
import com.privinix.xxkt.module.mvp.ui.RolesManagerActivity;
import com.privinix.xxkt.module.mvp.ui.StudentManageActivity;
import com.privinix.xxkt.module.mvp.ui.UserInfoActivity;
import com.privinix.xxkt.module.mvp.ui.UserSuggestListActivity;

import app.api.AuthorityRepository;
import app.callback.ExtendedView;
import app.common.ResourceUtils;
import image.ImageConfig;
import image.ImageUrlHelper;
import app.logging.Logger2;
import app.common.MediaUtils2;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;

import java.util.List;

public class HomePresenter extends BasePresenter<ExtendedView> {

    public static final String TAG = HomePresenter.class.getSimpleName();
    /**
     * Latest counts from setUserCounts. It may be null, in which case every show method renders
     * zeros in its slots.
     */
    public UserGetCount counts;

    /**
     * Users for whom needsTeacherSetup is true are sent to selectTab instead. Everyone else opens
     * UserInfoActivity with a type extra of 0.
     */
    public void onUserInfoClick() {
        if (UserInfoCache.getInstance().needsTeacherSetup()) {
            selectTab();
        } else {
            Intent intent = new Intent();
            intent.putExtra("type", 0);
            // The view is fetched before the attachment check but is only used once isViewAttached
            // confirms it; the same pattern repeats throughout the class.
            final ExtendedView view = getView();
            if(isViewAttached()) {
                view.startActivityFrom(intent, UserInfoActivity.class);
            }
        }
    }


    /**
     * Counts must be stored before registerRoleListener runs, because whichever show method it
     * triggers reads this field to fill the slots.
     */
    public void setUserCounts(UserGetCount counts) {
        this.counts = counts;
        // 注册角色监听 根据用户类型生成界面
        registerRoleListener();
    }

    public void registerRoleListener() {
        // Maps each role to its renderer. Super admins are rendered with showSupplierCounts, which
        // matches the SUPPLIER_1 types that onItemClick gives them.
        UserInfoCache.getInstance().dispatchRole(new UserInfoCache.RoleCallback() {
            @Override
            public void onPlatformAdmin() {
                showAdminCounts();
            }

            @Override
            public void onSuperAdmin() {
                showSupplierCounts();
            }

            @Override
            public void onOrgUser() {
                showOrgCounts();
            }

            @Override
            public void onParent() {
                showParentCounts();
            }

            @Override
            public void onSchoolUser() {
                showRoleCounts();
            }
        });
    }


    /**
     * 显示数量
     */
    public final void showOrgCounts() {
        // The avatar URL is the image base URL with the cached relative path appended, then passed
        // through scaleImageUrl with ImageConfig.imageSize as both width and height.
        final String description = UserInfoCache.getInstance().getRealName();
        final String phone = UserInfoCache.getInstance().getPhone();
        final String img = UserInfoCache.getInstance().getImg();
        final String imgUrl = ImageUrlHelper.getImageBaseUrl() + img;
        final String url = MediaUtils2.scaleImageUrl(imgUrl, ImageConfig.imageSize, ImageConfig.imageSize);
        final int level = UserInfoCache.getInstance().getLevel();
        // Chooses the fallback avatar drawable. Level 1 gets identity_1; cases 2 and 3 have no
        // body, so they and every other level keep identity_2.
        int errorRes = R.drawable.ic_mine_identity_2;
        switch (level) {
            case 1:
                errorRes = R.drawable.ic_mine_identity_1;
                break;
            case 2:
            case 3:
        }
        final String schoolDescription = UserInfoCache.getInstance().getDescription();
        // The header subtitle is the cached description prefixed with a fixed label.
        final String orgDescription = "机构：" + schoolDescription;
        final ExtendedView view = getView();
        if(isViewAttached()) {
            view.showTitle(url);
            view.showIcon(description, errorRes);
            view.showError(phone);
            // The subtitle row is shown with the flag icon, whereas the parent and admin screens
            // hide it with GONE.
            view.showImage(orgDescription, R.drawable.ic_org_flag_14, View.VISIBLE);
            view.setStatus(View.VISIBLE);
            int teacherCounts = 0;
            int curriculumCounts = 0;
            int orderOpened = 0;
            int orderEnded = 0;
            int studentCounts = 0;
            int dynamicCounts = 0;
            // Counts default to zero, so a missing UserGetCount still renders every slot with "0".
            if (null != counts) {
                teacherCounts = counts.getTeacherCount();
                curriculumCounts = counts.getCurriculumCount();
                orderOpened = counts.getOrderOpenCount();
                orderEnded = counts.getOrderOverCount();
                studentCounts = counts.getStudentCount();
                dynamicCounts = counts.getDynamicCount();
            }

            // Level 1 shows teachers, courses, ongoing orders and finished orders. Other levels
            // swap teachers for students and the last slot for dynamics. Each count becomes text
            // via + "", so 5 becomes "5".
            if(level == 1) {
                view.openDetailScreen(0, teacherCounts + "", R.string.teacher, RolesManagerActivity.class, View.VISIBLE);
                view.openDetailScreen(1, curriculumCounts + "", R.string.course, CourseManagerActivity.class, View.VISIBLE);
                view.openDetailScreen(2, orderOpened + "", R.string.in_the_course, CourseManagerActivity.class, View.VISIBLE);
                view.openDetailScreen(3, orderEnded + "", R.string.completed, CourseManagerActivity.class, View.VISIBLE);
            }else {
                view.openDetailScreen(0, curriculumCounts + "", R.string.course, CourseManagerActivity.class, View.VISIBLE);
                view.openDetailScreen(1, studentCounts + "", R.string.student, StudentManageActivity.class, View.VISIBLE);
                view.openDetailScreen(2, orderOpened + "", R.string.in_the_course, CourseManagerActivity.class, View.VISIBLE);
                view.openDetailScreen(3, dynamicCounts + "", R.string.dynamic, DynamicContainerActivity.class, View.VISIBLE);
            }

        }

    }


    /**
     * 显示家长数量
     */
    public final void showParentCounts() {
        final String description = UserInfoCache.getInstance().getRealName();
        final String phone = UserInfoCache.getInstance().getPhone();
        final String img = UserInfoCache.getInstance().getImg();
        final String imgUrl = ImageUrlHelper.getImageBaseUrl() + img;
        final String url = MediaUtils2.scaleImageUrl(imgUrl, ImageConfig.imageSize, ImageConfig.imageSize);
        // Parents always use identity_0 and get no subtitle. Only three slots are shown; slot 3 is
        // hidden with GONE, a null target class and a -1 label.
        final int errorRes = R.drawable.ic_mine_identity_0;
        UserInfoCache.getInstance().getId();
        final ExtendedView view = getView();
        if(isViewAttached()) {
            view.showTitle(url);
            view.showIcon(description, errorRes);
            view.showError(phone);
            view.showImage("", -1, View.GONE);
            view.setStatus(View.VISIBLE);

            int studentCounts = 0;
            int curriculumCounts = 0;
            int teacherCounts = 0;
            if (null != counts) {
                studentCounts = counts.getStudentCount();
                curriculumCounts = counts.getCurriculumCount();
                teacherCounts = counts.getTeacherCount();
            }
            // The children slot opens StudentManageActivity. onItemClick gives parents type 9
            // there and PARENTS_ACT for the teacher slot.
            view.openDetailScreen(0, studentCounts+"", R.string.children, StudentManageActivity.class, View.VISIBLE);
            view.openDetailScreen(1, curriculumCounts+"", R.string.course, CourseManagerActivity.class, View.VISIBLE);
            view.openDetailScreen(2, teacherCounts+"", R.string.teacher, RolesManagerActivity.class, View.VISIBLE);
            view.openDetailScreen(3, "0", -1, null, View.GONE);

        }

    }

    /**
     * 显示平台管理员数量
     */
    public final void showAdminCounts() {
        final String description = UserInfoCache.getInstance().getRealName();
        final String phone = UserInfoCache.getInstance().getPhone();
        final String img = UserInfoCache.getInstance().getImg();
        final String imgUrl = ImageUrlHelper.getImageBaseUrl() + img;
        final String url = MediaUtils2.scaleImageUrl(imgUrl, ImageConfig.imageSize, ImageConfig.imageSize);
        // Platform admins always get identity_8 and three slots. Both the supplier slot and the
        // school slot open RolesManagerActivity, and onItemClick picks PLATFORM_1_SUPPLIER or
        // PLATFORM_1_SCHOOL from the tapped tag, 0 or 1.
        final int errorRes = R.drawable.ic_mine_identity_8;
        UserInfoCache.getInstance().getId();
        final ExtendedView view = getView();
        if(isViewAttached()) {
            view.showTitle(url);
            view.showIcon(description, errorRes);
            view.showError(phone);
            view.showImage("", -1, View.GONE);
            view.setStatus(View.VISIBLE);

            int supplierCounts = 0;
            int schoolCounts = 0;
            int suggestCounts = 0;
            if (null != counts) {
                supplierCounts = counts.getSupplierCount();
                schoolCounts = counts.getSchoolCount();
                suggestCounts = counts.getSuggestCount();
            }
            view.openDetailScreen(0, supplierCounts+"", R.string.supplier, RolesManagerActivity.class, View.VISIBLE);
            view.openDetailScreen(1, schoolCounts+"", R.string.school, RolesManagerActivity.class, View.VISIBLE);
            view.openDetailScreen(2, suggestCounts+"", R.string.suggestions, UserSuggestListActivity.class, View.VISIBLE);
            view.openDetailScreen(3, "0", -1, null, View.GONE);

        }

    }

    //各角色
    public final void showRoleCounts() {
        final String description = UserInfoCache.getInstance().getRealName();
        final String phone = UserInfoCache.getInstance().getPhone();
        final String img = UserInfoCache.getInstance().getImg();
        final String imgUrl = ImageUrlHelper.getImageBaseUrl() + img;
        final String url = MediaUtils2.scaleImageUrl(imgUrl, ImageConfig.imageSize, ImageConfig.imageSize);
        final int level = UserInfoCache.getInstance().getLevel();
        // Chooses the fallback avatar: level 1 gets identity_3, level 2 gets identity_4, and any
        // other level gets identity_5.
        int errorRes = R.drawable.ic_mine_identity_5;
        if(level==1){
            errorRes = R.drawable.ic_mine_identity_3;
        }else if (level == 2){
            errorRes = R.drawable.ic_mine_identity_4;
        }

        // Unlike on the org and supplier screens, the description is shown here without a prefix.
        String orgDescription = UserInfoCache.getInstance().getDescription();
        final ExtendedView view = getView();
        if(isViewAttached()) {
            view.showTitle(url);
            view.showIcon(description, errorRes);
            view.showError(phone);
            view.showImage(orgDescription, R.drawable.ic_org_flag_14, View.VISIBLE);
            view.setStatus(View.VISIBLE);
            int curriculumCounts = 0;
            int teacherCounts = 0;
            int studentCounts = 0;
            if (null != counts) {
                curriculumCounts = counts.getCurriculumCount();
                teacherCounts = counts.getTeacherCount();
                studentCounts = counts.getStudentCount();
            }
            // Only levels 1 to 3 set the slots; any other level leaves all four slots as the view
            // already had them. The student slot opens GradeManageActivity at levels 1 and 3 but
            // StudentManageActivity at level 2.
            if(level == 1){
                view.openDetailScreen(0, curriculumCounts + "", R.string.course, CourseManagerActivity.class, View.VISIBLE);
                view.openDetailScreen(1, teacherCounts + "", R.string.teacher, RolesManagerActivity.class, View.VISIBLE);
                view.openDetailScreen(2, studentCounts + "", R.string.student, GradeManageActivity.class, View.VISIBLE);
                view.openDetailScreen(3, "0", -1, null, View.GONE);

            }else if (level == 2){
                view.openDetailScreen(0, studentCounts + "", R.string.student, StudentManageActivity.class, View.VISIBLE);
                view.openDetailScreen(1, curriculumCounts + "", R.string.course, CourseManagerActivity.class, View.VISIBLE);
                view.openDetailScreen(2, teacherCounts + "", R.string.teacher, RolesManagerActivity.class, View.VISIBLE);
                view.openDetailScreen(3, "0", -1, null, View.GONE);
            }else if(level == 3){
                view.openDetailScreen(0, studentCounts + "", R.string.student, GradeManageActivity.class, View.VISIBLE);
                view.openDetailScreen(1, curriculumCounts + "", R.string.course, CourseManagerActivity.class, View.VISIBLE);
                view.openDetailScreen(2, teacherCounts + "", R.string.teacher, RolesManagerActivity.class, View.VISIBLE);
                view.openDetailScreen(3, "0", -1, null, View.GONE);
            }
        }
    }

    public final void showSupplierCounts() {
        final String description = UserInfoCache.getInstance().getRealName();
        final String phone = UserInfoCache.getInstance().getPhone();
        final String img = UserInfoCache.getInstance().getImg();
        final String imgUrl = ImageUrlHelper.getImageBaseUrl() + img;
        final String url = MediaUtils2.scaleImageUrl(imgUrl, ImageConfig.imageSize, ImageConfig.imageSize);
        final int level = UserInfoCache.getInstance().getLevel();
        // Level 1 gets identity_6; levels 2 and 3 and any other level keep identity_7.
        int errorRes = R.drawable.ic_mine_identity_7;
        switch (level) {
            case 1:
                errorRes = R.drawable.ic_mine_identity_6;
                break;
            case 2:
            case 3:
                errorRes = R.drawable.ic_mine_identity_7;
                break;
        }
        final String schoolDescription = UserInfoCache.getInstance().getDescription();
        final String orgDescription = "供应商：" + schoolDescription;
        final ExtendedView view = getView();
        if(isViewAttached()) {
            view.showTitle(url);
            view.showIcon(description, errorRes);
            view.showError(phone);
            view.showImage(orgDescription, R.drawable.ic_org_flag_14, View.VISIBLE);
            view.setStatus(View.VISIBLE);
            int orgCounts = 0;
            int curriculumCounts = 0;
            int teacherCounts = 0;
            int orderCounts = 0;
            if (null != counts) {
                orgCounts = counts.getOrgCount();
                curriculumCounts = counts.getCurriculumCount();
                teacherCounts = counts.getTeacherCount();
                orderCounts = counts.getOrderCount();
            }
            // Only level 1 sees the order slot, which opens PurchaseOrderActivity. Other levels
            // show the same first three slots and hide slot 3.
            if(level == 1){
                view.openDetailScreen(0, orgCounts + "", R.string.organization, RolesManagerActivity.class, View.VISIBLE);
                view.openDetailScreen(1, curriculumCounts + "", R.string.course, CourseManagerActivity.class, View.VISIBLE);
                view.openDetailScreen(2, teacherCounts + "", R.string.teacher, RolesManagerActivity.class, View.VISIBLE);
                view.openDetailScreen(3, orderCounts + "", R.string.order, PurchaseOrderActivity.class, View.VISIBLE);
            }else{
                view.openDetailScreen(0, orgCounts + "", R.string.organization, RolesManagerActivity.class, View.VISIBLE);
                view.openDetailScreen(1, curriculumCounts + "", R.string.course, CourseManagerActivity.class, View.VISIBLE);
                view.openDetailScreen(2, teacherCounts + "", R.string.teacher, RolesManagerActivity.class, View.VISIBLE);
                view.openDetailScreen(3, "0", -1, null, View.GONE);
            }
        }
    }


    /**
     * Resolves a tapped slot to an Intent for backClass. The type extra it adds depends on both
     * the target screen and the user's role checks in UserInfoCache. The tag is expected to be a
     * numeric String; null, a non-String or non-numeric text is caught and leaves tabIndex at -1.
     */
    public void onItemClick(final View view, Class<?> backClass, final String content, final Object tagValue) {
        Logger2.debug(TAG, "content = " + content);
        Logger2.debug(TAG, "tag = " + tagValue);
        // 未填写资料前
        if(UserInfoCache.getInstance().needsTeacherSetup()){
            selectTab();
            return ;
        }

        int tabIndex = -1;
        try {
            tabIndex = Integer.parseInt((String) tagValue);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null target class opens nothing.
        if(null!= backClass) {
            final Intent intent = new Intent();
            // The role checks run in order and the first match wins, so a user who is both an
            // after-school teacher and a class teacher gets type 1. If none match, no type extra
            // is added.
            if(backClass == StudentManageActivity.class){
                // 根据是否是班主任/体验老师显示学生管理
                if(UserInfoCache.getInstance().isAfterSchoolTeacher()) {
                    intent.putExtra("type",1);
                }else if(UserInfoCache.getInstance().isClassTeacher()) {
                    intent.putExtra("type",3);
                }else if(UserInfoCache.getInstance().isParent()) {
                    intent.putExtra("type", 9);
                }
            }else if(backClass==CourseManagerActivity.class){
                // Business admins go through loadAuthorities, which opens the course screen only
                // when the authority list comes back non-empty. Returning here skips the generic
                // start at the end of the method.
                if(UserInfoCache.getInstance().isBusinessAdmin()){
                    // 获取权限
                    loadAuthorities();
                    return ;
                }else{
                    // Maps the tapped tag to the course screen's starting tab. For org admins, tag
                    // 0 gives 0, tag 1 gives 2, tag 3 gives 1, and anything else (2 or -1) gives
                    // 0. After-school teachers get 2 for tag 0 and 0 otherwise, and every other
                    // role starts at 0. For example, an org admin tapping tag 3 opens tab 1.
                    int defaultIndex = 0;
                    if(UserInfoCache.getInstance().isOrgAdmin()) {
                        switch (tabIndex) {
                            case 0:
                                defaultIndex = 0;
                                break;
                            case 1:
                                defaultIndex = 2;
                                break;
                            case 3:
                                defaultIndex = 1;
                                break;
                        }
                    }else {
                        if(UserInfoCache.getInstance().isAfterSchoolTeacher()){
                            switch (tabIndex){
                                case 0:
                                    defaultIndex = 2;
                                    break;
                                default:
                                    defaultIndex = 0;
                                    break;
                            }
                        }
                    }
                    openCourseManager(defaultIndex);
                    return ;
                }
            }else if(backClass==OMCourseStatisticsActivity.class){
                // Course statistics get type 2.
                intent.putExtra("type", 2);
            }else if(backClass==RolesManagerActivity.class){
                // Role checks run top to bottom, so a parent who also matches a teacher check gets
                // PARENTS_ACT. For business, super and platform admins the type depends on the
                // tag. Any other tag, such as 1 or 3 for suppliers or -1 when parsing failed, adds
                // no type extra.
                if(UserInfoCache.getInstance().isParent()){
                    intent.putExtra("type", RolesManagerType.PARENTS_ACT);
                }else if(UserInfoCache.getInstance().isPatrolTeacher()){
                    intent.putExtra("type", RolesManagerType.SCHOOL_3_ACT);
                }else if(UserInfoCache.getInstance().isClassTeacher()){
                    intent.putExtra("type", RolesManagerType.SCHOOL_2_ACT);
                }else if(UserInfoCache.getInstance().isSchoolLeader()){
                    intent.putExtra("type", RolesManagerType.SCHOOL_1_ACT);
                }else if(UserInfoCache.getInstance().isOrgAdmin()){
                    intent.putExtra("type", RolesManagerType.ORG_1_TEACHERS);
                }else if(UserInfoCache.getInstance().isBusinessAdmin()) {
                    //供应商 - 机构 - 活动
                    if (tabIndex == 0) {
                        intent.putExtra("type", RolesManagerType.SUPPLIER_2_ORG);
                    } else if (tabIndex == 2) {
                        intent.putExtra("type", RolesManagerType.SUPPLIER_2_ACT);
                    }
                }else if(UserInfoCache.getInstance().isSuperAdmin()) {
                    //平台 -> 供应链
                    if(tabIndex == 0) {
                        intent.putExtra("type", RolesManagerType.SUPPLIER_1_ORG);
                    }else if(tabIndex == 2){
                        intent.putExtra("type", RolesManagerType.SUPPLIER_1_ACT);
                    }
                }else if(UserInfoCache.getInstance().isPlatformAdmin()) {
                    //平台管理员账号
                    if(tabIndex == 0) {
                        intent.putExtra("type", RolesManagerType.PLATFORM_1_SUPPLIER);
                    }else if(tabIndex == 1){
                        intent.putExtra("type", RolesManagerType.PLATFORM_1_SCHOOL);
                    }
                }

            }else if(backClass== DynamicContainerActivity.class){
                // The dynamics screen gets type 4.
                intent.putExtra("type", 4);
            }else if(backClass==GradeManageActivity.class){
                // 年级管理
                String schoolId = UserInfoCache.getInstance().getOrgId();
                intent.putExtra("type", 2);
                intent.putExtra("school_id", schoolId);
            }

            // Every branch that did not return ends here and starts backClass with whatever extras
            // were added, possibly none.
            final ExtendedView view2 = getView();
            if(isViewAttached()) {
                view2.startActivityFrom(intent, backClass);
            }
        }
    }

    /**
     * Shows the loading indicator, then requests the user's authorities for a fixed curriculum key
     * using the cached token and user id. Failure and error both dismiss the loader and show the
     * message. Success hands off to handleAuthorityResult, which dismisses it.
     */
    public final void loadAuthorities() {
        String token = UserInfoCache.getInstance().getToken();
        String userId = UserInfoCache.getInstance().getId();
        final ExtendedView view = getView();
        if(isViewAttached()) {
            view.showLoading();
        }
        AuthorityRepository.getInstance().fetchAuthorityListByRole(token, userId, "curriculum_sfxjsj", new RequestCallback<List<AuthorityDetail>, String>() {
            @Override
            public void onFailure(String msg, Exception e) {
                // Each callback re-checks attachment itself rather than relying on the check made
                // before the request was sent.
                final ExtendedView view = getView();
                if(isViewAttached()) {
                    view.dismissLoading();
                    view.showMessageText(msg);
                }
            }

            @Override
            public void onError(String msg) {
                final ExtendedView view = getView();
                if(isViewAttached()) {
                    view.dismissLoading();
                    view.showMessageText(msg);
                }
            }

            @Override
            public void onSuccess(List<AuthorityDetail> data) {
                //成功
                handleAuthorityResult(data);
            }
        });
    }

    /**
     * Opens CourseManagerActivity with a localized title and the given starting tab under the
     * tabIndex extra. Both the plain tap path and the authority path land here.
     */
    public final void openCourseManager(int type) {
        int tabIndex = type;
        final Intent intent = new Intent();
        intent.putExtra("title", ResourceUtils.getString(R.string.course_manager));
        intent.putExtra("tabIndex", tabIndex);
        // 跳转到课程管理
        final ExtendedView view = getView();
        if(isViewAttached()) {
            view.startActivityFrom(intent, CourseManagerActivity.class);
        }
    }


    /**
     * Any non-empty list counts as permission, whatever its contents, and opens the course screen
     * at tab 0. A null or empty list shows a toast instead.
     */
    public final void handleAuthorityResult(List<AuthorityDetail> data) {

        // 如果不为空的话 跳转页面
        int tabIndex = 0;
        if(null!= data && data.size()>0){
            openCourseManager(tabIndex);
        }else{
            final ExtendedView view = getView();
            if(isViewAttached()) {
                view.showToastRes( R.string.authority_not_obtained_tips);
            }
        }
        // The loader is dismissed after either outcome, closing the indicator that loadAuthorities
        // opened.
        final ExtendedView view = getView();
        if(isViewAttached()) {
            view.dismissLoading();
        }

    }

    /**
     * Reads the cached teacher status. A value of -1 leaves the view unchanged; any other value is
     * passed to setProgressValue.
     */
    public final void selectTab() {
        int type = UserInfoCache.getInstance().getTeacherStatus();
        if(type == -1){
            return ;
        }
        final ExtendedView view = getView();
        if(isViewAttached()) {
            view.setProgressValue(type);
        }
    }
}

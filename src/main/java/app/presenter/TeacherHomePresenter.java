/*
 * Drives a teacher's home page: parseIntent chooses where the teacher data comes from by the
 * intent's type, and the header and a four-page pager are then built from teacherInfo. Types 0 and
 * 2 have the data at once, from the intent or from the cache, and return true; types 1, 3 and 4
 * fetch it by userId and, on success, ask the view to set up tabs and pager. buildFragments fills
 * the fragments list that setupPager gives to the adapter, and both setupPager and setupTabs open
 * at tabIndex.
 */
package app.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import app.api.TeacherApi;
import image.ImageConfig;
import image.ImageUrlHelper;
import app.common.MediaUtils2;
import app.impl.IntroTabTitles;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.view.OptionSource;
import app.view.TeacherHomeView;

import com.flyco.tablayout.CommonTabLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.CommonFragmentAdapter;
import com.privinix.xxkt.module.base.BaseFragment;
import com.privinix.xxkt.module.bean.TeacherInfo;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.CourseEstimateContentFragment;
import com.privinix.xxkt.module.mvp.ui.CourseListFragment;
import com.privinix.xxkt.module.mvp.ui.DynamicFragment;
import com.privinix.xxkt.module.mvp.ui.TeacherIntroFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师主页Presenter
 */
public class TeacherHomePresenter extends BasePresenter<TeacherHomeView> {

    // 页面类型
    public int type = -1;

    // 老师详情数据模型
    public TeacherInfo teacherInfo;

    //用户ID
    public String userId;

    // Tab头部数据模型
    public OptionSource tabModel = new IntroTabTitles();

    // 打开时默认选中的TabIndex
    public int tabIndex = 0;

    // ViewPager2适配器
    public CommonFragmentAdapter pagerAdapter;

    // fragment列表
    public List<BaseFragment> fragments = new ArrayList<>();

    /**
     * 解析意图
     *
     * @param intent 启动页面的意图
     * @return 是否已显示头布局
     */
    public boolean parseIntent(Intent intent) {
        // The title is set before validation, so it appears even when the type is rejected.
        if (isViewAttached()) {
            getView().setTitleText(R.string.teacher_home_pager);
        }
        type = intent.getIntExtra("type", type);
        tabIndex = intent.getIntExtra("tabIndex", 0);
        teacherInfo = (TeacherInfo) intent.getSerializableExtra("teacherInfo");
        userId = intent.getStringExtra("userId");

        // A missing type extra keeps the default -1, which is rejected with a toast.
        if (type == -1) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.unknown_type);
            }
            return false;
        }
        // 直接显示头布局
        if (type == 0) {
            // Type 0 uses the teacherInfo extra as it is; if that extra is absent the header is
            // left unfilled.
            showTeacherHeader();
            return true;
        } else if (type == 1 || type == 3 || type == 4) {
            // 请求老师信息并显示头布局
            loadTeacherInfo();
        } else if (type == 2) {
            // 从本地读取老师信息
            teacherInfo = UserInfoCache.getInstance().getTeacher();
            // The cached teacher gets the session's org ID before the header is shown.
            if (teacherInfo != null) {
                // 保存机构ID
                teacherInfo.setOId(UserInfoCache.getInstance().getOrgId());
            }
            // 显示头布局
            showTeacherHeader();
            return true;
        }
        // Types 1, 3 and 4 also return false here while their request runs; any other type returns
        // false with nothing loaded.
        return false;
    }

    /**
     * 请求教师信息
     */
    public final void loadTeacherInfo() {
        // On success the header, tabs and pager are built and loading ends; failures only toast
        // and leave teacherInfo as it was.
        if (isViewAttached()) {
            getView().showLoading();
        }
        String token = UserInfoCache.getInstance().getToken();
        TeacherApi.getInstance().getTeacherInfo(token, userId, new RequestCallback<TeacherInfo, String>() {
            @Override
            public void onSuccess(TeacherInfo data) {
                teacherInfo = data;

                showTeacherHeader();

                if (isViewAttached()) {
                    getView().setupTabsAndPager();
                    getView().dismissLoading();
                }
            }

            @Override
            public void onFailure(String tips, Exception error) {
                if (isViewAttached()) {
                    getView().showToast(tips);
                    getView().dismissLoading();
                }
            }

            @Override
            public void onError(String tips) {

                if (isViewAttached()) {
                    getView().showToast(tips);
                    getView().dismissLoading();
                }
            }
        });
    }

    /**
     * 构建Fragment适配器时使用
     *
     * @param context 宿主页面
     * @param pager   viewpager2
     * @see #fragments
     */
    public void setupPager(FragmentActivity context, ViewPager2 pager) {
        // The adapter is created once; setCurrentItem with false opens the start tab without a
        // scroll animation.
        if (pagerAdapter == null) {
            pagerAdapter = new CommonFragmentAdapter(context);
        }
        pagerAdapter.setFragments(fragments);
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(tabIndex, false);
    }

    /**
     * 构建Fragment
     * 在老师信息不为空时添加老师简介、课程列表、动态和评价页面
     *
     * @see #teacherInfo
     * @see TeacherHomePresenter#setupTabs(CommonTabLayout)
     */
    public void buildFragments() {
        // Pages are added in a fixed order of intro, courses, dynamic and evaluations, and
        // tabIndex selects by this position. Without teacherInfo nothing is added, but an existing
        // adapter is still notified.
        if (teacherInfo != null) {
            // 老师简介
            Bundle introBundle = new Bundle();
            String tIntro = teacherInfo.getTAbout();
            String tSkill = teacherInfo.getTSkill();
            String tLeaveWord = teacherInfo.getTLeaveWords();
            introBundle.putString("teacherIntro", tIntro);
            introBundle.putString("teacherSkill", tSkill);
            introBundle.putString("teacherLeaveWord", tLeaveWord);
            fragments.add(TeacherIntroFragment.newInstance(introBundle));
            // 课程列表
            Bundle listBundle = new Bundle();
            listBundle.putInt("type", 2);
            // Courses and evaluations identify the teacher by uId, while the dynamic page gets the
            // whole teacherInfo.
            listBundle.putString("userId", teacherInfo.getUId());
            fragments.add(CourseListFragment.newInstance(listBundle));
            // 动态
            Bundle dynamicBundle = new Bundle();
            dynamicBundle.putInt("type", 5);
            dynamicBundle.putSerializable("teacherInfo", teacherInfo);
            fragments.add(DynamicFragment.newInstance(dynamicBundle));
            // 评价
            Bundle estimateBundle = new Bundle();
            estimateBundle.putInt("type", 3);
            estimateBundle.putString("teacherUserId", teacherInfo.getUId());
            fragments.add(CourseEstimateContentFragment.newInstance(estimateBundle));
        }
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化Tab的标题
     *
     * @param tabLayout 标签栏
     * @see CommonTabLayout
     */
    public void setupTabs(CommonTabLayout tabLayout) {
        // Titles come from tabModel, separately from the fragments list, so nothing here ties
        // their count or order to buildFragments.
        tabLayout.setTabData(tabModel.getTabTitles());
        tabLayout.setCurrentTab(tabIndex);
    }

    /**
     * 显示老师头部信息
     */
    public final void showTeacherHeader() {
        if (teacherInfo != null) {
            // Accepts the same types as parseIntent; the avatar URL is the base URL plus the
            // stored path, scaled to a square of ImageConfig.thumbSize.
            if (type == 0 || type == 1 || type == 2 || type == 3 || type == 4) {
                // 设置头像
                String imagePath = teacherInfo.getUImg();
                String imageUrl = ImageUrlHelper.getBaseUrl() + imagePath;
                int imageSize = ImageConfig.thumbSize;
                imageUrl = MediaUtils2.scaleImageUrl(imageUrl, imageSize, imageSize);
                // 设置姓名
                String name = teacherInfo.getURealname();

                String subject = teacherInfo.getTBishopCourse();

                if (isViewAttached()) {
                    getView().loadPhoto(imageUrl);
                    getView().setName(name);
                    // The subject line is a fixed label followed by the teacher's course value.
                    getView().setDesc("学科：" + subject);
                }
            }
        }
    }
}

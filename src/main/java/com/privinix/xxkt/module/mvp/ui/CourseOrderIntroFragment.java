package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.presenter.CourseOrderDetailPresenter;
import app.view.ShareView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseFragment;
import com.privinix.xxkt.module.widget.view.LabelTextView;

/**
 * <p>
 * 课程简介Fragment.
 * </p>
 */
@SuppressWarnings("unused")
@SuppressLint({"NonConstantResourceId"})
public class CourseOrderIntroFragment extends MVPBaseFragment<ShareView, CourseOrderDetailPresenter>
        implements ShareView {

    // Set in initView and cleared in onDestroyView. The null check there covers a view destroyed
    // before initView ran, or a repeated destroy.
    public Unbinder unbinder;

    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;

    @BindView(R.id.ll_teachers)
    public LinearLayoutCompat mLlTeachers;

    @BindView(R.id.tv_more_teacher)
    public AppCompatTextView mTvMoreTeacher;

    @BindView(R.id.ltv_date)
    public LabelTextView mLtvDate;

    @BindView(R.id.ltv_plan)
    public LabelTextView mLtvPlan;

    @BindView(R.id.ltv_lesson)
    public LabelTextView mLtvLesson;

    @BindView(R.id.ltv_address)
    public LabelTextView mLtvAddress;

    @BindView(R.id.ltv_join_start)
    public LabelTextView mLtvJoinStart;

    // The field is named JoinTime but is bound to ltv_join_abort, and setJoinTime writes to this
    // view.
    @BindView(R.id.ltv_join_abort)
    public LabelTextView mLtvJoinTime;

    @BindView(R.id.ltv_join_scope)
    public LabelTextView mLtvJoinScope;

    @BindView(R.id.ltv_join_max)
    public LabelTextView mLtvJoinMax;

    @BindView(R.id.ltv_site_require)
    public LabelTextView mLtvSiteRequire;

    @BindView(R.id.ll_content)
    public LinearLayoutCompat mLlContent;

    @BindView(R.id.tv_not_open)
    public AppCompatTextView mTvNotOpen;

    @BindView(R.id.tv_intro)
    public AppCompatTextView mTvIntro;

    @BindView(R.id.tv_aim)
    public AppCompatTextView mTvAim;

    @BindView(R.id.ll_aim)
    public LinearLayoutCompat mLlAim;

    @BindView(R.id.btn_contact)
    public AppCompatButton mBtnContact;

    /** 获取FragmentView的布局. */
    @Override
    public int getLayoutResId() {
        return R.layout.layout_course_order_intro_fragment;
    }

    /**
     * 获取一个Fragment实例.
     */
    public static CourseOrderIntroFragment newInstance(Bundle bundle) {
        // These arguments are what lazyInitData later passes to presenter.loadArguments. They have to
        // be set before the fragment is added.
        CourseOrderIntroFragment fragment = new CourseOrderIntroFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /** 创建一个自定义Presenter对象实例. */
    @Override
    public CourseOrderDetailPresenter createPresenter() {
        return new CourseOrderDetailPresenter();
    }

    /** 初始化监听器. */
    @Override
    public void initListener() {
        // 点击更多老师监听
        mTvMoreTeacher.setOnClickListener(this::onMoreTeacherClicked);
        // 点击联系按钮监听
        mBtnContact.setOnClickListener(this::onContactClicked);
    }

    /** 初始化视图相关工作，譬如状态栏之类的. */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // 绑定视图
        unbinder = ButterKnife.bind(this, view);
    }

    /**
     * 初始化数据.
     */
    @Override
    public void lazyInitData() {
        // 初始化数据
        presenter.loadArguments(getArguments());
    }

    /**
     * 设置课程日期.
     *
     * @param text 文本.
     */
    @Override
    public void setDate(String text) {
        mLtvDate.setContent(text);
    }

    /**
     * 获取视图所在的上下文.
     *
     * @return 上下文.
     */
    @Override
    public Context getViewContext() {
        // Returns null while the fragment is not attached, so callers must handle a null context.
        return getContext();
    }

    /**
     * 设置课程计划.
     *
     * @param text 文本.
     */
    @Override
    public void setPlan(String text) {
        mLtvPlan.setContent(text);
    }

    /**
     * 设置课程简介文本.
     *
     * @param text 文本.
     */
    @Override
    public void setSynopsis(String text) {
        mTvIntro.setText(text);
    }

    /**
     * 设置场地要求文本.
     *
     * @param text 文本.
     */
    @Override
    public void setSiteRequire(String text) {
        mLtvSiteRequire.setContent(text);
    }

    /**
     * 设置上课地点.
     *
     * @param text 文本.
     */
    @Override
    public void setAddress(String text) {
        mLtvAddress.setContent(text);
    }

    /**
     * 设置目标可见性.
     *
     * @param visibility 可见性.
     */
    @Override
    public void setAimVisibility(int visibility) {
        // Takes View.VISIBLE, View.INVISIBLE or View.GONE. The same holds for the other visibility
        // setters here.
        mLlAim.setVisibility(visibility);
    }

    /**
     * 设置课程简介可见性.
     *
     * @param visibility 可见性.
     */
    @Override
    public void setContentVisibility(int visibility) {
        mLlContent.setVisibility(visibility);
    }


    /**
     * 设置报名开始时间.
     *
     * @param text 文本.
     */
    @Override
    public void setJoinStart(String text) {
        mLtvJoinStart.setContent(text);
    }

    /**
     * 设置报名人数上限.
     *
     * @param text 文本.
     */
    @Override
    public void setJoinMax(String text) {
        mLtvJoinMax.setContent(text);
    }

    /**
     * 设置课时.
     *
     * @param text 文本.
     */
    @Override
    public void setLesson(String text) {
        mLtvLesson.setContent(text);
    }

    /**
     * 设置未开放提示可见性.
     *
     * @param visibility 可见性.
     */
    @Override
    public void setNotOpenVisibility(int visibility) {
        mTvNotOpen.setVisibility(visibility);
    }

    /**
     * 设置活动目标文本.
     *
     * @param text 文本.
     */
    @Override
    public void setAim(String text) {
        mTvAim.setText(text);
    }

    /**
     * 设置报名截止时间.
     *
     * @param text 文本.
     */
    @Override
    public void setJoinTime(String text) {
        mLtvJoinTime.setContent(text);
    }

    /**
     * 设置更多老师可见性.
     *
     * @param visibility 可见性.
     */
    @Override
    public void setMoreTeacherVisibility(int visibility) {
        mTvMoreTeacher.setVisibility(visibility);
    }

    /**
     * 设置报名范围.
     *
     * @param text 文本.
     */
    @Override
    public void setJoinScope(String text) {
        mLtvJoinScope.setContent(text);
    }

    /**
     * 设置联系可见性.
     *
     * @param visibility 可见性.
     */
    @Override
    public void setContactVisibility(int visibility) {
        mBtnContact.setVisibility(visibility);
    }

    /**
     * 设置标题文本.
     *
     * @param text 文本.
     */
    @Override
    public void setCourseName(String text) {
        mTvTitle.setText(text);
    }

    /**
     * 设置联系按钮资源.
     *
     * @param stringRes 文本资源.
     */
    @Override
    public void setContactText(int stringRes) {
        // Expects a string resource id, not text. An id missing from the resources makes setText
        // throw.
        mBtnContact.setText(stringRes);
    }

    /**
     * 设置未开放提示文本.
     *
     * @param text 文本.
     */
    @Override
    public void setNotOpenText(String text) {
        // The text is parsed as HTML, so tags in it render as styling and a literal '<' must be
        // escaped to show.
        mTvNotOpen.setText(Html.fromHtml(text));
    }

    /**
     * 添加老师视图.
     *
     * @param view 视图.
     */
    @Override
    public void addTeacherView(View view) {
        // Adds the view only if it is not already a child, so repeated calls with the same
        // instance do not duplicate it. A view that still has another parent would still make
        // addView throw.
        if (mLlTeachers.indexOfChild(view) == -1) {
            mLlTeachers.addView(view);
        }
    }

    /**
     * 点击更多老师监听.
     *
     * @param view 被点击的视图.
     */
    private void onMoreTeacherClicked(View view) {
        // The click view is ignored; the presenter decides what to show.
        presenter.openCourseTeachers();
    }

    /**
     * 点击联系按钮监听.
     *
     * @param view 被点击的视图.
     */
    private void onContactClicked(View view) {
        presenter.openSupplierDetail();
    }

    /**
     * Called when the view previously created by {@link #onCreateView} has
     * been detached from the fragment.  The next time the fragment needs
     * to be displayed, a new view will be created.  This is called
     * after {@link #onStop()} and before {@link #onDestroy()}.  It is called
     * <em>regardless</em> of whether {@link #onCreateView} returned a
     * non-null view.  Internally it is called after the view's state has
     * been saved but before it has been removed from its parent.
     */
    @Override
    public void onDestroyView() {
        // The superclass runs first, then the bound fields are cleared. After this they stay null
        // until initView binds a new view.
        super.onDestroyView();
        // 解绑视图
        if (null != unbinder) {
            // unbind throws if called twice, so the reference is dropped right away to keep the
            // check above from passing again.
            unbinder.unbind();
            unbinder = null;
        }
    }

}

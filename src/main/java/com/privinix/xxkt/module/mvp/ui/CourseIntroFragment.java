/*
 * Fragment that shows a course's introduction: title, teacher views, labelled subject, unit price,
 * class hours, stage and site, plus an aim section, description text and a not-open notice. In
 * lazyInitData, CourseTeachersPresenter reads the fragment arguments and pushes values back
 * through the show and set methods. The more-teachers link hands navigation to the presenter.
 * Views are bound in initView and released in onDestroyView, so the show methods need a live view.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.presenter.CourseTeachersPresenter;
import app.view.ContextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseFragment;
import com.privinix.xxkt.module.widget.view.LabelTextView;

@SuppressLint("NonConstantResourceId")
public class CourseIntroFragment extends MVPBaseFragment<ContextView, CourseTeachersPresenter> implements ContextView {

    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;

    @BindView(R.id.ll_teachers)
    public LinearLayoutCompat mLlTeachers;
    @BindView(R.id.tv_more_teacher)
    public AppCompatTextView mTvMoreTeacher;

    @BindView(R.id.ltv_subject)
    public LabelTextView mLtvSubject;
    @BindView(R.id.ltv_unit_price)
    public LabelTextView mLtvUnitPrice;
    @BindView(R.id.ltv_class_hour)
    public LabelTextView mLtvClassHour;
    @BindView(R.id.ltv_stage)
    public LabelTextView mLtvStage;
    @BindView(R.id.ltv_site)
    public LabelTextView mLtvSite;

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

    /**
     * Created for each view in initView and cleared in onDestroyView, so it follows the view's
     * lifetime rather than the fragment's.
     */
    public Unbinder unbinder;

    //创建实例
    public static CourseIntroFragment newInstance(Bundle bundle) {
        CourseIntroFragment fragment = new CourseIntroFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    // 查看更多老师
    private void onMoreTeacherClicked(View source) {
        presenter.openCourseTeachers();
    }

    @Override
    public CourseTeachersPresenter createPresenter() {
        return new CourseTeachersPresenter();
    }

    @Override
    public Context getContext2() {
        // Returns the fragment's context, which is null while the fragment is not attached.
        return getContext();
    }

    @Override
    public void showIntro(String intro) {
        mTvIntro.setText(intro);
    }

    @Override
    public void showSubject(String subject) {
        mLtvSubject.setContent(subject);
    }

    @Override
    public void showStage(String stage) {
        mLtvStage.setContent(stage);
    }

    @Override
    public void setAimVisibility(int visibility) {
        mLlAim.setVisibility(visibility);
    }

    @Override
    public void showAim(String aim) {
        mTvAim.setText(aim);
    }

    @Override
    public void setMoreTeacherVisibility(int visibility) {
        mTvMoreTeacher.setVisibility(visibility);
    }

    @Override
    public void showUnitPrice(String unitPrice, int visibility) {
        mLtvUnitPrice.setContent(unitPrice);
        // Price text and visibility are set in one call, so the presenter can fill the row and
        // hide or show it together.
        mLtvUnitPrice.setVisibility(visibility);
    }

    @Override
    public void showTitle(String title) {
        mTvTitle.setText(title);
    }

    // 可拓展、可改变，动态增加
    @Override
    public void addTeacherView(View view) {
        // The view is added only if it is not already a child, so repeated calls don't duplicate
        // it; a view still attached to another parent would make addView throw.
        if (mLlTeachers.indexOfChild(view) == -1) {
            mLlTeachers.addView(view);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_course_intro_fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the binding is dropped here rather than in
        // onDestroy. The null check prevents a second unbind, which throws.
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void showClassHour(String classHour) {
        mLtvClassHour.setContent(classHour);
    }

    @Override
    public void initListener() {
        mTvMoreTeacher.setOnClickListener(this::onMoreTeacherClicked);
    }

    @Override
    public void showSite(String site) {
        mLtvSite.setContent(site);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void lazyInitData() {
        presenter.loadArguments(getArguments());
    }

    @Override
    public void showNotOpen(String notOpen) {
        // The notice is parsed as HTML, so markup in the string becomes styled text rather than
        // showing literally.
        mTvNotOpen.setText(Html.fromHtml(notOpen));
    }
}

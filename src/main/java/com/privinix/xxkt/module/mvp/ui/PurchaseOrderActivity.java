/*
 * Shows a purchase-order screen with a row of four course tabs and a row of four goods tabs, and
 * sends every tap to OrderManagePresenter. Each tab shows a name and a badge count. initView binds
 * the views with ButterKnife and sizes both rows from the screen width. initData hands the
 * launching Intent to the presenter, and initListener wires the back button and the eight tabs.
 * onResume calls presenter.loadCounts, so counts are fetched again each time the screen comes back
 * to the foreground. The setters at the end implement LayoutMetricsView and write titles and
 * counts straight into the bound views, so they only work between initView and onDestroy.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.presenter.OrderManagePresenter;
import app.view.LayoutMetricsView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.widget.view.PurchaseOrderTabView;

/**
 * description:采购订单
 */
@SuppressLint("NonConstantResourceId")
public class PurchaseOrderActivity extends MVPBaseActivity<LayoutMetricsView, OrderManagePresenter> implements LayoutMetricsView {
    /*逻辑相关*/
    public Unbinder unbinder;
    //状态栏
    @BindView(R.id.status_bar)
    public View mStatusBar;
    /*标题*/
    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;
    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;

    //课程券
    @BindView(R.id.pov_course_one)
    public PurchaseOrderTabView mPovCourseOne;
    @BindView(R.id.pov_course_two)
    public PurchaseOrderTabView mPovCourseTwo;
    @BindView(R.id.pov_course_three)
    public PurchaseOrderTabView mPovCourseThree;
    @BindView(R.id.pov_course_four)
    public PurchaseOrderTabView mPovCourseFour;
    /**
     * initView sets this row's height from the screen width, and mLlGoods gets the same value.
     */
    @BindView(R.id.ll_course)
    public LinearLayoutCompat mLlCourse;
    //商品券
    @BindView(R.id.pov_goods_one)
    public PurchaseOrderTabView mPovGoodsOne;
    @BindView(R.id.pov_goods_two)
    public PurchaseOrderTabView mPovGoodsTwo;
    @BindView(R.id.pov_goods_three)
    public PurchaseOrderTabView mPovGoodsThree;
    @BindView(R.id.pov_goods_four)
    public PurchaseOrderTabView mPovGoodsFour;
    @BindView(R.id.ll_goods)
    public LinearLayoutCompat mLlGoods;

    /**
     * Returns a new OrderManagePresenter with no arguments. Every click handler below calls
     * methods of this presenter type through the presenter field.
     */
    @Override
    public OrderManagePresenter createPresenter() {
        return new OrderManagePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every @BindView id above must exist in this layout, because the binding looks each one
        // up as a required view and throws if it is missing.
        initContentView(R.layout.activity_purchase_order);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every return to the foreground, not only the first one, so badge counts are
        // requested again after the user comes back from another screen.
        presenter.loadCounts();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the field after unbind means a repeated pass skips unbind. A second unbind
        // would throw, because the binding clears its target on the first call.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    //生命周期
    @Override
    public void initView() {
        // ButterKnife.bind(this) fills every @BindView field through
        // PurchaseOrderActivity_ViewBinding and returns that binding as the Unbinder that
        // onDestroy uses. The status bar and height code below and all of initListener read these
        // fields, so this line must come first.
        unbinder = ButterKnife.bind(this);
        //状态栏
        setWindowAlphaWithStatusBar(0.0f, mStatusBar, true);
        // Worked example: if ScreenUtils.getScreenWidth() gives 1080 and SizeUtils.dp2px(20.0f) gives 60, then (1080 - 60) / 2.3
        // ≈ 443.5, and the int cast truncates it to 443. The course row and the goods row get the
        // same height.
        int height = (int) ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(20.0f)) / 2.3);
        //设置高度
        mLlCourse.getLayoutParams().height = height;
        // The existing LayoutParams object is changed in place, so only its height differs and its
        // other settings stay as the layout gave them.
        mLlGoods.getLayoutParams().height = height;
    }

    @Override
    public void initData() {
        // The whole launching Intent is passed on unread. Any extras it carries are interpreted by
        // the presenter, not here.
        presenter.onIntentReceived(getIntent());
    }

    @Override
    public void initListener() {
        //标题栏
        mIbtBack.setOnClickListener(this::onBackClicked);
        //课程券
        mPovCourseOne.setOnClickListener(this::onCourseOneClicked);
        // Each tab has its own handler, so its index is fixed in code and is not read from the
        // view. Reordering tabs in the layout needs matching changes here.
        mPovCourseTwo.setOnClickListener(this::onCourseTwoClicked);
        mPovCourseThree.setOnClickListener(this::onCourseThreeClicked);
        mPovCourseFour.setOnClickListener(this::onCourseFourClicked);
        //商品券
        mPovGoodsOne.setOnClickListener(this::onGoodsOneClicked);
        mPovGoodsTwo.setOnClickListener(this::onGoodsTwoClicked);
        mPovGoodsThree.setOnClickListener(this::onGoodsThreeClicked);
        mPovGoodsFour.setOnClickListener(this::onGoodsFourClicked);
    }

//-----------------------------------------------------------------------------------
    //标题栏
    private void onBackClicked(View view) {
        // Closes the screen. The usual lifecycle then reaches onDestroy, which releases the view
        // binding.
        finish();
    }

    //课程券
    private void onCourseOneClicked(View view) {
        // Indices 0 to 3 follow the tab order one to four. setTopTabTitles and setTopCounts
        // take their arguments in the same order.
        presenter.onCourseTabClick(0);
    }

    private void onCourseTwoClicked(View view) {
        presenter.onCourseTabClick(1);
    }

    private void onCourseThreeClicked(View view) {
        presenter.onCourseTabClick(2);
    }

    private void onCourseFourClicked(View view) {
        presenter.onCourseTabClick(3);
    }

    //商品券
    private void onGoodsOneClicked(View view) {
        // Goods tabs use the same 0 to 3 order as setBottomTabTitles and setBottomCounts.
        presenter.onGoodsTabClick(0);
    }

    private void onGoodsTwoClicked(View view) {
        presenter.onGoodsTabClick(1);
    }

    private void onGoodsThreeClicked(View view) {
        presenter.onGoodsTabClick(2);
    }

    private void onGoodsFourClicked(View view) {
        presenter.onGoodsTabClick(3);
    }


//-----------------------------------------------------------------------------------
    @Override
    public void setTitleRes(int resId) {
        // This takes a string resource id, not text. TextView.setText(int) resolves the id and
        // throws if no such resource exists.
        mTvTitle.setText(resId);
    }

    @Override
    public void setTopTabTitles(@StringRes int oneRes, @StringRes int twoRes, @StringRes int threeRes, @StringRes int fourRes) {
        // The four course tab names come from string resources in tab order. Nothing here stores
        // the ids, so calling this again simply replaces the names.
        mPovCourseOne.setTabName(oneRes);
        mPovCourseTwo.setTabName(twoRes);
        mPovCourseThree.setTabName(threeRes);
        mPovCourseFour.setTabName(fourRes);
    }

    @Override
    public void setBottomTabTitles(@StringRes int oneRes, @StringRes int twoRes, @StringRes int threeRes, @StringRes int fourRes) {
        mPovGoodsOne.setTabName(oneRes);
        mPovGoodsTwo.setTabName(twoRes);
        mPovGoodsThree.setTabName(threeRes);
        mPovGoodsFour.setTabName(fourRes);
    }

    @Override
    public void setTopCounts(int one, int two, int three, int four) {
        // One count goes to each course tab in the same one-to-four order. How a zero or negative
        // count is displayed is decided by PurchaseOrderTabView.setTabBadge.
        mPovCourseOne.setTabBadge(one);
        mPovCourseTwo.setTabBadge(two);
        mPovCourseThree.setTabBadge(three);
        mPovCourseFour.setTabBadge(four);
    }

    @Override
    public void setBottomCounts(int one, int two, int three, int four) {
        // Works like setTopCounts but for the goods row. The two rows are updated separately, so a
        // caller can refresh one without touching the other.
        mPovGoodsOne.setTabBadge(one);
        mPovGoodsTwo.setTabBadge(two);
        mPovGoodsThree.setTabBadge(three);
        mPovGoodsFour.setTabBadge(four);
    }
}

/*
 * Connects PurchaseOrderActivity's @BindView fields to views found under an inflated source view,
 * and clears them again. The constructor looks up each id and assigns the view directly into the
 * activity's public fields. If an id is missing, the lookup throws and binding stops at that
 * field. unbind reverses the work, and the stored target serves as a one-shot marker: once it is
 * null, a second unbind throws IllegalStateException.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.widget.view.PurchaseOrderTabView;

/**
 * description:采购订单
 */
public class PurchaseOrderActivity_ViewBinding implements Unbinder {
    /**
     * This is non-null from construction until unbind. unbind treats null here as the sign that
     * the bindings were already cleared.
     */
    public PurchaseOrderActivity target;

    @UiThread
    public PurchaseOrderActivity_ViewBinding(PurchaseOrderActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is not found under source, and the quoted field text
        // is used in the error message. The status bar is taken as a plain View, so no type check
        // happens here.
        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        // findRequiredViewAsType also checks the view's class and throws when it does not match.
        // If the layout changes a widget's type, the failure shows up at bind time rather than at
        // first use.
        target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        // The eight tab lookups run in declaration order. If one id is missing, the exception
        // stops binding there and leaves every later field unassigned.
        target.mPovCourseOne = Utils.findRequiredViewAsType(source, R.id.pov_course_one, "field 'mPovCourseOne'", PurchaseOrderTabView.class);
        target.mPovCourseTwo = Utils.findRequiredViewAsType(source, R.id.pov_course_two, "field 'mPovCourseTwo'", PurchaseOrderTabView.class);
        target.mPovCourseThree = Utils.findRequiredViewAsType(source, R.id.pov_course_three, "field 'mPovCourseThree'", PurchaseOrderTabView.class);
        target.mPovCourseFour = Utils.findRequiredViewAsType(source, R.id.pov_course_four, "field 'mPovCourseFour'", PurchaseOrderTabView.class);
        target.mLlCourse = Utils.findRequiredViewAsType(source, R.id.ll_course, "field 'mLlCourse'", LinearLayoutCompat.class);
        target.mPovGoodsOne = Utils.findRequiredViewAsType(source, R.id.pov_goods_one, "field 'mPovGoodsOne'", PurchaseOrderTabView.class);
        target.mPovGoodsTwo = Utils.findRequiredViewAsType(source, R.id.pov_goods_two, "field 'mPovGoodsTwo'", PurchaseOrderTabView.class);
        target.mPovGoodsThree = Utils.findRequiredViewAsType(source, R.id.pov_goods_three, "field 'mPovGoodsThree'", PurchaseOrderTabView.class);
        target.mPovGoodsFour = Utils.findRequiredViewAsType(source, R.id.pov_goods_four, "field 'mPovGoodsFour'", PurchaseOrderTabView.class);
        target.mLlGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'mLlGoods'", LinearLayoutCompat.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before the field is cleared, so the assignments below
        // still reach the activity.
        PurchaseOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any view setter called on the activity, such as setTopCounts, runs into a
        // null field.
        target.mStatusBar = null;
        target.mIbtBack = null;
        target.mTvTitle = null;
        target.mPovCourseOne = null;
        target.mPovCourseTwo = null;
        target.mPovCourseThree = null;
        target.mPovCourseFour = null;
        target.mLlCourse = null;
        target.mPovGoodsOne = null;
        target.mPovGoodsTwo = null;
        target.mPovGoodsThree = null;
        target.mPovGoodsFour = null;
        target.mLlGoods = null;
    }
}

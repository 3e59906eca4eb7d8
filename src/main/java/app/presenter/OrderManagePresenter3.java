/*
 * Hosts an order-management page that adds one OMCMFragment, chosen by a page type. readArguments
 * reads that type and an id from the intent. init then sets the title and builds the fragment's
 * arguments from the id and an OrderManageV2Type mapped from the type. Types 0, 1 and 2 map to
 * history orders, courses in progress and settlement; any other value gets no title and no
 * fragment.
 */
package app.presenter;

import android.content.Intent;
import android.os.Bundle;

import app.mvp.BasePresenter;
import app.view.FragmentView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.enums.OrderManageV2Type;
import com.privinix.xxkt.module.mvp.ui.OMCMFragment;

public class OrderManagePresenter3 extends BasePresenter<FragmentView> {

    /*类型*/
    public int pageType = -1;
    /*标识*/
    public String itemId;

    /**
     * 读取 参数
     *
     * @param intent 跳转意图
     * @return 读取是否成功
     */
    public boolean readArguments(Intent intent) {
        //获取订单类型
        pageType = intent.getIntExtra("type", -1);
        //标识名称
        itemId = intent.getStringExtra("id");
        // Only the type is required; itemId may be null and is passed to the fragment as is.
        if (pageType == -1) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.unknown_type);
            }
            return false;
        }
        return true;
    }

    /**
     * Does nothing while the view is detached; types outside 0–2 leave the title unchanged.
     */
    public final void setTitle() {

        if (isViewAttached()) {
            if (pageType == 0) {
                getView().showTitleRes(R.string.history_order); //历史订单
            } else if (pageType == 1) {
                getView().showTitleRes(R.string.underway_course); //进行中课程
            } else if (pageType == 2) {
                getView().showTitleRes(R.string.order_settlement); //订单结算
            }
        }
    }
    public void init() {
        setTitle();
        showOrderList();
    }

    /**
     * 展示订单列表
     */
    public void showOrderList() {
        Bundle bundle = new Bundle();
        OMCMFragment fragment;
        //历史订单 | 进行中 | 订单结算
        if (pageType == 0 || pageType == 1 || pageType == 2) {
            bundle.putString("id", itemId);
            if (pageType == 0) {
                bundle.putSerializable("type", OrderManageV2Type.COURSE_SUPPLIER_1_YJS);
            } else if (pageType == 1) {
                bundle.putSerializable("type", OrderManageV2Type.COURSE_SUPPLIER_1_YKQ);
            } else {
                bundle.putSerializable("type", OrderManageV2Type.COURSE_SUPPLIER_1_WJS);
            }
            //展示订单管理
            fragment = OMCMFragment.newInstance(bundle);
            if (isViewAttached()) {
                getView().addFragment(fragment);
            }
        }
    }
}

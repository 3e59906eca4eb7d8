/*
 * Reads a page type and an order item from the launching Intent and sets the edit-order title. It
 * then adds an EditOrderContentFragment that carries both values under the same extra keys. If
 * either value is missing, a toast is shown and no fragment is added. For the four course-supplier
 * edit types, the toolbar action is also shown, labelled "add".
 */
package app.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.OrderManageV2Item;
import com.privinix.xxkt.module.bean.enums.OrderManageV2Type;
import com.privinix.xxkt.module.mvp.ui.EditOrderContentFragment;

import app.mvp.BasePresenter;
import app.view.FragmentView2;

public class EditOrderPresenter2 extends BasePresenter<FragmentView2> {

    public OrderManageV2Type orderType;

    public OrderManageV2Item orderItem;

    /**
     * The intent must be non-null, since its extras are read without a check; only the title
     * update depends on an attached view.
     */
    public void handleIntent(Intent intent) {
        if (isViewAttached()) {
            getView().setTitleRes(R.string.edit_order);
        }
        // 参数：OrderManageV2Type orderType - 页面类型；OrderManageV2Item orderItem - 订单
        orderType = (OrderManageV2Type) intent.getSerializableExtra("type");
        orderItem = (OrderManageV2Item) intent.getSerializableExtra("orderManageItem");
        // A missing extra or one of a different type yields null here, and either one stops the
        // setup with a toast.
        if (orderType == null || orderItem == null) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.missing_required_parameters);
            }
        } else {
            if (orderType == OrderManageV2Type.COURSE_SUPPLIER_1_EDIT_ORDER
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_EDIT_ORDER
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_ORG_EDIT_ORDER
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_ORG_EDIT_ORDER) {

                if (isViewAttached()) {
                    getView().setActionText(R.string.add);
                    getView().setActionVisibility(View.VISIBLE);
                }
            }
            openEditFragment();
        }
    }

    /**
     * Uses the fields as they stand, so it is meaningful only after handleIntent has set both to
     * non-null values.
     */
    public final void openEditFragment() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", orderType);
        bundle.putSerializable("orderManageItem", orderItem);
        EditOrderContentFragment dialogFragment;
        dialogFragment = EditOrderContentFragment.newInstance(bundle);
        if (isViewAttached()) {
            getView().addFragment(dialogFragment);
        }
    }
}

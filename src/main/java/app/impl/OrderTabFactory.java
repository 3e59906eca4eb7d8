/*
 * Builds the tab titles and content fragments for an order-management screen from an integer
 * current, an integer type and an OrderManageV2Type. getFragments branches on current, then type,
 * then orderType, and creates one fragment per tab with arguments from createArgs. getTabTitles
 * branches mainly on orderType and returns string-resource titles. For every input where
 * getFragments returns fragments, getTabTitles returns the same number of titles, so a tab added
 * or removed in one method must be mirrored in the other. Inputs that match no branch give empty
 * lists, never null.
 */
package app.impl;

import android.os.Bundle;

import app.view.OrderTabProvider;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.base.BaseFragment;
import com.privinix.xxkt.module.bean.enums.OrderManageV2Type;
import com.privinix.xxkt.module.mvp.ui.OMCMFragment;
import com.privinix.xxkt.module.mvp.ui.OMPCFragment;
import com.privinix.xxkt.module.mvp.ui.ShoppingTrolleyFragment;
import com.flyco.tablayout.listener.CustomTabEntity;
import app.common.TabEntityFactory;

import java.util.ArrayList;
import java.util.List;

public class OrderTabFactory implements OrderTabProvider {
    /**
     * Returns a new list on each call, and the order of the add calls is the tab order. Only
     * current values 4 and 5 produce fragments, and current 4 only does so with type 1. Example:
     * current 5, type 2 and COURSE_ORDER_SETTLEMENT give four OMCMFragment instances, with types
     * COURSE_SUPPLIER_2 DTJ, WJS, DZF and YJS, each carrying the same appointmentId.
     */
    @Override
    public List<BaseFragment> getFragments(int current, int type, OrderManageV2Type orderType, String appointmentId) {
        List<BaseFragment> fragments = new ArrayList<>();
        // Under current 4 only PURCHASE and ORDER_MANAGE are handled, so ORG_HOME, OPEN and
        // SETTLEMENT leave the list empty here.
        if (current == 4) {
            if (type == 1) {
                if (orderType == OrderManageV2Type.COURSE_ORDER_PURCHASE) {
                    // The first purchase tab uses ShoppingTrolleyFragment and the other two use
                    // OMPCFragment, so the fragment class depends on tab position.
                    fragments.add(ShoppingTrolleyFragment.newInstance(createArgs(OrderManageV2Type.COURSE_SCHOOL_1_WTJ, appointmentId)));
                    fragments.add(OMPCFragment.newInstance(createArgs(OrderManageV2Type.COURSE_SCHOOL_1_YXD, appointmentId)));
                    fragments.add(OMPCFragment.newInstance(createArgs(OrderManageV2Type.COURSE_SCHOOL_1_YCJ, appointmentId)));
                } else if (orderType == OrderManageV2Type.COURSE_ORDER_ORDER_MANAGE) {
                    fragments.add(OMCMFragment.newInstance(createArgs(OrderManageV2Type.COURSE_SCHOOL_1_WKQ, appointmentId)));
                    fragments.add(OMCMFragment.newInstance(createArgs(OrderManageV2Type.COURSE_SCHOOL_1_YKQ, appointmentId)));
                    fragments.add(OMCMFragment.newInstance(createArgs(OrderManageV2Type.COURSE_SCHOOL_1_WJS, appointmentId)));
                    fragments.add(OMCMFragment.newInstance(createArgs(OrderManageV2Type.COURSE_SCHOOL_1_DZF, appointmentId)));
                    fragments.add(OMCMFragment.newInstance(createArgs(OrderManageV2Type.COURSE_SCHOOL_1_YJS, appointmentId)));
                }
            }
        } else if (current == 5) {
            // Types 1 and 2 build the same fragment classes and the same tab counts for each
            // orderType. They differ only in passing the SUPPLIER_1 or the SUPPLIER_2 enum values.
            if (type == 1) {
                if (orderType == OrderManageV2Type.COURSE_ORDER_PURCHASE) {
                    fragments.add(OMPCFragment.newInstance(createArgs(OrderManageV2Type.COURSE_SUPPLIER_1_DJY, appointmentId)));
                    fragments.add(OMPCFragment.newInstance(createArgs(OrderManageV2Type.COURSE_SUPPLIER_1_YCJ, appointmentId)));
                } else if (orderType == OrderManageV2Type.COURSE_ORDER_ORG_HOME) {
                    fragments.add(OMPCFragment.newInstance(createArgs(OrderManageV2Type.COURSE_SUPPLIER_1_ORG_DJY, appointmentId)));
                    fragments.add(OMPCFragment.newInstance(createArgs(OrderManageV2Type.COURSE_SUPPLIER_1_ORG_YCJ, appointmentId)));
                } else if (orderType == OrderManageV2Type.COURSE_ORDER_OPEN) {
                    fragments.add(OMCMFragment.newInstance(createArgs(OrderManageV2Type.COURSE_SUPPLIER_1_WKQ, appointmentId)));
                    fragments.add(OMCMFragment.newInstance(createArgs(OrderManageV2Type.COURSE_SUPPLIER_1_YKQ, appointmentId)));
                } else if (orderType == OrderManageV2Type.COURSE_ORDER_SETTLEMENT) {
                    fragments.add(OMCMFragment.newInstance(createArgs(OrderManageV2Type.COURSE_SUPPLIER_1_DTJ, appointmentId)));
                    fragments.add(OMCMFragment.newInstance(createArgs(OrderManageV2Type.COURSE_SUPPLIER_1_WJS, appointmentId)));
                    fragments.add(OMCMFragment.newInstance(createArgs(OrderManageV2Type.COURSE_SUPPLIER_1_DZF, appointmentId)));
                    fragments.add(OMCMFragment.newInstance(createArgs(OrderManageV2Type.COURSE_SUPPLIER_1_YJS, appointmentId)));
                }
            } else if (type == 2) {
                if (orderType == OrderManageV2Type.COURSE_ORDER_PURCHASE) {
                    fragments.add(OMPCFragment.newInstance(createArgs(OrderManageV2Type.COURSE_SUPPLIER_2_DJY, appointmentId)));
                    fragments.add(OMPCFragment.newInstance(createArgs(OrderManageV2Type.COURSE_SUPPLIER_2_YCJ, appointmentId)));
                } else if (orderType == OrderManageV2Type.COURSE_ORDER_ORG_HOME) {
                    fragments.add(OMPCFragment.newInstance(createArgs(OrderManageV2Type.COURSE_SUPPLIER_2_ORG_DJY, appointmentId)));
                    fragments.add(OMPCFragment.newInstance(createArgs(OrderManageV2Type.COURSE_SUPPLIER_2_ORG_YCJ, appointmentId)));
                } else if (orderType == OrderManageV2Type.COURSE_ORDER_OPEN) {
                    fragments.add(OMCMFragment.newInstance(createArgs(OrderManageV2Type.COURSE_SUPPLIER_2_WKQ, appointmentId)));
                    fragments.add(OMCMFragment.newInstance(createArgs(OrderManageV2Type.COURSE_SUPPLIER_2_YKQ, appointmentId)));
                } else if (orderType == OrderManageV2Type.COURSE_ORDER_SETTLEMENT) {
                    fragments.add(OMCMFragment.newInstance(createArgs(OrderManageV2Type.COURSE_SUPPLIER_2_DTJ, appointmentId)));
                    fragments.add(OMCMFragment.newInstance(createArgs(OrderManageV2Type.COURSE_SUPPLIER_2_WJS, appointmentId)));
                    fragments.add(OMCMFragment.newInstance(createArgs(OrderManageV2Type.COURSE_SUPPLIER_2_DZF, appointmentId)));
                    fragments.add(OMCMFragment.newInstance(createArgs(OrderManageV2Type.COURSE_SUPPLIER_2_YJS, appointmentId)));
                }
            }
        }
        return fragments;
    }

    /**
     * Checks orderType first, so OPEN, SETTLEMENT and ORDER_MANAGE titles come back whatever
     * current and type are. Only PURCHASE and ORG_HOME look at current, and only current 4 also
     * requires type 1. Example: current 4, type 1 and PURCHASE give un_submit, dealer_orders and
     * done_deal, matching the three fragments. Current 5 with PURCHASE gives wait_for_trading and
     * done_deal for any type.
     */
    @Override
    public ArrayList<CustomTabEntity> getTabTitles(int current, int type, OrderManageV2Type orderType) {
        ArrayList<CustomTabEntity> titleList = new ArrayList<>();
        if (orderType == OrderManageV2Type.COURSE_ORDER_PURCHASE || orderType == OrderManageV2Type.COURSE_ORDER_ORG_HOME) {
            if (current == 4) {
                if (type == 1) {
                    titleList.add(TabEntityFactory.create(R.string.un_submit));
                    titleList.add(TabEntityFactory.create(R.string.dealer_orders));
                    titleList.add(TabEntityFactory.create(R.string.done_deal));
                }
            } else if (current == 5) {
                titleList.add(TabEntityFactory.create(R.string.wait_for_trading));
                titleList.add(TabEntityFactory.create(R.string.done_deal));
            }
        } else if (orderType == OrderManageV2Type.COURSE_ORDER_OPEN) {
            titleList.add(TabEntityFactory.create(R.string.not_open));
            titleList.add(TabEntityFactory.create(R.string.has_been_open));
        } else if (orderType == OrderManageV2Type.COURSE_ORDER_SETTLEMENT) {
            titleList.add(TabEntityFactory.create(R.string.wait_statistics));
            titleList.add(TabEntityFactory.create(R.string.no_settlement));
            titleList.add(TabEntityFactory.create(R.string.wait_payment));
            titleList.add(TabEntityFactory.create(R.string.has_been_settled));
        } else if (orderType == OrderManageV2Type.COURSE_ORDER_ORDER_MANAGE) {
            titleList.add(TabEntityFactory.create(R.string.not_open));
            titleList.add(TabEntityFactory.create(R.string.has_been_open));
            titleList.add(TabEntityFactory.create(R.string.no_settlement));
            titleList.add(TabEntityFactory.create(R.string.wait_payment));
            titleList.add(TabEntityFactory.create(R.string.has_been_settled));
        }
        return titleList;
    }

    /**
     * Stores the enum as a Serializable under key "type" and the id under key "id". A null
     * appointmentId is stored as a null entry. Each call makes a new Bundle, so fragments built in
     * one getFragments call never share an argument object.
     */
    public final Bundle createArgs(OrderManageV2Type type, String appointmentId) {
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        args.putString("id", appointmentId);
        return args;
    }
}

/*
 * Builds a fragment list and a tab entry list for order pages. Both take an int type and an
 * OrderManageV2Type, and the tab titles also take a current index.
 */
package app.view;

import com.flyco.tablayout.listener.CustomTabEntity;

import com.privinix.xxkt.module.base.BaseFragment;
import com.privinix.xxkt.module.bean.enums.OrderManageV2Type;

import java.util.ArrayList;
import java.util.List;

public interface OrderTabProvider {
    List<BaseFragment> getFragments(int type, int maxServeTime,OrderManageV2Type type1,String houseNumberStr);
    ArrayList<CustomTabEntity> getTabTitles(int current, int type, OrderManageV2Type orderType);
}

/*
 * Builds a fragment list and a tab entry list, both from the same user type and user level.
 */
package app.view;

import com.flyco.tablayout.listener.CustomTabEntity;

import com.privinix.xxkt.module.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public interface TabFragmentProvider {
    List<BaseFragment> buildFragments(int userType, int userLevel);
    ArrayList<CustomTabEntity> buildTabs(int userType, int userLevel);
}

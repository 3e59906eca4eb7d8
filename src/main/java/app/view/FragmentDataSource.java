/*
 * Supplies BaseFragment lists and CustomTabEntity tab titles, both chosen by user type, tab mode
 * and folder; the fragment list also takes a user ID.
 */
package app.view;

import com.privinix.xxkt.module.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * Fragment 数据源
 */
public interface FragmentDataSource {
    List<BaseFragment> getCourseFragments(int userType, int tabMode, int folder, String userId);
    ArrayList<CustomTabEntity> getCourseTabTitles(int userType, int tabMode, int folder);
}

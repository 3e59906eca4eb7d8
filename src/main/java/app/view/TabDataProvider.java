/*
 * Builds attendance fragments and attendance status tab entries from the same user type and user
 * id arguments.
 */
package app.view;

import com.flyco.tablayout.listener.CustomTabEntity;

import com.privinix.xxkt.module.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public interface TabDataProvider {
    List<BaseFragment> getAttendanceFragments(int userType, String userId);
    ArrayList<CustomTabEntity> getAttendanceStatusTitles(int userType, String userId);
}

package app.view;

import androidx.annotation.StringRes;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.privinix.xxkt.module.base.BaseFragment;
import com.privinix.xxkt.module.bean.enums.RolesManagerType;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs of the role-management screens for each RolesManagerType: the screen title, the tab
 * titles, one page per tab and which positions show the add option.
 */
public interface RoleTabs {

    @StringRes
    int getTitleResId(RolesManagerType type);

    int getVisibility(RolesManagerType type, int position);

    List<BaseFragment> createFragments(RolesManagerType type, String id);

    ArrayList<CustomTabEntity> getTabTitles(RolesManagerType type);
}

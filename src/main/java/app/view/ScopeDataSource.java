/*
 * Supplies tab titles by user type, a title resource ID by type, and an int visibility keyed by
 * type and position.
 */
package app.view;

import androidx.annotation.StringRes;

import java.util.ArrayList;
import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 范围数据源
 */
public interface ScopeDataSource {
    ArrayList<CustomTabEntity> getTabTitles(int userType);
    int getTitleResId(int type);
    int getVisibility(int type, int position);
}

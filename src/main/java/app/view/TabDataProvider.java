package app.view;

import com.privinix.xxkt.module.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Both methods take the same type and employeeId, so tabs and fragments are built from the same
 * pair.
 */
public interface TabDataProvider {
    ArrayList<FeatureItem> getTabEntities(int type, String employeeId);
    List<BaseFragment> getFragments(int type, String employeeId);

}

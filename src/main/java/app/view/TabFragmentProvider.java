package app.view;

import com.flyco.tablayout.listener.CustomTabEntity;

import com.privinix.xxkt.module.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Both methods take the same user type and login type, so tabs and fragments are built from the
 * same pair.
 */
public interface TabFragmentProvider {

    ArrayList<CustomTabEntity> getTabEntities(int  userType, int loginType);
    List<BaseFragment> getFragments(int  userType,int loginType);

}

package app.view;

import com.privinix.xxkt.module.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * Fragment 列表数据源
 */
public interface FragmentListSource {

    /**
     * 获取 Fragment 列表
     *
     * @param type 列表类型标识
     * @return Fragment 列表
     */
    List<BaseFragment> getFragments(int type);
    ArrayList<CustomTabEntity> getTabTitles(int tabIndex);
}

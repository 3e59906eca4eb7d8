package app.view;

import com.privinix.xxkt.module.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment 列表数据源
 */
public interface FragmentListSource {

    /**
     * 获取显示用的项目列表
     *
     * @param type 列表类型标识
     * @return 项目列表
     */
    ArrayList<com.flyco.tablayout.listener.CustomTabEntity> getItems(int type);

    /**
     * 获取 Fragment 列表
     *
     * @param type 列表类型标识
     * @return Fragment 列表
     */
    List<BaseFragment> getFragments(int type);
}

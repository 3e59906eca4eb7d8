package app.view;

import com.privinix.xxkt.module.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment 数据源
 */
public interface FragmentDataSource {

    /**
     * 获取条目列表
     *
     * @param sign  类型标识
     * @param page 页码
     * @param size  每页数量
     * @return 条目列表
     */
    ArrayList<com.flyco.tablayout.listener.CustomTabEntity> getItems(int sign, int page, int size);

    /**
     * 获取 Fragment 列表
     *
     * @param type  类型
     * @param page 页码
     * @param size  每页数量
     * @param startDate   日期
     * @return Fragment 列表
     */
    List<BaseFragment> getFragments(int type, int page, int size, String startDate);
}

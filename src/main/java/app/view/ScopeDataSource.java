package app.view;

import androidx.annotation.StringRes;

import java.util.ArrayList;

/**
 * 范围数据源
 */
public interface ScopeDataSource {

    /**
     * 获取条目列表
     *
     * @param feature 选项ID
     * @return 条目列表
     */
    ArrayList<com.flyco.tablayout.listener.CustomTabEntity> getItems(int feature);

    /**
     * 获取标题ID
     *
     * @param feature 选项ID
     * @return 标题ID
     */
    @StringRes
    int getTitleId(int feature);

    /**
     * 获取数量
     *
     * @param feature 选项ID
     * @param level   级别
     * @return 数量
     */
    int getCount(int feature, int level);
}

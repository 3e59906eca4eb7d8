/*
 * Supplies TabControlBean lists: all tabs, tabs filtered by type or by status, and the visible or
 * hidden tabs for a given placement.
 */
package app.callback;

import com.privinix.xxkt.module.adapter.bean.TabControlBean;

import java.util.List;

public interface TabControlSource {
    List<TabControlBean> getTabsByType(int type);
    List<TabControlBean> getTabsByStatus(int status);
    List<TabControlBean> getAllTabs();
    List<TabControlBean> getVisibleTabs(int placement);
    List<TabControlBean> getHiddenTabs(int placement);
}

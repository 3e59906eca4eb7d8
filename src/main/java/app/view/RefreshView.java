/*
 * ListView screen whose one added method triggers an automatic refresh.
 */
package app.view;

import app.mvp.ListView;

/**
 * 刷新视图
 */
public interface RefreshView extends ListView {
    void autoRefresh();
}

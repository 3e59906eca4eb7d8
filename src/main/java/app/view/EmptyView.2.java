package app.view;

import app.mvp.ListView;

/**
 * 空视图
 */
public interface EmptyView extends ListView {
}

package app.view;

import app.mvp.ListView;

/**
 * 空视图
 * Declares no members, so it has exactly the ListView contract.
 */
public interface EmptyView extends ListView {
}

/*
 * Adds nothing to ListView, so implementing it means implementing ListView alone.
 */
package app.view;

import app.mvp.ListView;

public interface EmptyStateView extends ListView {
}

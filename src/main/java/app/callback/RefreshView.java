/*
 * Notified when a refresh begins and when it ends.
 */
package app.callback;

public interface RefreshView {
    void onRefreshStart();
    void onRefreshEnd();
}

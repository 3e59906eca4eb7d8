/*
 * Receives an item selection as the view, its node id and its position.
 */
package app.callback;

import android.view.View;

public interface ItemClickCallback {
    void onItemSelected(View view, String nodeId, int position);
}

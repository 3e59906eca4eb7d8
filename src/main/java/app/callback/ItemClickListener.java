/*
 * Receives item clicks as the clicked view, a node id and a position.
 */
package app.callback;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, String nodeId, int position);
}

/*
 * Each method replaces the RecyclerView's current layout manager with a new one built from the
 * given context, so calling a second method undoes the first. All methods other than setupGrid and
 * setupLinear are single-line forwarders to setup.
 */
package app.common;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives a RecyclerView its layout manager: a vertical list, a three-column grid for setupGrid, or
 * a horizontal list for setupLinear. The other names are the ones callers use for the same vertical
 * list.
 */
public class RecyclerViewHelper {
    /**
     * This is the column count for setupGrid. Rows fill left to right, so seven items take three
     * rows: three, three, then one.
     */
    public static final int GRID_SPAN_COUNT = 3;

    public static void setup(Context context, RecyclerView recyclerView) {
        // With reverseLayout false, the first item sits at the top.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
    }

    public static void setupGrid(Context context, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new GridLayoutManager(context, GRID_SPAN_COUNT, RecyclerView.VERTICAL, false));
    }

    /**
     * Like the other forwarders below, this follows any change made to setup.
     */
    public static void setupRecyclerView(Context context, RecyclerView recyclerView) { setup(context, recyclerView); }

    public static void initRecyclerView(Context context, RecyclerView recyclerView) { setup(context, recyclerView); }

    public static void init(Context context, RecyclerView recyclerView) { setup(context, recyclerView); }

    public static void initLayout(Context context, RecyclerView recyclerView) { setup(context, recyclerView); }

    public static void setupLinear(Context context, RecyclerView recyclerView) {
        // reverseLayout is false, so the first item sits at the left edge.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
    }

    public static void setupLayoutManager(Context context, RecyclerView recyclerView) { setup(context, recyclerView); }

    public static void initLayoutManager(Context context, RecyclerView recyclerView) { setup(context, recyclerView); }

    public static void initList(Context context, RecyclerView recyclerView) { setup(context, recyclerView); }

    public static void setupLayout(Context context, RecyclerView recyclerView) { setup(context, recyclerView); }

    public static void setupList(Context context, RecyclerView recyclerView) { setup(context, recyclerView); }
}

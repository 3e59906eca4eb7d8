/*
 * Reshapes a badge view to show a count: zero or less gives a bare 5 dp dot, 1 to 9 a fixed 18 dp
 * square, and 10 to 99 an 18 dp high view that wraps its text with 6 dp side padding. Anything
 * larger shows "99+" with that same padding.
 */
package app.ui2;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.flyco.tablayout.widget.MsgView;

public class BadgeHelper {
    public static void updateBadge(MsgView mv, int count) {
        if (mv == null)
            return;
        // Requires the badge's parent to be a RelativeLayout; the cast fails with any other layout
        // params.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mv.getLayoutParams();
        DisplayMetrics dm = mv.getResources().getDisplayMetrics();
        // Nothing here hides the badge, so a count of 0 still shows the dot.
        mv.setVisibility(View.VISIBLE);
        if (count <= 0) { // 显示红点
            mv.setStrokeWidth(0);
            mv.setText("");
            // Sizes are dp times density, truncated: at density 2.75 the dot is (int) 13.75 = 13
            // px per side.
            lp.width = (int) (5 * dm.density);
            lp.height = (int) (5 * dm.density);
            mv.setLayoutParams(lp);
        } else {
            lp.height = (int) (18 * dm.density);
            if (count > 0 && count < 10) {
                lp.width = (int) (18 * dm.density);
                mv.setPadding(0, 0, 0, 0);
                mv.setText(count + "");
            } else if (count > 9 && count < 100) {
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                mv.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                mv.setText(count + "");
            } else {
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                mv.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                mv.setText("99+");
            }
            mv.setLayoutParams(lp);
        }
    }
}

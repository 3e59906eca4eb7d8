package com.privinix.xxkt.module.utils.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Space before the first frame and after the last one of a horizontal frame strip, so the strip
 * lines up with the seek range between the paddings.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    public final int space;
    public final int thumbCount;

    public SpacesItemDecoration(int space, int thumbCount) {
        this.space = space;
        this.thumbCount = thumbCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, 0, 0, 0);
        if (position == 0) {
            outRect.left = space;
        }
        if (position == thumbCount - 1) {
            outRect.right = space;
        }
    }
}

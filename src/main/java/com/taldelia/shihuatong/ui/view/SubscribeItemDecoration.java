package com.taldelia.shihuatong.ui.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of the horizontal card lists: {@code left} before the first item only, {@code right}
 * after every item, {@code top} and {@code bottom} around every item (all in pixels).
 */
public class SubscribeItemDecoration extends RecyclerView.ItemDecoration {
    private final int left;
    private final int right;
    private final int top;
    private final int bottom;

    /**
     * All four values are pixels, not dp.
     */
    public SubscribeItemDecoration(int left, int right, int top, int bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only adapter position 0 gets the left gap; a view being removed reports NO_POSITION (-1)
        // and gets none. Right, top and bottom apply to every item.
        outRect.set(parent.getChildAdapterPosition(view) == 0 ? left : 0, top, right, bottom);
    }
}

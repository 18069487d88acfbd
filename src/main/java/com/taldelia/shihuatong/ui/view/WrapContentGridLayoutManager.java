package com.taldelia.shihuatong.ui.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * GridLayoutManager that swallows the IndexOutOfBoundsException RecyclerView throws when the data
 * changes under a layout pass, like WrapContentLinearLayoutManager.
 */
public class WrapContentGridLayoutManager extends GridLayoutManager {

    /**
     * Arguments go straight to GridLayoutManager.
     */
    public WrapContentGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Only IndexOutOfBoundsException is caught; any other exception still propagates.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The pass is abandoned with just a logged trace, so the grid may show stale items
            // until it is laid out again.
            e.printStackTrace();
        }
    }
}

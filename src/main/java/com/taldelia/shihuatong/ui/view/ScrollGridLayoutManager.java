package com.taldelia.shihuatong.ui.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid layout manager of the meeting feed; the screen scrolls it back with
 * scrollToPositionWithOffset when a filter popup closes.
 */
public class ScrollGridLayoutManager extends GridLayoutManager {

    /**
     * Adds no behaviour: spanCount columns exactly as GridLayoutManager lays them out.
     */
    public ScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}

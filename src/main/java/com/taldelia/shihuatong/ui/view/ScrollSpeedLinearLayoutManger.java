package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager whose smooth scrolls run slower than the default, for the auto-scrolling
 * price list.
 */
public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {
    /** Milliseconds per pixel of a smooth scroll. */
    private static final float MILLIS_PER_PIXEL = 3f;

    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller for every call; only the speed differs from the default.
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // A fixed 3 ms per pixel, independent of displayMetrics: a 300 px scroll takes
                // about 900 ms on any screen density.
                return MILLIS_PER_PIXEL;
            }
        };
        // position is the adapter position scrolled into view.
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}

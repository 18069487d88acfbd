/*
 * LinearLayoutManager that keeps layout and prefetch from crashing the app. An
 * IndexOutOfBoundsException during layout is caught, printed and reported with a toast. An
 * IllegalArgumentException while collecting prefetch positions is printed and otherwise ignored.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldelia.baselib.ui.ToastUtil;

public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    /**
     * Kept so that onLayoutChildren can show its toast.
     */
    private Context context;

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The toast tells the user the search is going too fast; the rest of that layout pass
            // is not run.
            ToastUtil.showDefaultToast(context,"搜索速度太快了,歇息会");
            e.printStackTrace();
        }
    }

    @Override
    public void collectAdjacentPrefetchPositions(int dx, int dy, RecyclerView.State state, RecyclerView.LayoutManager.LayoutPrefetchRegistry layoutPrefetchRegistry) {
        try {
            super.collectAdjacentPrefetchPositions(dx, dy, state, layoutPrefetchRegistry);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}

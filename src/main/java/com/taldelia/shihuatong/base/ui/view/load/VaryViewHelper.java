package com.taldelia.shihuatong.base.ui.view.load;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Swaps the given view with a state layout at the same place in its parent (same index and
 * layout params), and puts the view back on restore.
 */
public class VaryViewHelper implements IVaryViewHelper {

    private final View view;
    private ViewGroup parentView;
    private int viewIndex;
    /**
     * The original view's params, reused for every state layout so each takes its size and place.
     */
    private ViewGroup.LayoutParams params;
    private View currentView;

    public VaryViewHelper(View view) {
        this.view = view;
    }

    /**
     * Finds the parent lazily, so the helper may be made before the view is attached; a view
     * without a parent cannot be swapped and shows no state layouts.
     */
    private void init() {
        // Retried on each showLayout until a parent exists; until then getCurrentLayout returns
        // null.
        if (!(view.getParent() instanceof ViewGroup)) {
            return;
        }
        params = view.getLayoutParams();
        parentView = (ViewGroup) view.getParent();
        for (int i = 0; i < parentView.getChildCount(); i++) {
            if (view == parentView.getChildAt(i)) {
                viewIndex = i;
                break;
            }
        }
        currentView = view;
    }

    @Override
    public View getCurrentLayout() {
        return currentView;
    }

    @Override
    public void restoreView() {
        showLayout(view);
    }

    @Override
    public void showLayout(View view) {
        // The parent is fixed at the first successful lookup; a later move of the view is not
        // followed.
        if (parentView == null) {
            init();
        }
        if (parentView == null) {
            return;
        }
        this.currentView = view;
        // 如果已经是那个view，那就不需要再进行替换操作了
        if (parentView.getChildAt(viewIndex) != view) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                // addView fails on a view that already has a parent, so it is detached first.
                parent.removeView(view);
            }
            parentView.removeViewAt(viewIndex);
            parentView.addView(view, viewIndex, params);
        }
    }

    @Override
    public View inflate(int layoutId) {
        // No root, so the layout's own layout_* attributes are dropped and the saved params apply
        // instead.
        return LayoutInflater.from(view.getContext()).inflate(layoutId, null, false);
    }

    @Override
    public Context getContext() {
        return view.getContext();
    }

    @Override
    public View getView() {
        return view;
    }
}

/*
 * Lays out RecyclerView items in one horizontal row and scrolls them as an endless strip. Layout
 * starts at position 0 from the left edge. Each scroll step adds items at the leading edge,
 * wrapping from the last position to the first (and back) while loop is true, then shifts every
 * child and recycles the ones that left the screen. Smooth scrolling to a position uses an inner
 * scroller that centres the target and times the move with the speed field, which setSpeed,
 * setFastSpeed or setSlowSpeed change. Child order in the parent matches left-to-right screen
 * order, because new items are appended at the end or inserted at index 0.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 水平滚动的layoutManager
 */
public class CustomLinerLayoutManager extends LinearLayoutManager {

    /**
     * Milliseconds per pixel for smooth scrolling, so larger values scroll more slowly; the
     * default 120 is 40 times setSlowSpeed's value on a 1.0-density screen.
     */
    private float speed = 120f;
    /**
     * While true, scrolling past either end continues with the item from the other end.
     */
    private boolean loop = true;
    /**
     * Set by every constructor; setFastSpeed and setSlowSpeed depend on it.
     */
    private Context context;

    public CustomLinerLayoutManager(Context context) {
        super(context);
        this.context = context;
    }

    public CustomLinerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.context = context;
    }

    public CustomLinerLayoutManager(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The scroller is built with the RecyclerView's context rather than the stored context
        // field.
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private class CenterSmoothScroller extends LinearSmoothScroller {
        CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return CustomLinerLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Returns the shift that puts the view's centre on the box's centre and ignores
            // snapPreference. For example, box 0..1080 and view 100..300 give 540 - 200 = 340,
            // which moves the view right so its centre lands at 540.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        protected int getHorizontalSnapPreference() {
            // This preference is passed to calculateDtToFit, which ignores it, so targets still
            // end up centred.
            return SNAP_TO_START;
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // The display metrics are not used; the stored speed is returned as it is.
            return CustomLinerLayoutManager.this.speed;
        }
    }

    public void setFastSpeed() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // On a 3.0-density screen this gives 0.09 ms per pixel, much faster than setSlowSpeed's 9.
        speed = 0.03f * dm.density;
    }

    public void setSlowSpeed() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Scales with density like setFastSpeed and is 100 times its value on the same screen.
        speed = 3 * dm.density;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Children default to wrap_content in both directions, so each item's measured size comes
        // from its own content.
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no items every shown view is removed, so an emptied list shows nothing.
        if (getItemCount() <= 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        // Pre-layout returns without adding views, so predictive animations get no pre-layout pass
        // from this manager.
        if (state.isPreLayout()) {
            return;
        }

        // Every layout pass scraps all attached views and rebuilds the row from position 0 at x =
        // 0, so any earlier scroll offset is not kept.
        detachAndScrapAttachedViews(recycler);

        int offsetX = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            // 添加View到parent中
            addView(view);
            // 测量包括Margin在内的尺寸
            measureChildWithMargins(view, 0, 0);
            // 我们的需求是横向排列，当水平方向满了之后就不要继续添加了
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            layoutDecorated(view, offsetX, 0, offsetX + width, height);
            offsetX += width;
            // Every item is placed with its top at 0. For example, width 1080 and 400 px items lay
            // out 0..400, 400..800 and 800..1200; then 1200 > 1080 stops the loop, leaving the
            // third item partly off screen.
            if (offsetX > getWidth()) {
                break;
            }
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Enough children are added to cover the whole dx, so a wide step leaves no gap.
        int consumed = fillHorizontal(dx, recycler, state);
        if (consumed == 0) {
            return 0;
        }
        // Moving children by -consumed shifts the content left for a positive dx, which matches a
        // finger swipe to the left.
        offsetChildrenHorizontal(-consumed);
        // Recycling runs after the shift, so each child is checked against the edges at its new
        // position.
        recycleOffscreenViews(dx, recycler, state);
        return consumed;
    }

    /**
     * Returns the distance to scroll: the full dx when items can be supplied, and 0 when there are
     * no children.
     */
    private int fillHorizontal(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {

        if (dx > 0) {
            View lastChild = getChildAt(getChildCount() - 1);
            if (lastChild == null) {
                return 0;
            }

            // Children are added until the last one, moved by dx, still reaches the right edge.
            while (lastChild.getRight() - dx < getWidth()) {
                int lastChildPos = getPosition(lastChild);
                View newChild;
                // At the last position the next item wraps to position 0, which keeps the strip
                // endless.
                if (lastChildPos == getItemCount() - 1) {
                    if (loop) {
                        newChild = recycler.getViewForPosition(0);
                    } else {
                        dx = 0;
                        newChild = null;
                    }
                } else {
                    newChild = recycler.getViewForPosition(lastChildPos + 1);
                }

                if (newChild == null) {
                    return dx;
                }
                addView(newChild);
                measureChildWithMargins(newChild, 0, 0);
                int width = getDecoratedMeasuredWidth(newChild);
                int height = getDecoratedMeasuredHeight(newChild);
                // The new child starts at the old last child's right edge. For example, last right
                // 1200, dx 200 and width 1080 give 1000 < 1080, so one item is appended at 1200
                // and the check repeats with that item.
                layoutDecorated(newChild, lastChild.getRight(), 0, lastChild.getRight() + width, height);
                lastChild = newChild;
            }
        } else {
            View firstChild = getChildAt(0);
            if (firstChild == null) {
                return 0;
            }
            // Children are added until the first one, moved by dx, still reaches the left edge.
            while (firstChild.getLeft() - dx > 0) {
                int firstChildPos = getPosition(firstChild);
                View newChild;
                // At position 0 the previous item wraps to the last position.
                if (firstChildPos == 0) {
                    if (loop) {
                        newChild = recycler.getViewForPosition(getItemCount() - 1);
                    } else {
                        dx = 0;
                        newChild = null;
                    }
                } else {
                    newChild = recycler.getViewForPosition(firstChildPos - 1);
                }
                if (newChild == null) {
                    return 0;
                }
                // Inserting at index 0 keeps getChildAt(0) as the leftmost child for the next
                // check.
                addView(newChild, 0);
                measureChildWithMargins(newChild, 0, 0);

                int width = getDecoratedMeasuredWidth(newChild);
                int height = getDecoratedMeasuredHeight(newChild);
                // The new child is placed so that its right edge meets the old first child's left
                // edge.
                layoutDecorated(newChild, (firstChild.getLeft() - width), 0, firstChild.getLeft(), height);
                firstChild = newChild;
            }

        }

        return dx;
    }

    /**
     * Only the trailing side is checked. A leftward scroll (dx > 0) removes children whose right
     * edge is below 0; any other dx removes children whose left edge is beyond the width. A child
     * that just touches an edge stays.
     */
    private void recycleOffscreenViews(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == null) continue;
            if (dx > 0) {
                if (child.getRight() < 0) {
                    removeAndRecycleView(child, recycler);
                }
            } else {
                if (child.getLeft() > getWidth()) {
                    removeAndRecycleView(child, recycler);
                }
            }
        }

    }

    @Override
    public boolean canScrollHorizontally() {
        // Always true, so RecyclerView routes every horizontal drag to scrollHorizontallyBy.
        return true;
    }
}

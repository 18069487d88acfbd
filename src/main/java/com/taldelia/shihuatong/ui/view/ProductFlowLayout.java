/*
 * Places children in rows and wraps when the next child plus its margins would pass the content
 * width. onMeasure and onLayout walk the children in the same order under the same wrap and
 * maxLines rules. Children come only from setAdapter, and every child gets MarginLayoutParams
 * through the layout-param overrides, which the measure and layout casts rely on.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Flow layout fed by an Adapter: children (with their margins) fill rows left to right and wrap;
 * rows past maxLines are not shown (maxLines &lt;= 0: no limit).
 */
public class ProductFlowLayout extends ViewGroup {
    private int maxLines = -1;

    public ProductFlowLayout(Context context) {
        this(context, null);
    }

    public ProductFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Creates and binds one child per item. */
    public void setAdapter(Adapter adapter) {
        // Each call discards every old child and creates a fresh holder per item; nothing is
        // recycled.
        removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ViewHolder holder = adapter.onCreateViewHolder(this);
            adapter.onBindViewHolder(holder, i);
            addView(holder.itemView);
        }
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int available = widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int height = 0;
        int lines = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The first child always opens row 1, even if it alone is wider than the content
            // width. Example: with content width 300 and children 120, 120 and 120 wide, the first
            // row holds 240, then 240 + 120 > 300 opens row 2.
            if (lines == 0 || lineWidth + w > available) {
                // With maxLines 1, the example stops at the third child, so only row 1's height is
                // counted.
                if (maxLines > 0 && lines == maxLines) {
                    break;
                }
                // A row's height is added only when the next row opens; the last row's height is
                // added after the loop.
                height += lineHeight;
                lines++;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += w;
            lineHeight = Math.max(lineHeight, h);
        }
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? lineWidth : widthSize,
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // available is the right content edge in this view's own coordinates, matching x, which
        // starts at the left padding.
        int available = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // x > getPaddingLeft() means the row already holds a child, so a row's first child is
            // placed even if it is too wide.
            if ((maxLines > 0 && lines > maxLines) || (x > getPaddingLeft() && x + w > available)) {
                if (maxLines > 0 && lines >= maxLines) {
                    // Children past the last row are laid out empty, i.e. not shown.
                    lines = maxLines + 1;
                    child.layout(0, 0, 0, 0);
                    continue;
                }
                lines++;
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            child.layout(x + lp.leftMargin, y + lp.topMargin,
                    x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Rejecting other params makes addView convert them through
        // generateLayoutParams(LayoutParams), so the casts never fail.
        return p instanceof MarginLayoutParams;
    }

    public abstract static class Adapter {
        public abstract int getItemCount();

        public abstract ViewHolder onCreateViewHolder(ViewGroup viewGroup);

        public abstract void onBindViewHolder(ViewHolder holder, int position);
    }

    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}

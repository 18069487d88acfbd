/*
 * A RecyclerView item decoration that reserves a gap after each item and paints one drawable into
 * it: below items in VERTICAL mode and to their right in HORIZONTAL mode. The drawable comes from
 * the theme's listDivider attribute or from the caller. Its thickness is the value set through
 * setDividerWidth or setDividerHeight, falling back to the drawable's intrinsic size when that
 * value is zero or negative. getItemOffsets and onDraw read the same orientation and size, so the
 * reserved gap and the painted divider line up.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public class DividerCustomItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL   = 1;
    private static final int[] ATTRS   = new int[] { android.R.attr.listDivider };
    private int dividerWidth, dividerHeight;
    private Drawable divider;
    private int orientation;

    public DividerCustomItemDecoration(Context context, int orientation) {

        // Reads the current theme's listDivider drawable; if the theme has none, divider stays
        // null and the decoration neither reserves space nor draws.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();

        setOrientation(orientation);

    }

    /**
     * 自定义divider
     */
    public DividerCustomItemDecoration(Context context, int orientation, Drawable divider) {
        this.divider = divider;
        setOrientation(orientation);
    }

    /**
     * 设置方向
     */
    public void setOrientation(int orientation) {
        // Any value other than 0 or 1 throws, so orientation always holds one of the two constants
        // and onDraw's else branch means HORIZONTAL.
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    public void setDividerWidth(int dividerWidth) {
        this.dividerWidth = dividerWidth;
    }

    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (divider == null) { return; }
        if (orientation == VERTICAL) {
            drawVerticalList(c, parent);
        } else {
            drawHorizontalList(c, parent);
        }
    }

    /**
     * Spans the parent's width inside its padding and places each divider right under a child,
     * past its bottom margin and shifted by its current translationY so the divider follows a
     * child while it animates. Example: bottom 200, margin 8, translation 0 and height 2 give
     * bounds from 208 to 210.
     */
    public void drawVerticalList(Canvas c, RecyclerView parent) {
        final int    left  = parent.getPaddingLeft();
        final int    right = parent.getWidth() - parent.getPaddingRight();
        final int    count = parent.getChildCount();
        final View[] views = new View[count];
        for (int i = 0; i < count; i++) { views[i] = parent.getChildAt(i); }

        for (int i = 0; i < count; i++) {
            final View                 child  = views[i];
            final RecyclerView.LayoutParams param  = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int                  top    = child.getBottom() + param.bottomMargin + Math.round(ViewCompat.getTranslationY(child));
            final int                  bottom = top + getDividerHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * Mirrors drawVerticalList: spans the parent's height inside its padding and places each
     * divider right of a child, past its right margin and shifted by translationX.
     */
    public void drawHorizontalList(Canvas c, RecyclerView parent) {
        final int    top    = parent.getPaddingTop();
        final int    bottom = parent.getHeight() - parent.getPaddingBottom();
        final int    count  = parent.getChildCount();
        final View[] views  = new View[count];
        for (int i = 0; i < views.length; i++) { views[i] = parent.getChildAt(i); }

        for (int i = 0; i < count; i++) {
            final View                 child  = views[i];
            final RecyclerView.LayoutParams param  = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int                  left   = child.getRight() + param.rightMargin + Math.round(ViewCompat.getTranslationX(child));
            final int                  right  = left + getDividerWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // With no divider, no space is reserved. onDraw makes the same check and draws nothing.
        if (outRect == null || divider == null) { return; }

        // The offset is added only on the bottom or right edge, which is where the draw methods
        // paint.
        if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, getDividerHeight());
        } else {
            outRect.set(0, 0, getDividerWidth(), 0);
        }
    }

    /**
     * A caller-set width of zero or less means the drawable's own width is used; getDividerHeight
     * applies the same rule to height.
     */
    private int getDividerWidth() {
        if (dividerWidth <= 0) {
            return divider.getIntrinsicWidth();
        } else {
            return dividerWidth;
        }
    }

    private int getDividerHeight() {
        if (dividerHeight <= 0) {
            return divider.getIntrinsicHeight();
        } else {
            return dividerHeight;
        }
    }
}

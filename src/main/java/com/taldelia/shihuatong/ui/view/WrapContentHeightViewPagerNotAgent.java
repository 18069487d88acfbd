package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager (not the analytics BasicViewPager) as tall as its current page; screens call
 * requestLayout when another page is selected.
 */
public class WrapContentHeightViewPagerNotAgent extends ViewPager {

    public WrapContentHeightViewPagerNotAgent(Context context) {
        super(context);
    }

    public WrapContentHeightViewPagerNotAgent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, pageHeightSpec(this, widthMeasureSpec, heightMeasureSpec));
    }

    /**
     * An exact height spec of the page shown now (the child laid out at the scroll position);
     * before the first layout, of the tallest page. Without pages the given spec is kept.
     */
    static int pageHeightSpec(ViewPager pager, int widthMeasureSpec, int heightMeasureSpec) {
        // Height of the page at the scroll position; tallest is the fallback.
        int shown = 0;
        int tallest = 0;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // Unspecified height gives each page its natural height under the pager's width spec.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = child.getMeasuredHeight();
            tallest = Math.max(tallest, height);
            // Before the first layout every left and scrollX are 0, so every page matches and the
            // tallest one wins.
            if (child.getLeft() - pager.getPaddingLeft() == pager.getScrollX()) {
                shown = Math.max(shown, height);
            }
        }
        int height = shown > 0 ? shown : tallest;
        if (height == 0) {
            // Zero height, from no pages or only empty ones, keeps the parent's spec.
            return heightMeasureSpec;
        }
        // A 300 px page with 8 px top and bottom padding gives EXACTLY 316 px.
        return MeasureSpec.makeMeasureSpec(height + pager.getPaddingTop() + pager.getPaddingBottom(), MeasureSpec.EXACTLY);
    }
}

/*
 * Turns off swiping by never intercepting and never consuming touches, which leaves every touch to
 * the page views, so pages change only from code.
 */
package com.taldelia.shihuatong.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.milalin.lib.ans.android.widget.BasicViewPager;

/**
 * Pager that does not follow swipes: its pages change only through setCurrentItem (tabs).
 */
public class FixedViewPage extends BasicViewPager {

    public FixedViewPage(Context context) {
        super(context);
    }

    public FixedViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here still lets child views such as buttons get their taps.
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}

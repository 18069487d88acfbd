package com.milalin.lib.ans.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager that hosts {@link BasicViewPagerAdapter} pages; the adapter reports page switches.
 */
public class BasicViewPager extends ViewPager {

    public BasicViewPager(Context context) {
        super(context);
    }

    /**
     * Used when the pager is inflated from layout XML; attrs carries the ViewPager attributes.
     */
    public BasicViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Measures like WrapContentHeightViewPagerNotAgent, but on the BasicViewPager base: onMeasure
 * keeps the width spec and swaps the height spec for the one from pageHeightSpec.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.milalin.lib.ans.android.widget.BasicViewPager;

/**
 * Analytics pager as tall as its current page (see WrapContentHeightViewPagerNotAgent).
 */
public class WrapContentHeightViewPager extends BasicViewPager {

    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, WrapContentHeightViewPagerNotAgent.pageHeightSpec(this, widthMeasureSpec, heightMeasureSpec));
    }
}

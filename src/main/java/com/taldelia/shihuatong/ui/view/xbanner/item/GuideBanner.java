package com.taldelia.shihuatong.ui.view.xbanner.item;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the first-run guide; GuideActivity gives it the pages through its adapter.
 */
public class GuideBanner extends ViewPager {

    /**
     * Adds nothing to ViewPager; both constructors only pass through.
     */
    public GuideBanner(Context context) {
        super(context);
    }

    public GuideBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Connects ViewPagerActivity to its MultiTouchViewPager: construction looks up the required
 * viewPager id in the given root, or in the window's decor view when no root is passed, and stores
 * the cast view in the activity; unbind nulls it again.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.MultiTouchViewPager;

public class ViewPagerActivity_ViewBinding implements Unbinder {
    private ViewPagerActivity target;

    public ViewPagerActivity_ViewBinding(ViewPagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ViewPagerActivity_ViewBinding(ViewPagerActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", MultiTouchViewPager.class);
    }

    @Override
    public void unbind() {
        ViewPagerActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
    }
}

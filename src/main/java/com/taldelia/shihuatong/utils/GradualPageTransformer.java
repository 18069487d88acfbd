package com.taldelia.shihuatong.utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Banner page change that fades pages in and out as they slide.
 */
public class GradualPageTransformer implements ViewPager2.PageTransformer {

    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        // Pages more than one width away rest at the minimum alpha.
        if (position < -1 || position > 1) {
            page.setAlpha(MIN_ALPHA);
        } else {
            // Alpha 1 at position 0, falling linearly to 0.5 at ±1; position 0.5 gives 0.5 + 0.5 ×
            // 0.5 = 0.75.
            page.setAlpha(MIN_ALPHA + (1 - MIN_ALPHA) * (1 - Math.abs(position)));
        }
    }
}

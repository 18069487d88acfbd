/*
 * Builds a GradientDrawable filled with one colour and with the same corner radius, in pixels, on
 * every corner.
 */
package com.taldelia.shihuatong.utils;

import android.graphics.drawable.GradientDrawable;

/**
 * Backgrounds drawn in code.
 */
public class ShapeUtil {

    public static GradientDrawable createRoundRect(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}

/* Stand-in for the LK map SDK's ColorUtils: style colour text to an ARGB int. */
package com.lk.mapsdk.map.platform.utils;

import android.graphics.Color;

public class ColorUtils {

    /**
     * "rgba(255, 0, 0, 0.5)" (alpha 0..1) or "rgb(...)"; anything else goes to Color.parseColor,
     * e.g. "#FF0000".
     */
    public static int rgbaToColor(String value) {
        String text = value.trim();
        int open = text.indexOf('(');
        if (open < 0 || !text.endsWith(")")) {
            return Color.parseColor(text);
        }
        String[] parts = text.substring(open + 1, text.length() - 1).split(",");
        float alpha = parts.length > 3 ? Float.parseFloat(parts[3].trim()) : 1f;
        return Color.argb(Math.round(alpha * 255), Math.round(Float.parseFloat(parts[0].trim())),
                Math.round(Float.parseFloat(parts[1].trim())), Math.round(Float.parseFloat(parts[2].trim())));
    }
}

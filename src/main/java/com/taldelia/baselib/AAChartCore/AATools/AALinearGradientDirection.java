/*
 * Enumerates the eight directions a linear gradient can run: four sides and four corners.
 */
package com.taldelia.baselib.AAChartCore.AATools;

/**
 * 说明:渐变的方向
 */

public enum AALinearGradientDirection{
    ToTop,
    ToBottom,
    ToLeft,
    ToRight,
    ToTopLeft,
    ToTopRight,
    ToBottomLeft,
    ToBottomRight,
}

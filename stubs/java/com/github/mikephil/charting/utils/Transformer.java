/* Stand-in for MPAndroidChart 3.1.x (com.github.mikephil.charting): maps values to pixels linearly. */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * Maps values linearly onto the content rectangle with no zoom or pan, unlike MPAndroidChart,
 * whose Transformer also applies the viewport's touch matrix and offsets.
 */
public class Transformer {

    protected ViewPortHandler mViewPortHandler;
    private float mXMin, mDeltaX = 1f, mYMin, mDeltaY = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        mXMin = xChartMin;
        mDeltaX = deltaX == 0f ? 1f : deltaX;
        mDeltaY = deltaY == 0f ? 1f : deltaY;
        mYMin = yChartMin;
    }

    /** Converts x/y value pairs in place into pixel positions. */
    public void pointValuesToPixel(float[] pts) {
        RectF c = mViewPortHandler.getContentRect();
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = c.left + (pts[i] - mXMin) / mDeltaX * c.width();
            pts[i + 1] = c.bottom - (pts[i + 1] - mYMin) / mDeltaY * c.height();
        }
    }

    public void rectValueToPixel(RectF r) {
        float[] p = {r.left, r.top, r.right, r.bottom};
        pointValuesToPixel(p);
        r.set(p[0], p[1], p[2], p[3]);
        r.sort();
    }

    /** Converts pixel pairs in place back into values. */
    public void pixelsToValue(float[] pixels) {
        RectF c = mViewPortHandler.getContentRect();
        for (int i = 0; i + 1 < pixels.length; i += 2) {
            pixels[i] = mXMin + (pixels[i] - c.left) / c.width() * mDeltaX;
            pixels[i + 1] = mYMin + (c.bottom - pixels[i + 1]) / c.height() * mDeltaY;
        }
    }
}

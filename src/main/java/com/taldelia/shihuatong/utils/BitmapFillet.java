/*
 * Draws the source through a shader into a new ARGB_8888 bitmap of the same size, first as one
 * rounded rectangle. It then paints square patches back over every corner whose flag bit is clear.
 * The flags are separate bits, so they combine with |.
 */
package com.taldelia.shihuatong.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Rounds chosen corners of a bitmap.
 */
public class BitmapFillet {

    public static final int CORNER_TOP_LEFT = 1;
    public static final int CORNER_TOP_RIGHT = 2;
    public static final int CORNER_BOTTOM_LEFT = 4;
    public static final int CORNER_BOTTOM_RIGHT = 8;

    /**
     * A copy of the bitmap with the corners flagged in corners (15 = all four) rounded to radius px.
     */
    public static Bitmap fillet(Bitmap bitmap, int radius, int corners) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The clamped shader maps source pixels one to one from the origin, so each patch below
        // repaints exactly that corner's original pixels.
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // Corners not asked for are drawn square again.
        if ((corners & CORNER_TOP_LEFT) == 0) {
            // E.g. corners = 6 (top right plus bottom left) leaves bits 1 and 8 clear, so the top
            // left and bottom right corners are squared again.
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if ((corners & CORNER_TOP_RIGHT) == 0) {
            canvas.drawRect(width - radius, 0, width, radius, paint);
        }
        if ((corners & CORNER_BOTTOM_LEFT) == 0) {
            canvas.drawRect(0, height - radius, radius, height, paint);
        }
        if ((corners & CORNER_BOTTOM_RIGHT) == 0) {
            canvas.drawRect(width - radius, height - radius, width, height, paint);
        }
        return output;
    }
}

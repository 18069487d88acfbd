/*
 * Draws this LinearLayout and its children in grayscale while UserDataCache reports the policy
 * agreed, and in normal color otherwise. draw and dispatchDraw each wrap the default drawing in an
 * offscreen layer, and that layer is composited back through one Paint that holds a
 * zero-saturation color filter.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.taldelia.shihuatong.cache.UserDataCache;

public class GrayLinearLayout extends LinearLayout {

    private Paint paint;

    public GrayLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init paint
        paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        // A saturation of 0 turns every color into a gray of matching brightness.
        cm.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
    }


    @Override
    public void draw(Canvas canvas) {
        // View.draw itself calls dispatchDraw, so with the flag set the children land in a second
        // layer nested inside this one.
        if (UserDataCache.getInstance().isPolicyAgreed()) {
            // draw children to bitmap with grayscale
            canvas.saveLayer(null, paint, Canvas.ALL_SAVE_FLAG);
        }

        super.draw(canvas);
        // The flag is read again here so that this restore pairs with the saveLayer above and the
        // canvas save stack stays balanced.
        if (UserDataCache.getInstance().isPolicyAgreed()) {
            canvas.restore();
        }

    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        if (UserDataCache.getInstance().isPolicyAgreed()) {
            // draw children to bitmap with grayscale
            canvas.saveLayer(null, paint, Canvas.ALL_SAVE_FLAG);
        }
        super.dispatchDraw(canvas);

        if (UserDataCache.getInstance().isPolicyAgreed()) {
            canvas.restore();
        }
    }
}

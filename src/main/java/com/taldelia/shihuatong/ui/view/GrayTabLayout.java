/*
 * Renders a Material TabLayout in grayscale while UserDataCache reports the policy agreed. Only
 * draw is overridden, and its layer, composited through a zero-saturation Paint, already contains
 * the tabs because View.draw draws the children inside it.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;
import com.taldelia.shihuatong.cache.UserDataCache;

public class GrayTabLayout extends TabLayout {
    private Paint paint;

    public GrayTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init paint
        paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
    }


    @Override
    public void draw(Canvas canvas) {
        if (UserDataCache.getInstance().isPolicyAgreed()) {
            // draw children to bitmap with grayscale
            canvas.saveLayer(null, paint, Canvas.ALL_SAVE_FLAG);
        }

        super.draw(canvas);
        // The same check guards the restore so it always pairs with the saveLayer above.
        if (UserDataCache.getInstance().isPolicyAgreed()) {
            canvas.restore();
        }

    }


}

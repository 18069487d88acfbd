/*
 * Gives a RelativeLayout the same grayscale switch as the linear variant. While UserDataCache
 * reports the policy agreed, the view and its children are drawn into offscreen layers that are
 * composited through a Paint whose filter removes all saturation; otherwise drawing is left
 * unchanged.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.taldelia.shihuatong.cache.UserDataCache;

public class GrayRelativeLayout extends RelativeLayout {

    private Paint paint;

    public GrayRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init paint
        paint = new Paint();
        ColorMatrix cm = new ColorMatrix();

        // Saturation 0 maps each color to a gray of equal brightness, and the filter takes effect
        // when a layer is restored.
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

        // This guard repeats the check so the restore matches the saveLayer; a mismatch would
        // unbalance the canvas save stack.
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

/*
 * Draws its normal content into an offscreen layer and composites it through a saturation-0 colour
 * filter, turning all colour grey, whenever UserDataCache's isPolicyAgreed() returns true at draw
 * time.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.taldelia.shihuatong.cache.UserDataCache;

/**
 * ImageView drawn through a zero-saturation filter while the flag the other Gray* views read is
 * set (see GrayLinearLayout).
 */
public class GrayImageView extends AppCompatImageView {
    private final Paint paint = new Paint();

    public GrayImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
    }

    @Override
    public void draw(Canvas canvas) {
        boolean gray = UserDataCache.getInstance().isPolicyAgreed();
        if (gray) {
            // The layer's paint is applied at restore, so everything super.draw paints passes
            // through the filter. The flag is read only here, so a change shows on the next
            // redraw.
            canvas.saveLayer(null, paint);
        }
        super.draw(canvas);
        if (gray) {
            canvas.restore();
        }
    }
}

/*
 * A text span that sets a given Typeface on the paint for both drawing and measuring, so measured
 * widths match the drawn glyphs. The overrides do not call super, so the family name given to the
 * constructor has no effect in them, and a null typeface leaves the paint's font unchanged.
 */
package com.taldelia.shihuatong.ui.view;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {
    private final Typeface typeface;

    public CustomTypefaceSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypeface(ds, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }

    private static void applyTypeface(Paint paint, Typeface tf) {
        if (tf != null) {
            if (paint != null) {
                paint.setTypeface(tf);
            }
        }
    }
}

package com.taldelia.shihuatong.ui.view.fontview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView drawn in the app's own font (FontManager) instead of the system one; a bold text style
 * picks the bold face. Screens may still switch the face with setTypeface.
 */
public class FontTextView extends AppCompatTextView {

    public FontTextView(Context context) {
        this(context, null);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        // textViewStyle as default style keeps the theme's TextView attributes.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Applied after super, so the bold check sees the text style from attrs.
        FontEditText.applyAppFont(this);
    }
}

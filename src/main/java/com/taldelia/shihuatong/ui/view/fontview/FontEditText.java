package com.taldelia.shihuatong.ui.view.fontview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.taldelia.shihuatong.cache.FontManager;

/**
 * EditText drawn in the app's own font (FontManager), like FontTextView.
 */
public class FontEditText extends AppCompatEditText {

    public FontEditText(Context context) {
        this(context, null);
    }

    public FontEditText(Context context, AttributeSet attrs) {
        // editTextStyle as default style keeps the theme's EditText look when no style is passed.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public FontEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAppFont(this);
    }

    /** Medium face for plain text, bold face when the view's style is bold; the layout editor keeps the default. */
    static void applyAppFont(TextView view) {
        if (view.isInEditMode()) {
            return;
        }
        Typeface current = view.getTypeface();
        // Bold is read from the typeface the XML style produced, before it is replaced; a null
        // typeface counts as not bold.
        boolean bold = current != null && current.isBold();
        view.setTypeface(FontManager.getInstance().getTypeface(bold ? FontManager.TYPE_BOLD : FontManager.TYPE_MEDIUM));
    }
}

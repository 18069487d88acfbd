/*
 * Keeps the caller's text in fullText and, on each measure at a new content width, replaces the
 * shown text with a version built for that width. The text is left unchanged if it fits foldLine
 * lines; otherwise it is shown folded or unfolded with a clickable toggle span. The setters and
 * the toggle reset the cached width and request layout, so the next onMeasure rebuilds the text.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that shows at most foldLine lines, ending with the ellipsis and a tappable unfold
 * text; unfolded, the whole text is shown followed by a tappable fold text.
 */
public class QFolderTextView extends AppCompatTextView {
    /** Set by setText, also when the super constructor sets the XML text (so no initializer). */
    private CharSequence fullText;
    private String ellipsis = "...";
    private String foldText = "";
    private String unfoldText = "";
    private int foldColor = Color.BLUE;
    private int foldLine = Integer.MAX_VALUE;
    private boolean folded = true;
    private boolean updating;
    private int renderedWidth = -1;

    public QFolderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinkMovementMethod routes taps to the ClickableSpan, and the transparent highlight hides
        // the press colour.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    public void setEllipsize(String ellipsis) {
        this.ellipsis = ellipsis;
        refresh();
    }

    public void setFoldLine(int foldLine) {
        this.foldLine = foldLine;
        refresh();
    }

    public void setFoldText(String foldText) {
        this.foldText = foldText;
        refresh();
    }

    public void setUnfoldText(String unfoldText) {
        this.unfoldText = unfoldText;
        refresh();
    }

    public void setFoldColor(int foldColor) {
        this.foldColor = foldColor;
        refresh();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The internal setText from onMeasure runs with updating set, so the built display text
        // never overwrites fullText.
        if (!updating) {
            fullText = text == null ? "" : text;
            renderedWidth = -1;
        }
        super.setText(text, type);
    }

    private void refresh() {
        renderedWidth = -1;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // Rebuilding only when the width differs from the last build keeps the setText below,
        // which requests layout again, from looping.
        if (width > 0 && width != renderedWidth) {
            renderedWidth = width;
            updating = true;
            setText(displayText(width));
            updating = false;
            // Measured again because the new text can change the height.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private int lineCount(CharSequence text, int width) {
        return StaticLayout.Builder.obtain(text, 0, text.length(), getPaint(), width).build().getLineCount();
    }

    private CharSequence displayText(int width) {
        if (fullText == null) {
            fullText = "";
        }
        // With the default foldLine of Integer.MAX_VALUE every text fits, so it is shown whole
        // with no toggle.
        if (lineCount(fullText, width) <= foldLine) {
            return fullText;
        }
        SpannableStringBuilder builder;
        if (folded) {
            // end is the character offset where line foldLine ends, the most text that can fill
            // foldLine lines.
            int end = StaticLayout.Builder.obtain(fullText, 0, fullText.length(), getPaint(), width).build()
                    .getLineEnd(foldLine - 1);
            do {
                builder = new SpannableStringBuilder(fullText.subSequence(0, end)).append(ellipsis);
                end--;
            } while (end > 0 && lineCount(new SpannableStringBuilder(builder).append(unfoldText), width) > foldLine);
            appendToggle(builder, unfoldText);
        } else {
            builder = new SpannableStringBuilder(fullText);
            appendToggle(builder, foldText);
        }
        return builder;
    }

    private void appendToggle(SpannableStringBuilder builder, String text) {
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Flipping folded and resetting renderedWidth makes the next measure build the
                // other form.
                folded = !folded;
                refresh();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(foldColor);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}

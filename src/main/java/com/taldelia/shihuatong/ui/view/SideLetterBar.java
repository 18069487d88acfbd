/*
 * onDraw splits the view's height into 27 equal cells for A to Z and "#", and onTouchEvent maps
 * the finger's y to the same cells. A touch-down, or a move into another cell, highlights that
 * letter and calls onLetterChange; lifting or cancelling calls onLetterTouchEnd. setCurrentLetter
 * repaints only when the letter actually changes, so a list can call it on every scroll step.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.shihuatong.R;

/**
 * Vertical A-Z index bar. Touching or sliding over it reports the letter under the finger; the
 * letter of the list section in view is highlighted (setCurrentLetter).
 */
public class SideLetterBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int normalColor;
    private final int currentColor;
    private String currentLetter;
    private OnLetterChangeListener listener;

    public SideLetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        normalColor = ContextCompat.getColor(context, R.color.text_color_secondary);
        currentColor = ContextCompat.getColor(context, R.color.brand_color);
        paint.setTextSize(ScreenUtils.dpToPx(11));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        this.listener = listener;
    }

    public void setCurrentLetter(String letter) {
        if (letter != null && !letter.equals(currentLetter)) {
            currentLetter = letter;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each letter owns height / 27; e.g. a 540 px bar gives 20 px cells.
        float cell = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(LETTERS[i].equals(currentLetter) ? currentColor : normalColor);
            // The baseline is chosen so the glyph's vertical centre sits at the cell centre:
            // ascent is negative, so subtracting (ascent + descent) / 2 moves the text down by
            // half its height.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Same cell arithmetic as onDraw: y = 250 on a 540 px bar gives 250 / 540 * 27 = 12.5, so
        // index 12, letter "M".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // Clamped because a moving finger can leave the view: far above the top gives index 0
        // ("A"), and past the bottom gives 26 ("#").
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // A down always reports, even on the letter already highlighted; a move reports
                // only when the finger enters another cell.
                if (!LETTERS[index].equals(currentLetter) || event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    setCurrentLetter(LETTERS[index]);
                    if (listener != null) listener.onLetterChange(LETTERS[index]);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Reports the lift as a click, then falls through so the listener also hears that
                // the touch ended.
                performClick();
                // fall through
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onLetterTouchEnd();
                return true;
            default:
                // Other actions are consumed too, so the view keeps the whole gesture.
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public interface OnLetterChangeListener {
        void onLetterChange(String letter);

        void onLetterTouchEnd();
    }
}

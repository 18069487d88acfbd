/*
 * Keeps a clear icon in the right compound-drawable slot only while the field is focused and
 * non-empty, rechecking on every text change and every focus change. A touch that lifts over that
 * icon empties the field and notifies the delete listener. Every touch event is first passed to
 * the touch listener, and every focus change to the focus listener.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.taldelia.shihuatong.R;

/**
 * Search box with a clear icon at its end, shown while it holds text and has focus; tapping the
 * icon empties the box and tells the OnDeleteListener. Focus changes and touches are passed on to
 * their listeners.
 */
public class CommonEditText extends AppCompatEditText {
    private final Drawable clearIcon;
    private OnDeleteListener deleteListener;
    private EditFocusChangeListener focusChangeListener;
    private EditTouchListener touchListener;

    public CommonEditText(Context context) {
        this(context, null);
    }

    public CommonEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CommonEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearIcon = ContextCompat.getDrawable(context, R.drawable.icon_delete);
        if (clearIcon != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so they are set once here
            // to its intrinsic size; the hit test in onTouchEvent also reads their width.
            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        updateClearIcon();
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        deleteListener = listener;
    }

    public void setEditFocusChangeListener(EditFocusChangeListener listener) {
        focusChangeListener = listener;
    }

    public void setTouchListener(EditTouchListener listener) {
        touchListener = listener;
    }

    private void updateClearIcon() {
        boolean show = hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // Only the right slot (index 2) is replaced, so left, top and bottom drawables set
        // elsewhere are kept.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearIcon : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
        // The icon is refreshed before the listener runs, so the listener sees the updated
        // drawables.
        if (focusChangeListener != null) focusChangeListener.onFocusChanged(this, focused);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchListener != null) touchListener.onTouch(event);
        Drawable end = getCompoundDrawables()[2];
        // The icon's zone is the strip ending at the right padding. With width 600, right padding
        // 20 and a 40 px icon, an up event at x >= 540 clears the field.
        if (end != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - end.getBounds().width()) {
            // Clearing fires onTextChanged, which hides the icon again. Returning true keeps the
            // up event away from the normal EditText handling.
            setText("");
            if (deleteListener != null) deleteListener.delete();
            return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnDeleteListener {
        /** The clear icon emptied the box. */
        void delete();
    }

    public interface EditFocusChangeListener {
        void onFocusChanged(View v, boolean hasFocus);
    }

    public interface EditTouchListener {
        void onTouch(MotionEvent event);
    }
}

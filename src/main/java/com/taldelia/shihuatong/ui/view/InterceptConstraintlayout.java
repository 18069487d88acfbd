/*
 * ConstraintLayout that claims every touch sequence for itself. onInterceptTouchEvent returns
 * true, so child views never receive touch events and all gestures go to this layout's own
 * onTouchEvent.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

public class InterceptConstraintlayout extends ConstraintLayout {
    public InterceptConstraintlayout(Context context) {
        super(context);
    }

    public InterceptConstraintlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptConstraintlayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public InterceptConstraintlayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The served ConstraintLayout has no four-argument constructor, so defStyleRes is not used.
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Because this is constant, clickable children inside will not respond to taps.
        return true;
    }

}

/* Stand-in for MPAndroidChart 3.1.x (com.github.mikephil.charting): drives the y reveal phase of animateY. */
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

public class ChartAnimator {

    private final ValueAnimator.AnimatorUpdateListener mListener;
    protected float mPhaseY = 1f;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        mListener = listener;
    }

    public void animateY(int durationMillis) {
        // No interpolator is set, so ValueAnimator's default easing applies rather than the
        // library's linear easing.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(animation -> {
            mPhaseY = (float) animation.getAnimatedValue();
            mListener.onAnimationUpdate(animation);
        });
        animator.start();
    }

    public float getPhaseY() {
        return mPhaseY;
    }
}

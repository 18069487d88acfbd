package com.taldelia.shihuatong.entity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.OverScroller;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

/**
 * AppBarLayout behavior (set with app:layout_behavior) whose running fling can be stopped, so
 * that expanding the bar by code is not undone by a fling still in progress.
 */
public class AppBarLayoutBehavior extends AppBarLayout.Behavior {

    /**
     * CoordinatorLayout creates behaviors named in app:layout_behavior through this two-argument
     * constructor, so it must stay public with this signature.
     */
    public AppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * HeaderBehavior keeps its fling in the private fields flingRunnable and scroller: the runnable
     * is unposted and the scroller aborted.
     */
    public void stopFling(AppBarLayout appBarLayout) {
        try {
            // AppBarLayoutBehavior -> Behavior -> BaseBehavior -> HeaderBehavior
            Class<?> headerBehavior = AppBarLayout.Behavior.class.getSuperclass().getSuperclass();
            Field flingRunnableField = headerBehavior.getDeclaredField("flingRunnable");
            Field scrollerField = headerBehavior.getDeclaredField("scroller");
            flingRunnableField.setAccessible(true);
            scrollerField.setAccessible(true);
            Runnable flingRunnable = (Runnable) flingRunnableField.get(this);
            if (flingRunnable != null) {
                // Unposting the runnable stops the next fling step that is already queued on the
                // view.
                appBarLayout.removeCallbacks(flingRunnable);
                flingRunnableField.set(this, null);
            }
            OverScroller scroller = (OverScroller) scrollerField.get(this);
            if (scroller != null && !scroller.isFinished()) {
                scroller.abortAnimation();
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // If either field is missing or cannot be reached, the fling keeps running and only a
            // stack trace is printed.
            e.printStackTrace();
        }
    }
}

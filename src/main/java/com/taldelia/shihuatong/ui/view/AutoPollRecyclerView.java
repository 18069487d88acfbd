/*
 * RecyclerView that scrolls itself one position further every three seconds and ignores touch
 * input. startPoll posts a Runnable that holds the view only weakly; each run increments
 * scrollPosition, smooth-scrolls there and re-posts itself while running stays true. stopPoll
 * clears the flag and removes the pending post, and resetPosition makes the next run target
 * position 1 again.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class AutoPollRecyclerView extends RecyclerView {

    /**
     * 正在轮询
     */
    private boolean running = true;

    /**
     * 轮询间隔3秒
     */
    private static final long POLL_INTERVAL = 3000;
    private AutoPollTask pollTask;

    private int scrollPosition = 0;

    public AutoPollRecyclerView(Context context) {
        super(context);
        pollTask = new AutoPollTask(this);
    }

    /**
     * Every constructor creates pollTask, so the post and remove calls always get a Runnable.
     */
    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pollTask = new AutoPollTask(this);
    }

    public AutoPollRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pollTask = new AutoPollTask(this);
    }


    public void resetPosition() {
        scrollPosition = 0;
    }

    /**
     * 开始轮询
     */
    public void startPoll() {
        // running starts out true, so even the first call removes any pending post; this keeps
        // repeated starts from stacking two timers that would scroll twice per interval.
        if (running) {
            stopPoll();
        }
        running = true;
        postDelayed(pollTask, POLL_INTERVAL);
    }

    /**
     * 停止轮询
     */
    public void stopPoll() {
        running = false;
        removeCallbacks(pollTask);
    }

    private class AutoPollTask implements Runnable {
        private WeakReference viewRef;

        public AutoPollTask(AutoPollRecyclerView view) {
            viewRef = new WeakReference(view);
        }

        @Override
        public void run() {
            AutoPollRecyclerView view = (AutoPollRecyclerView) viewRef.get();
            if (view != null && view.running) {
                // The counter keeps growing from its current value with no link to the item count;
                // for example, three runs after a reset target positions 1, 2 and 3.
                scrollPosition++;
                view.smoothScrollToPosition(scrollPosition);
                // Re-posting from inside run is what makes the polling repeat, and the running
                // check above ends the chain after stopPoll.
                view.postDelayed(view.pollTask, POLL_INTERVAL);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning false means the list does not consume touches, so the user cannot drag it and
        // only the timer moves it.
        return false;
    }
}

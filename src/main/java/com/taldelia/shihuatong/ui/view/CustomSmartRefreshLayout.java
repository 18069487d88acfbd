/*
 * Watches vertical drags on top of SmartRefreshLayout and calls a DragListener at most once per
 * gesture, when the finger has moved more than 100 px up or down from where it went down. After
 * that call, the gesture's remaining move events are withheld from the refresh layout.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CustomSmartRefreshLayout extends SmartRefreshLayout {
    public DragListener dragListener;
    private float downY;
    private boolean dragTriggered;

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    public CustomSmartRefreshLayout(Context context) {
        super(context);
    }

    public CustomSmartRefreshLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture clears the flag and records the start y, so the listener can
                // fire again.
                dragTriggered = false;
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragTriggered) {
                    // Distances are raw pixels measured from the down point. For example, a down
                    // at 500 and a move at 390 is 110 up and calls dragUp. With a null listener
                    // nothing fires and moves pass through.
                    if (downY - ev.getY() > 100 && dragListener != null) {
                        dragListener.dragUp();
                        dragTriggered = true;
                    } else if (ev.getY() - downY > 100 && dragListener != null) {
                        dragTriggered = true;
                        dragListener.dragDown();
                    }
                }
                // Returning true consumes the move without calling super, so neither refresh
                // pulling nor child scrolling sees it; up and cancel events still go to super.
                if (dragTriggered) return true;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
    public interface DragListener {
        void dragUp();

        void dragDown();
    }
}

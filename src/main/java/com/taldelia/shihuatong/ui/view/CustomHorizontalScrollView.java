/*
 * Extends HorizontalScrollView so that, after every scroll change, it reports whether the content
 * sits at its start, at its end or between them, and forwards the raw scroll offsets to an
 * optional listener. Fling velocity is also cut down, so flings travel only a short distance.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 自定义HorizontalScrollView 封装滑动状态
 */
public class CustomHorizontalScrollView extends HorizontalScrollView {

    private OnScrollEdgeListener scrollEdgeListener;
    private OnCustomScrollChangeListener scrollChangeListener;

    public void setOnScrollEdgeListener(OnScrollEdgeListener listener) {
        scrollEdgeListener = listener;
    }

    public void setOnCustomScrollChangeListener(OnCustomScrollChangeListener listener) {
        scrollChangeListener = listener;
    }

    public CustomHorizontalScrollView(Context context) {
        this(context, null);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Edge state is reported before the scroll-change listener runs, so the edge listener
        // always sees the update first.
        notifyScrollEdge();
        if (scrollChangeListener != null)
            scrollChangeListener.onCustomScrolled(this, l, t, oldl, oldt);
    }

    public void notifyScrollEdge() {
        // right is the largest possible scrollX: the first child's width minus this view's width.
        // For example, 1000 and 400 give 600, and any scrollX from 598 to 602 counts as the end.
        // The view needs a first child, or getChildAt(0) returns null.
        int right = getChildAt(0).getMeasuredWidth() - getMeasuredWidth();
        if (getScrollX() == 0) {
            if (scrollEdgeListener != null) {
                scrollEdgeListener.onReachStart();
            }
        } else if (getScrollX() == right || Math.abs(right - getScrollX()) <= 2) {
            if (scrollEdgeListener != null) {
                scrollEdgeListener.onReachEnd();
            }
        } else {
            if (scrollEdgeListener != null) {
                scrollEdgeListener.onLeaveEdge();
            }
        }
    }

    public interface OnScrollEdgeListener {
        void onReachStart();

        void onReachEnd();

        void onLeaveEdge();
    }

    @Override
    public void fling(int velocityX) {
        // Velocity is divided by 80 with integer division, so 8000 px/s becomes 100 and any
        // magnitude below 80 becomes 0.
        super.fling(velocityX / 80);
    }

    public interface OnCustomScrollChangeListener {
        void onCustomScrolled(CustomHorizontalScrollView scrollView, int l, int t, int oldl, int oldt);
    }
}

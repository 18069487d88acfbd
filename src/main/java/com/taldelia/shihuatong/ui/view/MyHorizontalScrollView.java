/*
 * A HorizontalScrollView that takes over a drag once it has moved more than 100 px mostly
 * sideways, and asks its ancestors not to intercept the gesture. It also reports every scroll
 * change to an optional listener.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class MyHorizontalScrollView extends HorizontalScrollView {

    private ScrollViewListener scrollListener = null;
    private float downX, downY;

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Starts from the superclass decision, so the superclass keeps its drag tracking up to
        // date on every event.
        boolean isScrollHorizontal =super.onInterceptTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                float moveX = Math.abs(ev.getX() - downX);
                float moveY = Math.abs(ev.getY() - downY);
                // Moving 120 px across and 40 px down intercepts the gesture. Moving 30 px across
                // and 150 px down keeps the superclass result, because the vertical part is
                // larger. Equal distances count as horizontal.
                if (moveX > 100 || moveY > 100) {
                    if (moveX >= moveY) {
                        isScrollHorizontal=true;
                        //请求父View不要拦截touch事件
                        requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                // Lifting the finger never intercepts, so a tap release still reaches the
                // children.
                isScrollHorizontal=false;
                break;
        }
        return isScrollHorizontal;
    }

    /**
     * ScrollView滑动监听
     */
    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (this.scrollListener != null) {
            this.scrollListener.onScrolled(this, l, t, oldl, oldt);
        }
    }

    /**
     * 监听接口
     */
    public interface ScrollViewListener {
        void onScrolled(MyHorizontalScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}

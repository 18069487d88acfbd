/*
 * RecyclerView that takes over a touch gesture only when it moves mostly vertically, leaving
 * horizontal drags to the default interception so that horizontally scrolling children still
 * receive them.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class VerticalRecyclerView extends RecyclerView {

  /**
   * Where the gesture started, saved on ACTION_DOWN and compared on every ACTION_MOVE.
   */
  private float downX;
  private float downY;

  public VerticalRecyclerView(Context context) {
    super(context);
  }

  public VerticalRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public VerticalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    int action = ev.getAction();
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        downX = ev.getX();
        downY = ev.getY();
        break;
      case MotionEvent.ACTION_MOVE:
        int xDistance = (int) Math.abs(ev.getX() - downX);
        int yDistance = (int) Math.abs(ev.getY() - downY);
        if (yDistance < xDistance) { // 左右滑动时，交给默认处理
          return super.onInterceptTouchEvent(ev);
        }
        // Equal distances also reach this check: a move of 1px across and 3px down is intercepted,
        // while 2px down is not.
        if (yDistance > 2) { // 竖直方向的滑动，只有位移 y>2 时才让本VerticalRecyclerView 处理
          return true;
        } else {
          return super.onInterceptTouchEvent(ev);
        }
    }
    return super.onInterceptTouchEvent(ev);
  }
}

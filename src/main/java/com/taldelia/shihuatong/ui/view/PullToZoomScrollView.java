/*
 * NestedScrollView whose header is enlarged while the user pulls down at the top and shrunk back
 * on release. onMeasure grabs the header once and sets it to 344 dp. onTouchEvent turns downward
 * drags into negative offsets for setT, which grows the header, and on lift resetZoom animates
 * setT toward 0. scrollOffsetY, from onScrollChanged, limits zooming to the top.
 */
package com.taldelia.shihuatong.ui.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.taldelia.baselib.device.ScreenUtils;

/**
 *  @desc 继承NestedScrollView 实现下拉放大功能
 */
public class PullToZoomScrollView extends NestedScrollView{

    // 正常情况下的滑动偏移量
    private int scrollOffsetY = 0;
    // 是否正在下拉
    private boolean isPulling;
    private float touchDownY = 0;
    // 当前用户已经滑动下来的距离
    private float pullDistance = 0;

    private LinearLayout contentLayout;
    private ViewGroup     zoomView;

    private int screenWidth;
    private int zoomHeight;
    // 缩放结束时的回弹动画
    private ObjectAnimator reboundAnimator;
    // 表示是否读取到真实的header
    private boolean headerInitialized;
    // 表示是否开启最初的touch事件
    private boolean isTouchStarted;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获取头部内容元素
        if (!headerInitialized) {
            contentLayout = (LinearLayout) getChildAt(0);
            zoomView = (ViewGroup) contentLayout.getChildAt(0);
            zoomView.getLayoutParams().height = zoomHeight;
        }
        headerInitialized = true;
    }

    //设置 setT() 滑动的方法
    public void setT(int nowScrollY) {
        scrollTo(0,0);
        //如果 负数的情况下
        if (nowScrollY < 0) {
            //变换顶部View的高度
            zoomView.getLayoutParams().height = zoomHeight - nowScrollY;
            //通知刷新
            zoomView.requestLayout();
        }
    }

    public PullToZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 关闭越界效果，由下拉放大处理
        setOverScrollMode(OVER_SCROLL_NEVER);
        screenWidth = ScreenUtils.getScreenHeight();
        zoomHeight = ScreenUtils.dpToPx(344);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Once content has scrolled up, drags go to normal scrolling.
                if (scrollOffsetY > 0) {
                    return super.onTouchEvent(event);
                }
                // The start point comes from the first MOVE of a gesture, not from ACTION_DOWN,
                // and holds until UP or CANCEL clears isTouchStarted.
                if (!isTouchStarted) {
                    touchDownY = event.getY();
                    isTouchStarted = true;
                }
                pullDistance = (event.getY() - touchDownY);
                if (pullDistance > 0) {
                    isPulling = true;
                    int QF = 4;
                    // The cast binds before the division, so the pull is quartered with
                    // truncation; e.g. 203.7 px down gives (int)-203.7 = -203, /4 = -50, and the
                    // header grows by 50 px.
                    int dis = (int) -pullDistance/QF;
                    setT(dis);
                }
                break;
            // A cancelled gesture ends the same way as a lift, so the header rebounds.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (isPulling) {
                    resetZoom();
                    isPulling = false;
                }
                isTouchStarted = false;
                break;
        }
        return super.onTouchEvent(event);
    }

    private void resetZoom() {
        // A rebound already running is left to finish.
        if (reboundAnimator != null && reboundAnimator.isRunning()) {
            return;
        }
        //属性动画，通过 setT 方法把下拉距离回弹到 0
        int QF = 4;
        // ObjectAnimator finds setT by reflection from the property name t, so renaming setT would
        // stop the rebound; frames pass values from the last pulled offset toward 0 over 150 ms.
        reboundAnimator = ObjectAnimator.ofInt(this, "t", new int[]{(int) -pullDistance/QF, 0});
        reboundAnimator.setDuration(150);
        reboundAnimator.start();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        scrollOffsetY = t;
        System.out.println("上划距离--l="+l+"----------t="+t);
        System.out.println("上划距离--oldl="+oldl+"----------oldt="+oldt);
    }
}

/* Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout): a ViewGroup around one
 * content view with a header above it and a footer below it (children given in XML or set by code;
 * a small progress indicator when none is given). A vertical drag that starts where the content
 * cannot scroll further moves the content; released past the header height it refreshes (top), past
 * the footer height it loads more (bottom). With auto load-more, scrolling the content to its end
 * loads more too. finishRefresh / finishLoadMore close the header / footer again. */
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Unlike the library's class, this one takes no part in nested scrolling and has no over-scroll
 * bounce. A fling that reaches the top or bottom of the content therefore never pushes the content
 * past that edge. Only a finger drag moves it, or the scroll-to-end check that starts load-more.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /**
     * Fixed at 300 ms here, whereas the library lets setReboundDuration change it.
     */
    private static final int REBOUND_DURATION = 300;
    /**
     * Fixed here, whereas the library lets setHeaderMaxDragRate and setFooterMaxDragRate change
     * how far the header and footer can be pulled.
     */
    private static final float MAX_DRAG_RATE = 2.5f;

    private View mContent;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private int mHeaderHeight;
    private int mFooterHeight;
    private boolean mHeaderInitialized;
    private boolean mFooterInitialized;
    private int mHeaderBackgroundColor;
    private int mFooterBackgroundColor;
    private int[] mPrimaryColors;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mManualLoadMore = false;
    private boolean mEnableAutoLoadMore = true;
    private boolean mEnableClipHeaderWhenFixedBehind = true;
    private boolean mEnableClipFooterWhenFixedBehind = true;
    private boolean mDisableContentWhenRefresh = false;
    private boolean mFooterNoMoreData = false;
    private float mDragRate = 0.5f;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private RefreshState mState = RefreshState.None;

    /** Offset of the content: > 0 uncovers the header, < 0 the footer. */
    private int mSpinner;
    private ValueAnimator mAnimator;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mDragStartY;
    private boolean mDragging;
    private boolean mDragDown;
    private final Paint mPaint = new Paint();

    private final RefreshKernel mKernel = new RefreshKernel() {
        @NonNull
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }

        @Override
        public RefreshKernel requestDrawBackgroundFor(@NonNull RefreshInternal internal, int backgroundColor) {
            if (internal == mHeader) {
                mHeaderBackgroundColor = backgroundColor;
            } else if (internal == mFooter) {
                mFooterBackgroundColor = backgroundColor;
            }
            invalidate();
            return this;
        }
    };

    /** Loads more once the content has been scrolled to its end. */
    private final ViewTreeObserver.OnScrollChangedListener mAutoLoadMore = () -> {
        View content = content();
        if (mState == RefreshState.None && !mDragging && mEnableAutoLoadMore && isLoadMoreAllowed() && mLoadMoreListener != null
                && content != null && canScroll(content, -1, Float.NaN, Float.NaN) && !canScroll(content, 1, Float.NaN, Float.NaN)) {
            setState(RefreshState.ReleaseToLoad);
            animateSpinner(-mFooterHeight, this::startLoading);
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ---- children ----

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mHeader == null) {
                mHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && mFooter == null) {
                mFooter = (RefreshFooter) child;
            }
        }
    }

    /** The first child that is neither the header nor the footer. */
    private View content() {
        if (mContent == null || mContent.getParent() != this) {
            mContent = null;
            for (int i = 0; i < getChildCount() && mContent == null; i++) {
                View child = getChildAt(i);
                if ((mHeader == null || child != mHeader.getView()) && (mFooter == null || child != mFooter.getView())) {
                    mContent = child;
                }
            }
        }
        return mContent;
    }

    private void ensureHeaderAndFooter() {
        if (mHeader == null) {
            // When no header or footer is given, the library falls back to its own styled ones, or
            // to those set with setDefaultRefreshHeaderCreator / setDefaultRefreshFooterCreator.
            // This stub puts in a bare ProgressBar indicator instead.
            setRefreshHeader(new ProgressIndicator(getContext(), true));
        }
        if (mFooter == null) {
            setRefreshFooter(new ProgressIndicator(getContext(), false));
        }
    }

    private void addEdgeView(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, 0, new MarginLayoutParams(LayoutParams.MATCH_PARENT, lp != null && lp.height > 0 ? lp.height : LayoutParams.WRAP_CONTENT));
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mHeader != null) {
            removeView(mHeader.getView());
        }
        content();
        mHeader = header;
        mHeaderInitialized = false;
        mHeaderBackgroundColor = 0;
        addEdgeView(header.getView());
        if (mPrimaryColors != null) {
            header.setPrimaryColors(mPrimaryColors);
        }
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mFooter != null) {
            removeView(mFooter.getView());
        }
        content();
        mFooter = footer;
        mFooterInitialized = false;
        mFooterBackgroundColor = 0;
        addEdgeView(footer.getView());
        footer.setNoMoreData(mFooterNoMoreData);
        if (mPrimaryColors != null) {
            footer.setPrimaryColors(mPrimaryColors);
        }
        return this;
    }

    @Override
    public RefreshHeader getRefreshHeader() {
        return mHeader;
    }

    @Override
    public RefreshLayout setPrimaryColors(int... primaryColors) {
        mPrimaryColors = primaryColors;
        if (mHeader != null) {
            mHeader.setPrimaryColors(primaryColors);
        }
        if (mFooter != null) {
            mFooter.setPrimaryColors(primaryColors);
        }
        return this;
    }

    // ---- settings and listeners ----

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    /** Content offset per pixel of finger movement. */
    @Override
    public RefreshLayout setDragRate(float rate) {
        mDragRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setEnableClipHeaderWhenFixedBehind(boolean enabled) {
        mEnableClipHeaderWhenFixedBehind = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableClipFooterWhenFixedBehind(boolean enabled) {
        mEnableClipFooterWhenFixedBehind = enabled;
        return this;
    }

    /** While refreshing, the content gets no touches. */
    @Override
    public RefreshLayout setDisableContentWhenRefresh(boolean disable) {
        mDisableContentWhenRefresh = disable;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** Also turns load-more on, unless setEnableLoadMore was called. */
    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old != state) {
            mState = state;
            if (mHeader != null) {
                mHeader.onStateChanged(this, old, state);
            }
            if (mFooter != null) {
                mFooter.onStateChanged(this, old, state);
            }
        }
    }

    private boolean isLoadMoreAllowed() {
        return mEnableLoadMore && !mFooterNoMoreData && mFooter != null;
    }

    // ---- refresh / load more ----

    /** Opens the header and refreshes, as if pulled; false if busy or refresh is off. */
    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        ensureHeaderAndFooter();
        setState(RefreshState.PullDownToRefresh);
        post(() -> {
            if (mState == RefreshState.PullDownToRefresh && !mDragging) {
                setState(RefreshState.ReleaseToRefresh);
                animateSpinner(mHeaderHeight > 0 ? mHeaderHeight : dp(60), this::startRefreshing);
            }
        });
        return true;
    }

    private void startRefreshing() {
        setState(RefreshState.Refreshing);
        mHeader.onStartAnimator(this, mHeaderHeight, maxDrag(mHeaderHeight));
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else {
            postDelayed(this::finishRefresh, 3000);
        }
    }

    private void startLoading() {
        setState(RefreshState.Loading);
        mFooter.onStartAnimator(this, mFooterHeight, maxDrag(mFooterHeight));
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        } else {
            postDelayed(this::finishLoadMore, 2000);
        }
    }

    /** Ends a running refresh: the header finishes, then closes. Does nothing when not refreshing. */
    @Override
    public RefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            int delay = mHeader.onFinish(this, true);
            setState(RefreshState.RefreshFinish);
            postDelayed(() -> animateSpinner(0, () -> setState(RefreshState.None)), Math.max(delay, 0));
        }
        return this;
    }

    /** Ends a running load-more: the footer finishes, then closes. Does nothing when not loading. */
    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading) {
            int delay = mFooter.onFinish(this, true);
            setState(RefreshState.LoadFinish);
            postDelayed(() -> animateSpinner(0, () -> setState(RefreshState.None)), Math.max(delay, 0));
        }
        return this;
    }

    /** finishLoadMore, and no more loading until resetNoMoreData / setNoMoreData(false). */
    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        setNoMoreData(true);
        return finishLoadMore();
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mFooterNoMoreData = noMoreData;
        if (mFooter != null) {
            mFooter.setNoMoreData(noMoreData);
        }
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        return setNoMoreData(false);
    }

    // ---- touch ----

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        View content = content();
        if (mDisableContentWhenRefresh && mState == RefreshState.Refreshing) {
            return true;
        }
        if (content == null || (!mEnableRefresh && !mEnableLoadMore && !mDragging)) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = e.getX();
                mDownY = e.getY();
                mDragging = false;
                super.dispatchTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && mState == RefreshState.None && e.getPointerCount() == 1) {
                    startDragIfPulled(e, content);
                }
                if (mDragging) {
                    drag(e.getY() - mDragStartY);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    /** A vertical pull where the content cannot scroll that way takes the gesture from the children. */
    private void startDragIfPulled(MotionEvent e, View content) {
        float dx = e.getX() - mDownX;
        float dy = e.getY() - mDownY;
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return;
        }
        float x = e.getX() - content.getLeft() - content.getTranslationX();
        float y = e.getY() - content.getTop() - content.getTranslationY();
        boolean down = dy > 0;
        if (down ? mEnableRefresh && mHeader != null && !canScroll(content, -1, x, y)
                : isLoadMoreAllowed() && !canScroll(content, 1, x, y)) {
            mDragging = true;
            mDragDown = down;
            mDragStartY = e.getY();
            MotionEvent cancel = MotionEvent.obtain(e);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
        }
    }

    /**
     * The offset grows linearly as dy times mDragRate and stops hard at maxDrag. The library
     * instead damps the pull, so it moves more and more slowly as it nears its maximum. Example:
     * with a rate of 0.5 and a 150 px header, a 900 px pull gives min(450, 375) = 375 here.
     */
    private void drag(float dy) {
        if (mDragDown) {
            int offset = (int) Math.min(Math.max(dy * mDragRate, 0), maxDrag(mHeaderHeight));
            setState(offset >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            moveSpinner(offset, true);
        } else {
            int offset = (int) Math.max(Math.min(dy * mDragRate, 0), -maxDrag(mFooterHeight));
            setState(-offset >= mFooterHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            moveSpinner(offset, true);
        }
    }

    private void release() {
        if (mState == RefreshState.ReleaseToRefresh) {
            mHeader.onReleased(this, mHeaderHeight, maxDrag(mHeaderHeight));
            animateSpinner(mHeaderHeight, this::startRefreshing);
        } else if (mState == RefreshState.ReleaseToLoad) {
            mFooter.onReleased(this, mFooterHeight, maxDrag(mFooterHeight));
            animateSpinner(-mFooterHeight, this::startLoading);
        } else {
            animateSpinner(0, () -> setState(RefreshState.None));
        }
    }

    /** Whether v, or a descendant under (x, y) in v's coordinates (any descendant if x is NaN), can scroll vertically. */
    private static boolean canScroll(View v, int direction, float x, float y) {
        if (v.getVisibility() != VISIBLE) {
            return false;
        }
        if (v.canScrollVertically(direction)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                boolean hit = Float.isNaN(x) || (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight());
                if (hit && canScroll(child, direction, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---- moving ----

    private int maxDrag(int height) {
        return (int) (Math.max(height, 1) * MAX_DRAG_RATE);
    }

    private void moveSpinner(int spinner, boolean isDragging) {
        mSpinner = spinner;
        if (mContent != null) {
            mContent.setTranslationY(spinner);
        }
        if (mHeader != null) {
            // Every spinner style except FixedBehind is simply moved along with the content here,
            // whereas the library lays out and moves other styles, such as Scale and FixedFront,
            // in their own ways.
            mHeader.getView().setTranslationY(mHeader.getSpinnerStyle() == SpinnerStyle.FixedBehind ? 0 : spinner);
            if (spinner >= 0) {
                mHeader.onMoving(isDragging, spinner / (float) Math.max(mHeaderHeight, 1), spinner, mHeaderHeight, maxDrag(mHeaderHeight));
            }
        }
        if (mFooter != null) {
            mFooter.getView().setTranslationY(mFooter.getSpinnerStyle() == SpinnerStyle.FixedBehind ? 0 : spinner);
            if (spinner <= 0) {
                mFooter.onMoving(isDragging, -spinner / (float) Math.max(mFooterHeight, 1), -spinner, mFooterHeight, maxDrag(mFooterHeight));
            }
        }
        invalidate();
    }

    private void animateSpinner(int to, @Nullable Runnable end) {
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.removeAllUpdateListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
        if (to == mSpinner) {
            if (end != null) {
                end.run();
            }
            return;
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, to);
        mAnimator.setDuration(REBOUND_DURATION);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(animation -> moveSpinner((int) animation.getAnimatedValue(), false));
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimator = null;
                if (end != null) {
                    end.run();
                }
            }
        });
        mAnimator.start();
    }

    // ---- measure, layout, draw ----

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureHeaderAndFooter();
        getViewTreeObserver().addOnScrollChangedListener(mAutoLoadMore);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mAutoLoadMore);
        if (mAnimator != null) {
            mAnimator.end();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = content();
        int contentWidth = 0;
        int contentHeight = 0;
        if (content != null && content.getVisibility() != GONE) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            contentWidth = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            contentHeight = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        int width = resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int edgeWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(width - getPaddingLeft() - getPaddingRight(), 0), MeasureSpec.EXACTLY);
        if (mHeader != null) {
            mHeaderHeight = measureEdge(mHeader.getView(), edgeWidthSpec);
            if (!mHeaderInitialized) {
                mHeaderInitialized = true;
                mHeader.onInitialized(mKernel, mHeaderHeight, maxDrag(mHeaderHeight));
            }
        }
        if (mFooter != null) {
            mFooterHeight = measureEdge(mFooter.getView(), edgeWidthSpec);
            if (!mFooterInitialized) {
                mFooterInitialized = true;
                mFooter.onInitialized(mKernel, mFooterHeight, maxDrag(mFooterHeight));
            }
        }
    }

    /** Measures a header or footer at its wanted height (60dp if it wants none); that height is its trigger distance. */
    private int measureEdge(View view, int widthSpec) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        view.measure(widthSpec, lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        if (view.getMeasuredHeight() <= 0) {
            view.measure(widthSpec, MeasureSpec.makeMeasureSpec(dp(60), MeasureSpec.EXACTLY));
        }
        return view.getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        View content = content();
        if (content != null && content.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            content.layout(cl, ct, cl + content.getMeasuredWidth(), ct + content.getMeasuredHeight());
        }
        if (mHeader != null) {
            View view = mHeader.getView();
            int ht = mHeader.getSpinnerStyle() == SpinnerStyle.FixedBehind ? top : top - mHeaderHeight;
            view.layout(left, ht, left + view.getMeasuredWidth(), ht + mHeaderHeight);
        }
        if (mFooter != null) {
            View view = mFooter.getView();
            int ft = mFooter.getSpinnerStyle() == SpinnerStyle.FixedBehind ? bottom - mFooterHeight : bottom;
            view.layout(left, ft, left + view.getMeasuredWidth(), ft + mFooterHeight);
        }
        moveSpinner(mSpinner, false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int color = mSpinner > 0 ? mHeaderBackgroundColor : mSpinner < 0 ? mFooterBackgroundColor : 0;
        if (color != 0) {
            mPaint.setColor(color);
            int top = getPaddingTop();
            int bottom = getHeight() - getPaddingBottom();
            canvas.drawRect(0, mSpinner > 0 ? top : bottom + mSpinner, getWidth(), mSpinner > 0 ? top + mSpinner : bottom, mPaint);
        }
        super.dispatchDraw(canvas);
    }

    /** A FixedBehind header / footer is drawn only where the moved content uncovers it (if clipping is on). */
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean clipHeader = mHeader != null && child == mHeader.getView() && mEnableClipHeaderWhenFixedBehind;
        boolean clipFooter = mFooter != null && child == mFooter.getView() && mEnableClipFooterWhenFixedBehind;
        if ((clipHeader && mHeader.getSpinnerStyle() == SpinnerStyle.FixedBehind)
                || (clipFooter && mFooter.getSpinnerStyle() == SpinnerStyle.FixedBehind)) {
            canvas.save();
            if (clipHeader) {
                canvas.clipRect(0, child.getTop(), getWidth(), child.getTop() + Math.max(mSpinner, 0));
            } else {
                canvas.clipRect(0, child.getBottom() + Math.min(mSpinner, 0), getWidth(), child.getBottom());
            }
            boolean result = super.drawChild(canvas, child, drawingTime);
            canvas.restore();
            return result;
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    /** The header / footer used when none is given: a spinner shown in its own states (pulled, refreshing / loading). */
    private static class ProgressIndicator extends InternalAbstract implements RefreshHeader, RefreshFooter {
        private final ProgressBar bar;
        private final String states;

        ProgressIndicator(Context context, boolean header) {
            super(context, null, 0);
            states = header ? "Refresh" : "Load";
            float density = context.getResources().getDisplayMetrics().density;
            bar = new ProgressBar(context);
            bar.setVisibility(INVISIBLE);
            LayoutParams lp = new LayoutParams((int) (30 * density), (int) (30 * density));
            lp.addRule(CENTER_IN_PARENT);
            addView(bar, lp);
            setMinimumHeight((int) (60 * density));
        }

        @Override
        public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
            bar.setVisibility(newState.name().contains(states) ? VISIBLE : INVISIBLE);
        }

        @Override
        public boolean setNoMoreData(boolean noMoreData) {
            return false;
        }
    }
}
